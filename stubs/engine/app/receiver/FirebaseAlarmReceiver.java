package engine.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import engine.app.MyFirebaseMessagingService;
import engine.app.fcm.GCMPreferences;
import engine.app.rest.request.DataRequest;
import engine.app.server.v2.DataHubHandler;
import engine.app.socket.EngineApiController;
import engine.app.socket.Response;

/** Replacement of the engine library's alarm receiver: fetches the delayed notification (id in GCMPreferences) and hands it to the service's own handling. */
public class FirebaseAlarmReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        final Context app = context.getApplicationContext();
        final PendingResult result = goAsync();
        EngineApiController controller = new EngineApiController(app, new Response() {
            @Override
            public void onResponseObtained(Object response, int requestType, boolean isCached) {
                new DataHubHandler().parseNotificationData(response.toString(), data -> {
                    if (data != null) {
                        MyFirebaseMessagingService.showFCMNotification(app, data);
                    }
                });
                result.finish();
            }

            @Override
            public void onErrorObtained(String errorMsg, int requestType) {
                System.out.println("response on alarm notification ERROR " + errorMsg);
                result.finish();
            }
        }, 3);
        controller.setNotificatioID(new GCMPreferences(app).getFCMNotificationId());
        controller.getNotificationIDRequest(new DataRequest());
    }
}
