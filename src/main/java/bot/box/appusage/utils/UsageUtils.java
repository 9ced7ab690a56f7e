package bot.box.appusage.utils;

import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

import bot.box.appusage.handler.Monitor;

import java.util.Locale;

/**
 * Formatting of byte counts and lookup of app icons.
 */
public class UsageUtils {

    /** Bytes in binary units: "512 B", "1.5 KB", "2.0 MB". */
    public static String humanReadableByteCount(long bytes) {
        if (bytes < 1024) {
            return bytes + " B";
        }
        int exp = (int) (Math.log(bytes) / Math.log(1024));
        return String.format(Locale.US, "%.1f %sB", bytes / Math.pow(1024, exp), "KMGTPE".charAt(exp - 1));
    }

    /** The app's icon, or the given drawable when the app is not installed. */
    public static Drawable parsePackageIcon(String packageName, int fallback) {
        try {
            return Monitor.getContext().getPackageManager().getApplicationIcon(packageName);
        } catch (PackageManager.NameNotFoundException e) {
            return ContextCompat.getDrawable(Monitor.getContext(), fallback);
        }
    }
}
