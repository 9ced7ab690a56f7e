package engine.app.server.v2;

import android.content.Context;

/** Replacement of the engine library's answer parser. */
public class DataHubHandler {

    public interface NotificationListener {
        void pushFCMNotification(String reponsString);
    }

    public void parseMasterData(Context context, String response) {
    }

    public void parseNotificationData(String response, NotificationListener listener) {
    }

    public void parseFCMData(Context context, String response) {
    }
}
