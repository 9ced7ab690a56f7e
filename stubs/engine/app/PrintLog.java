package engine.app;

import android.util.Log;

/** Replacement of the engine library's logger. */
public class PrintLog {

    public static void print(String message) {
        Log.i("engine", message);
    }
}
