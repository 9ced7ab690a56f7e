/*
 * Supplies the home carousel pages, choosing them once in the constructor and keeping them in
 * viewList. With no network, or when Slave reports a purchase, there is a single static dashboard
 * view. Otherwise there is either one large rectangle banner from AHandler or one view per large
 * campaign from CampaignHandler. getCount reports viewNumber to non-purchasers and at most one
 * page to purchasers, while instantiateItem and destroyItem add and remove the stored views by
 * position, each view serving as its own page object.
 */
package app.pnd.fourg;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import engine.app.adshandler.AHandler;
import engine.app.campaign.CampaignHandler;
import engine.app.campaign.response.Redirection;
import engine.app.server.v2.Slave;

import java.util.ArrayList;

import velledor.StaticViewDashBoard;

public class HomePagerAdapter extends PagerAdapter{

    private static final int STATIC_DASHBOARD_LAYOUT = 0;
    private CampaignHandler handler;
    private ArrayList<View> viewList = new ArrayList<View>();
    /**
     * Page count for non-purchasers; every constructor branch sets it, and after construction it
     * equals the size of viewList.
     */
    private int viewNumber;
    private Context context;
    private Activity activity;
    private View staticView;
    private LayoutInflater inflator;

    /**
     * In the online, unpurchased branch the context is cast to Activity, so it must be one there
     * or a ClassCastException is thrown.
     */
    public HomePagerAdapter(Context context)
    {
        handler = CampaignHandler.getInstance() ;
        this.context = context;

        if (isNetworkConnected(this.context))
        {
            if (!Slave.hasPurchased(context)) {

                if (handler.shouldShowBannerLarge()) {
                    viewNumber = 1;
                    viewList.add(AHandler.getInstance().getBannerRectangle((Activity) context));
                } else {
                    ArrayList<Redirection> campaigns = handler.loadLargeCampaignList();
                    if (campaigns != null) {

                        System.out.println("here loadlarge campian size " + handler.loadAllCampaignList().size());
                        // With three large campaigns, viewNumber becomes 3 and the loop below asks
                        // for dashboard views at indices 0, 1 and 2; a null list leaves no pages.
                        viewNumber = handler.loadLargeCampaignList().size();
                    } else viewNumber = 0;

                    activity = (Activity) context;
                    inflator = LayoutInflater.from(activity);
                    if (viewNumber > 0) {
                        for (int j = 0; j < viewNumber; j++) {

                            viewList.add(handler.getLargeAdsViewsForDashBoard(activity, j));
                        }
                    }
                }

            }
            else
            {
                inflator = LayoutInflater.from(context);
                System.out.println("here is the viewNumber " + viewNumber);
                viewNumber = 1;
                staticView = new StaticViewDashBoard(context).getTracker();
                viewList.add(staticView);
            }
        }
        else
        {
            inflator = LayoutInflater.from(context);
            System.out.println("here is the viewNumber " + viewNumber);
            viewNumber = 1;
            staticView = new StaticViewDashBoard(context).getTracker();
            viewList.add(staticView);
        }

    }

    /**
     * Purchase state is read again on every call, so a purchase made after construction cuts the
     * count to at most one page, the first stored view.
     */
    @Override
    public int getCount() {
        int count = 0;

        if (!Slave.hasPurchased(context))
        {
            System.out.println("here view number "+viewNumber);
            count = count + viewNumber;
        }
        else
        {
            count = count + Math.min(1, viewList.size());
        }

        return count;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = null;
        System.out.println("here is the list size  "+viewList.size());
        // A null stored view is not added to the container, and null is returned as that page's
        // object.
        if (viewList!= null) {
            view = viewList.get(position);
            if (view != null) {
                    container.addView(view);

            }
        }


        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The same stored view added in instantiateItem is removed, so a page can be added again
        // when the pager returns to it.
        container.removeView(viewList.get(position));
    }

    /**
     * Returns false only when there is no active network; if the lookup throws, it returns true,
     * and the constructor then goes on to the purchase and ad branches.
     */
    public static boolean isNetworkConnected(Context context) {
        boolean isNetworkConnected = true;
        try {
            ConnectivityManager cm = (ConnectivityManager) context
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo ntwInfo = cm.getActiveNetworkInfo();
            if (ntwInfo == null)
                isNetworkConnected = false;
        } catch (Exception e) {
            System.out.println("Error in Getting Network Connection " + e);
            isNetworkConnected = true;
        }
        return isNetworkConnected;
    }




}
