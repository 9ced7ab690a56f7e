package app.pnd.fourg;

import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;

import rennelia.fourgconverter.R;

/**
 * A screen whose layout has a toolbar: the toolbar is its action bar, with the title and an up
 * arrow that closes the screen.
 */
public class ToolbarActivity extends AppCompatActivity {

    protected void setContentView(int layout, int title) {
        setContentView(layout);
        setSupportActionBar(findViewById(R.id.toolbar));
        getSupportActionBar().setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
