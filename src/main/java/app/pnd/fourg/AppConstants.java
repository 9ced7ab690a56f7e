/*
 * Holds fixed string labels as public static final constants, grouped by screen, by home-screen
 * section and by button or navigation action. Because they are compile-time constants, Java
 * inlines them where they are used, so code that uses them must be recompiled when a value
 * changes.
 */
package app.pnd.fourg;

public class AppConstants {


    public final static String FIREBASE_HOMEFRAGMENT = "Home_Fragments";
    public final static String FIREBASE_MOREFRAGMENT = "More_Fragments";
    public final static String FIREBASE_4GSWITCHEERFRAGMENT = "4gSwitcher_Fragments";
    public final static String FIREBASE_HOME_INTERNET_SPEED = "Homefragment_Internet_speed";
    public final static String FIREBASE_HOME_MOBILE_TRACKER = "HomeFragment_Mobile_Number_Tracker";
    public final static String FIREBASE_HOME_APP_USAGE = "HomeFragment_APP_USAGE";
    public final static String FIREBASE_HOME_PHONE_SIM = "HomeFragment_Phone_Sim";
    public final static String FIREBASE_HOME_WIFI = "HomeFragment_Wifi";
    /**
     * From here on, the values name single actions, such as a button press or a page, rather than
     * a screen.
     */
    public final static String FIREBASE_4G_SWITCHER_BUTTON = "CLICK_ON_4G_SWITCHER";
    public final static String FIREBASE_MOBILE_NUMBER_TRACKER = "MOBILE_NUMBER_TRACKER_BUTTON";
    public final static String FIREBASE_INTERNET_SPEED_TEST = "CHECK_INTERNET_SPEED";
    public final static String FIREBASE_INTERNET_SPEED_TEST_HISTORY = "CHECK_HISTORY_INTERNET_SPEED";
    public final static String FIREBASE_PHONE_SIM_PAGER = "SIM_PHONE_NAVIGATION";
    public final static String FIREBASE_WIFI_PAGER = "WIFI_BLUETOOTH";


}
