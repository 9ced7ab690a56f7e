/*
 * Checks the data-usage list reached through the dashboard. A permission panel covers the page
 * until phone state and usage access are both available. After that, installed apps with usage
 * events today are listed by time in use, and changing the period spinner fetches the data again.
 * Usage data comes from the usage-stats shadow and the app list from the package-manager shadow.
 * Results arrive from a worker, so waitFor polls with Dashboard.idle until they show. One test
 * changes the default time zone, which tearDown restores along with clearing the Firebase
 * instances.
 */
package ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.provider.Settings;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.pnd.fourg.Dashboard;

import com.google.firebase.FirebaseApp;

import java.util.SimpleTimeZone;
import java.util.TimeZone;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rennelia.fourgconverter.R;

@RunWith(RobolectricTestRunner.class)
public class DataUsageFragmentTest {

    /**
     * One minute in milliseconds.
     */
    private static final long MIN = 60_000L;
    private final Context app = RuntimeEnvironment.getApplication();
    private final TimeZone zone = TimeZone.getDefault();
    /**
     * Controller of the activity hosting the tools page, set by openToolsPage; the tests use it to
     * pause, resume and read started activities.
     */
    private ActivityController<? extends Activity> speed;

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void permissionPanelAsksPhoneStateThenOpensUsageAccess() {
        View page = openToolsPage();
        // With no permission granted, the panel shows, and its button asks for phone state first.
        assertEquals(View.VISIBLE, page.findViewById(R.id.permission_layout).getVisibility());
        page.findViewById(R.id.btn_apply_permission).performClick();
        assertEquals(Manifest.permission.READ_PHONE_STATE, shadowOf(speed.get()).getLastRequestedPermission().requestedPermissions[0]);

        shadowOf(speed.get().getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // Phone state is now granted, but usage access is set to ignored.
        shadowOf((AppOpsManager) app.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), app.getPackageName(), AppOpsManager.MODE_IGNORED);
        // Pausing and resuming makes the page check its permissions again. The panel stays because
        // usage access is still refused, and its button now opens the usage-access settings screen
        // instead.
        speed.pause().resume();
        Dashboard.idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.permission_layout).getVisibility());
        page.findViewById(R.id.btn_apply_permission).performClick();
        // The settings intent is read from the application shadow, not from the activity's.
        assertEquals(Settings.ACTION_USAGE_ACCESS_SETTINGS, shadowOf(speed.get().getApplication()).getNextStartedActivity().getAction());
    }

    @Test
    public void listsAppsByTimeInUseRefetchesForPeriodAndLaunchesApp() {
        // Local time is about noon, so every event below falls today.
        long now = System.currentTimeMillis();
        // The offset is noon minus now's time of day in UTC, so now reads exactly 12:00 locally;
        // if now is 15:00 UTC, the offset is -3 hours. The oldest event, 120 minutes back, falls
        // at 10:00 local time.
        TimeZone.setDefault(new SimpleTimeZone((int) (12 * 60 * MIN - now % (24 * 60 * MIN)), "noon"));
        install("com.example.alpha", "Alpha");
        install("com.example.beta", "Beta");
        install("com.example.gamma", "Gamma");
        use("com.example.alpha", now - 120 * MIN, now - 118 * MIN);
        // Beta's two sessions give 10 + 5 = 15 minutes and two launches, Gamma has 5 minutes and
        // Alpha 2, which fixes the row order expected below.
        use("com.example.beta", now - 110 * MIN, now - 100 * MIN);
        use("com.example.beta", now - 90 * MIN, now - 85 * MIN);
        use("com.example.gamma", now - 80 * MIN, now - 75 * MIN);
        // Phone state is granted before the page opens, and usage access is not set to ignored
        // here, so the panel is expected to be hidden.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);

        View page = openToolsPage();
        RecyclerView recycler = page.findViewById(R.id.recycler);
        // Waits for both the adapter count and the laid-out rows, since view holders are looked up
        // by position next.
        waitFor(() -> recycler.getAdapter().getItemCount() == 3 && recycler.getChildCount() == 3);
        assertEquals(View.GONE, page.findViewById(R.id.permission_layout).getVisibility());
        // The mobile_uses view carries the time spent and the wifi_uses view the launch count.
        String[][] expected = {{"Beta", "Spent :  15 min", "Launch :  2 Time"},
                {"Gamma", "Spent :  5 min", "Launch :  1 Time"}, {"Alpha", "Spent :  2 min", "Launch :  1 Time"}};
        for (int i = 0; i < 3; i++) {
            View row = recycler.findViewHolderForAdapterPosition(i).itemView;
            assertEquals(expected[i][0], text(row, R.id.app_name));
            assertEquals(expected[i][1], text(row, R.id.mobile_uses));
            assertEquals(expected[i][2], text(row, R.id.wifi_uses));
        }

        // The launch button starts Beta's launcher activity, which install registered.
        recycler.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.launch_app_btn).performClick();
        assertEquals("com.example.beta", shadowOf(speed.get()).getNextStartedActivity().getComponent().getPackageName());

        ((Spinner) page.findViewById(R.id.spinner)).setSelection(1);
        // The second spinner entry is Yesterday. With every event today, the status text appears
        // and the list is hidden.
        TextView status = page.findViewById(R.id.tv_UsageStatus);
        waitFor(() -> status.getVisibility() == View.VISIBLE);
        assertEquals("No app was active for Yesterday", status.getText().toString());
        assertEquals(View.GONE, recycler.getVisibility());
    }

    /** Launcher -> dashboard -> internet-speed tile -> tools page (page 3), which hosts DataUsageFragment. */
    private View openToolsPage() {
        // Page index 2 is the third page of the view pager.
        speed = Dashboard.open(Dashboard.start(), R.id.antivirus);
        ((ViewPager) speed.get().findViewById(R.id.viewpager)).setCurrentItem(2);
        Dashboard.idle();
        // The tools page is found by type among the host's fragments.
        for (Fragment f : ((FragmentActivity) speed.get()).getSupportFragmentManager().getFragments()) {
            if (f instanceof ToolsFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no tools page");
    }

    private void install(String pkg, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
        // A MAIN/LAUNCHER activity is registered so that a launch intent for the package resolves.
        ComponentName main = new ComponentName(pkg, pkg + ".Main");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(main, filter);
    }

    private void use(String pkg, long from, long to) {
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        // Each session is bounded by one foreground and one background event.
        shadowOf(usm).addEvent(pkg, from, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(usm).addEvent(pkg, to, UsageEvents.Event.MOVE_TO_BACKGROUND);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Polls, idling the main looper, until the worker's result is on screen (at most 5 s). */
    private static void waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // waitFor declares no checked exceptions, so an interrupted sleep turns into a
                // test failure.
                throw new AssertionError(e);
            }
            Dashboard.idle();
        }
        assertTrue(condition.getAsBoolean());
    }
}
