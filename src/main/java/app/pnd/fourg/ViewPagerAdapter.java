/*
 * Supplies the four pages of a ViewPager: a speed check, a history, a tools page and a
 * FourGActivity page. All four are created once with the adapter, and the same instances are
 * returned on every getItem call.
 */
package app.pnd.fourg;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import engine.app.adshandler.AHandler;

import ui.fragment.HistoryFragment;
import ui.fragment.SpeedCheckFragment;
import ui.fragment.ToolsFragment;

import version_2.FourGActivity;

public class ViewPagerAdapter extends FragmentStatePagerAdapter {

    private HistoryFragment historyFragment = new HistoryFragment();
    private SpeedCheckFragment speedCheckFragment = new SpeedCheckFragment();
    private ToolsFragment toolsFragment = new ToolsFragment();
    private FourGActivity fourGActivity = new FourGActivity();
    AHandler aHandler = AHandler.getInstance();

    public ViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Positions 0 to 2 map to speed check, history and tools. Any other position gets
     * fourGActivity, which with a getCount of 4 means position 3.
     */
    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return speedCheckFragment;
        }


        if (position == 1) {
            return historyFragment;
        }
        if (position == 2) {
            return toolsFragment;
        }



        return fourGActivity;
    }

    @Override
    public int getCount() {
        return 4;
    }
}
