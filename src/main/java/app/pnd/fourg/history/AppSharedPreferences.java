/*
 * Holds the handle to the private preferences file named history_preferences.
 */
package app.pnd.fourg.history;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The history screen's preferences.
 */
public class AppSharedPreferences {

    private final SharedPreferences preferences;

    public AppSharedPreferences(Context context) {
        preferences = context.getSharedPreferences("history_preferences", Context.MODE_PRIVATE);
    }
}
