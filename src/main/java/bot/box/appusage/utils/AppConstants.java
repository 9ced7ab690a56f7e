/*
 * Holds only static constants, with no methods or state, so every value is fixed when the class
 * loads. The values fall into a few groups: keys for intent extras and stored usage fields, a date
 * pattern, integer codes for screens and time ranges, preference-key parts, request codes, and
 * event names. Some integer groups reuse the same numbers, so a code means something only inside
 * its own group.
 */
package bot.box.appusage.utils;

/**
 * Collects all constant used throughout the application.
 */
public class AppConstants {

    /**
     * The two iteration codes, 5 and 6, come after the time-range codes 0 to 4, so neither matches
     * a range value.
     */
    public final static int ITERATE_WEEKLY = 5;
    public final static int ITERATE_MONTHLY = 6;
    public final static String EXTRA_PACKAGE_NAME = "package_name";

    /**
     * Gives the abbreviated month, a two-digit day, a four-digit year and 24-hour time. The month
     * text depends on the formatter's locale.
     */
    public static final String DATE_FORMAT = "MMM dd, yyyy HH:mm";


    public static final String USAGE_DATA = "UsageData";
    public static final String USAGE_TIME = "UsageTime";
    public static final String USAGE_LAST_LAUNCH = "LastLaunch";
    public static final String USAGE_RANK = "UsageRank";
    public static final String USAGE_LAUNCH_TIME = "LaunchTime";
    public static final String USAGE_EVENT_TIME = "EventTime";
    public static final long USAGE_TIME_MIX = 5000L;

    public static final String KEY_SYSTEM_APP="System Apps";
    public static final String KEY_DOWNLOAD_APP="Downloaded Apps";
    public static final String KEY_UPDATE_FOUND="Update Found";

    /**
     * Screen codes overlap range codes here: the dashboard and yesterday are both 1, and the
     * timeline and weekly are both 2.
     */
    public static final int DASHBOARD_FRAGMENT = 0x01;
    /**
     * The range codes are spread across the class: today 0, yesterday 1, weekly 2, monthly 3 and
     * yearly 4.
     */
    public static final int YESTERDAY = 0x01;
    public static final int TODAY = 0x00;
    public static final int WEEKLY = 0x02;
    public static final int TIMELINE_FRAGMENT = 0x02;
    public static final int YEARLY = 0x04;
    public static final int SORT_DEFAULT = 0x00;

    public static final String KEY_SYSTEM="_key_system";
    public static final String KEY_DOWNLOAD="_key_download";
    public static final String KEY_NOTIFICATION="_key_notification";
    public static final String KEY_DATA="_data";


    public static final String APPEND_SPECIFIC_NOTIFICATION_KEY ="notification.";
    public static final String APPEND_SWITCH_KEY="switch.";

    public static final int TOOLS_FRAGMENT = 0x00;
    public static final int MONTHLY = 0x03;
    /**
     * Result callbacks tell requests apart by code, so these three values and the permission code
     * 171 must all differ.
     */
    public static final int REQUEST_CODE_ONE =73;
    public static final int REQUEST_CODE_TWO =74;
    public static final int REQUEST_CODE_THREE=75;
    public static final String INAPP_Text = "inapps";

    public static final String SERVICE_ACTION = "service_action";
    public static final String SERVICE_ACTION_CHECK = "service_action_check";

    public static final int PERMISSION_READ_PHONE_STATE = 171;

    //FireBase Constants

    public static final String FIREBASE_CHECK_PERMISSION_APP_USAGE =  "Check_app_usage_permission";
    public static final String FIREBASE_MOBILE_NUMBER_TRACKER = "MOBILE_NUMBER_TRACKER_BUTTON";
    public static final String FIREBASE_APP_USAGE_ACTIVITY = "App_usage_acitivity";
    public static final String FIREBASE_SIM_PHONE_ACTIVITY = "Sim_Phone_activity";
    public static final String FIREBASE_MOBILE_LOCATOR = "Mobile_Locator_activity";
    public static final String FIREBASE_SPEED_CHECK_ACTIVITY = "Speed_check_activity";
    public static final String FIREBASE_4G_SWITCH = "4G_Switch_activity";
    public static final String FIREBASE_NET_BLOCKER = "Net_Blocker";
    public static final String FIREBASE_4G_3G_SWITCHER = "3G_To_4G_Switcher";
    public static final String FIREBASE_INTERNET_SPEED_TEST = "CHECK_INTERNET_SPEED";
    public static final String FIREBASE_INTERNET_SPEED_TEST_HISTORY = "CHECK_HISTORY_INTERNET_SPEED";
    public static final String FIREBASE_MENU_INTERNET_SPEED_HISTORY = "History_Check_from_menu";
    public static final String FIREBASE_PHONE_SIM_PAGER = "SIM_PHONE_NAVIGATION";

}
