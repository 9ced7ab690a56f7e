package engine.app.fcm;

import android.content.Context;
import android.content.SharedPreferences;

/** Replacement of the engine library's push and launch preferences. */
public class GCMPreferences {

    private final SharedPreferences preferences;

    public GCMPreferences(Context context) {
        preferences = context.getSharedPreferences("gcm_preferences", Context.MODE_PRIVATE);
    }

    public void setSkipPermission(boolean skip) {
        preferences.edit().putBoolean("skip_permission", skip).apply();
    }

    public boolean isSkipPermission() {
        return preferences.getBoolean("skip_permission", false);
    }

    public void setGCMID(String id) {
        preferences.edit().putString("gcm_id", id).apply();
    }

    public String getGCMID() {
        return preferences.getString("gcm_id", null);
    }

    public void setGCMRegister(boolean registered) {
        preferences.edit().putBoolean("gcm_register", registered).apply();
    }

    public boolean isGCMRegister() {
        return preferences.getBoolean("gcm_register", false);
    }

    public void setFCMNotificationId(String id) {
        preferences.edit().putString("fcm_notification_id", id).apply();
    }

    public String getFCMNotificationId() {
        return preferences.getString("fcm_notification_id", null);
    }

    public void setFCMRandomDelay(int delay) {
        preferences.edit().putInt("fcm_random_delay", delay).apply();
    }
}
