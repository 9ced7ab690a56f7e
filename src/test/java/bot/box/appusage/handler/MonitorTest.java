/*
 * Checks the app-usage helpers against fixed inputs. Monitor.getRange turns a period constant and
 * a current time into a start/end pair of epoch milliseconds. Monitor.gather folds events from the
 * Robolectric usage-stats shadow into one AppData per app. The byte and duration formatters are
 * checked on fixed numbers. The range test changes the JVM-wide default time zone and locale, so
 * the fields capture both when the test object is created and restore puts them back after every
 * test.
 */
package bot.box.appusage.handler;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;

import bot.box.appusage.datamanager.AppData;
import bot.box.appusage.utils.AppConstants;
import bot.box.appusage.utils.AppUtils;
import bot.box.appusage.utils.UsageUtils;

import java.time.Instant;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MonitorTest {

    private final TimeZone zone = TimeZone.getDefault();
    private final Locale locale = Locale.getDefault();

    @After
    public void restore() {
        TimeZone.setDefault(zone);
        Locale.setDefault(locale);
    }

    /**
     * Parses an ISO-8601 instant ending in "Z" to epoch milliseconds, so expected values read as
     * UTC wall-clock times.
     */
    private static long at(String utc) {
        return Instant.parse(utc).toEpochMilli();
    }

    @Test
    public void periodsRunFromMidnightOfTheirFirstDay() {
        // With UTC as the default zone, local midnight is the same UTC midnight that at() parses;
        // the US locale makes weeks start on Sunday.
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
        Locale.setDefault(Locale.US);
        long wed = at("2025-06-18T15:30:00Z"), sun = at("2025-06-15T10:00:00Z");
        // TODAY ends at the given instant itself, while YESTERDAY on the next line ends at today's
        // midnight, not at the instant.
        assertArrayEquals(new long[]{at("2025-06-18T00:00:00Z"), wed}, Monitor.getRange(AppConstants.TODAY, wed));
        assertArrayEquals(new long[]{at("2025-06-17T00:00:00Z"), at("2025-06-18T00:00:00Z")}, Monitor.getRange(AppConstants.YESTERDAY, wed));
        // The instant is a Wednesday, so a Sunday-first week starts at midnight of the Sunday
        // three days earlier.
        assertArrayEquals(new long[]{at("2025-06-15T00:00:00Z"), wed}, Monitor.getRange(AppConstants.WEEKLY, wed));
        assertArrayEquals(new long[]{at("2025-06-01T00:00:00Z"), wed}, Monitor.getRange(AppConstants.MONTHLY, wed));
        assertArrayEquals(new long[]{at("2025-01-01T00:00:00Z"), wed}, Monitor.getRange(AppConstants.YEARLY, wed));
        // YESTERDAY taken on the first day of a year reaches back into the last day of the
        // previous year.
        assertEquals(at("2024-12-31T00:00:00Z"), Monitor.getRange(AppConstants.YESTERDAY, at("2025-01-01T08:00:00Z"))[0]);
        // When the instant is itself a Sunday, a Sunday-first week starts at that same day's
        // midnight.
        assertEquals(at("2025-06-15T00:00:00Z"), Monitor.getRange(AppConstants.WEEKLY, sun)[0]);
        Locale.setDefault(Locale.UK); // weeks start on Monday
        // With Monday-first weeks, the same Sunday falls in the week that began six days earlier.
        assertEquals(at("2025-06-09T00:00:00Z"), Monitor.getRange(AppConstants.WEEKLY, sun)[0]);
    }

    @Test
    public void eventsGiveTimeInFrontAndLaunchesPerApp() {
        Context app = RuntimeEnvironment.getApplication();
        // Monitor is initialised with the application before gather is called; the package
        // installed next supplies the "Maps" label, while com.example.gone is never installed.
        Monitor.init(app);
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example.maps";
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.nonLocalizedLabel = "Maps";
        shadowOf(app.getPackageManager()).installPackage(info);
        UsageStatsManager usm = (UsageStatsManager) app.getSystemService(Context.USAGE_STATS_SERVICE);
        long start = 1_000_000L, end = 2_000_000L;
        // In front when the period starts: counted from its start, not a launch in it.
        shadowOf(usm).addEvent("com.example.maps", start + 1_000, UsageEvents.Event.MOVE_TO_BACKGROUND);
        shadowOf(usm).addEvent("com.example.maps", start + 5_000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        // A second foreground move with no background move in between does not restart the
        // interval. Time runs from the first one at +5000 to +9000, giving 4000. Adding the 1000
        // from the period start to +1000 gives the 5000 asserted below.
        shadowOf(usm).addEvent("com.example.maps", start + 6_000, UsageEvents.Event.MOVE_TO_FOREGROUND);
        shadowOf(usm).addEvent("com.example.maps", start + 9_000, UsageEvents.Event.MOVE_TO_BACKGROUND);
        // A configuration change from another package adds no entry, which is why only two apps
        // come back.
        shadowOf(usm).addEvent("android", start + 9_500, UsageEvents.Event.CONFIGURATION_CHANGE);
        // Not installed, and still in front when the period ends.
        shadowOf(usm).addEvent("com.example.gone", end - 3_000, UsageEvents.Event.MOVE_TO_FOREGROUND);

        List<AppData> apps = Monitor.gather(start, end);

        // Maps with 5000 ms comes before the uninstalled package with 3000 ms; the uninstalled one
        // is named by its package name since it has no label.
        assertEquals(2, apps.size());
        assertEquals("Maps", apps.get(0).mName);
        assertEquals(5_000, apps.get(0).mUsageTime);
        // Only the foreground move at +5000 counts as a launch, not the repeat at +6000.
        assertEquals(1, apps.get(0).mCount);
        assertEquals("com.example.gone", apps.get(1).mName);
        // Its interval is cut off at the period end: end - (end - 3000) = 3000.
        assertEquals(3_000, apps.get(1).mUsageTime);
        assertEquals(1, apps.get(1).mCount);
        assertEquals(0, apps.get(0).mMobile + apps.get(0).mWifi); // no network statistics here
    }

    @Test
    public void bytesAndTimesAreShownInReadableUnits() {
        // 1023 stays in bytes. From 1024 up the value is divided by 1024 and shown with one
        // decimal, so 1536 = 1.5 * 1024 gives "1.5 KB".
        assertEquals("1023 B", UsageUtils.humanReadableByteCount(1023));
        assertEquals("1.0 KB", UsageUtils.humanReadableByteCount(1024));
        assertEquals("1.5 KB", UsageUtils.humanReadableByteCount(1536));
        // 5 << 29 is 5 * 2^29 = 2.5 * 2^30 bytes.
        assertEquals("2.5 GB", UsageUtils.humanReadableByteCount(5L << 29));
        assertEquals("45 sec", AppUtils.formatMinutes(45_000));
        // 12 minutes 59 seconds shows as "12 min": leftover seconds are dropped, not rounded up.
        assertEquals("12 min", AppUtils.formatMinutes(12 * 60_000 + 59_000));
        // 65 minutes splits into 1 hour and 5 minutes.
        assertEquals("1 h 5 min", AppUtils.formatMinutes(65 * 60_000));
    }
}
