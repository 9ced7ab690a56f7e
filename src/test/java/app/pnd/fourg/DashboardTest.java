/*
 * Robolectric tests of the dashboard reached through Dashboard.start. They cover which screen each
 * tile starts, how the answer to the phone tile's permission request is handled, what the pager
 * shows with and without a network, and the About menu item. FirebaseApp is initialised before
 * each test and cleared after it.
 */
package app.pnd.fourg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.FragmentNew.PhoneSimActivity;
import app.FragmentNew.WifiBtActivity;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import rennelia.fourgconverter.R;

import velledor.MobileLocationFragment;
import velledor.MobileLocatorActivity;

import version_2.SpeedCheckActivity;

@RunWith(RobolectricTestRunner.class)
public class DashboardTest {

    @Before
    public void startFirebase() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
    }

    @After
    public void stopFirebase() {
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * Takes the next started activity off the shadow's queue and returns its class name; when
     * nothing was started, getNextStartedActivity returns null and this throws.
     */
    private static String started(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void tilesOpenTheirScreens() {
        // Granting READ_PHONE_STATE before the start lets the phone tile start its screen at once,
        // with no request in between.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        MainActivityLauncher dashboard = Dashboard.start();
        dashboard.findViewById(R.id.antivirus).performClick();
        assertEquals(SpeedCheckActivity.class.getName(), started(dashboard));
        dashboard.findViewById(R.id.batterySaver).performClick();
        assertEquals(WifiBtActivity.class.getName(), started(dashboard));
        dashboard.findViewById(R.id.junkfile).performClick();
        assertEquals(PhoneSimActivity.class.getName(), started(dashboard));
        dashboard.findViewById(R.id.cp).performClick();
        assertEquals(MobileLocatorActivity.class.getName(), started(dashboard));
    }

    @Test
    public void phoneTileAsksPhoneStateAndTheFragmentTakesTheAnswer() {
        MainActivityLauncher dashboard = Dashboard.start();
        dashboard.findViewById(R.id.junkfile).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(dashboard).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_PHONE_STATE, request.requestedPermissions[0]);
        // Robolectric records a permission request as a started activity with this action, so it
        // has to be taken off the queue here.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(dashboard).getNextStartedActivity().getAction());

        // On denial the dashboard only shows a toast, so the queue stays empty afterwards.
        dashboard.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals("Unable to continue without granting permission", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(dashboard).getNextStartedActivity());

        // A new dashboard is started so that the second request is fresh and the first dashboard's
        // queue is left behind.
        dashboard = Dashboard.start();
        dashboard.findViewById(R.id.junkfile).performClick();
        request = shadowOf(dashboard).getLastRequestedPermission();
        // Drops the recorded permission request, so that started reads PhoneSimActivity next.
        shadowOf(dashboard).getNextStartedActivity();
        dashboard.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(PhoneSimActivity.class.getName(), started(dashboard));
    }

    @Test
    public void pagerShowsAdPlaceholderOnlineAndTrackerOffline() {
        // With the default shadow network, the pager shows a single text page reading Ad.
        ViewPager pager = Dashboard.start().findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        assertEquals("Ad", ((TextView) pager.getChildAt(0)).getText().toString());

        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the single page is the tracker card instead, and a click on it
        // starts MobileLocationFragment as an activity.
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivityLauncher dashboard = Dashboard.start();
        pager = dashboard.findViewById(R.id.viewpager);
        assertEquals(1, pager.getAdapter().getCount());
        View tracker = pager.getChildAt(0);
        assertEquals(R.id.tracker_card, tracker.getId());
        tracker.performClick();
        assertEquals(MobileLocationFragment.class.getName(), started(dashboard));
    }

    @Test
    public void menuOpensAbout() {
        MainActivityLauncher dashboard = Dashboard.start();
        shadowOf(dashboard).clickMenuItem(R.id.action_about);
        assertEquals(AboutActivity.class.getName(), started(dashboard));
    }
}
