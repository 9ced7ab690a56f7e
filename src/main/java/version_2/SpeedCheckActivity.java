package version_2;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import app.pnd.fourg.ToolbarActivity;
import app.pnd.fourg.ViewPagerAdapter;

import rennelia.fourgconverter.R;

/**
 * The speed screen: speed test, history, tools and the 4G switcher as four pages.
 */
public class SpeedCheckActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_speed_check, R.string.speed_test);
        ViewPager pager = findViewById(R.id.viewpager);
        pager.setAdapter(new ViewPagerAdapter(getSupportFragmentManager()));
    }
}
