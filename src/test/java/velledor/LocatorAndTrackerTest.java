/*
 * Drives two screens reached from the dashboard. The locator fills in network and location for a
 * typed or picked number on its own screen. The tracker validates a number and opens a details
 * screen with the lookup in extras. Each test starts a default FirebaseApp and empties the fake
 * phone data, and tearDown clears Firebase again. Helpers open each screen from a freshly started
 * dashboard and follow the intent it starts, and track polls because the tracker's lookup finishes
 * after the click returns.
 */
package velledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.widget.EditText;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.pnd.fourg.Dashboard;
import app.pnd.fourg.MainActivityLauncher;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import rennelia.fourgconverter.R;

@RunWith(RobolectricTestRunner.class)
public class LocatorAndTrackerTest {

    @Before
    public void setUp() {
        // tearDown clears this again, so each test initializes Firebase from scratch.
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        // Resets the static contacts and calls and registers the fake provider before any screen
        // can query it.
        FakePhoneData.install();
    }

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    private static MobileLocatorActivity openLocator() {
        MainActivityLauncher dashboard = Dashboard.start();
        // Clicking that dashboard view starts the locator, and follow builds the activity it
        // started.
        dashboard.findViewById(R.id.cp).performClick();
        return Dashboard.follow(dashboard, MobileLocatorActivity.class);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void locate(MobileLocatorActivity locator, String number) {
        ((EditText) locator.findViewById(R.id.et_phone)).setText(number);
        // Results are read right after the click, so the locator must fill its views during the
        // click without the looper being idled.
        locator.findViewById(R.id.btn_launch).performClick();
    }

    @Test
    public void locatorShowsNetworkAndLocationOfTheSeries() {
        MobileLocatorActivity locator = openLocator();
        locate(locator, "9876543210");
        assertEquals("Network: Airtel", text(locator, R.id.network));
        assertEquals("Location: Delhi NCR", text(locator, R.id.location));
        // A leading 0 and a +91 prefix both still find the series, and mobileNumber keeps the
        // number as it was typed.
        locate(locator, "09004123456");
        assertEquals("Network: Vodafone", text(locator, R.id.network));
        assertEquals("Location: Mumbai", text(locator, R.id.location));
        locate(locator, "+919448012345");
        assertEquals("Network: BSNL Mobile", text(locator, R.id.network));
        assertEquals("Location: Karnataka", text(locator, R.id.location));
        assertEquals("+919448012345", text(locator, R.id.mobileNumber));

        // An unknown series still fills the location line. Only the five-digit number is rejected,
        // with a toast instead.
        locate(locator, "9123456789");
        assertEquals("Location: Unknown Location", text(locator, R.id.location));
        locate(locator, "98765");
        assertEquals("Invalid Phone Number", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void locatorMenuExplainsAndContactPickerFillsTheNumber() {
        // Added before the locator opens; id 1 is the last segment of the picked data URI below.
        FakePhoneData.contacts.add(new Object[]{1, "Asha Rao", "9448012345", "asha"});
        MobileLocatorActivity locator = openLocator();
        shadowOf(locator).clickMenuItem(R.id.tracker);
        Dialog info = ShadowDialog.getLatestDialog();
        assertTrue(info instanceof MobileNumberTrakerInfo);
        assertTrue(info.isShowing());

        locator.findViewById(R.id.btn_contacts).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(locator).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, request.requestedPermissions[0]);
        // The same code 111 is passed to onRequestPermissionsResult below, so the activity must
        // react to that code.
        assertEquals(111, request.requestCode);
        // Drains any activity started so far, so the next read yields only what the grant starts.
        shadowOf(locator).getNextStartedActivity();
        locator.onRequestPermissionsResult(111, request.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(locator).getNextStartedActivity();
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE, pick.getType());
        // FakePhoneData answers this data/phones/1 URI with contact 1, so its number lands in the
        // phone field.
        shadowOf(locator).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://com.android.contacts/data/phones/1")));
        assertEquals("9448012345", text(locator, R.id.et_phone));
    }

    private static MobileLocationFragment openTracker() {
        // Call-log access is granted first, so opening does not stop at a permission request. No
        // active network is set either.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG, Manifest.permission.WRITE_CALL_LOG);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        // Clicking the first child of the dashboard pager starts the tracker.
        MainActivityLauncher dashboard = Dashboard.start();
        ((ViewPager) dashboard.findViewById(R.id.viewpager)).getChildAt(0).performClick();
        return Dashboard.follow(dashboard, MobileLocationFragment.class);
    }

    /** Tracks the number and waits for the lookup to open its result. */
    static Intent track(MobileLocationFragment tracker, String number) throws InterruptedException {
        ((EditText) tracker.findViewById(R.id.et_phone)).setText(number);
        tracker.findViewById(R.id.btn_track).performClick();
        // Up to 100 rounds of idling the main looper and sleeping 50 ms, about five seconds, give
        // the background lookup time. Each found intent is consumed, so the next call sees only
        // its own.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(tracker).getNextStartedActivity();
            if (next != null) {
                return next;
            }
            Thread.sleep(50);
        }
        throw new AssertionError("no result for " + number);
    }

    @Test
    public void trackerOpensDetailsWithNetworkAndLocation() throws InterruptedException {
        MobileLocationFragment tracker = openTracker();
        Intent details = track(tracker, "+919876543210");
        assertEquals(TrackDetails.class.getName(), details.getComponent().getClassName());
        assertEquals("Airtel", details.getStringExtra("network"));
        assertEquals("Delhi NCR", details.getStringExtra("location"));
        assertEquals("+919876543210", details.getStringExtra("mobilenumber"));
        // The button is enabled again once a lookup finishes, which lets the same screen track the
        // next numbers below.
        assertTrue(tracker.findViewById(R.id.btn_track).isEnabled());

        details = track(tracker, "9004123456");
        assertEquals("Vodafone", details.getStringExtra("network"));
        // Even an unknown series starts an activity, so track returns instead of timing out; the
        // failure text rides in extra f.
        details = track(tracker, "9123456789");
        assertEquals("Unable to find location for this Number", details.getStringExtra("f"));
        assertEquals("Unknown Location", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void trackerRejectsBlankShortAndBadStartNumbers() {
        MobileLocationFragment tracker = openTracker();
        // Blank, five digits and a leading 5 each toast their own string resource, checked in this
        // order on the same screen.
        String[][] cases = {{"", tracker.getString(R.string.error_valid_number_blank)},
                {"98765", tracker.getString(R.string.error_valid_number_10)},
                {"5123456789", tracker.getString(R.string.error_valid_number)}};
        for (String[] c : cases) {
            ((EditText) tracker.findViewById(R.id.et_phone)).setText(c[0]);
            tracker.findViewById(R.id.btn_track).performClick();
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            // A dialog must already exist here, or getLatestDialog gives null; the rejected
            // numbers leave it closed.
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        }
        // None of the rejected numbers started an activity.
        assertEquals(null, shadowOf(tracker).getNextStartedActivity());
    }

    @Test
    public void trackerAsksCallLogAccessWhenItOpens() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        MainActivityLauncher dashboard = Dashboard.start();
        ((ViewPager) dashboard.findViewById(R.id.viewpager)).getChildAt(0).performClick();
        MobileLocationFragment tracker = Dashboard.follow(dashboard, MobileLocationFragment.class);
        // Without the grants that openTracker makes, opening the tracker itself requests read and
        // then write call-log access, in that order.
        ShadowActivity.PermissionsRequest request = shadowOf(tracker).getLastRequestedPermission();
        assertNotNull(request);
        assertEquals(Manifest.permission.READ_CALL_LOG, request.requestedPermissions[0]);
        assertEquals(Manifest.permission.WRITE_CALL_LOG, request.requestedPermissions[1]);
    }
}
