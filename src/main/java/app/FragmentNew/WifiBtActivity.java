/*
 * Hosts two swipeable pages in a ViewPager, Wi-Fi first and Bluetooth second, titled from string
 * resources. It also logs an analytics event each time the screen is created.
 */
package app.FragmentNew;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.pnd.fourg.AppConstants;
import app.pnd.fourg.BluetoothFragment;
import app.pnd.fourg.ToolbarActivity;
import app.pnd.fourg.WifiFragment;

import engine.app.analytics.AppAnalyticsKt;

import rennelia.fourgconverter.R;

/**
 * Wi-Fi and Bluetooth details as two titled pages.
 */
public class WifiBtActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_bt, R.string.wifi_bt);
        AppAnalyticsKt.logGAEvents(this, AppConstants.FIREBASE_WIFI_PAGER);
        final int[] titles = {R.string.wifi, R.string.bluetooth};
        ViewPager pager = findViewById(R.id.viewpager);
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT lets only the visible page reach the resumed
        // state; the other page stays started.
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                // getCount limits positions to 0 and 1, so any position that is not 0 is the
                // Bluetooth page.
                return position == 0 ? new WifiFragment() : new BluetoothFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                // A title's index in the titles array is its page's position.
                return getString(titles[position]);
            }
        });
    }
}
