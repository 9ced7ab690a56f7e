/*
 * Entry dashboard. It gives Monitor the application context, sets the toolbar as the action bar,
 * and places HomeFragment in the container. Its options menu has an about item that opens
 * AboutActivity.
 */
package app.pnd.fourg;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import bot.box.appusage.handler.Monitor;

import rennelia.fourgconverter.R;

/**
 * The dashboard: hosts HomeFragment, and its options menu opens AboutActivity.
 */
public class MainActivityLauncher extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Monitor's static methods read the context stored here, so this call must come before any
        // of them run.
        Monitor.init(getApplicationContext());
        setContentView(R.layout.activity_main_launcher);
        setSupportActionBar(findViewById(R.id.toolbar));
        // HomeFragment is added only on first creation; when the activity is recreated, the
        // restored fragment is kept.
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction().replace(R.id.container, new HomeFragment()).commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_about) {
            startActivity(new Intent(this, AboutActivity.class));
            return true;
        }
        // Any other menu item goes to the default handling.
        return super.onOptionsItemSelected(item);
    }
}
