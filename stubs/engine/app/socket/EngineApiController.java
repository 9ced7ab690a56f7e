package engine.app.socket;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import engine.app.rest.request.DataRequest;
import rennelia.fourgconverter.R;

/** Replacement of the engine library's API client: posts its request to the engine server (address: setting engine_server_url). */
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
        post("/master", new Gson().toJsonTree(request).getAsJsonObject());
    }

    public void getNotificationIDRequest(DataRequest request) {
        JsonObject body = new Gson().toJsonTree(request).getAsJsonObject();
        body.addProperty("notification_id", notificationId);
        post("/notification", body);
    }

    public void getGCMIDRequest(DataRequest request) {
        JsonObject body = new Gson().toJsonTree(request).getAsJsonObject();
        body.addProperty("tokens", tokens);
        post("/token", body);
    }

    /** Sends the body off the main thread; answers through Response on the main thread. */
    private void post(String path, JsonObject body) {
        String url = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("engine_server_url", context.getString(R.string.engine_server_url)) + path;
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            try {
                String answer = exchange(url, body.toString());
                main.post(() -> response.onResponseObtained(answer, requestType, false));
            } catch (IOException e) {
                main.post(() -> response.onErrorObtained(e.toString(), requestType));
            }
        }).start();
    }

    private static String exchange(String url, String body) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " from " + url);
            }
            try (InputStream in = connection.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    bytes.write(buffer, 0, n);
                }
                return bytes.toString("UTF-8");
            }
        } finally {
            connection.disconnect();
        }
    }
}
