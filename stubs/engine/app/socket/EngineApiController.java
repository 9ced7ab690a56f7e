package engine.app.socket;

import android.content.Context;

import engine.app.rest.request.DataRequest;

/** Replacement of the engine library's API client. */
public class EngineApiController {

    private final Context context;
    private final Response response;
    private final int requestType;
    private String notificationId;
    private String tokens;

    public EngineApiController(Context context, Response response, int requestType) {
        this.context = context;
        this.response = response;
        this.requestType = requestType;
    }

    public void setNotificatioID(String id) {
        notificationId = id;
    }

    public void setFCMTokens(String token) {
        tokens = token;
    }

    public void getMasterData(DataRequest request) {
    }

    public void getNotificationIDRequest(DataRequest request) {
    }

    public void getGCMIDRequest(DataRequest request) {
    }
}
