/*
 * A fragment whose one button logs an analytics event and then asks the system to open its network
 * operator settings. A short toast is shown when no activity can handle that intent.
 */
package version_2;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.pnd.fourg.AppConstants;

import engine.app.analytics.AppAnalyticsKt;

import rennelia.fourgconverter.R;

/**
 * The 4G switcher page: its button opens the phone's network settings, where the preferred
 * network type is chosen.
 */
public class FourGActivity extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_four_g, container, false);
        view.findViewById(R.id.btn_switch_4g).setOnClickListener(v -> {
            // The event is logged before the launch, so it is recorded even when the settings
            // screen cannot be opened.
            AppAnalyticsKt.logGAEvents(this, AppConstants.FIREBASE_4G_SWITCHER_BUTTON);
            try {
                startActivity(new Intent(Settings.ACTION_NETWORK_OPERATOR_SETTINGS));
            } catch (ActivityNotFoundException e) {
                Toast.makeText(getActivity(), R.string.no_network_settings, Toast.LENGTH_SHORT).show();
            }
        });
        return view;
    }
}
