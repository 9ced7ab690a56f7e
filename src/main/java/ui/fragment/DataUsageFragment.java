/*
 * Ranks apps by the mobile and Wi-Fi data they used, or from Android 10 by screen time, over a
 * duration chosen in a spinner. onResume calls permissions(), which needs READ_PHONE_STATE and
 * then usage access before asking Monitor to fetch for the selected duration; choosing a duration
 * fetches as well. Monitor answers through getUsageData, which sorts the list, leaves null slots
 * where AppUsesAdapter will place ads, and hands it to the adapter. While a permission is missing
 * the spinner is hidden and permission_layout is shown, its one button wired to ask for whichever
 * permission is missing.
 */
package ui.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bot.box.appusage.contract.UsageContracts;
import bot.box.appusage.datamanager.AppData;
import bot.box.appusage.handler.Monitor;
import bot.box.appusage.utils.Duration;

import engine.app.adshandler.AHandler;
import engine.app.analytics.AppAnalyticsKt;
import engine.app.server.v2.Slave;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rennelia.fourgconverter.R;

import ui.adapter.AppUsesAdapter;

public class DataUsageFragment extends Fragment implements UsageContracts.View, AdapterView.OnItemSelectedListener {

    private AppUsesAdapter mAdapter;

    private TextView tvUsageStatus;
    private RecyclerView mRecycler;
    private Spinner spinner;
    /**
     * Last duration chosen in the spinner, so the fetch in onResume repeats the user's choice; 0
     * is the first entry of R.array.duration.
     */
    private int item_sel_position = 0;
    private RelativeLayout permission_layout;
    private Button btn_apply_permission;
    /**
     * Request code sent with the permission request; onRequestPermissionsResult does not check it.
     */
    public static final int PERMISSION_READ_PHONE_STATE = 171;
    /**
     * Set in onAttach and read by getUsageData for the status text.
     */
    private Context context;
    private LinearLayout adsbanner;
    /**
     * Ad slot positions 7 and 8, with the same values and rule as AppUsesAdapter.getItemViewType;
     * the two must stay in step or null slots and ad rows no longer line up.
     */
    private int tempetc, tempetc1;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View contentView = inflater.inflate(R.layout.fragment_data_usage, container, false);

        Log.d("DataUsageFragment","Test onCreateView");


        init(contentView);


        adsbanner = contentView.findViewById(R.id.adsbanner);
        // A banner header ad is added each time the view is created.
        adsbanner.addView(AHandler.getInstance().getBannerHeader(getActivity()));

        return contentView;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public void onResume() {
        super.onResume();
        Log.d("DataUsageFragment","Test onResume");

        permissions();
    }

    private void init(View view) {
        mRecycler = view.findViewById(R.id.recycler);
        tvUsageStatus = view.findViewById(R.id.tv_UsageStatus);
        permission_layout = view.findViewById(R.id.permission_layout);
        btn_apply_permission = view.findViewById(R.id.btn_apply_permission);
        // The adapter needs an Activity, since it casts its context to one for ads.
        mAdapter = new AppUsesAdapter(getActivity());
        spinner = view.findViewById(R.id.spinner);
        spinner.setVisibility(View.VISIBLE);


        // Entry positions in this array are the duration indexes handed to fetchFor.
        ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.spinner_item, getResources().getStringArray(R.array.duration));
        adapter.setDropDownViewResource(R.layout.spinner_dropdown_item);
        spinner.setAdapter(adapter);
        spinner.setOnItemSelectedListener(this);

        final LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mRecycler.setLayoutManager(mLayoutManager);
        mRecycler.setAdapter(mAdapter);


    }


    @Override
    public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
        Log.d("DataUsageFragment","Test onItemSelected position : "+position);
        this.item_sel_position = position;
        // Each selection starts a new fetch, whose result comes back in getUsageData.
        Monitor.scan().getAppLists(this).fetchFor(position);
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterView) {

    }

    @Override
    public void getUsageData(List<AppData> dataList, long startTime, int mDuration) {

        if (dataList.size() > 0) {
            if (!Slave.ETC_5.equalsIgnoreCase("") && TextUtils.isDigitsOnly(Slave.ETC_5)) {
                tempetc = 7;
                tempetc1=tempetc+1;

            }

            // Sorts largest first: by Wi-Fi plus mobile bytes before Android 10 and by usage time
            // from Android 10, matching what each row shows there.
            Collections.sort(dataList, new Comparator<AppData>() {
                public int compare(AppData o1, AppData o2) {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        return (Long.valueOf((o2.mWifi + o2.mMobile)).compareTo((Long.valueOf(o1.mWifi + o1.mMobile))));
                    } else {
                        return (Long.valueOf((o2.mUsageTime)).compareTo((Long.valueOf(o1.mUsageTime))));
                    }
                }
            });


            // Same conditions as the adapter's ad rule, without the purchase check; when any
            // holds, the sorted list is shown unchanged.
            if (!isNetworkAvailable() || Slave.ETC_5 == null || Slave.ETC_5.equalsIgnoreCase("") || !TextUtils.isDigitsOnly(Slave.ETC_5) || Integer.parseInt(Slave.ETC_5) == 0) {

            } else {
                Log.d("DataUsageFragment","Test getUsageData hihihih");
                // The bound is read again on each pass, so slots appended at the end are checked
                // too and an item can move twice: with 16 items, index 7 goes null and its item
                // moves to 16, then index 16 goes null and that item ends at 17, leaving 18
                // entries.
                for (int i = 0; i < dataList.size(); i++) {
                    // Index 0 stays an app, matching the adapter's rule that position 0 is never
                    // an ad.
                    if (i == 0) {

                    } else if (i == tempetc || i % tempetc1 == 0 && i != tempetc1) {
                        // Leave an empty slot for the ad and move the item to the end
                        dataList.add(dataList.set(i, null));
                    }

                }
            }


            mRecycler.setVisibility(View.VISIBLE);
            tvUsageStatus.setVisibility(View.GONE);
            // The adapter keeps this list, null slots included.
            mAdapter.updateData(dataList);
        } else {
            mRecycler.setVisibility(View.GONE);
            tvUsageStatus.setVisibility(View.VISIBLE);
            // Status text is the not_active string followed by the readable name of the chosen
            // duration.
            tvUsageStatus.setText(context.getResources().getString(R.string.not_active) + Duration.getCurrentReableDay(mDuration));
        }
    }

    @Override
    public void showProgress() {
    }

    @Override
    public void hideProgress() {
    }

    /**
     * Returns false while the fragment has no Activity, which leaves the list without ad slots.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = null;
        if (getActivity() != null) {
            connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = null;
            if (connectivityManager != null) {
                activeNetwork = connectivityManager.getActiveNetworkInfo();
            }
            return activeNetwork != null && activeNetwork.isConnected();
        } else {
            return false;
        }
    }

    /**
     * READ_PHONE_STATE is checked first, then usage access; each missing step shows
     * permission_layout with the spinner hidden. This runs on every onResume, so a grant made in
     * system settings is picked up when the user comes back.
     */
    public void permissions() {

        if (isReadPhoneStatePermissionGranted(getActivity())) {
            permission_layout.setVisibility(View.GONE);
            spinner.setVisibility(View.VISIBLE);
            // KITKAT_WATCH is API 20, so this branch covers Lollipop and later, where usage access
            // can be asked for.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.KITKAT_WATCH) {
                if (Monitor.hasUsagePermission()) {
                    Monitor.scan().getAppLists(this).fetchFor(item_sel_position);
                } else {
                    onDataUsagePErmissionNotGranted();
                }
            } else {
                onDataUsagePErmissionNotGranted();

            }
        } else {
            spinner.setVisibility(View.GONE);
            permission_layout.setVisibility(View.VISIBLE);
            // The button's listener is set again on each call, replacing any usage-access listener
            // set before.
            btn_apply_permission.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    System.out.println("DataUsageFragment.onClick..rao 11");
                    AppAnalyticsKt.logGAEvents(getActivity(),
                            "NAVIGATION_CHECK_PERMISSION_APP_USAGE");
                    requestReadPhoneState();
                }
            });
        }

    }

    /**
     * Reuses the same layout and button, now pointing at the usage access request; below Lollipop
     * the button only shows a toast.
     */
    private void onDataUsagePErmissionNotGranted() {
        permission_layout.setVisibility(View.VISIBLE);
        spinner.setVisibility(View.GONE);
        btn_apply_permission.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    System.out.println("DataUsageFragment.onClick..rao 00");
                    Monitor.requestUsagePermission();
                } else {
                    Toast.makeText(getActivity(), "This feature is not available for below lollipop!!", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }


    /**
     * Before Android 6 permissions are granted at install time, so this returns true.
     */
    public static boolean isReadPhoneStatePermissionGranted(Activity contextActivity) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return PackageManager.PERMISSION_GRANTED == contextActivity.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
        } else {
            return true;
        }
    }

    public void requestReadPhoneState() {


        // Asks for three permissions, but isReadPhoneStatePermissionGranted checks only
        // READ_PHONE_STATE.
        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_PHONE_STATE, Manifest.permission.CALL_PHONE, Manifest.permission.ACCESS_WIFI_STATE},
                PERMISSION_READ_PHONE_STATE);


    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        System.out.println("DataUsageFragment.onReq,,,sResult");
    }

}
