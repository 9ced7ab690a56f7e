/*
 * Lists saved speed-test results from SpeedTestDBAdapter in a ListView, lets the user tick some or
 * all of them, and deletes the ticked ones. initViews, run from onViewCreated, binds an empty
 * HistoryAdapter, wires the delete and select-all handlers, then calls getHistoryData to load
 * rows; onResume reloads them. getHistoryData creates speedTestDBAdapter, so it has to run before
 * the delete handler uses it, which initViews ensures by calling it last. checkNoHistoryLayout
 * chooses between the delete bar and the no-history text from the size of list.
 */
package ui.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import app.pnd.fourg.history.AppSharedPreferences;
import app.pnd.fourg.history.HistoryAdapter;
import app.pnd.fourg.history.HistoryData;

import com.database.SpeedTestDBAdapter;

import engine.app.adshandler.AHandler;

import java.util.ArrayList;

import rennelia.fourgconverter.R;

import version_2.SpeedDataItem;

public class HistoryFragment extends Fragment {

    private View view;

    /**
     * Rows shown now; replaced on each reload or delete and read by checkNoHistoryLayout and
     * select-all, so it must be replaced together with the adapter's data.
     */
    ArrayList<SpeedDataItem> list = new ArrayList<>();
    private ListView listView;
    private RelativeLayout layout_delete;
    private SpeedTestDBAdapter speedTestDBAdapter;
    private HistoryAdapter adapter;
    private ArrayList<HistoryData> list1;
    private AppSharedPreferences preferences;
    private CheckBox cb_select_all;
    private TextView noHistory;


    public HistoryFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_history, container, false);
        // Kept in the view field because initViews looks up its children through it.
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews();
    }

    private void initViews() {
        cb_select_all = view.findViewById(R.id.cb_select_all);
        listView = view.findViewById(app.pnd.adshandler.R.id.listView);
        layout_delete = view.findViewById(R.id.layout_delete);
        preferences = new AppSharedPreferences(getActivity());
        noHistory = view.findViewById(R.id.noHistory);
        System.out.println("HistoryActivity.onCreate..." + list.size());
        adapter = new HistoryAdapter(getActivity(), list);
        listView.setAdapter(adapter);

        layout_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                AHandler.getInstance().showFullAds(getActivity(), false);
                Log.i("SpeedTest", "Call Full Ads");
                // With nothing selected only a toast appears; the ad above is shown either way.
                if (adapter.getSelectedItem().size() > 0) {

                    speedTestDBAdapter.deleteListData(adapter.getSelectedItem());



                    // Re-reads the table after the delete; a new adapter is built, so the old
                    // selection state is dropped.
                    list = speedTestDBAdapter.getSpeedList();
                    if (list != null) {
                        adapter = new HistoryAdapter(getActivity(), list);
                        listView.setAdapter(adapter);
                        checkNoHistoryLayout();
                    }

                    Toast.makeText(getActivity(), "Deleted Successfully.", Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(getActivity(), "Please Select Items!", Toast.LENGTH_SHORT).show();
                }

            }
        });

        // list is still empty here, so the no-history text shows until getHistoryData loads rows.
        checkNoHistoryLayout();
        cb_select_all.setChecked(false);
        checkNoHistoryLayout();

        cb_select_all.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads list, not the adapter, to decide whether there is anything to select.
                if (list.isEmpty()) {
                    Toast.makeText(getActivity(), getString(R.string.No_History_Found), Toast.LENGTH_SHORT).show();
                } else {
                    updateAllSelection(cb_select_all.isChecked());
                }
            }
        });
        getHistoryData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // As a page of the speed screen's pager this view outlives a test run: reload on return.
        getHistoryData();
    }

    private void checkNoHistoryLayout() {
        if (list.size() > 0) {
            layout_delete.setVisibility(View.VISIBLE);
            noHistory.setVisibility(View.GONE);
        } else {
            noHistory.setVisibility(View.VISIBLE);
            layout_delete.setVisibility(View.GONE);
        }
    }


    public void getHistoryData() {
        // Does nothing before initViews has built the adapter.
        if (adapter != null) {
            speedTestDBAdapter = new SpeedTestDBAdapter(getActivity());
            list = new ArrayList<>();
            list = speedTestDBAdapter.getSpeedList();
            adapter.update(list);
            checkNoHistoryLayout();
        }
    }

    private void updateAllSelection(boolean isSelected) {
        // Sets the flag on every item and fills a parallel array with it, one entry per row, for
        // the adapter.
        boolean[] selectedID = new boolean[list.size()];
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setChecked(isSelected);
            selectedID[i] = isSelected;
        }
        adapter.updateAllSelection(list, selectedID);
    }

}
