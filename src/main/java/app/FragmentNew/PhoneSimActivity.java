/*
 * Shows device and SIM details as a two-column list of labels and values. onCreate builds the rows
 * once, through readDetails. readDetails reads Build fields and TelephonyManager values, and turns
 * the three integer codes into text with simState, networkType and phoneType. An anonymous
 * ArrayAdapter then writes each row's label and value into the row layout's two text views. The
 * rows are read only when the screen is created, so values that change while it is open are not
 * redrawn.
 */
package app.FragmentNew;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import app.pnd.fourg.ToolbarActivity;

import java.util.ArrayList;
import java.util.List;

import rennelia.fourgconverter.R;

/**
 * The phone's and SIM's details as label and value rows, read from Build and TelephonyManager.
 * READ_PHONE_STATE is granted before this screen opens.
 */
public class PhoneSimActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ToolbarActivity's two-argument setContentView sets the layout, makes the toolbar the
        // action bar, and adds this title and an up arrow. It must run before findViewById below.
        setContentView(R.layout.activity_phone_sim, R.string.phone_sim);
        final List<String[]> rows = readDetails();
        ListView list = findViewById(R.id.list_phone_sim);
        // getView is overridden so that each String[] pair fills both text views: index 0 is the
        // label and index 1 is the value.
        list.setAdapter(new ArrayAdapter<String[]>(this, R.layout.phoneadapter_layout, rows) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // A recycled row view is reused, and a new one is inflated only when there is
                // none. The view is not attached here because the ListView adds it itself.
                if (convertView == null) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.phoneadapter_layout, parent, false);
                }
                ((TextView) convertView.findViewById(R.id.tv_phone_pre)).setText(rows.get(position)[0]);
                ((TextView) convertView.findViewById(R.id.tv_phone_post)).setText(rows.get(position)[1]);
                return convertView;
            }
        });
    }

    /**
     * Each row is a {label, value} pair, and the list shows them in the order they are added here.
     */
    private List<String[]> readDetails() {
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"Model:", Build.MODEL});
        rows.add(new String[]{"Manufacturer:", Build.MANUFACTURER});
        rows.add(new String[]{"Brand:", Build.BRAND});
        rows.add(new String[]{"Android Version:", Build.VERSION.RELEASE});
        rows.add(new String[]{"API Level:", String.valueOf(Build.VERSION.SDK_INT)});
        rows.add(new String[]{"Network Operator:", tm.getNetworkOperatorName()});
        rows.add(new String[]{"Network Country:", tm.getNetworkCountryIso()});
        rows.add(new String[]{"SIM Operator:", tm.getSimOperatorName()});
        rows.add(new String[]{"SIM Country:", tm.getSimCountryIso()});
        // These three rows pass the raw integer codes through the mapping methods below.
        rows.add(new String[]{"SIM State:", simState(tm.getSimState())});
        rows.add(new String[]{"Network Type:", networkType(tm.getNetworkType())});
        rows.add(new String[]{"Phone Type:", phoneType(tm.getPhoneType())});
        return rows;
    }

    /**
     * Only five SIM states have names; any other code, such as SIM_STATE_UNKNOWN, gives "Unknown".
     */
    static String simState(int state) {
        switch (state) {
            case TelephonyManager.SIM_STATE_ABSENT:
                return "Absent";
            case TelephonyManager.SIM_STATE_PIN_REQUIRED:
                return "PIN required";
            case TelephonyManager.SIM_STATE_PUK_REQUIRED:
                return "PUK required";
            case TelephonyManager.SIM_STATE_NETWORK_LOCKED:
                return "Network locked";
            case TelephonyManager.SIM_STATE_READY:
                return "Ready";
            default:
                return "Unknown";
        }
    }

    /**
     * Radio technologies are grouped into generations, so HSPA gives "3G", LTE gives "4G" and NR
     * gives "5G". NETWORK_TYPE_UNKNOWN and any code not listed give "Unknown".
     */
    static String networkType(int type) {
        switch (type) {
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return "2G";
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
                return "3G";
            case TelephonyManager.NETWORK_TYPE_LTE:
                return "4G";
            case TelephonyManager.NETWORK_TYPE_NR:
                return "5G";
            default:
                return "Unknown";
        }
    }

    /**
     * PHONE_TYPE_NONE and any other code not listed give "None".
     */
    static String phoneType(int type) {
        switch (type) {
            case TelephonyManager.PHONE_TYPE_GSM:
                return "GSM";
            case TelephonyManager.PHONE_TYPE_CDMA:
                return "CDMA";
            case TelephonyManager.PHONE_TYPE_SIP:
                return "SIP";
            default:
                return "None";
        }
    }
}
