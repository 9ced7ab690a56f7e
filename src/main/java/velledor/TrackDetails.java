/*
 * Shows the details of one phone number, passed in through the intent extras "mobilenumber",
 * "network" and "location", and offers actions on it. onCreate looks up the contact's name, id and
 * photo in the contacts provider and picks an avatar: the photo, the name's initials, or a
 * placeholder. It then wires the buttons that call, text, open a messaging app, search the web,
 * save, share or copy the number, and delete the contact or its call-log rows. It also counts the
 * call-log entries for the number. The fields mobile_no and name are set once in onCreate and read
 * by the later click handlers, and a name of "Unknown" marks a number with no matching contact.
 */
package velledor;

import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.CallLog;
import android.provider.ContactsContract;
import android.provider.ContactsContract.PhoneLookup;
import android.provider.Telephony;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import app.pnd.fourg.MainActivityLauncher;
import app.pnd.fourg.MediaPreferences;

import de.hdodenhof.circleimageview.CircleImageView;

import engine.app.adshandler.AHandler;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import rennelia.fourgconverter.R;

public class TrackDetails extends AppCompatActivity {
    private ImageView backImge, imageViewmenu;
    private TextView textViewname, textViewmobileno, textViewWhatUpsMobile, textViewVoiceWhatUpsMobile;
    private RelativeLayout layoutviewDetails, relative_delete_layout;
    private LinearLayout linearLayoutcall, linearLayoutsms, linearLayoutedit_save, linearLayoutWhatUp, linearLayoutWhatUpVoice, linearLayoutDeleteContact, linearLayoutSearch;
    private TextView callcount, textViewCallDuration;
    private TextView scroll_editnetwork, scroll_editlocation;
    /**
     * mobile_no, network and location come straight from the intent extras and may be null if the
     * caller omitted them. name is either the cleaned contact name or the literal "Unknown".
     */
    private String mobile_no, name, network, location;
    private CircleImageView imageViewunkown;
    private TextView imageViewNamekown;
    private AHandler aHandler;
    private LinearLayout bannerads_details, linearLayoutdelete_log;

    private String splitstr;

    /**
     * Set from the shown number just before a call is attempted.
     */
    private String phoneNo = null;
    /**
     * Contact id from PhoneLookup, or 0 when no contact matches or the lookup fails.
     */
    long contact_id;
    private ArrayList<Bean> numbercountarray;
    private boolean deleteboolean = false;
    /**
     * Call-log entries whose number equals mobile_no, ordered oldest first; its size is the count
     * shown on screen.
     */
    ArrayList<Bean> numbercount;
    private static final SimpleDateFormat DATEFORMAT = new SimpleDateFormat(
            "hh:mm:ss");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_caller_details);

        aHandler = AHandler.getInstance();
        bannerads_details = findViewById(R.id.bannerads_details);
        relative_delete_layout = findViewById(R.id.relative_delete_layout);
        // The banner view is added before any contact lookup, so it shows even if the later steps
        // fail.
        bannerads_details.addView(aHandler.getBannerHeader(TrackDetails.this));


        Intent intent = getIntent();

        mobile_no = intent.getStringExtra("mobilenumber");
        network = intent.getStringExtra("network");
        location = intent.getStringExtra("location");


        // The id must be known before the photo lookup, which filters the Data table by this id.
        contact_id = getContactIDFromNumber(mobile_no);
        Uri uri = getPhotoURIFromAddress(TrackDetails.this, mobile_no, contact_id);
        System.out.println("uri in track details " + uri + " " + contact_id);

        try {

            // getContactName returns "" rather than null when nothing matches, so the empty check
            // is what sends a number with no contact to "Unknown". Each call here runs a new
            // provider query.
            if (getContactName(mobile_no,this) != null && !getContactName(mobile_no,this).equals("")) {
                splitstr =  getContactName(mobile_no,this);
                // Runs of spaces collapse to one and the ends are trimmed, so the later split on "
                // " gives no empty pieces between words. For example, "Ann   Lee " becomes "Ann
                // Lee".
                name = splitstr.replaceAll("( +)", " ").trim();
            } else {
                name = "Unknown";
            }

        } catch (Exception ex) {

        }


        System.out.println("my number on track " + mobile_no + "  " + name + "  " + getContactName(mobile_no,this));

        imageViewunkown = findViewById(R.id.immagviewuser);
        imageViewNamekown = findViewById(R.id.immagNameknown);

        // The avatar has three outcomes: the contact photo, the initials of a known name, or the
        // user_track placeholder for an unknown number.
        if (uri != null) {
            imageViewNamekown.setVisibility(View.GONE);
            imageViewunkown.setVisibility(View.VISIBLE);

            imageViewunkown.setImageURI(uri);
            // A photo URI is returned whenever a photo row exists, but the image may still fail to
            // load; a null drawable means it did not, so the code falls back as if there were no
            // photo.
            if (imageViewunkown.getDrawable() == null) {

                if (!name.equals("Unknown")) {
                    imageViewNamekown.setVisibility(View.VISIBLE);
                    imageViewunkown.setVisibility(View.GONE);

                    // initials of the contact name
                    String[] str = name.split(" ");
                    // Joins the first letter of each word, so "Ann Lee" gives "AL" and a one-word
                    // name gives a single letter.
                    String initials = null;
                    for (int i = 0; i < str.length; i++) {

                        if (initials == null) {
                            initials = String.valueOf(str[i].charAt(0));

                        } else {
                            initials = initials + str[i].charAt(0);

                        }
                    }
                    imageViewNamekown.setText(initials);
                }
                else {
                    imageViewNamekown.setVisibility(View.GONE);
                    imageViewunkown.setImageDrawable(getResources().getDrawable(R.drawable.user_track));

                }
            }
        }
        else {
            // Same fallback as above, used when the contacts provider reported no photo row at
            // all.
            if (!name.equals("Unknown")) {
                imageViewNamekown.setVisibility(View.VISIBLE);
                imageViewunkown.setVisibility(View.GONE);

                // initials of the contact name
                String[] str = name.split(" ");
                String initials = null;
                for (int i = 0; i < str.length; i++) {

                    if (initials == null) {
                        initials = String.valueOf(str[i].charAt(0));

                    } else {
                        initials = initials + str[i].charAt(0);

                    }
                }
                imageViewNamekown.setText(initials);
            }
            else {
                imageViewNamekown.setVisibility(View.GONE);
                imageViewunkown.setImageDrawable(getResources().getDrawable(R.drawable.user_track));

            }

        }

        backImge = findViewById(R.id.trackimage);
        imageViewmenu = findViewById(R.id.menu_img);
        textViewname = findViewById(R.id.name_contact);
        textViewmobileno = findViewById(R.id.mobileNumber);
        layoutviewDetails = findViewById(R.id.viewcallerid);
        linearLayoutcall = findViewById(R.id.details_call);
        linearLayoutsms = findViewById(R.id.details_sms);
        linearLayoutedit_save = findViewById(R.id.details_edit);
        linearLayoutdelete_log = findViewById(R.id.details_delete);
        textViewCallDuration = findViewById(R.id.scroll_call);
        callcount = findViewById(R.id.scroll_editcall);
        scroll_editlocation = findViewById(R.id.scroll_editlocation);
        scroll_editnetwork = findViewById(R.id.scroll_editnetwork);
        textViewWhatUpsMobile = findViewById(R.id.whatsaapp_mobileno);
        linearLayoutWhatUp = findViewById(R.id.whatup);
        textViewVoiceWhatUpsMobile = findViewById(R.id.voice_mobileno);
        linearLayoutWhatUpVoice = findViewById(R.id.voicecall);
        linearLayoutSearch = findViewById(R.id.webSearch);
        linearLayoutDeleteContact = findViewById(R.id.contachDelete);

        textViewname.setText(name);
        textViewmobileno.setText(mobile_no);


        // With a known name the two messaging rows show the name; otherwise they show the raw
        // number.
        if (!name.equals("Unknown")) {
            textViewWhatUpsMobile.setText(name);
        } else {
            textViewWhatUpsMobile.setText(mobile_no);
        }
        if (!name.equals("Unknown")) {
            textViewVoiceWhatUpsMobile.setText(name);
        } else {
            textViewVoiceWhatUpsMobile.setText(mobile_no);
        }


        new MediaPreferences(this);

        imageViewmenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showMenu(v);
            }
        });


        // Tapping the details area only calls aHandler.showFullAds and starts no other action.
        layoutviewDetails.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aHandler.showFullAds(TrackDetails.this, false);

            }
        });
        // start to call on other number
        linearLayoutcall.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aHandler.showFullAds(TrackDetails.this, false);

                phoneNo = textViewmobileno.getText().toString();
                // On API 23 and above this asks for CALL_PHONE and returns false when it is
                // missing, so this tap does not place a call.
                if (isPermissionGranted()) {
                    call_action(phoneNo);
                }


            }
        });
        //send message
        linearLayoutsms.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aHandler.showFullAds(TrackDetails.this, false);

                textViewmobileno.getText().toString();
                sendSMSMessage();


            }
        });

        // save contact
        linearLayoutedit_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aHandler.showFullAds(TrackDetails.this, false);

                editSaveContact();

            }
        });

        // This button and the voice button below run the same sendMessageOnWhatsup, so both open
        // the same chat screen.
        linearLayoutWhatUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aHandler.showFullAds(TrackDetails.this, false);
                sendMessageOnWhatsup();

            }
        });

        linearLayoutWhatUpVoice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aHandler.showFullAds(TrackDetails.this, false);
                sendMessageOnWhatsup();

            }
        });

        linearLayoutSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                aHandler.showFullAds(TrackDetails.this, false);
                webSearch();

            }
        });

        // Deletion goes through a confirmation dialog; mobile_no and name are passed as they were
        // set in onCreate.
        linearLayoutDeleteContact.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteContact(TrackDetails.this, mobile_no, name);


            }
        });
        linearLayoutdelete_log.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeContactsLogFromPhoneLogs(mobile_no);
            }
        });

        // For a number with no contact there is nothing in the address book to delete, so the
        // delete section is hidden.
        if (name.equals("Unknown")) {
            relative_delete_layout.setVisibility(View.GONE);
        }
        backImge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });


        // Reads the whole call log, then keeps the rows for this number. getnumbercount also fills
        // in the "Last Call" text as a side effect.
        numbercount = getnumbercount(getCallDetails(), mobile_no);
        String call_count = String.valueOf(numbercount.size());


        // For example, three matching log rows show "(3)".
        callcount.setText("(" + call_count + ")");


        scroll_editnetwork.setText(network);
        scroll_editlocation.setText(location);


    }

    /**
     * Builds the overflow menu on each tap and maps its items to sharing or to one of the three
     * copy modes of Copy_callerData.
     */
    public void showMenu(View v) {
        PopupMenu popup = new PopupMenu(TrackDetails.this, v);
        popup.getMenuInflater().inflate(R.menu.caller_deatils_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {

                // The ids are checked one after another rather than as else-if branches, but a
                // menu item has one id, so at most one action runs. The click is always reported
                // as handled.
                int itemId = item.getItemId();
                if (itemId == R.id.action_share) {
                    aHandler.showFullAds(TrackDetails.this, false);
                    Sharing();
                }
                if (itemId == R.id.action_number) {
                    Copy_callerData(1);
                }
                if (itemId == R.id.action_name) {
                    Copy_callerData(2);
                }
                if (itemId == R.id.action_contact) {
                    Copy_callerData(3);
                }


                return true;
            }
        });
        popup.show();
    }

    /**
     * Shares the name and number as they appear on screen, through the system chooser.
     */
    private void Sharing() {
        Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
        sharingIntent.setType("text/plain");
        // Reads the text views rather than the fields, so an unknown number shares as "Unknown
        // <number>".
        String shareBody = textViewname.getText().toString() + " " + textViewmobileno.getText().toString();
        sharingIntent.putExtra(android.content.Intent.EXTRA_SUBJECT, "Contact Details");
        sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, shareBody);
        startActivity(Intent.createChooser(sharingIntent, "Share via"));
    }

    /**
     * Mode 1 copies the number, 2 the name, and 3 both in a labelled string; any other value does
     * nothing and shows no toast.
     */
    private void Copy_callerData(int i) {
        ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        if (i == 1) {
            ClipData clip = ClipData.newPlainText("mobile no", textViewmobileno.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(TrackDetails.this, "Copied To Clipboard", Toast.LENGTH_SHORT).show();
        } else if (i == 2) {
            ClipData clip = ClipData.newPlainText("Name", textViewname.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(TrackDetails.this, "Copied To Clipboard", Toast.LENGTH_SHORT).show();
        } else if (i == 3) {
            // For example, "Name :Ann Lee  Mobile No :12345".
            ClipData clip = ClipData.newPlainText("Name and mobile no", "Name :" + textViewname.getText().toString() + "  " + "Mobile No :" + textViewmobileno.getText().toString());
            clipboard.setPrimaryClip(clip);
            Toast.makeText(TrackDetails.this, "Copied To Clipboard", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Starts a direct call through a tel: URI, which needs CALL_PHONE. Without it, this requests
     * the permission with request code 1 and returns without calling.
     */
    public void call_action(String phoneNo) {

        Intent intent = new Intent(Intent.ACTION_CALL);
        intent.setData(Uri.parse("tel:" + phoneNo));
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
            return;
        }
        startActivity(intent);

    }

    /**
     * Opens an SMS composer addressed to the number shown on screen. Any failure to start an
     * activity is caught and only printed.
     */
    protected void sendSMSMessage() {
        String number = "";
        number = textViewmobileno.getText().toString();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                System.out.println("sms version 1");
                String defaultSmsPackageName = Telephony.Sms.getDefaultSmsPackage(this);

                // Intent.setType clears the data URI set in the constructor, so the number reaches
                // the SMS app only through the "address" extra.
                Intent sendIntent = new Intent(Intent.ACTION_SEND, Uri.parse(number));
                sendIntent.putExtra("address", number);
                sendIntent.setType("text/plain");
                if (defaultSmsPackageName != null)// Can be null in case that
                // there is no default, then the
                // user would be able to
                // choose
                // any app that support this
                // intent.
                {
                    System.out.println("sms version 2");

                    // Sending to the default SMS app directly avoids a chooser; with no default
                    // set, the system lets the user pick any app that handles the intent.
                    sendIntent.setPackage(defaultSmsPackageName);
                }
                startActivity(sendIntent);
            } else {
                System.out.println("sms version 3");
                // The pre-KitKat path also clears its data URI through setType, and it pre-fills
                // the body with the fixed text "message".
                Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(number));
                sendIntent.putExtra("address", number);
                sendIntent.setType("vnd.android-dir/mms-sms");
                sendIntent.putExtra("sms_body", "message");
                startActivity(sendIntent);
            }
        } catch (Exception e) {
            System.out.println("my exeption on msg " + e);
        }

    }

    /**
     * Opens a chat with the number through an smsto: URI limited to one package. If that package
     * is not installed, startActivity throws and a toast asks the user to install it.
     */
    private void sendMessageOnWhatsup() {
        getPackageManager();

        try {
            Uri uri = Uri.parse("smsto:" + mobile_no);

            Intent i = new Intent(Intent.ACTION_SENDTO, uri);
            i.putExtra("sms_body", "");
            i.setPackage("com.whatsapp");
            startActivity(i);
        } catch (Exception e) {
            Toast.makeText(TrackDetails.this, "Please install whatsapp app", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Opens the browser on a web search whose query is the shown number, appended to the URL as it
     * stands.
     */
    private void webSearch() {
        Uri uriUrl = Uri.parse("http://www.google.com/#q=" + textViewmobileno.getText().toString());
        startActivity(new Intent(Intent.ACTION_VIEW, uriUrl));
    }

    /**
     * Opens the system insert-contact screen pre-filled with the number as a work phone, and with
     * the name only when it is known.
     */
    private void editSaveContact() {

        try {
            Intent sendIntent = new Intent(Intent.ACTION_INSERT, Uri.parse(mobile_no));
            sendIntent.putExtra(ContactsContract.Intents.Insert.PHONE, mobile_no);
            if (!name.equals("Unknown")) {
                sendIntent.putExtra(ContactsContract.Intents.Insert.NAME, name);
            }
            // As with the SMS intent, setType drops the URI given in the constructor, so the
            // extras alone carry the number and the name.
            sendIntent.setType(ContactsContract.RawContacts.CONTENT_TYPE);
            sendIntent.putExtra(ContactsContract.Intents.Insert.PHONE_TYPE, ContactsContract.CommonDataKinds.Phone.TYPE_WORK);
            startActivity(sendIntent);
        } catch (Exception e) {
            Toast.makeText(TrackDetails.this, "Please enter valid Number", Toast.LENGTH_SHORT).show();

            // After the error toast, the activity closes about one second later, leaving the toast
            // time to appear.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    finish();
                }
            }, 1000);

        }

    }


    /**
     * Returns true when calling is allowed. On API 23 and above with the permission missing, it
     * starts the permission request with code 1 and returns false at once, without waiting for the
     * user's answer.
     */
    public boolean isPermissionGranted() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.CALL_PHONE)
                    == PackageManager.PERMISSION_GRANTED) {

                return true;
            } else {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                return false;

            }
        } else { //permission is automatically granted on sdk<23 upon installation

            return true;
        }
    }

    /**
     * Same pattern as isPermissionGranted, but for SEND_SMS, and it shares request code 1.
     */
    public boolean isPermissionGranted_sms() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (checkSelfPermission(Manifest.permission.SEND_SMS)
                    == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {

                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.SEND_SMS}, 1);
                return false;

            }
        } else { //permission is automatically granted on sdk<23 upon installation

            return true;
        }
    }

    /**
     * Looks up the number through PhoneLookup and returns the first match's display name. It
     * returns "" when there is no match, the cursor is null or the query throws, so callers never
     * get null from it.
     */
    public String getContactName(String phoneNumber, Context context) {
        String contactName = "";
        try {
            Uri uri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
                    Uri.encode(phoneNumber));

            String[] projection = new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME};

            Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);


            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    // Column 0 is DISPLAY_NAME, the only column in the projection.
                    contactName = cursor.getString(0);
                }
                cursor.close();
            }
        } catch (Exception e) {

        }

        return contactName;
    }

    /**
     * Returns the PhoneLookup _ID for the number, or 0 when nothing matches. A null cursor or any
     * other error is caught and also gives 0.
     */
    public long getContactIDFromNumber(String contactNumber) {

        long id = 0;
        try {

            contactNumber = Uri.encode(contactNumber);

            // Using the contact uri to perform a query; no match leaves 0, which is no contact
            ContentResolver CR = this.getContentResolver();
            Cursor cursor = CR.query(Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, contactNumber),
                    new String[]{PhoneLookup.DISPLAY_NAME, PhoneLookup._ID},
                    null,
                    null,
                    null);

            // If several contacts share the number, each row overwrites id, so the last row's id
            // wins.
            while (cursor.moveToNext()) {
                id = cursor.getLong(cursor.getColumnIndexOrThrow(PhoneLookup._ID));
            }
            cursor.close();
            System.out.println("my id found >>>> " + id);
        } catch (Exception ex) {

        }
        return id;
    }

    /**
     * Returns the contact's photo URI only after checking that a Data row of the photo MIME type
     * exists for contactID; otherwise, or on any query error, it returns null.
     */
    public static Uri getPhotoURIFromAddress(Context context, String address, long contactID) {

        Uri photoUri = null;
        try {
            // The id is a long, so placing it straight into the selection cannot break the SQL;
            // the MIME type is quoted as a string literal.
            String where = ContactsContract.Data.CONTACT_ID + "=" + contactID + " AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Photo.CONTENT_ITEM_TYPE + "'";
            Cursor cur = context.getContentResolver().query(ContactsContract.Data.CONTENT_URI,
                    null, where, null, null);
            if (cur != null) {
                // An empty cursor means the contact has no photo row, so null tells onCreate to
                // use initials or the placeholder.
                if (!cur.moveToFirst()) {
                    cur.close();
                    return null; // no photo
                }
            } else {
                return null; // error in cursor process
            }
            cur.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }

        // Builds the contact's photo URI: the contact URI with the id appended, then the photo
        // directory appended.
        photoUri = ContactsContract.Contacts.CONTENT_URI;
        photoUri = ContentUris.withAppendedId(photoUri, contactID);
        photoUri = Uri.withAppendedPath(photoUri, ContactsContract.Contacts.Photo.CONTENT_DIRECTORY);
        return photoUri;
    }


    /**
     * Keeps the beans whose number equals address, ignoring case, and stores the result in
     * numbercountarray. A number stored with spaces or dashes counts only if address has them in
     * the same places.
     */
    public ArrayList<Bean> getnumbercount(ArrayList<Bean> arrayList_bean,
                                          String address) {

        numbercountarray = new ArrayList<Bean>();
        System.out.println("my bean size "+arrayList_bean.size());
        if (arrayList_bean != null) {
            for(Bean bean :arrayList_bean){
                System.out.println("my filter array list size is : "+arrayList_bean.size()+" "+address);
                // Call-log rows without a number are skipped, so a null number never reaches
                // equalsIgnoreCase.
                if(bean.getNumber()!=null&&bean.getNumber().equalsIgnoreCase(address)){
                    numbercountarray.add(bean);
                }
            }
            if (numbercountarray != null && !numbercountarray.isEmpty()) {
                for (int i = 0; i < numbercountarray.size(); i++) {
                    // Only the last matching entry is used. getCallDetails sorts oldest first, so
                    // this is the most recent call.
                    if (i == numbercountarray.size() - 1) {
                        System.out.println(" my count is  "+numbercountarray.get(i).getCurrenttime());
                        // The stored time is the string getCallDetails formatted with
                        // DateFormat.getDateTimeInstance(), so parsing it with the same default
                        // instance reverses that formatting.
                        String first_time = numbercountarray.get(i).getCurrenttime();
                        String second_time = DateFormat.getDateTimeInstance().format(new Date());
                        System.out.println(" my count is >>>> "+second_time);


                        SimpleDateFormat f = (SimpleDateFormat) DateFormat.getDateTimeInstance();
                        try {
                            Date d1 = f.parse(first_time);
                            Date d2 = f.parse(second_time);

                            // Date.toString has the form "EEE MMM dd HH:mm:ss zzz yyyy", so pieces
                            // 2, 1 and 3 are the day of the month, the month abbreviation and the
                            // 24-hour time.
                            String[] split=d1.toString().split(" ");
                            String day_name=split[0];
                            String month_name=split[1];
                            String date_date=split[2];
                            String time_time=split[3];
                            String GM_T=split[4];
                            String year_year=split[5];
                            System.out.println("array split in calls details  "+day_name+"  "+month_name+"  "+date_date+" "+time_time+"  "+GM_T+"  "+year_year);

                            // Shown as "Last Call : <day> <month> <time>". If parsing fails, the
                            // view keeps whatever text it had before.
                            textViewCallDuration.setText("Last Call : "+date_date+" "+month_name+" "+time_time);

                            System.out.println("date 1 "+d1+" date2 "+d2);

                        } catch (ParseException e) {
                            System.out.println("exe1 "+e);
                            e.printStackTrace();

                        }


                    }
                }
            }
        }
        // Returns an empty list, not null, when no entry matches.
        return numbercountarray;
    }

    /**
     * Formats milliseconds as HH:MM:SS, with hours taken modulo one day. For example, 3,725,000 ms
     * is 3725 s, giving 1 hour, 2 minutes and 5 seconds, so "01:02:05"; 90,000,000 ms gives
     * "01:00:00" because whole days are dropped.
     */
    public static final String formatTime(final long milliseconds) {
        final long sec = milliseconds / 1000;
        final long hours = sec % (24 * 60 * 60) / (60 * 60);
        final long minutes = sec % (60 * 60) / 60;
        final long seconds = sec % 60;
        return String.format("%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     * Reads every call-log row, oldest first, into beans holding the number, the date as a
     * locale-formatted string and the Date itself.
     */
    public ArrayList<Bean> getCallDetails() {

        ArrayList<Bean> beanArrayList = new ArrayList<>();

        // Oldest first, so the last entry for a number is its most recent call.
        Cursor managedCursor = managedQuery(CallLog.Calls.CONTENT_URI, null, null, null,
                        CallLog.Calls.DATE + " ASC");
        // Only the NUMBER and DATE columns are read, although the query returns all of them.
        int number = managedCursor.getColumnIndex(CallLog.Calls.NUMBER);
        int date = managedCursor.getColumnIndex(CallLog.Calls.DATE);

        // Retriving the Data corresponding to current cursor position
        while (managedCursor.moveToNext()) {
            String phNumber = managedCursor.getString(number);
            String callDate = managedCursor.getString(date);
            // Converts milliseconds to date
            Date dt = new Date(Long.valueOf(callDate));

            // The text form is what getnumbercount later parses back, so both places must keep the
            // same DateFormat instance type.
            String callDayTime = DateFormat.getDateTimeInstance().format(dt);
            DATEFORMAT.format(dt);
            Bean bean = new Bean();

            bean.setNumber(phNumber);
            bean.setCurrenttime(callDayTime);
            bean.setCalldate(dt);
            beanArrayList.add(bean);

        }

        return (beanArrayList);
    }

    /**
     * Shows a yes/no dialog. Yes deletes the contact, then restarts MainActivityLauncher and
     * closes this screen; if the deletion fails, a toast is shown and the screen stays open.
     */
    public void deleteContact(final Context ctx, final String phone, final String name) {
        android.app.AlertDialog.Builder builder1 = new android.app.AlertDialog.Builder(TrackDetails.this);
        builder1.setTitle(getResources().getString(R.string.delete_contact));
        builder1.setMessage(getResources().getString(R.string.contact_delete_msg));


        builder1.setPositiveButton(getResources().getString(app.pnd.adshandler.R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                // On failure the handler returns before the launch and finish, so the user remains
                // on the details screen.
                if (!deleteContactBookContact(ctx, phone, name)) {
                    Toast.makeText(TrackDetails.this, getResources().getString(R.string.contact_delete_failed), Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(TrackDetails.this, getResources().getString(R.string.contact_delete), Toast.LENGTH_SHORT).show();

                try {
                    // The "key" extra is passed as true to the launcher. CLEAR_TOP removes
                    // activities above it if it is already in the task.
                    Intent in1 = new Intent(ctx, MainActivityLauncher.class);

                    in1.putExtra("key", true);
                    in1.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    in1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    ctx.startActivity(in1);

                } catch (Exception e) {
                }
                // Runs even if starting the launcher threw, because that exception is swallowed.
                finish();
            }
        });

        builder1.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder1.create().show();
    }

    public boolean deleteContactBookContact(Context context, String phone, String name) {
        Uri contactUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phone));
        Cursor cursor = context.getContentResolver().query(contactUri, null, null, null, null);
        try {
            if (cursor.moveToFirst()) {
                do {
                    // Deletes only the first row whose display name equals the shown name,
                    // ignoring case, using its lookup key. Returns true only when a contact was
                    // deleted. Any exception, including a null cursor, gives false.
                    if (cursor.getString(cursor.getColumnIndex(ContactsContract.Data.DISPLAY_NAME)).equalsIgnoreCase(name)) {

                        String lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.LOOKUP_KEY));
                        Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
                        // Deleting through the lookup URI removes the whole contact, not only the
                        // phone row that matched.
                        return context.getContentResolver().delete(uri, null, null) > 0;
                    }

                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            System.out.println("Exception on delet contact  "+e);
            return false;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return false;
    }


    /**
     * Asks for confirmation, then deletes every call-log row of this number, written with or
     * without spaces or dashes. On success, it returns RESULT_OK and closes.
     */
    public void removeContactsLogFromPhoneLogs(final String mob) {
        AlertDialog.Builder builder1 = new AlertDialog.Builder(TrackDetails.this);
        builder1.setTitle(getResources().getString(R.string.call_log_delete));
        builder1.setMessage(getResources().getString(R.string.call_delete_msg));


        builder1.setPositiveButton(getResources().getString(app.pnd.adshandler.R.string.yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {

                try {
                    // match this number alone, even with spaces or dashes between its digits
                    String mobile_number_without_space = mob.replace(" ", "").replace("-", "");


                    // SQL replace strips spaces and dashes from each stored number before
                    // comparing it with the stripped argument. For example, "98 765-4321" becomes
                    // "987654321" and matches rows stored as "987654321", "98765 4321" or
                    // "987-654-321".
                    String where = "replace(replace(number, ' ', ''), '-', '') = ?";
                    // Without WRITE_CALL_LOG the handler returns quietly: nothing is deleted, no
                    // toast is shown and the screen stays open.
                    if (ActivityCompat.checkSelfPermission(TrackDetails.this, android.Manifest.permission.WRITE_CALL_LOG) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    // The number of deleted rows is not checked, so the success toast appears even
                    // when no row matched.
                    getContentResolver().delete(CallLog.Calls.CONTENT_URI, where, new String[]{mobile_number_without_space});
                    Toast.makeText(TrackDetails.this, getResources().getString(R.string.call_delete), Toast.LENGTH_SHORT).show();
                    Intent intent = new Intent();
                    // RESULT_OK is sent with an empty intent, so whoever started this screen can
                    // see that the log changed.
                    setResult(RESULT_OK, intent);
                    finish();
                } catch (Exception e) {
                    // Any error during deletion shows this toast and closes the screen after about
                    // one second.
                    Toast.makeText(TrackDetails.this, "Please enter valid Number", Toast.LENGTH_SHORT).show();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            finish();
                        }
                    }, 1000);

                }
            }
        });

        builder1.setNegativeButton(
                "No",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });

        builder1.create().show();
    }


}
