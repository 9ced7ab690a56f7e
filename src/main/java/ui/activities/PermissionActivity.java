/*
 * Shows a one-time screen that asks for phone-state, call and storage permissions before the app's
 * main flow. Its buttons and checkboxes call ActivityCompat.requestPermissions. Each request code
 * has its own branch in onRequestPermissionsResult, and on denial that branch offers a dialog to
 * ask again. Next (once the phone permission is held) and Skip both lead to openDashboard.
 * openDashboard saves a flag so that later launches skip this screen. It then opens the ad
 * activity or the main launcher, depending on purchase state.
 */
package ui.activities;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.pnd.fourg.MainActivityLauncher;

import engine.TransLaunchFullAdsActivity;
import engine.app.fcm.GCMPreferences;
import engine.app.server.v2.Slave;

import rennelia.fourgconverter.R;

public class PermissionActivity extends AppCompatActivity {

    /**
     * These request codes tell the two permission flows apart when their results come back in
     * onRequestPermissionsResult.
     */
    public static final  int RQ_RUNTIME_PHONE_STATE = 1002;
    public static final  int RQ_RUNTIME_STORAGE = 1003;
    private final int SETTINGS_RESULT = 1234;
    GCMPreferences gcmPreferences;
    private Button next_button;
    private TextView skip_button;
    private CheckBox bt_phone_state_allow;
    private CheckBox bt_storage;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        gcmPreferences = new GCMPreferences(this);
        // Once left by Next or Skip, later launches go on without showing this screen.
        if (gcmPreferences.isSkipPermission()) {
            // Calling finish() inside onCreate sends the activity straight to onDestroy, so
            // onResume never runs against the views that were never bound.
            openDashboard();
            return;
        }
        setContentView(R.layout.dash_permission_activity);

        next_button = findViewById(R.id.next_button);
        skip_button = findViewById(R.id.skip_button);
        bt_phone_state_allow = findViewById(R.id.bt_phone_state_allow);
        bt_storage = findViewById(R.id.bt_storage);

        // Next only goes on once READ_PHONE_STATE is held; otherwise it starts the phone
        // permission request again.
        next_button.setOnClickListener(v -> {
            if (!isReadPhoneStatePermissionGranted()) {
                requestPermission();
            } else {
                openDashboard();
            }
        });


        // A CheckBox toggles itself before this listener runs. Re-checking it here undoes the
        // toggle-off when the permission is already held. On denial, the result handler unchecks
        // the box that the tap had checked.
        bt_phone_state_allow.setOnClickListener(v -> {
            if (!isReadPhoneStatePermissionGranted()) {
                requestPermission();
            } else {
                bt_phone_state_allow.setChecked(true);
            }

        });


        // Skip goes the same way as Next, so it also sets the skip flag.
        skip_button.setOnClickListener(v -> setSkip_buttonClick());

        bt_storage.setOnClickListener(v -> ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RQ_RUNTIME_STORAGE));


    }


    private void setSkip_buttonClick() {
        openDashboard();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case RQ_RUNTIME_PHONE_STATE:
                // Only grantResults[0] is checked, which is READ_PHONE_STATE given the request
                // order below. An empty result, from an interrupted request, counts as denied.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    // After a grant the box stops taking clicks, so it cannot be toggled off
                    // again.
                    bt_phone_state_allow.setClickable(false);

                } else {
                    bt_phone_state_allow.setChecked(false);
                    // The Allow button here asks for both permissions again, so a further denial
                    // comes back to this branch and shows the dialog once more.
                    showADialog("Allow App Recovery to access your contacts in-order to use the Caller ID feature.",
                            "Allow", "Deny", new ADialogClicked() {
                                @Override
                                public void onPositiveClicked(DialogInterface dialog) {

                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    requestPermission();
                                }

                                @Override
                                public void onNegativeClicked(DialogInterface dialog) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                }
                break;




                case RQ_RUNTIME_STORAGE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {

                    bt_storage.setClickable(false);

                } else {
                    bt_storage.setChecked(false);
                    showADialog("Allow storage permission to write data to storage to use app feature.",
                            getString(R.string.allow), getString(R.string.deny), new ADialogClicked() {
                                @Override
                                public void onPositiveClicked(DialogInterface dialog) {

                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                    // Asking again with the same request code sends a second
                                    // denial back into this same branch.
                                    ActivityCompat.requestPermissions(PermissionActivity.this,
                                            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, RQ_RUNTIME_STORAGE);
                                }

                                @Override
                                public void onNegativeClicked(DialogInterface dialog) {
                                    if (dialog != null) {
                                        dialog.dismiss();
                                    }
                                }
                            });
                }
                break;


            default:
                break;
        }
    }

    /**
     * The dialog can be closed with Back but not by touching outside it. Cancelling calls neither
     * listener method, because the cancel listener is empty.
     */
    public void showADialog(String msg, String btn1, String btn2,
                            final ADialogClicked listener) {
        AlertDialog.Builder ab = new AlertDialog.Builder(this);
        ab.setIcon(android.R.drawable.ic_dialog_alert);
        // Appending "" turns a null message into the text "null".
        ab.setMessage(msg + "");
        ab.setCancelable(true);
        ab.setPositiveButton(btn1, (dialog, which) -> listener.onPositiveClicked(dialog));
        ab.setNegativeButton(btn2, (dialog, which) -> listener.onNegativeClicked(dialog));


        ab.setOnCancelListener(dialog -> {

        });
        AlertDialog ad = ab.create();
        try {
            ad.setCanceledOnTouchOutside(false);
            // The dialog is not shown while the activity is finishing, and exceptions from show()
            // are printed rather than thrown.
            if (!isFinishing()) {
                ad.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The flag is saved before leaving, which is what makes onCreate skip this screen on later
     * launches. Users without a purchase go through the launch ad activity first.
     */
    private void openDashboard() {
        gcmPreferences.setSkipPermission(true);
        if (!Slave.hasPurchased(this)) {
            startActivity(new Intent(this, TransLaunchFullAdsActivity.class).putExtra("full_ads_type", "Launch"));

        } else {
            startActivity(new Intent(this, MainActivityLauncher.class));
        }

        finish();
    }


    @Override
    public void onResume() {
        super.onResume();
        // The checkbox is brought back in line with the permission state each time the screen
        // returns, for example after the user grants the permission in system settings.
        if (isReadPhoneStatePermissionGranted()) {
            bt_phone_state_allow.setChecked(true);
        }

    }



    private boolean isReadPhoneStatePermissionGranted() {
        // Below API 23, permissions are granted at install time, so there is nothing to check at
        // runtime.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            // Marshmallow+
            return checkSelfPermission(Manifest.permission.READ_PHONE_STATE) == PackageManager.PERMISSION_GRANTED;
        } else {
            // Pre-Marshmallow
            return true;
        }
    }




    protected void requestPermission() {
        // Both permissions share one request code, so their results arrive together under the
        // PHONE_STATE case.
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE}, RQ_RUNTIME_PHONE_STATE);


    }


    @Override
    protected void onDestroy() {
        super.onDestroy();


    }


    /**
     * The dialog's two buttons are sent to these callbacks with the dialog, so each caller decides
     * whether to dismiss it and what to do next.
     */
    interface ADialogClicked {
        void onPositiveClicked(DialogInterface dialog);

        void onNegativeClicked(DialogInterface dialog);

    }

}//PermissionActivity
