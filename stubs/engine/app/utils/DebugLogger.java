package engine.app.utils;

import android.util.Log;

/** Replacement of the engine library's debug logger. */
public class DebugLogger {

    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
