/*
 * Shows one row per app's usage in a RecyclerView, with native ad rows at fixed positions unless
 * Slave reports a purchase. The owner hands in a list through updateData. getItemViewType decides
 * for each position whether a usage row or an ad goes there, onCreateViewHolder inflates the
 * matching layout, and onBindViewHolder fills it. Purchase status and network state are read again
 * on each of these calls. The context given to the constructor must be an Activity, since it is
 * cast to one to show ads.
 */
package ui.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import bot.box.appusage.datamanager.AppData;
import bot.box.appusage.utils.UsageUtils;

import engine.app.adshandler.AHandler;
import engine.app.server.v2.Slave;

import java.lang.ref.WeakReference;
import java.util.List;

import rennelia.fourgconverter.R;

public class AppUsesAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    private List<AppData> mData;
    private WeakReference<Context> mContext;
    /**
     * Strong reference used for ads, launching apps and system services; it is cast to Activity
     * for ads, so it must be one.
     */
    private Context context;

    private final int ITEM_ADS = 0;
    private final int ITEM_VIEW = 1;
    /**
     * Ad positions: set to 7 and 8 in getItemViewType once Slave.ETC_5 holds digits, and 0 until
     * then.
     */
    private int tempetc,tempetc1;


    public AppUsesAdapter(Context context) {
        mContext = new WeakReference<>(context);
        this.context = context;


    }


    /**
     * Update data into adapter and refresh
     *
     * @param data
     */
    public void updateData(List<AppData> data) {
        // The list is kept as given, null ad slots included, and every row is redrawn.
        this.mData = data;
        notifyDataSetChanged();
    }

    /**
     * Checks only the upper bound; a position at or past the end gives null, which
     * onBindViewHolder hides.
     */
    private AppData getUsageByPosition(int position) {
        if (mData.size() > position) {
            return mData.get(position);
        }
        return null;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // With a purchase every position becomes a usage row, whatever viewType asks for.
        if (Slave.hasPurchased(context) == true) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_usage, parent, false);
            return new ViewHolder(view);
        } else {

            if(viewType == ITEM_VIEW){

                View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_app_usage, parent, false);
                return new ViewHolder(view);

            } else if(viewType == ITEM_ADS){

                return new MyAdsHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.custum_ads_test, parent, false));

            }
        }

        // Reached only for a viewType other than ITEM_VIEW or ITEM_ADS when there is no purchase.
        return null;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {


        switch (holder.getItemViewType()) {
            case ITEM_VIEW:
                final AppData item = getUsageByPosition(position);

                // Null items are the empty slots left for ads. Rows whose mName is null are left
                // unbound and hidden, so a recycled row shows no earlier app.
                if (item == null || item.mName == null) {
                    holder.itemView.setVisibility(View.INVISIBLE);
                    return;
                }
                holder.itemView.setVisibility(View.VISIBLE);
                ViewHolder mHolder = (ViewHolder) holder;
                mHolder.mName.setText(item.mName);
                // Before Android 10 the two text views show mobile and Wi-Fi byte counts; from
                // Android 10 the same views show time spent and launch count instead.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    mHolder.mobile_uses.setText("Mobile :  " + UsageUtils.humanReadableByteCount(item.mMobile));
                    mHolder.wifi_uses.setText("Wifi :  " + UsageUtils.humanReadableByteCount(item.mWifi));

                } else {
                    mHolder.mobile_uses.setText("Spent :  " + bot.box.appusage.utils.AppUtils.formatMinutes(item.mUsageTime));
                    mHolder.wifi_uses.setText("Launch :  " + item.mCount + " Time");
                }

                mHolder.mIcon.setImageDrawable(UsageUtils.parsePackageIcon(item.mPackageName, R.drawable.app_icon));
                mHolder.launch_app_btn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        Log.d("AppUsesAdapter","Hello onClick "+item.mPackageName);
                        // The full-screen ad is requested on every tap, before the app is
                        // launched.
                        AHandler.getInstance().showFullAds((Activity) context, false);
                        openApp(item.mPackageName);
                    }
                });
                break;
            case ITEM_ADS:

                if (Slave.hasPurchased(context) == true) {
                } else {

                    // Clearing the container first keeps a recycled ad holder from stacking a
                    // second native view on the old one.
                    System.out.println("logs checking for recycler native medium grid");
                    ((MyAdsHolder) holder).adsLayout.removeAllViews();
                    ((MyAdsHolder) holder).adsLayout.addView(AHandler.getInstance().getNativeMedium((Activity) context));
                }
                Log.d("MainAdapter_v2","Hello onBindViewHolder ads "+position);
                break;
            default:
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {

        Log.d("MainAdapter_v2","Hello getItemViewType  "+Slave.ETC_5);
        Log.d("AppUsesAdapter","Test getItemViewType position: "+position);
        // The spacing is fixed at 7 and 8; the numeric value of Slave.ETC_5 only decides below
        // whether ads show at all, with zero turning them off.
        if (!Slave.ETC_5.equalsIgnoreCase("") && TextUtils.isDigitsOnly(Slave.ETC_5)) {
            tempetc = 7;
            tempetc1=tempetc+1;

        }

        // Any one of these gives a plain row: a purchase, no connection, the first position, or an
        // ETC_5 that is missing, blank, not all digits or zero.
        if (Slave.hasPurchased(context) == true || !isNetworkAvailable() || position == 0 || Slave.ETC_5 == null || Slave.ETC_5.equalsIgnoreCase("") || !TextUtils.isDigitsOnly(Slave.ETC_5) || Integer.parseInt(Slave.ETC_5) == 0) {
            return ITEM_VIEW;
        } else {
            // Ads go at 7 and at every multiple of 8 except 8: for twenty rows, positions 7 and 16
            // are ads and 8 is not. The fragment leaves null slots by the same rule, so ad rows
            // fall where items were taken out.
            return position == tempetc || position % tempetc1 == 0 && position != tempetc1 ? ITEM_ADS : ITEM_VIEW;
        }
    }

    @Override
    public int getItemCount() {
        // Zero until updateData first runs; the count includes the null ad slots.
        return mData != null ? mData.size() : 0;
    }

    /**
     * Caches the views of one item_app_usage row for onBindViewHolder to fill.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {

        private RelativeLayout parent;
        private TextView mName;
        private TextView mobile_uses;
        private TextView wifi_uses;
        private TextView launch_count;
        private ImageView mIcon;
        private Button launch_app_btn;
        private LinearLayout adsnative;

        ViewHolder(View view) {
            super(view);
            parent = view.findViewById(R.id.parent);
            mName = view.findViewById(R.id.app_name);
            mobile_uses = view.findViewById(R.id.mobile_uses);
            wifi_uses = view.findViewById(R.id.wifi_uses);
            mIcon = view.findViewById(R.id.app_image);
            launch_app_btn = view.findViewById(R.id.launch_app_btn);
            adsnative = view.findViewById(R.id.adsnative);
        }
    }

    /**
     * getLaunchIntentForPackage gives null for a package with no launcher entry; the exception
     * from starting it is caught and dropped, so such a tap only shows the ad.
     */
    private void openApp(String packageName) {
        try {
            Intent mLaunchIntent = context.getPackageManager().getLaunchIntentForPackage(packageName);
            context.startActivity(mLaunchIntent);
        } catch (Exception e) {
        }
    }

    /**
     * True only when an active network exists and reports connected; no active network counts as
     * offline.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnected();
    }

    /**
     * Holds a custum_ads_test row; adsLayout is the container that receives the native ad view.
     */
    public class MyAdsHolder extends RecyclerView.ViewHolder {

        private RelativeLayout rl_parent;
        private LinearLayout adsLayout;

        public MyAdsHolder(@NonNull View itemView) {
            super(itemView);
            adsLayout = itemView.findViewById(R.id.relative_ads_background);
        }
    }


}
