/*
 * List adapter over saved speed-test rows, each a SpeedDataItem whose checked flag records whether
 * it is selected. getView binds each checkbox to its item's flag, so ticking a row changes the
 * item itself. getSelectedItem then collects the ticked items. update and updateAllSelection swap
 * in a list and redraw.
 */
package app.pnd.fourg.history;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import java.util.ArrayList;

import rennelia.fourgconverter.R;

import version_2.SpeedDataItem;

/**
 * A row per saved speed test, with a checkbox that selects it for deletion.
 */
public class HistoryAdapter extends BaseAdapter {

    private final Context context;
    private ArrayList<SpeedDataItem> items;

    public HistoryAdapter(Context context, ArrayList<SpeedDataItem> items) {
        this.context = context;
        this.items = items;
    }

    public void update(ArrayList<SpeedDataItem> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    /**
     * selected needs at least items.size() entries. For three items and {true, false, true}, the
     * first and third items are ticked. The given list then replaces the adapter's list.
     */
    public void updateAllSelection(ArrayList<SpeedDataItem> items, boolean[] selected) {
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(selected[i]);
        }
        update(items);
    }

    /**
     * Returns the ticked items in list order, or an empty list when none is ticked.
     */
    public ArrayList<SpeedDataItem> getSelectedItem() {
        ArrayList<SpeedDataItem> selected = new ArrayList<>();
        for (SpeedDataItem item : items) {
            if (item.isChecked()) {
                selected.add(item);
            }
        }
        return selected;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public SpeedDataItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so ids change whenever the list changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.history_item, parent, false);
        }
        final SpeedDataItem item = items.get(position);
        CheckBox checkBox = convertView.findViewById(R.id.cb_item);
        // A recycled checkbox still carries the previous row's listener. Without clearing it,
        // setChecked would write this row's state into that other item.
        checkBox.setOnCheckedChangeListener(null);
        checkBox.setChecked(item.isChecked());
        // The new listener writes each tick back into this row's item.
        checkBox.setOnCheckedChangeListener((button, isChecked) -> item.setChecked(isChecked));
        ((TextView) convertView.findViewById(R.id.tv_date)).setText(item.getDate() + "  " + item.getConnectionType());
        ((TextView) convertView.findViewById(R.id.tv_speeds)).setText(context.getString(R.string.ping) + " " + item.getPingSpeed()
                + "  " + context.getString(R.string.download) + " " + item.getDownloadSpeed()
                + "  " + context.getString(R.string.upload) + " " + item.getUploadSpeed());
        return convertView;
    }
}
