/*
 * Runs the speed-check screen against a local test server and checks what each run stores and
 * shows. setUp starts the server on a free port and writes its address into default preferences
 * under speed_server_url before any screen opens, and tearDown stops it. Tests open the screen
 * from the dashboard and run a test by tapping start, then wait for the button to come back. They
 * then check the gauge, the stored rows, the result and history screens, the failure path and the
 * 4G settings page.
 */
package version_2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.pnd.fourg.Dashboard;
import app.pnd.fourg.HistoryActivity;
import app.pnd.fourg.SpeedResultActivity;

import com.cydalia.LanguageDB;
import com.database.SpeedTestDBAdapter;
import com.google.firebase.FirebaseApp;

import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import rennelia.fourgconverter.R;

import speedmeter.GaugeView;
import speedtest.SpeedTestServer;

@RunWith(RobolectricTestRunner.class)
public class SpeedCheckActivityTest {

    private final Context app = RuntimeEnvironment.getApplication();
    private SpeedTestServer server;

    @Before
    public void setUp() throws Exception {
        FirebaseApp.initializeApp(app);
        // Port 0 lets the system pick a free port, and getPort reports the port in use.
        server = SpeedTestServer.start(0);
        // commit writes synchronously, so the address is stored before the screen reads it.
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("speed_server_url", "http://localhost:" + server.getPort()).commit();
    }

    @After
    public void tearDown() {
        server.stop();
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void speedTestSavesEachRunAndShowsItsResult() throws Exception {
        Activity speed = openSpeedScreen().get();
        Intent first = runTest(speed);
        Intent second = runTest(speed);
        GaugeView gauge = speed.findViewById(R.id.gauge);
        // A finished run leaves the needle at the gauge's maximum.
        assertEquals(gauge.getMaxValue(), gauge.getValue());
        assertEquals(LanguageDB.strSpeedCheckCompleted, text(speed, R.id.tv_status));
        // The speed line shows the upload number and unit of the latest run.
        assertEquals(second.getStringExtra("UploadSpeedNumber") + " " + second.getStringExtra("UploadSpeedValue"),
                text(speed, R.id.tv_speed));

        // Rows come newest first: row 0 matches the second run and row 1 the first.
        List<SpeedDataItem> rows = new SpeedTestDBAdapter(app).getSpeedList();
        assertEquals(2, rows.size());
        for (int i = 0; i < 2; i++) {
            Intent result = i == 0 ? second : first;
            assertEquals(result.getStringExtra("DownloadSpeedNumber") + " " + result.getStringExtra("DownloadSpeedValue"),
                    rows.get(i).getDownloadSpeed());
            assertEquals(result.getStringExtra("UploadSpeedNumber") + " " + result.getStringExtra("UploadSpeedValue"),
                    rows.get(i).getUploadSpeed());
            // Ping is stored as whole milliseconds, for example 12 ms.
            assertTrue(rows.get(i).getPingSpeed().matches("\\d+ ms"));
        }

        // The result screen is built from the same intent the speed screen started, so it shows
        // those four extras.
        Activity result = Robolectric.buildActivity(SpeedResultActivity.class, second).setup().get();
        assertEquals(second.getStringExtra("DownloadSpeedNumber"), text(result, R.id.tv_download_number));
        assertEquals(second.getStringExtra("DownloadSpeedValue"), text(result, R.id.tv_download_value));
        assertEquals(second.getStringExtra("UploadSpeedNumber"), text(result, R.id.tv_upload_number));
        assertEquals(second.getStringExtra("UploadSpeedValue"), text(result, R.id.tv_upload_value));

        result.findViewById(R.id.rl_test_again).performClick();
        // These activities were built separately, so the result screen's code and intent are
        // handed to the speed screen by hand. The test-again choice then starts a third run, and
        // that run is saved too.
        shadowOf(speed).receiveResult(second, shadowOf(result).getResultCode(), shadowOf(result).getResultIntent());
        assertEquals(SpeedResultActivity.class.getName(), awaitRun(speed).getComponent().getClassName());
        assertEquals(3, new SpeedTestDBAdapter(app).getSpeedList().size());
    }

    @Test
    public void historyListsRunsAndDeletesTheSelected() throws Exception {
        // The controller is kept so the screen can be paused and resumed, as on return from the
        // result screen.
        ActivityController<SpeedCheckActivity> controller = openSpeedScreen();
        Activity speed = controller.get();
        runTest(speed);
        Intent result = runTest(speed);
        controller.pause().resume(); // back from the result screen: the pager's history page shows both
        assertEquals(2, ((ListView) speed.findViewById(R.id.listView)).getAdapter().getCount());

        Activity resultScreen = Robolectric.buildActivity(SpeedResultActivity.class, result).setup().get();
        resultScreen.findViewById(R.id.rl_view_history).performClick();
        Activity history = Dashboard.follow(resultScreen, HistoryActivity.class);
        ListView list = history.findViewById(R.id.listView);
        assertEquals(2, list.getAdapter().getCount());

        history.findViewById(R.id.layout_delete).performClick();
        assertEquals("Please Select Items!", ShadowToast.getTextOfLatestToast());
        assertEquals(2, list.getAdapter().getCount());

        // The second item's id is the one that must survive deleting the first.
        String kept = ((SpeedDataItem) list.getAdapter().getItem(1)).getId();
        // The adapter builds a fresh view for item 0, and clicking its checkbox must mark that
        // item even though the view is not in the list.
        list.getAdapter().getView(0, null, list).findViewById(R.id.cb_item).performClick();
        history.findViewById(R.id.layout_delete).performClick();
        // The list view is looked up again after each delete, since the screen may replace it.
        list = history.findViewById(R.id.listView);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals(kept, new SpeedTestDBAdapter(app).getSpeedList().get(0).getId());

        // Select all marks every remaining row, so the next delete empties the history and shows
        // the empty label.
        history.findViewById(R.id.cb_select_all).performClick();
        history.findViewById(R.id.layout_delete).performClick();
        list = history.findViewById(R.id.listView);
        assertEquals(0, list.getAdapter().getCount());
        assertEquals(0, new SpeedTestDBAdapter(app).getSpeedList().size());
        assertEquals(View.VISIBLE, history.findViewById(R.id.noHistory).getVisibility());
        assertEquals(app.getString(R.string.No_History_Found), text(history, R.id.noHistory));
    }

    @Test
    public void stoppedServerSavesNothingAndSaysSo() throws Exception {
        Activity speed = openSpeedScreen().get();
        // With the server gone, the run ends without a result screen.
        server.stop();
        assertNull(runTest(speed));
        assertEquals(app.getString(R.string.speed_failed), ShadowToast.getTextOfLatestToast());
        assertEquals(0, new SpeedTestDBAdapter(app).getSpeedList().size());
        // The start button is enabled again after the failed run, so another run can begin.
        assertTrue(speed.findViewById(R.id.btn_start).isEnabled());
    }

    @Test
    public void fourGPageOpensNetworkSettingsOrSaysThereAreNone() {
        Activity speed = openSpeedScreen().get();
        ((ViewPager) speed.findViewById(R.id.viewpager)).setCurrentItem(3);
        idle();
        // With activity checks on, starting an intent that no activity resolves fails, and the
        // screen reports this with a toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        speed.findViewById(R.id.btn_switch_4g).performClick();
        assertEquals(app.getString(R.string.no_network_settings), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(speed).getNextStartedActivity());

        Intent settings = new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS);
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "com.android.phone";
        info.activityInfo.name = "NetworkSettings";
        // Registering a resolver for network-operator settings lets the same tap start that
        // screen.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(settings, info);
        speed.findViewById(R.id.btn_switch_4g).performClick();
        assertEquals(Settings.ACTION_NETWORK_OPERATOR_SETTINGS, shadowOf(speed).getNextStartedActivity().getAction());
    }

    /** Launcher -> Skip -> launch ad -> dashboard -> internet-speed tile. */
    @SuppressWarnings("unchecked")
    private ActivityController<SpeedCheckActivity> openSpeedScreen() {
        // The dashboard's R.id.antivirus tile is the one that leads to this screen.
        return (ActivityController<SpeedCheckActivity>) Dashboard.open(Dashboard.start(), R.id.antivirus);
    }

    /** Taps start and returns the result screen's intent, or null when none was started. */
    private static Intent runTest(Activity speed) throws InterruptedException {
        speed.findViewById(R.id.btn_start).performClick();
        return awaitRun(speed);
    }

    private static Intent awaitRun(Activity speed) throws InterruptedException {
        View start = speed.findViewById(R.id.btn_start);
        // The start button stays disabled while a run is in progress. Each round sleeps 10 ms for
        // the server exchange and advances the main looper 10 ms, up to 1000 rounds, about ten
        // seconds.
        for (int i = 0; i < 1000 && !start.isEnabled(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
        }
        // Fails the test if the run never finished.
        assertTrue(start.isEnabled());
        // Null when the run started no activity, as on failure.
        return shadowOf(speed).getNextStartedActivity();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }
}
