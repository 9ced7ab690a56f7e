package bot.box.appusage.handler;

import android.Manifest;
import android.app.AppOpsManager;
import android.app.usage.NetworkStats;
import android.app.usage.NetworkStatsManager;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import bot.box.appusage.contract.UsageContracts;
import bot.box.appusage.datamanager.AppData;
import bot.box.appusage.utils.AppConstants;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

/**
 * Gathers per-app usage for a period: time in use and launches from UsageStatsManager's events,
 * mobile and Wi-Fi bytes from NetworkStatsManager. init() gives it the application context.
 */
public class Monitor {

    /** One worker, so results reach the view in the order they were asked for. */
    private static final Executor WORKER = Executors.newSingleThreadExecutor();
    private static Context context;
    private UsageContracts.View view;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    /** True when the usage-access app op is allowed for this app. */
    public static boolean hasUsagePermission() {
        AppOpsManager appOps = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName());
        if (mode == AppOpsManager.MODE_DEFAULT) {
            return context.checkCallingOrSelfPermission(Manifest.permission.PACKAGE_USAGE_STATS) == PackageManager.PERMISSION_GRANTED;
        }
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /** Opens the system's usage-access settings, where the user can allow this app. */
    public static void requestUsagePermission() {
        context.startActivity(new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static Monitor scan() {
        return new Monitor();
    }

    public Monitor getAppLists(UsageContracts.View view) {
        this.view = view;
        return this;
    }

    /**
     * Gathers the apps used in the period (an AppConstants period code) on the worker thread and
     * hands them to the view on the main thread.
     */
    public void fetchFor(final int duration) {
        final UsageContracts.View target = view;
        final Handler main = new Handler(Looper.getMainLooper());
        target.showProgress();
        WORKER.execute(() -> {
            final long[] range = getRange(duration, System.currentTimeMillis());
            final List<AppData> list = gather(range[0], range[1]);
            main.post(() -> {
                target.hideProgress();
                target.getUsageData(list, range[0], duration);
            });
        });
    }

    /**
     * Start and end of a period: today and yesterday from midnight, this week from the locale's
     * first day of the week, this month from the 1st, this year from January 1st; all but
     * yesterday end now.
     */
    static long[] getRange(int duration, long now) {
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(now);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        long end = now;
        switch (duration) {
            case AppConstants.YESTERDAY:
                end = cal.getTimeInMillis();
                cal.add(Calendar.DAY_OF_MONTH, -1);
                break;
            case AppConstants.WEEKLY:
                cal.add(Calendar.DAY_OF_MONTH, -((cal.get(Calendar.DAY_OF_WEEK) - cal.getFirstDayOfWeek() + 7) % 7));
                break;
            case AppConstants.MONTHLY:
                cal.set(Calendar.DAY_OF_MONTH, 1);
                break;
            case AppConstants.YEARLY:
                cal.set(Calendar.DAY_OF_YEAR, 1);
                break;
            default:
                break;
        }
        return new long[]{cal.getTimeInMillis(), end};
    }

    /**
     * One AppData per app with foreground or background events in [start, end): time in front
     * (an app already in front at start counts from start, one still in front counts to end),
     * launches (moves to the front), its label (the package name when it is not installed) and
     * bytes received and sent.
     */
    static List<AppData> gather(long start, long end) {
        UsageStatsManager usm = (UsageStatsManager) context.getSystemService(Context.USAGE_STATS_SERVICE);
        Map<String, AppData> apps = new LinkedHashMap<>();
        Map<String, Long> inFront = new HashMap<>();
        UsageEvents events = usm.queryEvents(start, end);
        UsageEvents.Event event = new UsageEvents.Event();
        while (events.getNextEvent(event)) {
            int type = event.getEventType();
            if (type != UsageEvents.Event.MOVE_TO_FOREGROUND && type != UsageEvents.Event.MOVE_TO_BACKGROUND) {
                continue;
            }
            String pkg = event.getPackageName();
            AppData app = apps.get(pkg);
            if (app == null) {
                app = new AppData();
                app.mPackageName = pkg;
                apps.put(pkg, app);
            }
            if (type == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                if (!inFront.containsKey(pkg)) {
                    app.mCount++;
                    inFront.put(pkg, event.getTimeStamp());
                }
            } else {
                Long since = inFront.remove(pkg);
                app.mUsageTime += event.getTimeStamp() - (since != null ? since : start);
            }
        }
        for (Map.Entry<String, Long> front : inFront.entrySet()) {
            apps.get(front.getKey()).mUsageTime += end - front.getValue();
        }

        Map<Integer, long[]> bytes = new HashMap<>();
        readBytes(ConnectivityManager.TYPE_MOBILE, 0, start, end, bytes);
        readBytes(ConnectivityManager.TYPE_WIFI, 1, start, end, bytes);
        PackageManager pm = context.getPackageManager();
        for (AppData app : apps.values()) {
            app.mName = app.mPackageName;
            try {
                ApplicationInfo info = pm.getApplicationInfo(app.mPackageName, 0);
                app.mName = pm.getApplicationLabel(info).toString();
                long[] used = bytes.get(info.uid);
                if (used != null) {
                    app.mMobile = used[0];
                    app.mWifi = used[1];
                }
            } catch (PackageManager.NameNotFoundException e) {
                // Uninstalled since: listed under its package name, with no bytes.
            }
        }
        return new ArrayList<>(apps.values());
    }

    /** Adds each uid's bytes on one network type into byUid[uid][slot]; adds nothing when the device gives no statistics. */
    private static void readBytes(int networkType, int slot, long start, long end, Map<Integer, long[]> byUid) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        try {
            NetworkStatsManager nsm = (NetworkStatsManager) context.getSystemService(Context.NETWORK_STATS_SERVICE);
            // Before API 29 the mobile query needs the subscriber id (READ_PHONE_STATE); from 29 null means all.
            String subscriberId = networkType == ConnectivityManager.TYPE_MOBILE && Build.VERSION.SDK_INT < Build.VERSION_CODES.Q
                    ? ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE)).getSubscriberId() : null;
            NetworkStats stats = nsm.querySummary(networkType, subscriberId, start, end);
            NetworkStats.Bucket bucket = new NetworkStats.Bucket();
            while (stats.getNextBucket(bucket)) {
                long[] used = byUid.get(bucket.getUid());
                if (used == null) {
                    used = new long[2];
                    byUid.put(bucket.getUid(), used);
                }
                used[slot] += bucket.getRxBytes() + bucket.getTxBytes();
            }
            stats.close();
        } catch (Exception e) {
            // No network statistics here (no service, or no access): the bytes stay 0.
        }
    }
}
