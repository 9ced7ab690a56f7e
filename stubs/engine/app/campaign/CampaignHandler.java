package engine.app.campaign;

import android.app.Activity;
import android.view.View;

import engine.app.campaign.response.Redirection;

import java.util.ArrayList;

/**
 * Stand-in for the engine library's campaign handler: it always asks for the banner placeholder
 * and holds no campaigns.
 */
public class CampaignHandler {

    private static final CampaignHandler INSTANCE = new CampaignHandler();

    public static CampaignHandler getInstance() {
        return INSTANCE;
    }

    public boolean shouldShowBannerLarge() {
        return true;
    }

    public ArrayList<Redirection> loadLargeCampaignList() {
        return new ArrayList<>();
    }

    public ArrayList<Redirection> loadAllCampaignList() {
        return new ArrayList<>();
    }

    public View getLargeAdsViewsForDashBoard(Activity activity, int position) {
        return null;
    }
}
