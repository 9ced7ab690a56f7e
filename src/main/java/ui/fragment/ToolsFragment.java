/*
 * Inflates the tools layout and, only on a first creation, puts a new DataUsageFragment into its
 * tools_container as a child fragment.
 */
package ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import rennelia.fourgconverter.R;

/**
 * The tools page of the speed screen: it shows the app data-usage tool.
 */
public class ToolsFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_tools, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager restores its own fragments after recreation, so adding one
        // again when state was saved would stack a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction().replace(R.id.tools_container, new DataUsageFragment()).commit();
        }
    }
}
