package bot.box.appusage.utils;

/**
 * Formatting of usage times.
 */
public class AppUtils {

    /** A time in milliseconds as "1 h 5 min", "12 min" or "30 sec". */
    public static String formatMinutes(long millis) {
        long seconds = millis / 1000;
        long hours = seconds / 3600;
        long minutes = seconds % 3600 / 60;
        if (hours > 0) {
            return hours + " h " + minutes + " min";
        }
        if (minutes > 0) {
            return minutes + " min";
        }
        return seconds + " sec";
    }
}
