/*
 * Walks PermissionActivity, the app's launcher activity, through its Next, Skip and checkbox
 * paths, checking which runtime permissions it requests and which activity it starts. Requests are
 * read back from the ShadowActivity. Their results are delivered by calling
 * onRequestPermissionsResult directly, since no system dialog runs. One test swaps in a shadow for
 * Slave.hasPurchased to take the paid path.
 */
package ui.activities;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.widget.CheckBox;

import app.pnd.fourg.MainActivityLauncher;

import engine.TransLaunchFullAdsActivity;
import engine.app.fcm.GCMPreferences;
import engine.app.server.v2.Slave;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

import rennelia.fourgconverter.R;

@RunWith(RobolectricTestRunner.class)
public class PermissionActivityTest {

    private static final int GRANTED = PackageManager.PERMISSION_GRANTED;
    private static final int DENIED = PackageManager.PERMISSION_DENIED;

    private PermissionActivity launch() {
        Application app = RuntimeEnvironment.getApplication();
        // The launch intent comes from the manifest, so this also checks that PermissionActivity
        // is the launcher entry.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(PermissionActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(PermissionActivity.class, launch).setup().get();
    }

    @Test
    public void nextAsksPhonePermissionsAndGoesOnOnceGranted() {
        PermissionActivity activity = launch();
        activity.findViewById(R.id.next_button).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The phone-state and call permissions are requested together, in this order.
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        // The permission request also appears as a started activity with this action. Reading it
        // here keeps it from being returned as the next started activity further down.
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, shadowOf(activity).getNextStartedActivity().getAction());

        // Granting in the application shadow makes later permission checks agree with the result
        // delivered on the next line.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{GRANTED, GRANTED});
        // The phone checkbox stops being clickable once its permissions are granted.
        assertFalse(activity.findViewById(R.id.bt_phone_state_allow).isClickable());
        activity.findViewById(R.id.next_button).performClick();

        // The second Next now leaves the screen: it starts the full-screen ad activity tagged
        // "Launch" and finishes itself.
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(TransLaunchFullAdsActivity.class.getName(), ad.getComponent().getClassName());
        assertEquals("Launch", ad.getStringExtra("full_ads_type"));
        assertTrue(activity.isFinishing());
        TransLaunchFullAdsActivity adActivity = Robolectric.buildActivity(TransLaunchFullAdsActivity.class, ad).setup().get();
        // The ad activity in turn forwards to MainActivityLauncher and finishes.
        assertEquals(MainActivityLauncher.class.getName(), shadowOf(adActivity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(adActivity.isFinishing());
    }

    @Test
    public void skipRecordsTheSkipSoLaterLaunchesGoOn() {
        PermissionActivity activity = launch();
        activity.findViewById(R.id.skip_button).performClick();
        // The skip is recorded in GCMPreferences, and the second instance below reads it back.
        assertTrue(new GCMPreferences(activity).isSkipPermission());
        assertEquals(TransLaunchFullAdsActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        // Built with no intent, this second instance finishes during create and forwards straight
        // to the ad activity, because the skip is already recorded.
        PermissionActivity again = Robolectric.buildActivity(PermissionActivity.class).create().get();
        assertTrue(again.isFinishing());
        assertEquals(TransLaunchFullAdsActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    /** A purchase, for this test only: the billing stand-in itself always answers unpaid. */
    @Implements(value = Slave.class, isInAndroidSdk = false)
    public static class PaidSlave {
        /**
         * Replaces the static method in any test that lists this shadow; the test's
         * instrumentedPackages setting lets Robolectric apply it to a non-SDK class.
         */
        @Implementation
        public static boolean hasPurchased(Context context) {
            return true;
        }
    }

    @Test
    @Config(shadows = PaidSlave.class, instrumentedPackages = "engine.app.server.v2")
    public void paidUserGoesStraightToTheDashboard() {
        PermissionActivity activity = launch();
        activity.findViewById(R.id.skip_button).performClick();
        // With a purchase, Skip goes straight to MainActivityLauncher, with no ad activity in
        // between.
        assertEquals(MainActivityLauncher.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void denialsUncheckTheirBoxAndExplain() {
        PermissionActivity activity = launch();
        CheckBox phone = activity.findViewById(R.id.bt_phone_state_allow);
        // Tapping the unchecked box requests its permissions; both are denied on the next lines.
        phone.performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{DENIED, DENIED});
        assertFalse(phone.isChecked());
        // The explanation dialog for the phone permissions mentions Caller ID.
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(shadowOf(dialog).getMessage().toString().contains("Caller ID"));

        CheckBox storage = activity.findViewById(R.id.bt_storage);
        storage.performClick();
        request = shadowOf(activity).getLastRequestedPermission();
        // The storage box asks only for external-storage write.
        assertArrayEquals(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, request.requestedPermissions);
        activity.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{DENIED});
        assertFalse(storage.isChecked());
        assertTrue(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("storage"));
    }
}
