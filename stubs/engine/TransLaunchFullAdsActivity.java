package engine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import app.pnd.fourg.MainActivityLauncher;

/**
 * Stand-in for the engine library's full-screen launch ad: it shows no ad, opens the dashboard
 * and finishes.
 */
public class TransLaunchFullAdsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, MainActivityLauncher.class));
        finish();
    }
}
