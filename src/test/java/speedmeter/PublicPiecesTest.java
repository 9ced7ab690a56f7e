/*
 * Exercises several standalone pieces of the app in isolation: the gauge view's XML attributes and
 * drawing, a numbered card fragment, a visibility-polling helper, the speed-test database adapter,
 * the caller-details parser, and how DataHandler keeps a PIN and an install time. Legacy graphics
 * mode is used so that the Canvas shadow records drawn arcs instead of rendering pixels.
 */
package speedmeter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import app.pnd.fourg.DataHandler;

import callerinfo.GetCallerDetails;

import com.cydalia.SuperAwesomeCardFragment;
import com.database.SpeedTestDBAdapter;
import com.startapp.sdk.adsbase.k.c;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCanvas;

import rennelia.fourgconverter.R;

import version_2.SpeedDataItem;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.LEGACY)
public class PublicPiecesTest {

    @Test
    public void gaugeTakesXmlAttributesAndDrawsTrackAndFill() {
        // The attributes are built in code, in the form the layout inflater would pass them.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.strokeWidth, "10px")
                .addAttribute(R.attr.startAngle, "90")
                .addAttribute(R.attr.maxValue, "200")
                .build();
        GaugeView gauge = new GaugeView(RuntimeEnvironment.getApplication(), attrs);
        assertEquals(10f, gauge.getStrokeWidth(), 0f);
        assertEquals(90, gauge.getStartAngle());
        assertEquals(270, gauge.getAngles());
        assertEquals(200, gauge.getMaxValue());

        // Half of the maximum of 200, so the fill sweeps half of the 270 degrees, which is 135.
        gauge.setValue(100);
        gauge.layout(0, 0, 300, 200);
        Canvas canvas = new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888));
        gauge.draw(canvas);
        ShadowCanvas shadow = shadowOf(canvas);
        // Two arcs are drawn: the full 270-degree track first, then the fill starting at the start
        // angle.
        assertEquals(2, shadow.getArcPaintHistoryCount());
        assertEquals(270f, shadow.getDrawnArc(0).sweepAngle, 0.01f);
        assertEquals(135f, shadow.getDrawnArc(1).sweepAngle, 0.01f);
        assertEquals(90f, shadow.getDrawnArc(1).startAngle, 0f);
        // The oval is a square of side 200 - 2 * 10 = 180, centred in the 300x200 box: left is
        // (300 - 180) / 2 = 60 and top is (200 - 180) / 2 = 10.
        assertEquals(new RectF(60, 10, 240, 190), shadow.getDrawnArc(1).oval);
    }

    @Test
    public void cardShowsItsOneBasedNumber() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A root view with a generated id gives the fragment a container to be added to.
        FrameLayout root = new FrameLayout(activity);
        root.setId(View.generateViewId());
        activity.setContentView(root);
        // The fragment is created with 2 and its card shows 3, so the text is the position plus
        // one.
        activity.getSupportFragmentManager().beginTransaction().add(root.getId(), SuperAwesomeCardFragment.newInstance(2)).commitNow();
        TextView card = (TextView) ((ViewGroup) root.getChildAt(0)).getChildAt(0);
        assertEquals("CARD 3", card.getText().toString());
    }

    @Test
    public void visibilityCheckerPollsUntilToldToStop() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View view = new View(activity);
        activity.setContentView(view, new ViewGroup.LayoutParams(100, 100));
        // Idles so the view is attached and laid out before the checker is created.
        shadowOf(Looper.getMainLooper()).idle();
        List<Boolean> seen = new ArrayList<>();
        // The callback records each value. It returns true after the first value and false after
        // the second, because seen.size() < 2 is tested after adding.
        c checker = new c(view, 50, visible -> seen.add(visible) && seen.size() < 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(2, seen.size());
        assertTrue(seen.get(0));

        view.setVisibility(View.GONE);
        seen.clear();
        // seen::add returns true for every value it records.
        checker = new c(view, 50, seen::add);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(1, seen.size());
        assertFalse(seen.get(0));
        checker.a();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(1, seen.size());
    }

    @Test
    public void speedDatabaseAddsListsNewestFirstAndDeletes() {
        SpeedTestDBAdapter db = new SpeedTestDBAdapter(RuntimeEnvironment.getApplication());
        // The first entry is added before the second.
        db.addSpeedTest("20", "5.1", "1.2", "Dec 1", "WIFI");
        db.addSpeedTest("30", "7.5", "2.5", "Dec 2", "MOBILE");
        ArrayList<SpeedDataItem> list = db.getSpeedList();
        assertEquals(2, list.size());
        // The entry added last is listed first.
        assertEquals("7.5", list.get(0).getDownloadSpeed());
        assertEquals("MOBILE", list.get(0).getConnectionType());
        // Copies the first row into its own ArrayList before passing it to deleteListData; only
        // that row is removed.
        ArrayList<SpeedDataItem> first = new ArrayList<>(list.subList(0, 1));
        db.deleteListData(first);
        list = db.getSpeedList();
        assertEquals(1, list.size());
        assertEquals("5.1", list.get(0).getDownloadSpeed());
    }

    @Test
    public void callerDetailsParsesOperatorAndLocation() {
        // The first two comma-separated fields of the first line become the operator and the
        // location.
        GetCallerDetails details = new GetCallerDetails().getDetails("OpA,North,1\n00,00,0000,NA,NA,1");
        assertEquals("OpA", details.OPARATOR_NAME);
        assertEquals("North", details.LOCATION);
        // A single line with no second line yields null rather than an object.
        assertNull(new GetCallerDetails().getDetails("OpA,North,1"));
        // Text with no commas still yields an object, with both fields set to "Unknown".
        details = new GetCallerDetails().getDetails("no operator or location here");
        assertEquals("Unknown", details.OPARATOR_NAME);
        assertEquals("Unknown", details.LOCATION);
    }

    @Test
    public void lockSecretsStayOutOfSharedStorage() {
        Context ctx = RuntimeEnvironment.getApplication();
        // The folder is created first, so the absence of the PIN file below cannot be put down to
        // a missing folder.
        new File(DataHandler.passfolder_primary).mkdirs();
        DataHandler data = new DataHandler(ctx);
        data.setPrimaryPIN(ctx, "2468");
        assertFalse(new File(DataHandler.primary_pin_path).exists());
        // The PIN is still read after this preferences file is cleared, which shows it is kept
        // somewhere else.
        ctx.getSharedPreferences("primary_pin", 0).edit().clear().commit();
        assertEquals("2468", data.getPrimaryPIN(ctx));
    }

    @Test
    public void trialCountsDaysFromTheStoredInstallTimeUntilABundleIsBought() {
        Context ctx = RuntimeEnvironment.getApplication();
        new File(DataHandler.passfolder_other).mkdirs();
        DataHandler data = new DataHandler(ctx);
        // Installed just now, so zero days have passed and callDelay with 3 returns false.
        data.setAPPinstallationTime(ctx, System.currentTimeMillis());
        assertEquals(0, data.getCountDownDay(ctx));
        assertFalse(data.callDelay(ctx, 3));

        // Ten days of milliseconds in the past; the long literal makes the multiplication run in
        // long arithmetic.
        data.setAPPinstallationTime(ctx, System.currentTimeMillis() - 10 * 24 * 60 * 60 * 1000L);
        // As with the PIN, the install time survives clearing this preferences file.
        ctx.getSharedPreferences("installation_time", 0).edit().clear().commit();
        assertEquals(10, data.getCountDownDay(ctx));
        // At ten days, callDelay with 3 and callDelay2 both return true.
        assertTrue(data.callDelay(ctx, 3));
        assertTrue(data.callDelay2(ctx));
        // Once the bundle is marked bought, both return false even though the day count is
        // unchanged.
        data.setLockBundlePurched(ctx, true);
        assertFalse(data.callDelay(ctx, 3));
        assertFalse(data.callDelay2(ctx));
    }
}
