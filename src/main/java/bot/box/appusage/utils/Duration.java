/*
 * Maps a usage period code to a display name. TODAY and any code not listed give "Today".
 */
package bot.box.appusage.utils;

/**
 * Names of the usage periods, by period code (AppConstants.TODAY .. YEARLY).
 */
public class Duration {

    public static String getCurrentReableDay(int duration) {
        switch (duration) {
            case AppConstants.YESTERDAY:
                return "Yesterday";
            case AppConstants.WEEKLY:
                return "This Week";
            case AppConstants.MONTHLY:
                return "This Month";
            case AppConstants.YEARLY:
                return "This Year";
            default:
                return "Today";
        }
    }
}
