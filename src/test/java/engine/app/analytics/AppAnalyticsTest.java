/*
 * Checks which Firebase Analytics events the app logs. It shadows FirebaseAnalytics.logEvent so
 * each call is recorded as "name bundle" before the real method runs. FirebaseApp is initialised
 * before each test and cleared after, and the shared event list is emptied first, so each test
 * sees only its own events. After logging, assertNoneRefused scans the SDK's "FA" log tag to
 * confirm no event was rejected.
 */
package engine.app.analytics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static org.robolectric.util.reflector.Reflector.reflector;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.reflector.Direct;
import org.robolectric.util.reflector.ForType;

import app.FragmentNew.WifiBtActivity;
import app.pnd.fourg.Dashboard;
import rennelia.fourgconverter.R;

/**
 * The package must be instrumented for the shadow to apply, since FirebaseAnalytics is not an
 * Android SDK class.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = AppAnalyticsTest.LoggedEvents.class, instrumentedPackages = "com.google.firebase.analytics")
public class AppAnalyticsTest {

    /** Notes each event handed to the real FirebaseAnalytics.logEvent, then runs it. */
    @Implements(value = FirebaseAnalytics.class, isInAndroidSdk = false)
    public static class LoggedEvents {
        /**
         * Static because Robolectric creates shadow instances itself; setUp clears it before each
         * test.
         */
        static final List<String> events = new ArrayList<>();
        @RealObject FirebaseAnalytics real;

        @Implementation
        public void logEvent(String name, Bundle params) {
            events.add(name + " " + params);
            // Calls through to the unshadowed method, so the SDK still checks the event and logs
            // any refusal.
            reflector(Direct_.class, real).logEvent(name, params);
        }

        @ForType(FirebaseAnalytics.class)
        interface Direct_ {
            @Direct
            void logEvent(String name, Bundle params);
        }
    }

    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        FirebaseApp.initializeApp(app);
        LoggedEvents.events.clear();
    }

    @After
    public void tearDown() {
        FirebaseApp.clearInstancesForTest();
    }

    @Test
    public void wifiTileAndWifiScreenLogTheirEvents() {
        Activity dashboard = Dashboard.start();
        // Tapping this tile logs the first event and starts the Wi-Fi screen; creating that
        // activity from the started intent logs the second event.
        dashboard.findViewById(R.id.batterySaver).performClick();
        Intent wifi = shadowOf(dashboard).getNextStartedActivity();
        Robolectric.buildActivity(WifiBtActivity.class, wifi).create();
        // A Bundle's toString lists each key and value; item_id is the clicked view's resource id.
        assertEquals(List.of(
                "HomeFragment_Wifi Bundle[{item_name=WIFI_DETAILS, item_id=" + R.id.batterySaver + "}]",
                "FG_WIFI_BLUETOOTH Bundle[{WIFI_BLUETOOTH=WIFI_BLUETOOTH}]"), LoggedEvents.events);
        assertNoneRefused();
    }

    @Test
    public void logGAEventsBuildsNameAndBundleFromItsArguments() {
        // A null name with a context, and any name with a fragment not attached to an activity,
        // log nothing.
        AppAnalyticsKt.logGAEvents(app, null);
        AppAnalyticsKt.logGAEvents(new Fragment(), "detached");
        assertTrue(LoggedEvents.events.isEmpty());
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        Fragment fragment = new Fragment();
        host.getSupportFragmentManager().beginTransaction().add(fragment, "f").commitNow();
        // An attached fragment logs "FG_" plus the name, with one parameter whose key and value
        // are both the name.
        AppAnalyticsKt.logGAEvents(fragment, "NAVIGATION_CHECK_PERMISSION_APP_USAGE");
        // With a context, the second string follows "FG_" in the event name and the third is the
        // key. A fourth string, when given, is the value; otherwise the key doubles as the value.
        AppAnalyticsKt.logGAEvents(app, "tap", "screen");
        AppAnalyticsKt.logGAEvents(app, "tap", "screen", "home");
        assertEquals(List.of("FG_NAVIGATION_CHECK_PERMISSION_APP_USAGE Bundle[{NAVIGATION_CHECK_PERMISSION_APP_USAGE"
                + "=NAVIGATION_CHECK_PERMISSION_APP_USAGE}]", "FG_tap Bundle[{screen=screen}]",
                "FG_tap Bundle[{screen=home}]"), LoggedEvents.events);
        assertNoneRefused();
    }

    /** The SDK warns, and drops the event, when a name breaks its rules. */
    private static void assertNoneRefused() {
        // Idles the main looper first, so that SDK work posted there has run and logged before the
        // scan.
        shadowOf(Looper.getMainLooper()).idle();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("FA")) {
            assertFalse(item.msg, item.msg.contains("will not be logged"));
        }
    }
}
