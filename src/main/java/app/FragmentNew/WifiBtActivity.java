package app.FragmentNew;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.pnd.fourg.AppConstants;
import app.pnd.fourg.BluetoothFragment;
import app.pnd.fourg.WifiFragment;

import engine.app.analytics.AppAnalyticsKt;

import rennelia.fourgconverter.R;

/**
 * Wi-Fi and Bluetooth details as two titled pages.
 */
public class WifiBtActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wifi_bt);
        setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(R.string.wifi_bt);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        AppAnalyticsKt.logGAEvents(this, AppConstants.FIREBASE_WIFI_PAGER);
        final int[] titles = {R.string.wifi, R.string.bluetooth};
        ViewPager pager = findViewById(R.id.viewpager);
        pager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new WifiFragment() : new BluetoothFragment();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(titles[position]);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
