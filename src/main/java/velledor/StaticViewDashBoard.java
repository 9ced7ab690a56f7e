package velledor;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;

import rennelia.fourgconverter.R;

/**
 * The dashboard page shown offline or when purchased: a tracker card that opens the mobile
 * tracker.
 */
public class StaticViewDashBoard {

    private final Context context;

    public StaticViewDashBoard(Context context) {
        this.context = context;
    }

    public View getTracker() {
        View view = LayoutInflater.from(context).inflate(R.layout.static_dashboard_tracker, null);
        view.setOnClickListener(v -> context.startActivity(new Intent(context, MobileLocationFragment.class)));
        return view;
    }
}
