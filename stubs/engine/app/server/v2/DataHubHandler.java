package engine.app.server.v2;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import engine.app.fcm.GCMPreferences;

/** Replacement of the engine library's answer parser: records the engine server's answers. */
public class DataHubHandler {

    public interface NotificationListener {
        void pushFCMNotification(String reponsString);
    }

    /** Stores the master data when it is a JSON object. */
    public void parseMasterData(Context context, String response) {
        if (asJson(response) != null) {
            new DataHubPreference(context).setAdsResponse(response);
        }
    }

    /** Hands the notification payload to the listener, or null when the answer is no JSON object. */
    public void parseNotificationData(String response, NotificationListener listener) {
        listener.pushFCMNotification(asJson(response) != null ? response : null);
    }

    /** Records the token as registered when the server answers status "0". */
    public void parseFCMData(Context context, String response) {
        JSONObject answer = asJson(response);
        new GCMPreferences(context).setGCMRegister(answer != null && "0".equals(answer.optString("status")));
    }

    private static JSONObject asJson(String text) {
        try {
            return text == null ? null : new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }
}
