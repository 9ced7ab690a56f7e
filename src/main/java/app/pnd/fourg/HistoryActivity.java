/*
 * Screen that shows HistoryFragment under a toolbar titled with the history string.
 */
package app.pnd.fourg;

import android.os.Bundle;

import rennelia.fourgconverter.R;

import ui.fragment.HistoryFragment;

/**
 * Shows the saved speed tests in HistoryFragment.
 */
public class HistoryActivity extends ToolbarActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_history, R.string.history);
        // After a configuration change the fragment manager restores the fragment it already
        // holds. Adding one only on the first creation avoids stacking a duplicate.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new HistoryFragment()).commit();
        }
    }
}
