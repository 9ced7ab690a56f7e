package engine.app.fcm;

import android.content.Context;

import com.google.gson.Gson;

import engine.app.MyFirebaseMessagingService;

/** Replacement of the engine library's notification controller: shows the notification described. */
public class FCMController {

    public FCMController(Context context, NotificationUIResponse response) {
        MyFirebaseMessagingService.SendNotification.ShowNotification(context, response.title, response.message, null,
                response.receiverid, response.icon, response.action_type, new Gson().toJson(response));
    }
}
