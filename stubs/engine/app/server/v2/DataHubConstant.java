package engine.app.server.v2;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** Replacement of the engine library's constants and bundled master data (assets/master_data.json). */
public class DataHubConstant {

    public static final String KEY_NA = "NA";
    public static final String CUSTOM_ACTION = "rennelia.fourgconverter.CUSTOM_ACTION";

    private final Context context;

    public DataHubConstant(Context context) {
        this.context = context;
    }

    /** The bundled master data, or null when it cannot be read. */
    public String parseAssetData() {
        try (InputStream in = context.getAssets().open("master_data.json")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            return null;
        }
    }
}
