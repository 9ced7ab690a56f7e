/*
 * A Robolectric test of the About screen opened from the dashboard menu. It checks the shown
 * version, that each link row starts a view intent for its address, and that feedback starts a
 * chooser around a mailto intent whose subject carries the version.
 */
package app.pnd.fourg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.google.firebase.FirebaseApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import rennelia.fourgconverter.R;

@RunWith(RobolectricTestRunner.class)
public class AboutActivityTest {

    @After
    public void stopFirebase() {
        FirebaseApp.clearInstancesForTest();
    }

    /**
     * Clicks one row and returns the data of the intent it started; each call takes that intent
     * off the shadow's queue, so calls must follow the click order.
     */
    private static String opened(AboutActivity about, int row) {
        about.findViewById(row).performClick();
        Intent intent = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        return intent.getDataString();
    }

    @Test
    public void showsVersionAndRowsOpenTheirPages() {
        FirebaseApp.initializeApp(RuntimeEnvironment.getApplication());
        MainActivityLauncher dashboard = Dashboard.start();
        shadowOf(dashboard).clickMenuItem(R.id.action_about);
        AboutActivity about = Dashboard.follow(dashboard, AboutActivity.class);

        assertEquals("Version 1.23", ((TextView) about.findViewById(R.id.versionName)).getText().toString());
        assertEquals("https://play.google.com/store/apps/details?id=rennelia.fourgconverter", opened(about, R.id.checkForUpdate));
        assertEquals(about.companyURL, opened(about, app.pnd.adshandler.R.id.website));
        assertEquals(about.fbURL, opened(about, R.id.likeonfb));
        assertEquals(about.moreAppURL, opened(about, R.id.moreappplaystore));

        about.findViewById(R.id.feedback).performClick();
        Intent chooser = shadowOf(about).getNextStartedActivity();
        // The chooser wraps the mail intent in EXTRA_INTENT, so the SENDTO action and address are
        // checked on that inner intent.
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:" + about.getString(R.string.feedback_email), mail.getDataString());
        assertTrue(mail.getStringExtra(Intent.EXTRA_SUBJECT).contains("1.23"));
    }
}
