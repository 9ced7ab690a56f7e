package engine.app.adshandler;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

/**
 * Stand-in for the engine library's ad handler: every ad view is a plain placeholder and full
 * screen ads do nothing.
 */
public class AHandler {

    private static final AHandler INSTANCE = new AHandler();

    public static AHandler getInstance() {
        return INSTANCE;
    }

    public void showFullAds(Activity activity, boolean isForce) {
    }

    public View getBannerHeader(Context context) {
        return placeholder(context);
    }

    public View getBannerRectangle(Activity activity) {
        return placeholder(activity);
    }

    public View getNativeMedium(Activity activity) {
        return placeholder(activity);
    }

    public View getNativeLarge(Activity activity) {
        return placeholder(activity);
    }

    private static View placeholder(Context context) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.LTGRAY);
        view.setTextColor(Color.DKGRAY);
        return view;
    }
}
