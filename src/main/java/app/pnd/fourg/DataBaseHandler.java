package app.pnd.fourg;

import android.content.Context;

/**
 * The dashboard's database handle; the dashboard only creates it.
 */
public class DataBaseHandler {

    private final Context context;

    public DataBaseHandler(Context context) {
        this.context = context;
    }
}
