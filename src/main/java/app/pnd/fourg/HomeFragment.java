/*
 * Builds the home screen: a swipeable ViewPager fed by HomePagerAdapter, with a CircleIndicator
 * bound to it, plus four tiles that each log a Firebase click event and then open a feature
 * activity. The headline and subtitle text views get two fonts loaded from assets. Three tiles
 * open their activity directly and then ask AHandler for a full-screen ad. The phone and SIM tile
 * first needs READ_PHONE_STATE; if that is missing, the flow runs through
 * checkForPhoneStatePermission, an optional rationale dialog, and onRequestPermissionsResult,
 * which stores the outcome in MediaPreferences and opens the activity on success. Two helper
 * methods can move a view up and down in an endless animation chain.
 */
package app.pnd.fourg;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import app.FragmentNew.PhoneSimActivity;
import app.FragmentNew.WifiBtActivity;

import com.google.firebase.analytics.FirebaseAnalytics;

import engine.app.adshandler.AHandler;
import engine.app.campaign.CampaignHandler;

import me.relex.circleindicator.CircleIndicator;

import velledor.CommonUtils;
import velledor.MobileLocatorActivity;

import rennelia.fourgconverter.R;

import version_2.SpeedCheckActivity;

/** @noinspection ConstantConditions*/
public class HomeFragment extends Fragment {

    /**
     * Request code passed to both permission requests (the direct one and the one from the
     * rationale dialog) and matched in onRequestPermissionsResult.
     */
    private static final int REQUEST_PHONE_STATE = 1;
    private static final int REQUEST_CALL_STATE = 1;
    private  TextView phonetxt,phonesubtext,wifitext,wifisubtext,internettext,internetsubtext,threetext,threegsubtext;
    /**
     * Records whether READ_PHONE_STATE was granted; it is written only in
     * onRequestPermissionsResult.
     */
    private MediaPreferences mediaPreferences;
    private LinearLayout layoutabove;
    private ImageView fab;
    private CircleIndicator indicator;
    /**
     * Its pages (ads or the static dashboard) are chosen once in its constructor, so they are
     * fixed for each created view.
     */
    private HomePagerAdapter adapter;
    /**
     * typeface is applied to the four headline views and typeface2 to their four subtitle views.
     */
    private Typeface typeface,typeface2 ;
    private DataHandler dataHandler;
    private DataBaseHandler dataBaseHandler;
    private CampaignHandler handler;
    private AHandler aHandler;

    /**
     * Passed to every tile's click-logging call in setListeners.
     */
    FirebaseAnalytics mFirebaseAnalytics;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.home_fragment,container,false);
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(getActivity());
        aHandler = AHandler.getInstance();
        // Both fonts are read from assets each time the view is created; a missing font file
        // throws, and the view is then never returned.
        typeface = Typeface.createFromAsset( getContext().getAssets(),"font/AGENCYB.TTF");
        typeface2 = Typeface.createFromAsset( getContext().getAssets(),"font/AGENCYR.TTF");
        this.setHasOptionsMenu(true);
        mediaPreferences = new MediaPreferences(getActivity());
        // Built from getActivity() rather than a plain Context because the adapter casts its
        // context to Activity when it loads ad views.
        adapter = new HomePagerAdapter(getActivity());
        dataHandler =new DataHandler(getActivity());
        dataBaseHandler = new DataBaseHandler(getActivity());
        handler = CampaignHandler.getInstance();
        phonetxt = view.findViewById(R.id.phonetext);
        phonesubtext = view.findViewById(R.id.phonesubtext);
        wifitext = view.findViewById(R.id.bttext);
        wifisubtext = view.findViewById(R.id.btsubtext);
        internettext = view.findViewById(R.id.internettext);
        internetsubtext = view.findViewById(R.id.internetsubtext);
        threetext = view.findViewById(R.id.tvCP);
        threegsubtext = view.findViewById(R.id.tvcpsubtext);
        indicator = view.findViewById(R.id.indicator);
        ViewPager pager = view.findViewById(R.id.viewpager);
        pager.setAdapter(adapter);
        // The indicator is bound after the adapter is set, so it can read the page count when it
        // builds its dots.
        indicator.setViewPager(pager);
        phonetxt.setTypeface(typeface);
        wifitext.setTypeface(typeface);
        internettext.setTypeface(typeface);
        threetext.setTypeface(typeface);
        phonesubtext.setTypeface(typeface2);
        wifisubtext.setTypeface(typeface2);
        internetsubtext.setTypeface(typeface2);
        threegsubtext.setTypeface(typeface2);

        // Listeners are attached last, once the analytics, ad handler and preferences fields they
        // use are set.
        setListeners(view);
        return view;
    }

    /**
     * Each click first logs an event with a screen label, the clicked view id and an action tag,
     * then acts. The view ids do not match their targets: antivirus opens the speed check,
     * batterySaver opens the Wi-Fi screen, junkfile opens the phone and SIM screen, and cp opens
     * the number tracker.
     */
    private void setListeners(View view) {

        view.findViewById(R.id.antivirus).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.onClickButtonFirebaseAnalytics(HomeFragment.this.mFirebaseAnalytics,"Homefragment_Internet_speed",v.getId(),"INTERNET_SPEED_CHECK");
                Intent i = new Intent(getActivity(), SpeedCheckActivity.class);
                startActivity(i);

                // The full-screen ad is requested only after startActivity, the same order used by
                // every tile that opens its screen directly.
                aHandler.showFullAds(getActivity(), false);

            }
        });
        view.findViewById(R.id.batterySaver).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonUtils.onClickButtonFirebaseAnalytics(HomeFragment.this.mFirebaseAnalytics,"HomeFragment_Wifi",v.getId(),"WIFI_DETAILS");
                Intent i = new Intent(getActivity(), WifiBtActivity.class);
                startActivity(i);
                aHandler.showFullAds(getActivity(), false);



            }
        });


        view.findViewById(R.id.junkfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonUtils.onClickButtonFirebaseAnalytics(HomeFragment.this.mFirebaseAnalytics,"HomeFragment_Phone_Sim",v.getId(),"PHONE_SIM_DETAILS");

                // Only an already granted permission leads to the screen plus an ad request.
                // Otherwise the request flow runs, and on a grant onRequestPermissionsResult opens
                // the screen without requesting an ad.
                if(checkPermissionNew())
                {
                    Intent i = new Intent(getActivity(), PhoneSimActivity.class);
                    startActivity(i);
                    aHandler.showFullAds(getActivity(), false);
                }
                else
                {
                    checkForPhoneStatePermission();
                }

            }
        });

        view.findViewById(R.id.cp).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                CommonUtils.onClickButtonFirebaseAnalytics(HomeFragment.this.mFirebaseAnalytics,"HomeFragment_Mobile_Number_Tracker",v.getId(),"MOBILE_NUMBER_TRACKER");
                Intent i = new Intent(getActivity(), MobileLocatorActivity.class);
                startActivity(i);
                aHandler.showFullAds(getActivity(), false);
            }
        });

    }

    /**
     * Slides the view from 150 px below its laid-out spot up to that spot over 2.4 s and keeps it
     * there. After a 1 s pause it calls slideToTop1, which moves the view 150 px higher over 1.8 s
     * and then calls back here. Each cycle therefore jumps back to 150 px below at the restart.
     */
    public void slideToTop0(final View view){
        TranslateAnimation animate = new TranslateAnimation(0, 0,150,0);
        animate.setDuration(2400);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        // Made visible here, so a caller can pass a hidden view and let the first slide reveal it.
        view.setVisibility(View.VISIBLE);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                System.out.println("HomeFragment.onAnimationStart");
            }
            @Override
            public void onAnimationEnd(Animation animation) {
                System.out.println("HomeFragment.onAnimationEnd");

                // The no-argument Handler binds to the current thread's looper; animation
                // callbacks run on the UI thread, so the next slide starts there too.
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                slideToTop1(view);

                    }
                }, 1000);
            }
            @Override
            public void onAnimationRepeat(Animation animation) {
                System.out.println("HomeFragment.onAnimationRepeat");
            }
        });
    }


    private void slideToTop1(final View view){
        // Moves from rest to 150 px above; because of fill-after, the view stays raised until
        // slideToTop0 restarts it from 150 px below.
        TranslateAnimation animate = new TranslateAnimation(0, 0,0,-150);
        animate.setDuration(1800);
        animate.setFillAfter(true);
        view.startAnimation(animate);
        view.setVisibility(View.VISIBLE);
        animate.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {

                slideToTop0(view);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
    }


    /**
     * Only index 0 of grantResults is read because every request with this code asks for the
     * single permission READ_PHONE_STATE.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);


        if(requestCode == REQUEST_PHONE_STATE)
        {
            // An empty result means the request was cancelled
            boolean result = grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED;
            // The outcome is saved before it is acted on, for a denial as well as a grant.
            mediaPreferences.setPermissionAllowed(result);

            if(result)
            {
                Intent i = new Intent(getActivity(), PhoneSimActivity.class);
                startActivity(i);


            }
            else
            {
                Toast.makeText(getActivity(), "Unable to continue without granting permission", Toast.LENGTH_SHORT).show();
            }
        }
    }

    private boolean checkPermissionNew() {

        // The result is either PERMISSION_GRANTED or PERMISSION_DENIED, and only the first gives
        // true.
        int result = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_PHONE_STATE);

        return result == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Below API 23 the screen opens at once with no request and no ad. On API 23 and later an
     * ungranted permission leads to the rationale dialog when the system says one is due, and to a
     * direct request otherwise. An already granted permission on API 23 and later does nothing
     * here.
     */
    private void checkForPhoneStatePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            if (ContextCompat.checkSelfPermission(getActivity(),
                    Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {

                // Should we show an explanation?
                if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                        Manifest.permission.READ_PHONE_STATE)) {

                    showPermissionMessage();

                } else {

                    // The fragment's own requestPermissions is used, so the result arrives in this
                    // fragment's onRequestPermissionsResult.
                    requestPermissions(
                            new String[]{Manifest.permission.READ_PHONE_STATE},
                            REQUEST_PHONE_STATE);


                }

            }
        } else {
                Intent i = new Intent(getActivity(), PhoneSimActivity.class);
                startActivity(i);

        }
    }

    /**
     * The dialog offers only Okay, which sends the same request. Dismissing it with back or an
     * outside touch closes it without any request being made.
     */
    private void showPermissionMessage() {

        new AlertDialog.Builder(getActivity())
                .setTitle("Read phone state")
                .setMessage("This app requires the permission to read phone state to continue")
                .setPositiveButton("Okay", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {

                        requestPermissions(
                                new String[]{Manifest.permission.READ_PHONE_STATE},
                                REQUEST_PHONE_STATE);


                    }
                })
                .create().show();
    }

}
