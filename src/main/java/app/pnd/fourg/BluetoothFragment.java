/*
 * Shows the phone's paired Bluetooth devices as a list, or a status panel when Bluetooth is off or
 * nothing is paired. onCreateView reads the bonded devices through bluetoothfunction into
 * beanarraylist and btarraylist, then picks list or panel by that list's size. Its buttons either
 * ask the system to enable Bluetooth (request 121) or open the Bluetooth settings screen (request
 * 198). onActivityResult rereads the devices through callRefresh and makes the same choice again.
 * AdptView reads beanarraylist live, so the list must be refilled before a new adapter is set.
 */
package app.pnd.fourg;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Set;

import rennelia.fourgconverter.R;

public class BluetoothFragment extends Fragment {

    /**
     * The visibility of these views is always set together: parentrel (holding the list) plus the
     * refresh icon and bottom bar for the device view, or checkwifisataus alone for the status
     * panel.
     */
    private RelativeLayout parentrel,checkwifisataus,buttomBluetotth;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothDevice device;
    private String datamac ;
    private String dataname ;
    private String datastatus;
    /**
     * Receives six strings per paired device in a fixed order: local adapter name, local address,
     * device name, device address, "true"/"false" connection text, and the 1-based count. Two
     * paired devices give 12 entries. Only its size is read elsewhere, in a log line in
     * AdptView.getCount.
     */
    private ArrayList<String> btarraylist = new ArrayList<String>();
    /**
     * One bean per paired device, in the order the bonded set was iterated. It is the source of
     * every list row, and its size decides between the list and the status panel.
     */
    private ArrayList<BluetoothBean> beanarraylist = new ArrayList<BluetoothBean>();
    private TextView bluetoothConnect, openbtn2;
    private NetworkInfo activeNetwork;
    private Context context;
    private Button wifi,bluetooth,interfaces , ipv6,location ;
    private LayoutInflater infalInflater;
    private LinearLayout adsholder, linearLayout,linerbt;
    private ImageView bluetoothrefreshtextview;
    private ListView list;
    public static String operator;
    private WifiManager wifiMgr;
    private AdptView adapter;
    /**
     * Starts false, and the shown code only ever assigns false to it.
     */
    boolean btnotconnecteedbool = false;
    public String s_dns1;
    public String s_dns2;
    public String s_gateway;
    public String s_ipAddress;
    public String s_leaseDuration;
    public String s_netmask;
    public String s_serverAddress;


    public BluetoothFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View rootView = inflater.inflate(R.layout.bluetoothlayout, container,
                false);

        openbtn2 = rootView.findViewById(R.id.openbtn2);
        checkwifisataus = rootView.findViewById(R.id.relativecheckwifistatus);
        buttomBluetotth = rootView.findViewById(R.id.disConnectBluetooth);
        bluetoothConnect = rootView.findViewById(R.id.connectBluetooth);
        bluetoothrefreshtextview = rootView.findViewById(R.id.wifirefreshtextview);
        parentrel = rootView.findViewById(R.id.parentrel);
        infalInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        isNetworkConnected(getContext());

        wifiMgr = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        mBluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        // Fills beanarraylist before the visibility check below, which decides between the device
        // list and the status panel based on its size. A device without Bluetooth has no adapter
        // and keeps the status panel.
        if (mBluetoothAdapter != null) {
            bluetoothfunction();
        }



        // If Bluetooth is off, this asks the system to enable it, and the answer arrives as
        // request 121. If it is on, a dialog offers the settings screen (request 198); "No" only
        // closes the dialog. With no adapter it does nothing.
        openbtn2.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (mBluetoothAdapter == null) {
                    return;
                }

                if (!mBluetoothAdapter.isEnabled()) {
                    turnOn();
                    Toast.makeText(getContext(), getResources().getString(R.string.bt_toast_turn_on), Toast.LENGTH_LONG).show();
                }else{
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setTitle(getResources().getString(R.string.bt_alart_tittle));
                    alertDialog.setMessage(getResources().getString(R.string.bt_alart_msg_openbtn2))
                            .setPositiveButton(getResources().getString(R.string.pindi_Yes), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    Intent bluetoothSettingsIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                                    startActivityForResult(bluetoothSettingsIntent, 198);
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.pindi_NO), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    alertDialog.create().show();
                }


            }
        });



        // With Bluetooth off this switches to the status panel. With it on, it rereads paired
        // devices first. In the list branch the refresh icon and bottom bar are left untouched;
        // they were already visible, since a GONE view cannot be clicked.
        bluetoothrefreshtextview.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.d("BluetoothFragment", "RefreshButton..." + mBluetoothAdapter.isEnabled() +"  "+btnotconnecteedbool);
                if (!mBluetoothAdapter.isEnabled()) {

                    if (btnotconnecteedbool) {
                        parentrel.setVisibility(View.GONE);
                        buttomBluetotth.setVisibility(View.GONE);
                        bluetoothrefreshtextview.setVisibility(View.GONE);
                        checkwifisataus.setVisibility(View.VISIBLE);
                    } else {

                        parentrel.setVisibility(View.GONE);
                        buttomBluetotth.setVisibility(View.GONE);
                        bluetoothrefreshtextview.setVisibility(View.GONE);
                        checkwifisataus.setVisibility(View.VISIBLE);
                        btnotconnecteedbool = false;
                    }
                }else{
                        // The list is replaced when the refresh finds paired devices. With none,
                        // the status panel replaces the list.
                        callRefresh();
                        if (beanarraylist.size()>0) {
                            System.out.println("active result 198 3");

                            checkwifisataus.setVisibility(View.GONE);
                            parentrel.setVisibility(View.VISIBLE);
                            adapter = new AdptView();
                            list.setAdapter(adapter);
                        } else {
                            parentrel.setVisibility(View.GONE);
                            buttomBluetotth.setVisibility(View.GONE);
                            bluetoothrefreshtextview.setVisibility(View.GONE);
                            checkwifisataus.setVisibility(View.VISIBLE);
                        }


                    }
            }
        });

        // The listeners above use list only when clicked, after onCreateView returns, so looking
        // it up here is early enough. It must stay above the block below, which sets its adapter.
        list = rootView.findViewById(R.id.listviewwifi);


        // The list needs all three: an adapter, Bluetooth enabled, and at least one bonded device.
        // Any other case falls through to the status panel.
        if (mBluetoothAdapter != null && mBluetoothAdapter.isEnabled() && beanarraylist.size()>0) {
            if (getActivity() != null){
                checkwifisataus.setVisibility(View.GONE);
                parentrel.setVisibility(View.VISIBLE);
                bluetoothrefreshtextview.setVisibility(View.VISIBLE);
                buttomBluetotth.setVisibility(View.VISIBLE);
                adapter = new AdptView();
                list.setAdapter(adapter);
            }else {
                parentrel.setVisibility(View.GONE);
                bluetoothrefreshtextview.setVisibility(View.GONE);
                buttomBluetotth.setVisibility(View.GONE);
                checkwifisataus.setVisibility(View.VISIBLE);

            }
        }else if(btnotconnecteedbool){

            parentrel.setVisibility(View.GONE);
            buttomBluetotth.setVisibility(View.GONE);
            bluetoothrefreshtextview.setVisibility(View.GONE);
            checkwifisataus.setVisibility(View.VISIBLE);

        } else {
            parentrel.setVisibility(View.GONE);
            buttomBluetotth.setVisibility(View.GONE);
            bluetoothrefreshtextview.setVisibility(View.GONE);
            checkwifisataus.setVisibility(View.VISIBLE);
            btnotconnecteedbool = false;
        }



        // Opens the settings screen whatever the adapter state. On return, the 198 branch of
        // onActivityResult rereads the paired devices, so pairings made there show up.
        bluetoothConnect.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                Log.d("BluetoothFragment","Test onClick.."+mBluetoothAdapter.isEnabled() );
                Intent bluetoothSettingsIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                startActivityForResult(bluetoothSettingsIntent, 198);

            }
        });




        return rootView;
    }



    /**
     * Reads the activeNetwork field, which must hold a NetworkInfo before this is called.
     */
    Boolean isWifi() {
        return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }


    /**
     * Both lists are cleared first because bluetoothfunction only appends. Without this, two
     * paired devices would become four rows after one refresh.
     */
    private void callRefresh() {
        beanarraylist.clear();
        btarraylist.clear();
        bluetoothfunction();

    }

    /**
     * The request codes match the calls in this class: 121 is the enable-Bluetooth request from
     * turnOn, and 198 is each opening of the Bluetooth settings screen.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 121) {
            // Only an accepted enable request rereads devices. If the user declines, the current
            // views stay as they are.
            if (resultCode == Activity.RESULT_OK){
                callRefresh();
                if (beanarraylist.size()>0){
                    checkwifisataus.setVisibility(View.GONE);
                    parentrel.setVisibility(View.VISIBLE);
                    bluetoothrefreshtextview.setVisibility(View.VISIBLE);
                    buttomBluetotth.setVisibility(View.VISIBLE);
                    adapter = new AdptView();
                    list.setAdapter(adapter);
                }else{
                    // Bluetooth is on but nothing is paired, so the dialog offers the settings
                    // screen for pairing. Both answers hide the status panel.
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(getContext());
                    alertDialog.setTitle(getResources().getString(R.string.bt_alart_title_activity_result));
                    alertDialog.setMessage(getResources().getString(R.string.bt_alart_msg_activity_result))
                            .setPositiveButton(getResources().getString(R.string.pindi_Yes), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    checkwifisataus.setVisibility(View.GONE);
                                    Intent bluetoothSettingsIntent = new Intent(Settings.ACTION_BLUETOOTH_SETTINGS);
                                    startActivityForResult(bluetoothSettingsIntent, 198);
                                }
                            })
                            .setNegativeButton(getResources().getString(R.string.pindi_NO), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    checkwifisataus.setVisibility(View.GONE);
                                    dialog.cancel();
                                }
                            });
                            alertDialog.create().show();
                }

            }

        }else if (requestCode == 198) {

            System.out.println("active result 198 1");
            System.out.println("active result 198 2");
            callRefresh();
            if (beanarraylist.size()>0) {
                System.out.println("active result 198 3");
                checkwifisataus.setVisibility(View.GONE);
                parentrel.setVisibility(View.VISIBLE);
                bluetoothrefreshtextview.setVisibility(View.VISIBLE);
                buttomBluetotth.setVisibility(View.VISIBLE);
                adapter = new AdptView();
                list.setAdapter(adapter);
            }else {
                parentrel.setVisibility(View.GONE);
                buttomBluetotth.setVisibility(View.GONE);
                bluetoothrefreshtextview.setVisibility(View.GONE);
                checkwifisataus.setVisibility(View.VISIBLE);
                btnotconnecteedbool = false;

            }

        }


    }


    /**
     * Static and independent of fragment state. It is false when there is no active network (null
     * info) and when the active one is not connected.
     */
    public static boolean isNetworkConnected(Context c) {
        ConnectivityManager cm = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetworkInfo = cm.getActiveNetworkInfo();
        return activeNetworkInfo != null
                && activeNetworkInfo.isConnected();
    }



    /**
     * Needs a non-null mBluetoothAdapter, since it is called without a check. It reads the local
     * name and address once, then appends one bean and six strings per bonded device. count
     * numbers the devices 1..n in the Set's iteration order, so with three devices the rows are
     * labelled 1, 2 and 3.
     */
    public void bluetoothfunction() {
        String mydevicename = mBluetoothAdapter.getName();
        String macAddress = String.valueOf(mBluetoothAdapter.getAddress());

        System.out.println("my bt get name "+mydevicename);

        Log.d("DEVICELIST", "Super called for DeviceListFragment onCreate\n");
        Set<BluetoothDevice> pairedDevices = mBluetoothAdapter.getBondedDevices();
        System.out.println("my connected device name 0" );
        // With an empty bonded set both lists stay empty, which callers read as "show the status
        // panel".
        if (pairedDevices.size() > 0) {

            System.out.println("my connected device name 1"+pairedDevices.size() );
            int count =0;
            for (BluetoothDevice device : pairedDevices) {
                System.out.println("my connected device name 2"  );

                datamac = device.getAddress();

                dataname = device.getName();
                // The status stored for the row is whether the device is connected, saved as the
                // text "true" or "false". AdptView shows "Connected" only for "true".
                boolean btState = device.isConnected();
                count++;
                Log.d("BluetoothFragment", "Test bluetoothfunction.." + btState);
                // datamac, dataname and datastatus are fields that each pass overwrites, so after
                // the loop they hold the last device's values.
                datastatus = String.valueOf(btState);
                String countvalue = String.valueOf(count);

                btarraylist.add(mydevicename);
                btarraylist.add(macAddress);
                btarraylist.add(dataname);
                btarraylist.add(datamac);
                btarraylist.add(datastatus);
                btarraylist.add(countvalue);

                BluetoothBean btBean = new BluetoothBean();

                btBean.setName(dataname);
                btBean.setMac(datamac);
                btBean.setStatus(datastatus);
                btBean.setMybtdevicename(mydevicename);
                btBean.setCount(String.valueOf(count));
                beanarraylist.add(btBean);


                // Starts an asynchronous service discovery on the device; any result is delivered
                // later by the system, not returned here.
                device.fetchUuidsWithSdp();

            }
        }

        getLocalIpAddress();
    }

    /**
     * Walks every network interface and each of its addresses, logging them. It returns the host
     * address of the first non-loopback address in enumeration order, which may be IPv4 or IPv6.
     * It returns null when only loopback addresses exist or when an exception is thrown; the
     * exception is logged, not rethrown.
     */
    public String getLocalIpAddress() {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface
                    .getNetworkInterfaces(); en.hasMoreElements();) {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf
                        .getInetAddresses(); enumIpAddr.hasMoreElements();) {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    System.out.println("ip addres for "+inetAddress);
                    System.out.println("ip addres for 2 "+inetAddress.getHostName());
                    System.out.println("ip addres for 3 "+inetAddress.getAddress().toString());
                    System.out.println("ip addres for 4 "+inetAddress.getCanonicalHostName().toString());
                    System.out.println("ip addres for 5 "+inetAddress.getHostAddress().toString());
                    if (!inetAddress.isLoopbackAddress()) {
                        System.out.println("ip addres if "+inetAddress.getHostAddress().toString());
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        } catch (Exception ex) {
            Log.e("IP Address", ex.toString());



            System.out.println("ip addres catch "+ex.toString());
        }
        return null;
    }


    /**
     * Caches a row's TextViews in the row's tag, so findViewById runs only when a row is first
     * inflated and recycled rows reuse them.
     */
    public class Holder {
        TextView status, name, mac, btdevicename2,bttextstatus;
    }

    /**
     * Builds one row per bean from beanarraylist at the time getView runs. Because it reads the
     * fragment's list directly, the list must be filled before setAdapter.
     */
    public class AdptView extends BaseAdapter {

        private String text[] = {"My Device Name:", "My Mac Address:",
                "Connected Device Name:", "Connected Device Mac :",
                "Connected Status:","Connected Devices:"};

        private int color1[] = {Color.GREEN, Color.MAGENTA, Color.BLUE,
                Color.CYAN,};
        public AdptView() {

        }

        /**
         * One row per paired device. The logged btarraylist size is six times this value.
         */
        public int getCount() {

            System.out.println("Test Got Size "+ btarraylist.size());
            return beanarraylist.size();
        }

        /**
         * No item objects or stable ids are supplied; getView finds each row's data in
         * beanarraylist by position instead.
         */
        public Object getItem(int position) {
            return null;
        }

        public long getItemId(int position) {
            return 0;
        }

        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            Holder holder;

            // A null convertView means a fresh row. Otherwise the row and its Holder are reused
            // and every text is overwritten below.
            if (convertView == null) {
                LayoutInflater inflater = (LayoutInflater) getContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // With a null parent, the row root's layout_ attributes are ignored and the
                // ListView applies its own layout params.
                convertView = inflater.inflate(R.layout.bluetoothadapter_layout,
                        null);

                holder = new Holder();

                holder.name = convertView.findViewById(R.id.btname2);
                holder.status = convertView
                        .findViewById(R.id.btstate2);
                holder.btdevicename2 = convertView
                        .findViewById(R.id.btdevicename2);
                holder.bttextstatus = convertView
                        .findViewById(R.id.bttextstatus);
                holder.mac = convertView.findViewById(R.id.btmac2);

                convertView.setTag(holder);
            } else {
                holder = (Holder) convertView.getTag();
            }
            holder.name.setVisibility(View.VISIBLE);
            holder.name.setVisibility(View.VISIBLE);



            // The list only asks for positions below getCount, so this holds whenever getView is
            // called.
            if (beanarraylist.size() > 0) {



                    holder.name.setText(":" + "   "
                            + beanarraylist.get(position).getName());

                holder.mac.setText(":" + "   "
                        + beanarraylist.get(position).getMac());

                holder.btdevicename2.setText(":" + "   "
                        + beanarraylist.get(position).getMybtdevicename());



                // bluetoothfunction stored String.valueOf(isConnected()), so "true" shows
                // Connected and "false" shows Not Connected.
                if (beanarraylist.get(position).getStatus().equalsIgnoreCase("true")){
                    holder.status.setText(":"+"   "+"Connected");
                }else {
                    holder.status.setText(":"+"   "+"Not Connected");
                }

                // Labels the row by its position in the bonded set, for example "Device 2 ".
                if (beanarraylist.get(position).getCount()!=null){
                    holder.bttextstatus.setText("Device "+beanarraylist.get(position).getCount()+" ");
                }else {
                    System.out.println("count is 0");
                }

            }

            return convertView;
        }
    }

    /**
     * Shows the system prompt to enable Bluetooth. The user's choice comes back through
     * onActivityResult with request code 121.
     */
    private void turnOn() {
        if (!mBluetoothAdapter.isEnabled()) {
            Intent enableBtIntent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
            startActivityForResult(enableBtIntent, 121);

        }

    }
}
