/*
 * Robolectric tests of the phone and SIM screen. One test drives the dashboard's phone tile
 * through its READ_PHONE_STATE request, grants it, and checks the started PhoneSimActivity's list
 * against a shadowed TelephonyManager. The other checks the static helpers that turn telephony
 * codes into names.
 */
package app.FragmentNew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.widget.ListView;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowTelephonyManager;

import app.pnd.fourg.Dashboard;

import rennelia.fourgconverter.R;

@RunWith(RobolectricTestRunner.class)
public class PhoneSimActivityTest {

    /**
     * Dashboard.start initialises FirebaseApp, so its instances are cleared after each test to let
     * the next test initialise it again.
     */
    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void phoneSimTileAsksPhoneStateThenListsTelephonyDetails() {
        Context app = RuntimeEnvironment.getApplication();
        // The values are set on the shadow before any screen is built, so PhoneSimActivity reads
        // them when it fills its list.
        ShadowTelephonyManager tm = shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE));
        tm.setNetworkOperatorName("Carrier One");
        tm.setNetworkCountryIso("in");
        tm.setSimOperatorName("Sim Two");
        tm.setSimCountryIso("gb");
        tm.setSimState(TelephonyManager.SIM_STATE_READY);
        tm.setNetworkType(TelephonyManager.NETWORK_TYPE_LTE);
        tm.setPhoneType(TelephonyManager.PHONE_TYPE_GSM);

        Activity dashboard = Dashboard.start();
        // The click only requests READ_PHONE_STATE; the screen is started later, from the
        // permission result.
        dashboard.findViewById(R.id.junkfile).performClick();
        ShadowActivity.PermissionsRequest asked = shadowOf(dashboard).getLastRequestedPermission();
        assertArrayEquals(new String[]{Manifest.permission.READ_PHONE_STATE}, asked.requestedPermissions);
        // The grant is recorded on the shadow application before the result callback runs, so any
        // permission check the next screen makes also passes.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        dashboard.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PhoneSimActivity.class.getName(), opened.getComponent().getClassName());

        // Robolectric only records starts, so follow builds and sets up the started activity from
        // its intent.
        ListView list = Dashboard.follow(opened).get().findViewById(R.id.list_phone_sim);
        // Index 5 is the sixth row, the first one after the five device rows.
        assertEquals("Network Operator:", WifiBtActivityTest.rows(list, R.id.tv_phone_pre)[5]);
        // The expected values show that the screen converts codes to names: SIM_STATE_READY to
        // Ready, NETWORK_TYPE_LTE to 4G and PHONE_TYPE_GSM to GSM.
        assertArrayEquals(new String[]{Build.MODEL, Build.MANUFACTURER, Build.BRAND, Build.VERSION.RELEASE, String.valueOf(Build.VERSION.SDK_INT),
                "Carrier One", "in", "Sim Two", "gb", "Ready", "4G", "GSM"}, WifiBtActivityTest.rows(list, R.id.tv_phone_post));
    }

    @Test
    public void telephonyCodesReadAsNames() {
        assertEquals("Absent", PhoneSimActivity.simState(TelephonyManager.SIM_STATE_ABSENT));
        assertEquals("Unknown", PhoneSimActivity.simState(TelephonyManager.SIM_STATE_UNKNOWN));
        assertEquals("2G", PhoneSimActivity.networkType(TelephonyManager.NETWORK_TYPE_EDGE));
        assertEquals("5G", PhoneSimActivity.networkType(TelephonyManager.NETWORK_TYPE_NR));
        assertEquals("Unknown", PhoneSimActivity.networkType(TelephonyManager.NETWORK_TYPE_UNKNOWN));
        assertEquals("CDMA", PhoneSimActivity.phoneType(TelephonyManager.PHONE_TYPE_CDMA));
        assertEquals("None", PhoneSimActivity.phoneType(TelephonyManager.PHONE_TYPE_NONE));
    }
}
