package engine.app.server.v2;

import android.content.Context;
import android.content.SharedPreferences;

/** Replacement of the engine library's master-data store. */
public class DataHubPreference {

    private final SharedPreferences preferences;

    public DataHubPreference(Context context) {
        preferences = context.getSharedPreferences("datahub_preferences", Context.MODE_PRIVATE);
    }

    public String getAdsResponse() {
        return preferences.getString("ads_response", DataHubConstant.KEY_NA);
    }

    public void setAdsResponse(String response) {
        preferences.edit().putString("ads_response", response).apply();
    }
}
