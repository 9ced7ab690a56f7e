/*
 * Drives MyFirebaseMessagingService through token refreshes and incoming data messages against a
 * local EngineServer. It checks what lands in shared preferences, in the notification manager
 * shadow and in scheduled alarms. Each test starts a server from master.json, points the app at it
 * through the "engine_server_url" default preference, then builds the service with Robolectric.
 * Server calls finish asynchronously, so results are polled with waitFor, which idles the main
 * looper between checks so that posted work can run.
 */
package engine.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;

import app.pnd.fourg.MainActivityLauncher;
import engine.app.fcm.GCMPreferences;
import engine.app.server.v2.DataHubConstant;
import engine.app.server.v2.DataHubPreference;
import engineserver.EngineServer;

@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    /**
     * Served as master data; the refresh tests compare the stored ads response with this file's
     * exact contents read as UTF-8.
     */
    private static final File MASTER = new File("stubs/engineserver/master.json");
    private static final File NOTIFICATIONS = new File("stubs/engineserver/notifications.json");

    private final Application app = RuntimeEnvironment.getApplication();
    private EngineServer server;
    private MyFirebaseMessagingService service;

    @Before
    public void setUp() throws Exception {
        // A fresh server per test; tearDown stops whichever server is current, including one a
        // test put in place of this one.
        server = startServer(MASTER);
        service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private EngineServer startServer(File master) throws Exception {
        // Port 0 goes to the server and the port it reports goes into the URL, so the preference
        // matches the running instance; commit writes synchronously, so the service reads the new
        // URL.
        EngineServer started = EngineServer.start(0, master, NOTIFICATIONS);
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("engine_server_url", "http://localhost:" + started.port()).commit();
        return started;
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Up to 1000 tries 10 ms apart, about ten seconds; the final assert fails the test if the
        // condition never held.
        for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    private List<Notification> posted() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /**
     * Wraps one key and value into the bundle a RemoteMessage is built from, the same shape as an
     * incoming data message.
     */
    private void receive(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        service.onMessageReceived(new RemoteMessage(bundle));
    }

    private void assertPosted(String title, String text) throws InterruptedException {
        // Exactly one notification is expected, so a second post also fails here.
        waitFor(() -> posted().size() == 1);
        Notification notification = posted().get(0);
        assertEquals(title, notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(text, notification.extras.getString(Notification.EXTRA_TEXT));
    }

    @Test
    public void newTokenIsSavedAndRegisteredWithTheServer() throws Exception {
        // Confirms that the manifest routes the messaging event to this service before the test
        // calls the service directly.
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        assertEquals(MyFirebaseMessagingService.class.getName(),
                app.getPackageManager().resolveService(event, 0).serviceInfo.name);
        service.onNewToken("token-123456");
        assertEquals("token-123456", app.getSharedPreferences("pref_name", 0).getString("device_token", null));
        GCMPreferences gcm = new GCMPreferences(app);
        assertEquals("token-123456", gcm.getGCMID());
        // Registration with the server completes asynchronously, so the flag is polled rather than
        // read once.
        waitFor(gcm::isGCMRegister);
        assertEquals(List.of("token-123456"), server.tokens());
    }

    @Test
    public void shortTokenWithServerStoppedIsKeptButMarkedUnregistered() throws Exception {
        GCMPreferences gcm = new GCMPreferences(app);
        // Set beforehand so the test can see the flag cleared when registration cannot reach the
        // stopped server.
        gcm.setGCMRegister(true);
        server.stop();
        service.onNewToken("abc");
        // The three-character token is still stored in GCMPreferences, even though "device_token"
        // in "pref_name" stays unset.
        assertEquals("abc", gcm.getGCMID());
        assertNull(app.getSharedPreferences("pref_name", 0).getString("device_token", null));
        waitFor(() -> !gcm.isGCMRegister());
    }

    @Test
    public void dataMessagePostsNotificationThatOpensTheDashboard() throws Exception {
        // The title carries a leading "@" that the posted notification drops, as the assertion
        // below shows.
        String data = "{\"title\":\"@Hello\",\"body\":\"Your 4G is ready\",\"icon\":\"\",\"senderid\":\"s1\","
                + "\"receiverid\":\"r1\",\"action_type\":\"open\"}";
        receive("data", data);
        assertPosted("Hello", "Your 4G is ready");
        // The tap intent is read back from the notification's PendingIntent. It carries the whole
        // JSON string and resolves to MainActivityLauncher.
        Intent tap = shadowOf(posted().get(0).contentIntent).getSavedIntent();
        assertEquals(DataHubConstant.CUSTOM_ACTION, tap.getAction());
        assertEquals(data, tap.getStringExtra("data"));
        assertEquals(MainActivityLauncher.class.getName(),
                app.getPackageManager().resolveActivity(tap, 0).activityInfo.name);
    }

    @Test
    public void dataMessageMissingARequiredKeyPostsNothing() throws Exception {
        // Same keys as the message above except "action_type". With nothing to poll for, the test
        // waits a fixed 200 ms, idles the looper, then expects no notification.
        receive("data", "{\"title\":\"Hello\",\"body\":\"Text\",\"icon\":\"\",\"senderid\":\"s1\",\"receiverid\":\"r1\"}");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(posted().isEmpty());
    }

    @Test
    public void requestedNotificationIsFetchedAndPosted() throws Exception {
        // The posted title and text come from the server's notification data, not from the
        // message.
        receive("reqvalue", "7#no#60");
        assertPosted("Test your 4G speed", "Run a speed test now");
    }

    @Test
    public void masterUpdateRefreshesStoredMasterData() throws Exception {
        receive("reqvalue", "8#no#60");
        String expected = new String(Files.readAllBytes(MASTER.toPath()), StandardCharsets.UTF_8);
        // The stored ads response must become the server's master JSON, character for character.
        waitFor(() -> expected.equals(new DataHubPreference(app).getAdsResponse()));
    }

    @Test
    public void masterUpdateWithoutServerMasterDataStoresBundledData() throws Exception {
        // Restarted with a master file that does not exist; startServer also rewrites the URL to
        // the new port.
        server.stop();
        server = startServer(new File("stubs/engineserver/missing.json"));
        receive("reqvalue", "8#no#60");
        // The expected value is the app's bundled asset data, which must be present for the
        // comparison below to mean anything.
        String bundled = new DataHubConstant(app).parseAssetData();
        assertNotNull(bundled);
        waitFor(() -> bundled.equals(new DataHubPreference(app).getAdsResponse()));
    }

    @Test
    public void delayedNotificationIsPostedWhenTheAlarmFires() throws Exception {
        long before = System.currentTimeMillis();
        // The "yes" form schedules an alarm instead of posting at once, and the first field is
        // stored as the FCM notification id.
        receive("reqvalue", "7#yes#60");
        assertEquals("7", new GCMPreferences(app).getFCMNotificationId());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull(alarm);
        // The trigger time must lie between the moment before the message and just under 60 ms
        // after this check.
        assertTrue(alarm.getTriggerAtMs() >= before && alarm.getTriggerAtMs() < System.currentTimeMillis() + 60);
        assertTrue(posted().isEmpty());
        // Firing the alarm's PendingIntent is what posts the notification.
        alarm.operation.send();
        assertPosted("Test your 4G speed", "Run a speed test now");

        // A delayed master update refreshes stored data when its alarm fires but posts no further
        // notification, so the count stays at one.
        receive("reqvalue", "8#yes#60");
        alarms.getNextScheduledAlarm().operation.send();
        String expected = new String(Files.readAllBytes(MASTER.toPath()), StandardCharsets.UTF_8);
        waitFor(() -> expected.equals(new DataHubPreference(app).getAdsResponse()));
        assertEquals(1, posted().size());
    }
}
