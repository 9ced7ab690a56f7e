package bot.box.appusage.handler;

import android.content.Context;

import bot.box.appusage.contract.UsageContracts;

/**
 * Gathers per-app usage for a period. init() gives it the application context.
 */
public class Monitor {

    private static Context context;
    private UsageContracts.View view;

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }

    public static boolean hasUsagePermission() {
        return false;
    }

    public static void requestUsagePermission() {
    }

    public static Monitor scan() {
        return new Monitor();
    }

    public Monitor getAppLists(UsageContracts.View view) {
        this.view = view;
        return this;
    }

    public void fetchFor(int duration) {
    }
}
