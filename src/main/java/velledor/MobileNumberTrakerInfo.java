/*
 * An alert dialog built wholly in its constructor, with a fixed title, the tracker info text and
 * one OK button.
 */
package velledor;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import rennelia.fourgconverter.R;

/**
 * A dialog that tells how the mobile number tracker works.
 */
public class MobileNumberTrakerInfo extends AlertDialog {

    public MobileNumberTrakerInfo(Context context) {
        super(context);
        setTitle(R.string.tracker_title);
        setMessage(context.getString(R.string.tracker_info));
        // The button's lambda calls this dialog's own dismiss to close it.
        setButton(DialogInterface.BUTTON_POSITIVE, context.getString(android.R.string.ok), (dialog, which) -> dismiss());
    }
}
