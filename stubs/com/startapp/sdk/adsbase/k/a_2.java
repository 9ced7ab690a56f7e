package com.startapp.sdk.adsbase.k;

import android.graphics.Rect;
import android.view.View;

/**
 * Replacement of the ad SDK's visibility test that c polls: whether at least the given percent of
 * the view's area is on screen.
 */
public final class a_2 {

    public static boolean a(View view, int percent) {
        if (view == null || !view.isShown() || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return false;
        }
        Rect visible = new Rect();
        if (!view.getGlobalVisibleRect(visible)) {
            return false;
        }
        long shown = (long) visible.width() * visible.height();
        long total = (long) view.getWidth() * view.getHeight();
        return shown * 100 >= total * percent;
    }
}
