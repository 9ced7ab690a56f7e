package velledor;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.leo.simplearcloader.ArcConfiguration;
import com.leo.simplearcloader.SimpleArcDialog;

import engine.app.adshandler.AHandler;

import java.text.SimpleDateFormat;

import rennelia.fourgconverter.R;

/**
 * Despite the name this is an activity. It takes a number, looks up network and location in
 * bundled asset tables through MyAsynchronousTask, then opens TrackDetails with the outcome.
 */
public class MobileLocationFragment extends AppCompatActivity
        implements MyAsynchronousTask.MyAsynchronousListner {
    private static final String TAG = "MobileLocationFragment";
    public static final String KEY_CITY = "key_city";
    public static final String KEY_LONGI = "key_longi";
    public static final String KEY_LATI = "key_lat";
    private EditText mNumber;
    private TextView tv_location_info;
    private TextView tv_info;
    private Button btnTrack;
    private MyAsynchronousTask myAsynchronousTask = null;
    private static final SimpleDateFormat DATEFORMAT = new SimpleDateFormat("MMM dd, yyyy  hh:mm a");
    Button showlocation;
    String city = "";
    private SimpleArcDialog mDialog;
    private AHandler aHandler;

    public static MobileLocationFragment newInstance() {
        MobileLocationFragment fragment = new MobileLocationFragment();
        Bundle args = new Bundle();
        return fragment;
    }

    private LinearLayout adslayout_mobile_tracker;

    @Override
    protected void onCreate( Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mobile_number_tracker_layout);
        askPermission();
        aHandler = AHandler.getInstance();
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle("Mobile Tracker");
        toolbar.setTitleTextColor(Color.WHITE);
        adslayout_mobile_tracker = findViewById(R.id.adsbanner_mobile_tracker);

        mNumber=findViewById(R.id.et_phone);
        tv_location_info=findViewById(R.id.tv_location_info);
        tv_info=findViewById(R.id.tv_info);
        // Clears any tint filter on the input's background drawable.
        mNumber.getBackground().clearColorFilter();
        // Returning false leaves the action unconsumed, so the editor's default handling still
        // runs.
        mNumber.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(final TextView v, int actionId, final KeyEvent event)
            {

                System.out.println("trck 1212");

                System.out.println("trck 12233");
                return false;
            }
        });
        if (adslayout_mobile_tracker != null) {
            adslayout_mobile_tracker.addView(aHandler.getNativeLarge(this));
        }
        btnTrack=findViewById(R.id.btn_track);
        btnTrack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog must exist before trackNumber runs, because its rejection paths
                // dismiss mDialog.
                mDialog = new SimpleArcDialog(MobileLocationFragment.this);
                mDialog.setConfiguration(new ArcConfiguration(MobileLocationFragment.this));
                mDialog.show();

                trackNumber();
                // The full-screen ad is requested on every tap, whether or not a lookup actually
                // started.
                aHandler.showFullAds(MobileLocationFragment.this, false);
            }
        });
    }
    private void trackNumber() {

        // Only one lookup may run at a time. The field is cleared again in onPostExecute.
        if(myAsynchronousTask!=null) {
            System.out.println("trck click 1");
            return;
        }
        final String number = mNumber.getText().toString();
        if (TextUtils.isEmpty(number)) {
            System.out.println("trck click 2");
            Toast.makeText(this, getResources().getString(R.string.error_valid_number_blank), Toast.LENGTH_LONG).show();
            mNumber.requestFocus();
            mDialog.dismiss();
            return;
        } else {

            // An exception thrown during validation is swallowed, and the lookup below still
            // starts.
            try {
                if (!isNumberValid(number)) {
                    System.out.println("trck click 3");
                    mNumber.requestFocus();
                    return;
                }
            } catch (Exception e) {

            }

        }

        System.out.println("trck click 4");
        myAsynchronousTask = new MyAsynchronousTask(this, this);
        System.out.println("trck click 5");
        // Passes the raw input text. Trimming to ten digits happens in searchNumber.
        myAsynchronousTask.execute(new String[]{number + ""});
        System.out.println("trck click 6");
    }

    /**
     * Rejects input shorter than 10 characters, or input whose first character is 1 to 6. Both
     * rejections show a toast and dismiss the dialog. "9876543210" passes and "5123456789" fails.
     * A leading '+' or '0' is not rejected here.
     */
    private boolean isNumberValid( String number) {
        if (number.length() < 10) {
            Toast.makeText(this, getResources().getString(R.string.error_valid_number_10), Toast.LENGTH_LONG).show();
            mDialog.dismiss();
            return false;
        } else if (number.startsWith("1") || number.startsWith("2") || number.startsWith("3") || number.startsWith("4") || number.startsWith("5") || number.startsWith("6")) {
            Toast.makeText(this, getResources().getString(R.string.error_valid_number), Toast.LENGTH_LONG).show();
            try {
                mDialog.dismiss();
            } catch (Exception e) {

            }
            return false;
        }
        return true;
    }

    /**
     * Locks the inputs so the number cannot change while the lookup runs. onPostExecute unlocks
     * them.
     */
    @Override
    public void onPreExecute() {
        btnTrack.setEnabled(false);
        mNumber.setEnabled(false);
    }

    @Override
    public String doInBackground(Context context,  String... numbers) {
        String res=searchNumber(context,numbers[0]);
        try {
            Thread.sleep(1000);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return res;
    }

    @Override
    public void onPostExecute( String result) {
        if (mDialog != null)
            mDialog.cancel();
        // Clearing the task lets the next Track tap start a new lookup.
        myAsynchronousTask = null;
        btnTrack.setEnabled(true);
        mNumber.setEnabled(true);
        btnTrack.setText("Track");
        System.out.println("trck click 7");
        // Reads the current input text. It was disabled during the lookup, so it still matches the
        // searched number.
        showData(this,mNumber.getText().toString(),result);
    }
    /**
     * Keeps the last ten characters: "+919876543210" becomes "9876543210". It first searches
     * data5.txt for the 5-character prefix "98765" and takes the text from 6 to 99 characters
     * after the match. Failing that, it searches data4.txt for "9876" and takes from 5 to 99 after
     * the match. A number in neither table gives null. The input needs at least 5 characters, and
     * both assets are loaded on every call.
     */
    private String searchNumber(Context context,  String number) {
        if (number == null) return null;
        int len = number.length();
        if (len > 10) number = number.substring(len - 10);
        String prefix5 = number.substring(0, 5);
        String prefix4 = number.substring(0, 4);

        String data_5 = Utils.loadAssetTextAsString(context, "data5.txt");
        String data_4 = Utils.loadAssetTextAsString(context, "data4.txt");

        int i = data_5.indexOf(prefix5);

        String loc;
        if (i == -1) {
            i = data_4.indexOf(prefix4);
            if (i == -1) return null; // in neither table: not found
            loc = data_4.substring(i + 5, Math.min(i + 100, data_4.length()));
        } else {
            loc = data_5.substring(i + 6, Math.min(i + 100, data_5.length()));
        }

        return Utils.getDetails(loc);
    }

    /**
     * Expects result in the form "network,location". Each part needs at least 2 characters,
     * otherwise the failure screen opens. Both branches start TrackDetails with request code
     * 0x303, and any exception here is swallowed.
     */
    private void showData(Context ctx, String phone, String result) {
        System.out.println("trck click 8");
        String network=null,location=null;
        if (result != null) {
            System.out.println("trck click 9");
            String temp[] = result.split(",");
            if (temp != null) {
                System.out.println("trck click 10");
                if (temp.length > 0) {
                    System.out.println("trck click 11");
                }
                network=temp[0];
                if (temp.length > 1) {
                    System.out.println("trck click 12");
                    location=temp[1];
                }
            }
        }
        try {
            tv_location_info.setText("");
            System.out.println("trck click 13");
            if (network==null||location==null || network.length() < 2 || location.length() < 2) {
                System.out.println("trck click 14");
                Toast.makeText(ctx, "Unknown Location", Toast.LENGTH_SHORT).show();
                Intent intent=new Intent(MobileLocationFragment.this, TrackDetails.class);
                intent.putExtra("h", "OHHHH!!");
                intent.putExtra("f", "Unable to find location for this Number");
                startActivityForResult(intent, 0x303);
                showlocation.setVisibility(View.GONE);
            } else {
                System.out.println("trck click 15 else");
                Intent i=new Intent(MobileLocationFragment.this, TrackDetails.class);
                i.putExtra("mobilenumber", phone+"");
                i.putExtra("location", location);
                i.putExtra("network", network);
                startActivityForResult(i, 0x303);
                  }
        } catch (Exception e) {

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        System.out.println("saldjaskldjaslkjd");
        // RESULT_OK from any child closes this screen, whatever the request code.
        if (resultCode == RESULT_OK) {
           finish();
        }
    }


    private void askPermission() {

        boolean granted = checkPermissionNew();
        if (!granted) {
            System.out.println("MainActivityLauncher.askPermission.......222");
            requestPermissionNew();
        }
    }

    /**
     * True only when both read and write call-log permissions are granted.
     */
    private boolean checkPermissionNew() {
        int readCallLogPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG);
        int writeCallLogPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALL_LOG);
        return ((readCallLogPerm == PackageManager.PERMISSION_GRANTED)
                && (writeCallLogPerm == PackageManager.PERMISSION_GRANTED));
    }

    /**
     * Request code 1 is handled in onRequestPermissionsResult.
     */
    private void requestPermissionNew() {
        System.out.println("MainActivityLauncher.askPermission.......33333");
        ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.WRITE_CALL_LOG,
                },
                1);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length > 0) {
                    System.out.println("MainActivityLauncher.askPermission....kjnk");
                    // Result indexes follow the request order: read call log at 0, write call log
                    // at 1.
                    boolean readCallLogPermission = grantResults[0]
                            == PackageManager.PERMISSION_GRANTED;
                    boolean writeCallLogPermission = grantResults[1]
                            == PackageManager.PERMISSION_GRANTED;
                    System.out.println("MainActivityLauncher.askPermission.......44");
                    if (!readCallLogPermission || !writeCallLogPermission) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            System.out.println("MainActivityLauncher.askPermission.......666");
                            if (shouldShowRequestPermissionRationale(android.Manifest.permission.ACCESS_FINE_LOCATION)) {
                                showMessageOKCancel(getResources().getString(R.string.perms),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= 23) {
                                                    // Re-requests the same pair under code 1, so the
                                                    // result comes back through this same handler.
                                                    requestPermissions(new String[]{
                                                            Manifest.permission.READ_CALL_LOG,
                                                            Manifest.permission.WRITE_CALL_LOG,

                                                    }, 1);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
                break;

        }
    }


    /**
     * Cancel closes the activity. The positive button runs the caller's listener.
     */
    private void showMessageOKCancel( String message, DialogInterface.OnClickListener okListener) {
        new AlertDialog.Builder(this)
                .setTitle("You Are Not Open The Permission")
                .setMessage(message)
                .setPositiveButton(getResources().getString(app.pnd.adshandler.R.string.yes), okListener)
                .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create()
                .show();
    }
}
