package engine.app.server.v2;

import android.content.Context;

/**
 * Stand-in for the engine library's purchase state: always unpaid. ETC_5 is empty: no ad slots.
 */
public class Slave {

    public static String ETC_5 = "";

    public static boolean hasPurchased(Context context) {
        return false;
    }
}
