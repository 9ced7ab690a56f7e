/*
 * Robolectric tests of the Wi-Fi and Bluetooth screen that the dashboard's batterySaver tile
 * opens. Each test shapes shadow services (WifiManager, ConnectivityManager and BluetoothAdapter)
 * before opening the screen. It then finds the page of a given fragment class and reads the texts
 * of its list rows. The tests cover a connected Wi-Fi list, the off panel with its settings
 * button, paired devices and their connection state, a phone without Bluetooth, and enabling
 * Bluetooth from the panel. The rows helper is also used by PhoneSimActivityTest.
 */
package app.FragmentNew;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.pnd.fourg.BluetoothFragment;
import app.pnd.fourg.Dashboard;
import app.pnd.fourg.WifiFragment;

import com.google.firebase.FirebaseApp;

import java.net.InetAddress;
import java.util.Arrays;
import java.util.HashSet;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowBluetoothAdapter;
import org.robolectric.shadows.ShadowBluetoothDevice;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import rennelia.fourgconverter.R;

@RunWith(RobolectricTestRunner.class)
public class WifiBtActivityTest {

    /**
     * JUnit builds a new instance for each test, so these fields are fetched again for each test.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    private final BluetoothAdapter bt = BluetoothAdapter.getDefaultAdapter();

    @After
    public void tearDown() {
        // Bluetooth support is static shadow state that phoneWithoutBluetoothShowsTheStatusPanel
        // turns off, so it is reset here to let later tests see Bluetooth as supported.
        ShadowBluetoothAdapter.setIsBluetoothSupported(true);
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void connectedWifiPageListsThirteenDetails() throws Exception {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("aa:bb:cc:dd:ee:ff");
        shadowOf(info).setSSID("HomeNet");
        shadowOf(info).setBSSID("11:22:33:44:55:66");
        // A frequency of 0 is shown as NA, the fourth value in the expected rows.
        shadowOf(info).setFrequency(0);
        shadowOf(info).setLinkSpeed(72);
        shadowOf(info).setRssi(-55);
        // getByName with a literal address parses it without any lookup.
        shadowOf(info).setInetAddress(InetAddress.getByName("192.0.2.23"));
        DhcpInfo dhcp = new DhcpInfo();
        dhcp.netmask = 0x00FFFFFF;
        dhcp.gateway = 0x010200C0;
        dhcp.dns1 = 0x080200C0;
        dhcp.dns2 = 0x090200C0;
        dhcp.serverAddress = 0x010200C0;
        dhcp.leaseDuration = 86400;
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        shadowOf(wifi).setConnectionInfo(info);
        shadowOf(wifi).setDhcpInfo(dhcp);
        // Marks the Wi-Fi network connected, which the page needs in order to show the details
        // list instead of the off panel, as the next test shows.
        wifiConnected(true);

        ListView list = page(openWifiBt(), WifiFragment.class).findViewById(R.id.listviewwifi);

        // The expected SSID is read back through the WifiManager, so the check holds whatever form
        // getSSID returns it in.
        assertArrayEquals(new String[]{"aa:bb:cc:dd:ee:ff", wifi.getConnectionInfo().getSSID(), "11:22:33:44:55:66", "NA", "72", "-55",
                "192.0.2.23", "255.255.255.0", "192.0.2.1", "192.0.2.8", "192.0.2.9", "192.0.2.1", "86400"}, rows(list, R.id.tv_phone_post));
        assertEquals("Frequency:", rows(list, R.id.tv_phone_pre)[3]);
    }

    @Test
    public void wifiOffShowsPromptWhoseButtonOpensSettingsAndDetailsShowOnReturnConnected() {
        wifiConnected(false);
        Activity screen = openWifiBt();
        PagerAdapter pages = ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter();
        assertEquals(Arrays.asList("Wi-Fi", "Bluetooth"), Arrays.asList(pages.getPageTitle(0), pages.getPageTitle(1)));
        View page = page(screen, WifiFragment.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.relativecheckwifistatus).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.parentrel).getVisibility());
        // The button starts the Wi-Fi settings for a result, so the page can check again when that
        // screen returns.
        page.findViewById(R.id.openbtnwifi).performClick();
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_WIFI_SETTINGS, settings.intent.getAction());

        // Only the row count is checked after the return, so an empty DhcpInfo is enough here.
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setDhcpInfo(new DhcpInfo());
        wifiConnected(true);
        // Even RESULT_CANCELED leads to the list showing, so the page decides by the connection
        // state, not by the result code.
        shadowOf(screen).receiveResult(settings.intent, Activity.RESULT_CANCELED, null);
        assertEquals(View.GONE, page.findViewById(R.id.relativecheckwifistatus).getVisibility());
        assertEquals(13, ((ListView) page.findViewById(R.id.listviewwifi)).getAdapter().getCount());
    }

    @Test
    public void bluetoothOnListsEachPairedDeviceWithItsConnectionUntilNoneIsLeft() {
        shadowOf(bt).setEnabled(true);
        BluetoothDevice headset = ShadowBluetoothDevice.newInstance("00:11:22:33:44:01");
        shadowOf(headset).setName("Headset");
        shadowOf(headset).setConnected(true);
        BluetoothDevice speaker = ShadowBluetoothDevice.newInstance("00:11:22:33:44:02");
        shadowOf(speaker).setName("Speaker");
        shadowOf(speaker).setFetchUuidsWithSdpResult(true); // a service lookup starts, but it is not connected
        // A HashSet gives no fixed order, so the checks below pair each name with its state by
        // name rather than by position.
        shadowOf(bt).setBondedDevices(new HashSet<>(Arrays.asList(headset, speaker)));

        View page = page(openWifiBt(), BluetoothFragment.class);

        assertEquals(View.GONE, page.findViewById(R.id.relativecheckwifistatus).getVisibility());
        ListView list = page.findViewById(R.id.listviewwifi);
        // Labels are numbered from 1, each with a trailing space, in list order.
        assertArrayEquals(new String[]{"Device 1 ", "Device 2 "}, rows(list, R.id.bttextstatus));
        String[] names = rows(list, R.id.btname2);
        String[] states = rows(list, R.id.btstate2);
        for (int i = 0; i < names.length; i++) {
            // Only Headset is set connected, so the row whose name ends with Headset must read
            // Connected and the other must read Not Connected.
            assertEquals(names[i], names[i].endsWith("Headset") ? ":   Connected" : ":   Not Connected", states[i]);
        }

        shadowOf(bt).setBondedDevices(new HashSet<>()); // all unpaired, then refresh
        // The refresh link reads the bonded devices again, and with none left the page falls back
        // to the status panel.
        page.findViewById(R.id.wifirefreshtextview).performClick();
        assertEquals(View.VISIBLE, page.findViewById(R.id.relativecheckwifistatus).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.parentrel).getVisibility());
    }

    @Test
    public void phoneWithoutBluetoothShowsTheStatusPanel() {
        // A phone without Bluetooth gets the same panel as one with Bluetooth turned off.
        ShadowBluetoothAdapter.setIsBluetoothSupported(false);
        View page = page(openWifiBt(), BluetoothFragment.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.relativecheckwifistatus).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.parentrel).getVisibility());
    }

    @Test
    public void bluetoothOffShowsPanelWhoseButtonAsksToEnableThenListsPairedDevice() {
        shadowOf(bt).setEnabled(false);
        Activity screen = openWifiBt();
        View page = page(screen, BluetoothFragment.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.relativecheckwifistatus).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.parentrel).getVisibility());
        page.findViewById(R.id.openbtn2).performClick();
        ShadowActivity.IntentForResult enable = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, enable.intent.getAction());

        shadowOf(bt).setEnabled(true);
        shadowOf(bt).setBondedDevices(new HashSet<>(Arrays.asList(ShadowBluetoothDevice.newInstance("00:11:22:33:44:03"))));
        // Bluetooth is switched on and given one paired device before the result arrives, so the
        // page finds them when it handles RESULT_OK.
        shadowOf(screen).receiveResult(enable.intent, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, page.findViewById(R.id.parentrel).getVisibility());
        // A device with no name set is still listed, and its MAC row carries the ':   ' prefix.
        assertArrayEquals(new String[]{":   00:11:22:33:44:03"}, rows(page.findViewById(R.id.listviewwifi), R.id.btmac2));
    }

    /**
     * batterySaver is the tile that starts WifiBtActivity, as DashboardTest checks.
     */
    private Activity openWifiBt() {
        return Dashboard.open(Dashboard.start(), R.id.batterySaver).get();
    }

    private void wifiConnected(boolean connected) {
        // Builds an available NetworkInfo of type TYPE_WIFI in the CONNECTED or DISCONNECTED state
        // and stores it as the shadow ConnectivityManager's Wi-Fi entry.
        NetworkInfo info = ShadowNetworkInfo.newInstance(null, ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED);
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI, info);
    }

    /**
     * Returns the view of the first attached fragment of the given class in the activity's support
     * fragment manager, and fails the test when there is none.
     */
    static View page(Activity screen, Class<? extends Fragment> type) {
        for (Fragment f : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + type.getSimpleName());
    }

    /** The text of one view in each row the list's adapter gives. */
    static String[] rows(ListView list, int id) {
        // Each row is built by the adapter's getView with no recycled view, so the texts come from
        // a fresh binding and not from what the ListView has laid out; an empty adapter gives an
        // empty array.
        String[] texts = new String[list.getAdapter().getCount()];
        for (int i = 0; i < texts.length; i++) {
            texts[i] = ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
        }
        return texts;
    }
}
