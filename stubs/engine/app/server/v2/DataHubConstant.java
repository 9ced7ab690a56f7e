package engine.app.server.v2;

import android.content.Context;

/** Replacement of the engine library's constants and bundled master data. */
public class DataHubConstant {

    public static final String KEY_NA = "NA";
    public static final String CUSTOM_ACTION = "rennelia.fourgconverter.CUSTOM_ACTION";

    private final Context context;

    public DataHubConstant(Context context) {
        this.context = context;
    }

    public String parseAssetData() {
        return null;
    }
}
