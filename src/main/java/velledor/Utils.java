package velledor;

import android.content.Context;

import callerinfo.GetCallerDetails;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

/**
 * Asset and record helpers of the mobile tracker.
 */
public class Utils {

    /**
     * The asset's text with its lines joined by '\n', or null when it cannot be read.
     */
    public static String loadAssetTextAsString(Context context, String name) {
        try (InputStream stream = context.getAssets().open(name); Reader in = new InputStreamReader(stream)) {
            StringBuilder buf = new StringBuilder();
            char[] chunk = new char[4096];
            for (int n; (n = in.read(chunk)) > 0; ) {
                buf.append(chunk, 0, n);
            }
            String text = buf.toString().replace("\r\n", "\n");
            return text.endsWith("\n") ? text.substring(0, text.length() - 1) : text;
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Turns a record such as "OpA,North,1..." into "OpA,North"; null when it is too short to hold
     * one.
     */
    public static String getDetails(String record) {
        GetCallerDetails details = new GetCallerDetails().getDetails(record);
        return details == null ? null : details.OPARATOR_NAME + "," + details.LOCATION;
    }
}
