package velledor;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Shared helpers of the locator screens.
 */
public class CommonUtils {

    /**
     * Logs a click as the event eventName, with the clicked view's id and the item name.
     */
    public static void onClickButtonFirebaseAnalytics(FirebaseAnalytics firebaseAnalytics, String eventName, int viewId, String itemName) {
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, String.valueOf(viewId));
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, itemName);
        firebaseAnalytics.logEvent(eventName, bundle);
    }
}
