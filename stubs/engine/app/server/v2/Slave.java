package engine.app.server.v2;

import android.content.Context;

/**
 * Stand-in for the engine library's purchase state: the app is unpaid unless a purchase record
 * says otherwise, and nothing in the app writes one. ETC_5 is empty: no ad slots.
 */
public class Slave {

    public static String ETC_5 = "";

    public static boolean hasPurchased(Context context) {
        return context.getSharedPreferences("billing", Context.MODE_PRIVATE).getBoolean("purchased", false);
    }
}
