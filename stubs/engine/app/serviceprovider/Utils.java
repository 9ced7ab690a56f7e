package engine.app.serviceprovider;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.util.Random;

import rennelia.fourgconverter.BuildConfig;
import rennelia.fourgconverter.R;

/** Replacement of the engine library's helpers: feedback e-mail and random delays. */
public class Utils {

    private static final Random RANDOM = new Random();

    public void sendFeedback(Context context) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + context.getString(R.string.feedback_email)));
        intent.putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.app_name) + " " + BuildConfig.VERSION_NAME + " feedback");
        context.startActivity(Intent.createChooser(intent, context.getString(R.string.feedback)));
    }

    /** A random value in [0, bound); 0 when bound is not positive. */
    public static int getRandomNo(int bound) {
        return bound > 0 ? RANDOM.nextInt(bound) : 0;
    }
}
