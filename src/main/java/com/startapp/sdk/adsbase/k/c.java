package com.startapp.sdk.adsbase.k;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A class that checks visibility of a {@link View}.
 *
 * @see #a
 *
 */
public final class c {

    public interface a_2 {
        /**
         * @param isVisible  if the view is visible, return true to continue monitoring or false to stop
         */
        boolean onUpdate(boolean isVisible);
    }

    private final Handler handler = new Handler(Looper.getMainLooper());

    private final WeakReference<View> viewRef;
    private final int percent;

    /**
     * Checks the view every 100 ms on the main thread for as long as the listener returns true.
     */
    public c(View view, int visiblePercent, a_2 listener) {
        viewRef = new WeakReference<>(view);
        this.percent = visiblePercent;
        // The first check runs 100 ms after construction, not immediately.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The view is held weakly so the checker does not keep it alive, and viewRef.get()
                // returns null once it is collected.
                boolean isVisible = com.startapp.sdk.adsbase.k.a_2.a(viewRef.get(), percent);
                if (listener.onUpdate(isVisible)) {
                    handler.postDelayed(this, 100);
                }
            }
        }, 100);
    }

    /**
     * This handler is private to this instance, so only this checker's pending check is removed
     * and the polling stops.
     */
    public void a() {
        // remove all posted runnables
        handler.removeCallbacksAndMessages(null);
    }
}
