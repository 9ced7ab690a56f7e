/*
 * Checks the details screen for a tracked number: what it shows from contacts and the call log,
 * the intents its buttons and menu start, and how its deletes change the fake phone data. Each
 * test starts the screen directly with the extras the tracker passes. Before that, setUp loads one
 * contact and three calls and grants calling and call-log writes. Deletes go through the fake
 * provider, so assertions read its static lists.
 */
package velledor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import app.pnd.fourg.MainActivityLauncher;

import java.util.Date;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import rennelia.fourgconverter.R;

@RunWith(RobolectricTestRunner.class)
public class TrackDetailsTest {

    private static final String NUMBER = "9876543210";
    /**
     * The newest call; setUp places the other two one day (86,400,000 ms) and one hour (3,600,000
     * ms) earlier.
     */
    private static final long LAST_CALL = 1_765_000_000_000L;

    @Before
    public void setUp() {
        FakePhoneData.install();
        // A contact delete must target lookup key john to remove this row.
        FakePhoneData.contacts.add(new Object[]{7, "John Ronald Smith", NUMBER, "john"});
        FakePhoneData.calls.add(new Object[]{NUMBER, LAST_CALL - 86_400_000L});
        FakePhoneData.calls.add(new Object[]{"9448012345", LAST_CALL - 3_600_000L});
        // Two of the three calls are from NUMBER, so its count is 2 and its last call is
        // LAST_CALL.
        FakePhoneData.calls.add(new Object[]{NUMBER, LAST_CALL});
        // Granted up front; no test here answers a permission request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE, Manifest.permission.WRITE_CALL_LOG);
    }

    /** TrackDetails as the tracker opens it for a found number. */
    private static TrackDetails open(String number) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrackDetails.class)
                .putExtra("mobilenumber", number).putExtra("network", "Airtel").putExtra("location", "Delhi NCR");
        // setup runs create through resume, so the views are filled when open returns.
        return Robolectric.buildActivity(TrackDetails.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static Intent tap(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Null when the click started nothing.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void showsContactCallsAndLookup() {
        TrackDetails details = open(NUMBER);
        assertEquals("John Ronald Smith", text(details, R.id.name_contact));
        // The initials are the first letters of the name's three words.
        assertEquals("JRS", text(details, R.id.immagNameknown));
        assertEquals(View.VISIBLE, details.findViewById(R.id.immagNameknown).getVisibility());
        // Counts only NUMBER's two calls and leaves out the call from 9448012345.
        assertEquals("(2)", text(details, R.id.scroll_editcall));
        // Date.toString follows EEE MMM dd HH:mm:ss zzz yyyy, so parts 2, 1 and 3 are day of
        // month, month and time of day, in the default time zone.
        String[] last = new Date(LAST_CALL).toString().split(" ");
        assertEquals("Last Call : " + last[2] + " " + last[1] + " " + last[3], text(details, R.id.scroll_call));
        assertEquals("Airtel", text(details, R.id.scroll_editnetwork));
        assertEquals("Delhi NCR", text(details, R.id.scroll_editlocation));
        // This field shows the contact's name when it is known and the bare number otherwise, as
        // the unknown case below checks.
        assertEquals("John Ronald Smith", text(details, R.id.whatsaapp_mobileno));

        TrackDetails unknown = open("9004123456");
        assertEquals("Unknown", text(unknown, R.id.name_contact));
        assertEquals("(0)", text(unknown, R.id.scroll_editcall));
        // With no contact, the delete-contact area is hidden.
        assertEquals(View.GONE, unknown.findViewById(R.id.relative_delete_layout).getVisibility());
        assertEquals("9004123456", text(unknown, R.id.whatsaapp_mobileno));
    }

    @Test
    public void actionsStartTheirIntents() {
        TrackDetails details = open(NUMBER);
        Intent call = tap(details, R.id.details_call);
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:" + NUMBER, call.getDataString());
        Intent sms = tap(details, R.id.details_sms);
        // SMS goes out as ACTION_SEND with the number in the address extra, not as an smsto URI.
        assertEquals(Intent.ACTION_SEND, sms.getAction());
        assertEquals(NUMBER, sms.getStringExtra("address"));
        Intent save = tap(details, R.id.details_edit);
        assertEquals(Intent.ACTION_INSERT, save.getAction());
        assertEquals(NUMBER, save.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        assertEquals("John Ronald Smith", save.getStringExtra(ContactsContract.Intents.Insert.NAME));
        Intent whatsapp = tap(details, R.id.whatup);
        assertEquals("smsto:" + NUMBER, whatsapp.getDataString());
        // This button targets its app by package on an smsto URI.
        assertEquals("com.whatsapp", whatsapp.getPackage());
        assertEquals("http://www.google.com/#q=" + NUMBER, tap(details, R.id.webSearch).getDataString());

        details.findViewById(R.id.menu_img).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        // The popup's listener is invoked directly with each menu item instead of through a tap on
        // the item.
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_share));
        // Share starts a chooser, so the share intent sits in its EXTRA_INTENT.
        Intent share = shadowOf(details).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("John Ronald Smith " + NUMBER, share.getStringExtra(Intent.EXTRA_TEXT));
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_contact));
        ClipboardManager clipboard = (ClipboardManager) details.getSystemService(Context.CLIPBOARD_SERVICE);
        // Copying the contact puts name and number on the clipboard, with two spaces before Mobile
        // No.
        assertEquals("Name :John Ronald Smith  Mobile No :" + NUMBER, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void deleteActionsChangeContactsAndCallLog() {
        TrackDetails details = open(NUMBER);
        details.findViewById(R.id.details_delete).performClick();
        // The delete runs from the confirm button; idling the main looper lets posted work finish
        // before the lists are read.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Both NUMBER calls are gone, and only the call from 9448012345 stays.
        assertEquals(1, FakePhoneData.calls.size());
        assertEquals(details.getString(R.string.call_delete), ShadowToast.getTextOfLatestToast());
        // After deleting calls, the screen reports RESULT_OK and closes.
        assertEquals(Activity.RESULT_OK, shadowOf(details).getResultCode());
        assertTrue(details.isFinishing());

        details = open(NUMBER);
        // The contact delete goes through the provider by lookup key, so removing this contact
        // empties contacts.
        details.findViewById(R.id.contachDelete).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(FakePhoneData.contacts.isEmpty());
        Intent home = shadowOf(details).getNextStartedActivity();
        assertEquals(MainActivityLauncher.class.getName(), home.getComponent().getClassName());
        // Goes back to the launcher with the key extra set, then finishes.
        assertTrue(home.getBooleanExtra("key", false));
        assertTrue(details.isFinishing());

        // the stored name has two spaces where the screen shows one: nothing is deleted, and it says so
        FakePhoneData.contacts.add(new Object[]{8, "Asha  Rao", "9448012345", "asha"});
        details = open("9448012345");
        details.findViewById(R.id.contachDelete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The contact stays, and the screen toasts the failure and remains open.
        assertEquals(1, FakePhoneData.contacts.size());
        assertEquals(details.getString(R.string.contact_delete_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(details.isFinishing());

        // a service code's log goes, and no longer number that holds its digits in order
        FakePhoneData.calls.add(new Object[]{"121", LAST_CALL});
        FakePhoneData.calls.add(new Object[]{"12-1", LAST_CALL});
        FakePhoneData.calls.add(new Object[]{"9812345671", LAST_CALL});
        details = open("121");
        details.findViewById(R.id.details_delete).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Four rows before (9448012345, 121, 12-1, 9812345671) and two after: 12-1 goes along with
        // 121, while 9812345671 stays.
        assertEquals(2, FakePhoneData.calls.size());
        assertEquals("9812345671", FakePhoneData.calls.get(1)[0]);
    }
}
