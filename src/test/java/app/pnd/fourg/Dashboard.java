package app.pnd.fourg;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.FirebaseApp;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import rennelia.fourgconverter.R;

/** Test helper: walks from the launcher to the dashboard, and from a dashboard tile to its screen. */
public class Dashboard {

    /** Launcher -> Skip (first launch) -> launch ad -> dashboard (clear FirebaseApp's instances after). */
    public static MainActivityLauncher start() {
        Context app = RuntimeEnvironment.getApplication();
        FirebaseApp.initializeApp(app);
        Activity permission = follow(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).get();
        if (!permission.isFinishing()) { // a later launch goes on by itself
            permission.findViewById(R.id.skip_button).performClick();
        }
        Activity launchAd = follow(shadowOf(permission).getNextStartedActivity()).get();
        return follow(launchAd, MainActivityLauncher.class);
    }

    /** Clicks a dashboard tile and starts the screen it asks for. */
    public static ActivityController<? extends Activity> open(Activity dashboard, int tile) {
        dashboard.findViewById(tile).performClick();
        return follow(shadowOf(dashboard).getNextStartedActivity());
    }

    /** Starts the activity that the given one started first of those not yet followed, checking its class. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Activity next = follow(shadowOf(from).getNextStartedActivity()).get();
        assertTrue(next.getClass().getName(), expected.isInstance(next));
        return expected.cast(next);
    }

    public static ActivityController<? extends Activity> follow(Intent intent) {
        try {
            Class<? extends Activity> cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(cls, intent).setup();
            idle();
            return controller;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
