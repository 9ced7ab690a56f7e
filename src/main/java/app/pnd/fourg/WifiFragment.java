/*
 * Shows details of the current Wi-Fi connection as a labelled list, or a prompt to connect when
 * Wi-Fi is down. Four paths show the list: first creation, the open button, the refresh icon and
 * the return from the settings screen. Each checks isWifiConnected, hides the status panel, builds
 * a new AdptView, fills data2 through wififunction and then attaches the adapter to list. The
 * adapter pairs data2 with its fixed label array by index, so the order in which wififunction
 * appends values decides which label each value gets.
 */
package app.pnd.fourg;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Bundle;
import android.text.format.Formatter;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;

import rennelia.fourgconverter.R;

public class WifiFragment extends Fragment {

    /**
     * Channel frequency from WifiInfo, or 0 below Lollipop; wififunction shows 0 as "NA".
     */
    int frequency2;


    public static String operator;
    private LayoutInflater infalInflater;
    private ListView list;
    private BluetoothAdapter mBluetoothAdapter;
    private BluetoothDevice device;
    /**
     * Row values in display order, cleared and refilled by each wififunction call.
     * AdptView.getCount reads its size live.
     */
    private ArrayList<String> data2 = new ArrayList<String>();
    private AdptView adapter;
    private int VIEW_TYPE_LIST = 0;
    private Context context;
    private NetworkInfo activeNetwork;
    private Button interfaces;
    private Button wifi;
    private Button location;
    private Button bluetooth;
    private Button ipv6;
    private Button openbtnwifi;
    private RelativeLayout checkwifisataus;
    private RelativeLayout parentrel;
    private LinearLayout linerbt;
    private LinearLayout linearLayout;
    private ImageView wifirefreshtextview;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.wifilayout, container, false);




        wifirefreshtextview = view.findViewById(R.id.wifirefreshtextview);
        checkwifisataus=view.findViewById(R.id.relativecheckwifistatus);
        parentrel=view.findViewById(R.id.parentrel);
        openbtnwifi = view.findViewById(R.id.openbtnwifi);

        infalInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // wifiMgr must be set here, before the connected check further down, because wififunction
        // reads it.
        wifiMgr = (WifiManager) getContext().getSystemService(Context.WIFI_SERVICE);
        openbtnwifi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean connwifi = isWifiConnected(getContext());
                // data2 is non-empty only after wififunction has run, so a tap while connected but
                // never filled goes to the settings screen instead.
                if (connwifi && data2.size()>0){
                    checkwifisataus.setVisibility(View.GONE);
                    wifirefreshtextview.setVisibility(View.GONE);
                    parentrel.setVisibility(View.VISIBLE);
                    // A fresh adapter is built before wififunction refills data2. Because getCount
                    // reads data2 when the list binds, the new values appear once setAdapter runs.
                    adapter = new AdptView();
                    wififunction();
                    list.setAdapter(adapter);
                }else{
                    Intent intentSettings = new Intent(android.provider.Settings.ACTION_WIFI_SETTINGS);
                    // Request code 19876 is matched in onActivityResult, which shows the details
                    // if Wi-Fi connected while settings were open.
                    startActivityForResult(intentSettings,19876);
                }

            }
        });
        // Unlike the open button, refresh never opens settings; when Wi-Fi is down it only shows a
        // toast.
        wifirefreshtextview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                boolean conn = isWifiConnected(getContext());
                if (conn){
                    checkwifisataus.setVisibility(View.GONE);
                    wifirefreshtextview.setVisibility(View.GONE);
                    parentrel.setVisibility(View.VISIBLE);
                    adapter = new AdptView();
                    wififunction();
                    list.setAdapter(adapter);
                }else{
                    Toast.makeText(getContext(),getResources().getString(R.string.wifi_toast_turn_off_wait), Toast.LENGTH_LONG).show();

                }
            }
        });
        // list is looked up before the initial check because that path calls list.setAdapter right
        // away. The click handlers only run later.
        list = view.findViewById(R.id.listviewwifi);

        boolean conn = isWifiConnected(getContext());
        if (conn){
            // With no attached activity the status panel is shown instead, the same as when Wi-Fi
            // is down.
            if (getActivity() != null) {
                checkwifisataus.setVisibility(View.GONE);
                wifirefreshtextview.setVisibility(View.GONE);
                parentrel.setVisibility(View.VISIBLE);
                adapter = new AdptView();
                wififunction();
                list.setAdapter(adapter);
            }else{
                parentrel.setVisibility(View.GONE);
                checkwifisataus.setVisibility(View.VISIBLE);
                wifirefreshtextview.setVisibility(View.VISIBLE);
            }



        }else{
            parentrel.setVisibility(View.GONE);
            checkwifisataus.setVisibility(View.VISIBLE);
            wifirefreshtextview.setVisibility(View.VISIBLE);
        }


        return view;


    }
    Boolean isWifi(){
        return activeNetwork.getType() == ConnectivityManager.TYPE_WIFI;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Back from the Wi-Fi settings screen: show details if now connected
        if(19876==requestCode){
            boolean wifiConnectivity = isWifiConnected(getContext());
            if (wifiConnectivity) {
                checkwifisataus.setVisibility(View.GONE);
                wifirefreshtextview.setVisibility(View.GONE);
                parentrel.setVisibility(View.VISIBLE);
                adapter = new AdptView();
                wififunction();
                list.setAdapter(adapter);
            }
        }
    }
    /**
     * Checks only the Wi-Fi network entry, so mobile data alone gives false, and a null entry also
     * gives false.
     */
    public static boolean isWifiConnected(Context context) {

        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

        return wifi != null && wifi.isConnected();
    }

    private WifiManager wifiMgr;

    /**
     * Reads the current connection and its DHCP details from wifiMgr and rebuilds data2 as display
     * strings.
     */
    public void wififunction(){

        // Clearing first keeps the list at exactly one set of 13 values however many times this
        // runs.
        data2.clear();

        WifiInfo connectionInfo = wifiMgr.getConnectionInfo();



        int ipAddress = connectionInfo.getIpAddress();
        // formatIpAddress reads the int with its lowest byte first, so 0x04030201 prints as
        // 1.2.3.4.
        String ip = Formatter.formatIpAddress(ipAddress);
        String mac=(connectionInfo.getMacAddress());
        String ssid=(connectionInfo.getSSID());
        int rssi=connectionInfo.getRssi();
        String bssid=(connectionInfo.getBSSID());
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP) {
            frequency2 = connectionInfo.getFrequency();
        }else{
            frequency2 = 0;
        }
        int linkspeed=connectionInfo.getLinkSpeed();

        boolean hiddenssid=connectionInfo.getHiddenSSID();
        DhcpInfo dhcpInfo=wifiMgr.getDhcpInfo();

        // Each DhcpInfo int goes to a decimal string and is parsed back, so the ints below equal
        // the struct's values. The public s_ fields keep the string form.
        s_dns1=String.valueOf(dhcpInfo.dns1);
        s_dns2=String.valueOf(dhcpInfo.dns2);
        s_gateway=String.valueOf(dhcpInfo.gateway);
        s_ipAddress=String.valueOf(dhcpInfo.ipAddress);
        s_leaseDuration=String.valueOf(dhcpInfo.leaseDuration);
        s_netmask=String.valueOf(dhcpInfo.netmask);
        s_serverAddress=String.valueOf(dhcpInfo.serverAddress);

        int dns1 = Integer.parseInt(s_dns1);
        int dns2 = Integer.parseInt(s_dns2);
        int gateway = Integer.parseInt(s_gateway);
        int ipaddr = Integer.parseInt(s_ipAddress);
        int leasedu = Integer.parseInt(s_leaseDuration);
        int netmask = Integer.parseInt(s_netmask);
        int serveradd = Integer.parseInt(s_serverAddress);

        String string_linkspeed=String.valueOf(linkspeed);
        String dns11=(Formatter.formatIpAddress(dns1));
        String dns22=(Formatter.formatIpAddress(dns2));
        String gateway2=(Formatter.formatIpAddress(gateway));
        String ipaddr2=(Formatter.formatIpAddress(ipaddr));
        String leasedu2=String.valueOf(leasedu);
        String netmask2=(Formatter.formatIpAddress(netmask));
        String serveradd2=(Formatter.formatIpAddress(serveradd));

        String s_frequency2=String.valueOf(frequency2);
        String rssi2=String.valueOf(rssi);

        // Append order must match AdptView.text, because getView pairs the two by index: MAC,
        // SSID, BSSID, frequency, link speed, RSSI, IP, netmask, gateway, DNS1, DNS2, DHCP server,
        // lease, 13 in all.
        data2.add(mac);data2.add(ssid);data2.add(bssid);
        // A frequency of 2437 is added as "2437"; 0 becomes "NA".
        if(s_frequency2.equalsIgnoreCase("0")){
            data2.add("NA");}else{data2.add(s_frequency2);}
        data2.add(string_linkspeed);
        data2.add(rssi2);
        data2.add(ip);data2.add(netmask2);data2.add(gateway2);data2.add(dns11);data2.add(dns22);
        data2.add(serveradd2);data2.add(leasedu2);

        // The returned address is not stored, so data2 keeps its 13 entries.
        getLocalIpAddress();
    }
    /**
     * Goes through the network interfaces in enumeration order and returns the host address of the
     * first non-loopback address, which may be IPv4 or IPv6 since no family is filtered. Returns
     * null when none is found or when enumeration throws.
     */
    public String getLocalIpAddress()
    {
        try {
            for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();)
            {
                NetworkInterface intf = en.nextElement();
                for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();)
                {
                    InetAddress inetAddress = enumIpAddr.nextElement();
                    if (!inetAddress.isLoopbackAddress())
                    {
                        System.out.println("ip addres if "+inetAddress.getHostAddress().toString());
                        return inetAddress.getHostAddress().toString();
                    }
                }
            }
        }
        catch (Exception ex) {
            Log.e("IP Address", ex.toString());
            System.out.println("ip addres catch "+ex.toString());
        }
        return null;
    }


    /**
     * Decimal text of the DhcpInfo fields last read by wififunction, overwritten on each call.
     */
    public String s_dns1;
    public String s_dns2;
    public String s_gateway;
    public String s_ipAddress;
    public String s_leaseDuration;
    public String s_netmask;
    public String s_serverAddress;

    /**
     * Caches a row's two text views so recycled rows skip findViewById.
     */
    public class Holder {
        TextView text;
        TextView name;
        RelativeLayout appLayout;
    }

    /**
     * Binds row i to label text[i] and value data2.get(i). The row count follows data2, so data2
     * must hold no more entries than the 13 labels.
     */
    public class AdptView extends BaseAdapter{

        private String[] text = { "Mac:", "SSID:", "BSSID:", "Frequency:","Link Speed:","RSSI:","IP:","Netmask:","Gatway:","DNS1:","DNS2:","DHCP Server:", "DHCP Lease:"};
        private int[] icon = { R.drawable.wifi80x80,R.drawable.wifi80x80, R.drawable.version_history,R.drawable.wifi80x80,R.drawable.wifi80x80,R.drawable.wifi80x80,R.drawable.wifi80x80,R.drawable.wifi80x80,R.drawable.wifi80x80,R.drawable.wifi80x80,R.drawable.wifi80x80,R.drawable.wifi80x80, R.drawable.wifi80x80,R.drawable.wifi80x80};
        private int[] color1 = { 0xFF00FF00 ,0xFFFF00FF , 0xFF0000FF, 0xFF00FFFF };


        @Override
        public int getCount() {
            return data2.size();
        }
        /**
         * Rows carry no item objects or ids; callers get null and 0.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }
        @Override
        public long getItemId(int position) {
            return 0;
        }
        /**
         * Every row reports type 0, one of the two types declared below.
         */
        @Override
        public int getItemViewType(int position) {
            return VIEW_TYPE_LIST;
        }
        @Override
        public int getViewTypeCount() {
            return 2;
        }
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Holder holder = null;
            // A new row is inflated and its views are cached in its tag; a recycled row reuses the
            // cached Holder.
            if(null == convertView)
            {
                LayoutInflater inflater = (LayoutInflater)getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                convertView = inflater.inflate(R.layout.phoneadapter_layout,null);
                holder = new Holder();

                holder.name=convertView.findViewById(rennelia.fourgconverter.R.id.tv_phone_post);
                holder.text=convertView.findViewById(rennelia.fourgconverter.R.id.tv_phone_pre);
                holder.appLayout = convertView.findViewById(rennelia.fourgconverter.R.id.linearLayout1);

                convertView.setTag(holder);
            }else {
                holder=(Holder)convertView.getTag();
            }

            holder.text.setText(text[position]);
            System.out.println("Setting text as "+data2.get(position));
            holder.name.setText(data2.get(position));
            // Position 1 is the SSID row, which gets a smaller text size; a recycled row gets the
            // label's size back.
            if (position==1){
                holder.name.setTextSize(14);
            } else {
                holder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, holder.text.getTextSize());
            }

            return convertView;
        }
    }

}
