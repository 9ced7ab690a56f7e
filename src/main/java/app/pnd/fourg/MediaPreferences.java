/*
 * Stores the user's answer to the phone-state permission request as a boolean in a private
 * preferences file.
 */
package app.pnd.fourg;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the user's answer to the phone-state permission request.
 */
public class MediaPreferences {

    private final SharedPreferences preferences;

    public MediaPreferences(Context context) {
        preferences = context.getSharedPreferences("media_preferences", Context.MODE_PRIVATE);
    }

    public void setPermissionAllowed(boolean allowed) {
        // apply updates the in-memory value at once and writes it to disk in the background.
        preferences.edit().putBoolean("permission_allowed", allowed).apply();
    }
}
