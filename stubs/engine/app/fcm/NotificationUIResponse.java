package engine.app.fcm;

/** Replacement of the engine library's notification payload, as the engine server sends it. */
public class NotificationUIResponse {
    public String status;
    public String type;
    public String title;
    public String message;
    public String icon;
    public String image;
    public String action_type;
    public String receiverid;
}
