package velledor;

import android.Manifest;
import android.content.ContentResolver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import callerinfo.CallUtils;
import callerinfo.GetCallerDetails;

import com.google.firebase.analytics.FirebaseAnalytics;

import engine.app.adshandler.AHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.text.SimpleDateFormat;

import rennelia.fourgconverter.R;

/**
 * Looks a number up in the bundled data.txt table and shows network and location inline, below the
 * input.
 */
public class MobileLocatorActivity extends AppCompatActivity {
    private EditText et_phone;
    private TextView btn_launch;
    // User Info
    private TextView number;
    private TextView network;
    private TextView location;
    private LinearLayout parent,nativeads;

    private SimpleDateFormat DATEFORMAT = new SimpleDateFormat(
            "MMM dd, yyyy  hh:mm a");
    private AHandler aHandler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.callerfragment_new);
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        aHandler= AHandler.getInstance();
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        utils = new CallUtils();
        btn_launch = findViewById(R.id.btn_launch);
        et_phone = findViewById(R.id.et_phone);

        number = findViewById(R.id.mobileNumber);
        network = findViewById(R.id.network);
        location = findViewById(R.id.location);
        parent = findViewById(R.id.parent);

        nativeads = findViewById(R.id.adsbanner);
        // Adds the banner without a null check, so the layout must contain adsbanner.
        nativeads.addView(AHandler.getInstance().getBannerHeader(this));


        findViewById(R.id.btn_contacts).setOnClickListener(v -> ActivityCompat.requestPermissions(this,
                new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_READ_CONTACTS));

        btn_launch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged before validation, so taps with invalid input are counted too.
                CommonUtils. onClickButtonFirebaseAnalytics(firebaseAnalytics,"MOBILE_NUMBER_TRACKER_BUTTON",v.getId(),"CLICK_ON_MOBILE_NUMBER_TRACK_BUTTON");
                // Only the length is checked here, at least 10 characters. The number is shown
                // exactly as typed.
                if (et_phone.getText().toString().length() >= 10) {
                    parent.setVisibility(View.VISIBLE);
                    number.setText(et_phone.getText().toString());
                    searchNumber(et_phone.getText().toString(),
                            MobileLocatorActivity.this, network, location);

                } else {
                    Toast.makeText(MobileLocatorActivity.this, "Invalid Phone Number", Toast.LENGTH_SHORT).show();
                }

            }
        });

    }


    /**
     * Drops a leading prefix by total length. 11 characters lose 1 ("09876543210"), 12 lose 2
     * ("919876543210"), and 13 lose 3 ("+919876543210"), each leaving "9876543210". After one trim
     * the length is 10, so the later checks do not fire. Longer input is kept whole.
     */
    private void searchNumber( final String num, Context ctx, TextView mobileTv, TextView locationTv) {


        String mNumber = num;
        if (mNumber.length() == 11) {
            mNumber = mNumber.substring(1, 11);

        }
        if (mNumber.length() == 12) {
            mNumber = mNumber.substring(2, 12);

        }
        if (mNumber.length() == 13) {
            mNumber = mNumber.substring(3, 13);

        }
        String loc = null;
        mobileTv.setText("");
        GetCallerDetails getCallerDetails = new GetCallerDetails();
        System.out.println("Caller User Input " + mNumber);
        if (mNumber != null && mNumber.length() > 4) {
            // The 4-digit prefix becomes a comma-separated key, "9876" to "98,76", matching the
            // format of data.txt. The record text is taken from 11 to 99 characters after the
            // match; a prefix that is not in the table gives no record.
            String prefix = mNumber.substring(0, 4);
            System.out.println("Caller User substring " + prefix);
            String commaPrefix = prefix.substring(0, 2) + "," + prefix.substring(2, 4);
            System.out.println("Caller User replacement " + commaPrefix);
            String staticValues = loadAssetTextAsString(ctx, "data.txt");
            int i = staticValues.indexOf(commaPrefix);
            loc = i == -1 ? "" : staticValues.substring(i + 11, Math.min(i + 100, staticValues.length()));
            getCallerDetails.getDetails(loc);
            // The caller passes 10 or more characters, which stay 10 or longer here, so only a
            // short record, like a missing one, shows Unknown Location.
            if (mNumber.length() < 10 || getCallerDetails.getDetails(loc) == null) {
                locationTv.setText("Location: Unknown Location");


            } else {

                String operatorName = getCallerDetails.getDetails(loc).OPARATOR_NAME;
                String location = getCallerDetails.getDetails(loc).LOCATION;
                // Both operator and location need at least 4 characters. On the unknown path the
                // network view stays empty.
                if (operatorName.length() >= 4 && location.length() >= 4) {



                    locationTv.setText("Location: " + getCallerDetails.getDetails(loc).LOCATION);
                    // In the only call, mobileTv is the network view, so this line shows the
                    // operator.
                    mobileTv.setText("Network: " + getCallerDetails.getDetails(loc).OPARATOR_NAME);

                } else {



                    locationTv.setText("Location: Unknown Location");

                }
            }
        } else {
            locationTv.setText("Location: Unknown Location");
        }
    }

    /**
     * Joins lines with '\n' and adds no trailing newline. Returns null on IOException, and the
     * reader is closed in every case.
     */
    private String loadAssetTextAsString(Context context, String name) {
        BufferedReader in = null;
        try {
            StringBuilder buf = new StringBuilder();

            InputStream stream = context.getAssets().open(name);
            in = new BufferedReader(new InputStreamReader(stream));
            String str;
            boolean isFirst = true;
            while ((str = in.readLine()) != null) {
                if (isFirst)
                    isFirst = false;
                else
                    buf.append('\n');
                buf.append(str);
            }
            return buf.toString();
        } catch (IOException e) {
            System.out.println("sub ex" + e);
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    System.out.println("sub ex 2 " + e);
                }
            }
        }
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tracker_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;
            // Falls through to super after showing the info dialog, so the superclass result is
            // returned.
            case R.id.tracker:
                new MobileNumberTrakerInfo(this).show();
                break;

            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Request codes: 8 for the contact picker result, 111 for the contacts permission request.
     */
    int CONTACT_PICKER_RESULT = 8;
    int REQUEST_READ_CONTACTS = 111;
    String phoneNo;
    private CallUtils utils;
    private FirebaseAnalytics firebaseAnalytics;

    private void askPermission() {

        boolean granted = checkPermissionNew();
        if (!granted) {
            System.out.println("MainActivityLauncher.askPermission.......222");
            requestPermissionNew();
        }
    }

    private boolean checkPermissionNew() {
        int readCallLogPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CALL_LOG);
        int writeCallLogPerm = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_CALL_LOG);
        return ((readCallLogPerm == PackageManager.PERMISSION_GRANTED)
                && (writeCallLogPerm == PackageManager.PERMISSION_GRANTED));
    }

    private void requestPermissionNew() {
        System.out.println("MainActivityLauncher.askPermission.......33333");
        ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_CALL_LOG,
                        Manifest.permission.WRITE_CALL_LOG,
                },
                1);
    }

    /**
     * Only a successful pick with code 8 is handled. It copies the Phone.NUMBER column of the
     * first returned row into the input, and failures are only printed.
     */
    @Override
    public void onActivityResult(int reqCode, int resultCode, Intent data) {
        Cursor cursor = null;
        if (resultCode == RESULT_OK) {
            if (reqCode == CONTACT_PICKER_RESULT) {

                ContentResolver cr = getContentResolver();
                Cursor cur = cr.query(ContactsContract.Contacts.CONTENT_URI, null, null, null, null);
                cur.moveToFirst();
                cur.close();
                try {
                    Uri result = data.getData();

                    cursor = getContentResolver().query(result, null, null, null, null);
                    if (cursor.moveToFirst()) {

                        phoneNo = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        et_phone.setText(""+phoneNo);
                    } else {
                        Toast.makeText(MobileLocatorActivity.this, " Sorry!! unable to add, please enter name and numner for block this contact ", Toast.LENGTH_SHORT).show();
                    }
                    cursor.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                if (grantResults.length > 0) {
                    System.out.println("MainActivityLauncher.askPermission....kjnk");
                    boolean readCallLogPermission = grantResults[0]
                            == PackageManager.PERMISSION_GRANTED;
                    boolean writeCallLogPermission = grantResults[1]
                            == PackageManager.PERMISSION_GRANTED;
                    System.out.println("MainActivityLauncher.askPermission.......44" );
                    if (!readCallLogPermission || !writeCallLogPermission) {
                        if (Build.VERSION.SDK_INT >= 23) {
                            System.out.println("MainActivityLauncher.askPermission.......666" );
                            if (shouldShowRequestPermissionRationale(android.Manifest.permission.READ_CALL_LOG)) {
                                showMessageOKCancel(getResources().getString(R.string.perms),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                if (Build.VERSION.SDK_INT >= 23) {
                                                    requestPermissions(new String[]{
                                                            Manifest.permission.READ_CALL_LOG,
                                                            Manifest.permission.WRITE_CALL_LOG}, 1);
                                                }
                                            }
                                        });
                            }
                        }
                    }
                }
            }
            break;
            case 111: {
                // Opens the picker only when the first result is granted. Restricting the type to
                // phone entries makes returned rows carry Phone.NUMBER.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                    contactPickerIntent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_TYPE);
                    startActivityForResult(contactPickerIntent, CONTACT_PICKER_RESULT);
                }
            }
            break;
        }
    }


    /**
     * Cancel closes the activity. The positive button runs the caller's listener.
     */
    private void showMessageOKCancel(String message, DialogInterface.OnClickListener okListener) {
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
