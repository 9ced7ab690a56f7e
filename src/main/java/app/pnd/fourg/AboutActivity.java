/*
 * Shows an About screen with a toolbar and an up arrow, the installed version name and five
 * tappable rows. onCreate sets the layout and toolbar before calling init(), because init looks
 * its rows up by id in that layout. Four rows open outside pages with ACTION_VIEW intents, and the
 * fifth hands off to Utils.sendFeedback. The three URL fields are read only by the private helpers
 * that launch those pages.
 */
package app.pnd.fourg;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import engine.app.serviceprovider.Utils;

import rennelia.fourgconverter.R;

public class AboutActivity extends AppCompatActivity {

    private TextView versionText;
    /**
     * Of these, init() looks up checkforupdate, feedback, visitWebsite, likeOnFB and moreapps and
     * gives each a click listener.
     */
    private RelativeLayout feedback, rv_layoutvisitwebsite, rv_layoutotherapps, rv_layoutfeedback, rv_layoutlikefacebook,
            checkforupdate, visitWebsite, likeOnFB, moreapps, rv_layoutupdate;
    String fbURL = "https://www.facebook.com/sample-app-page/";
    String companyURL = "http://www.sample-company.example";
    String moreAppURL ="https://play.google.com/store/apps/developer?id=SampleDeveloper";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.about_activity);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setTitle(getResources().getString(R.string.about));
        toolbar.setTitleTextColor(getResources().getColor(app.pnd.adshandler.R.color.deep_white));
        // The up arrow is reported as android.R.id.home, which onOptionsItemSelected handles by
        // finishing.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        PackageInfo packageInfo = null;
        try {
            // Flag 0 asks for no extra package details, since only versionName is read below.
            packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        String versionName = packageInfo.versionName;
        versionText = findViewById(R.id.versionName);
        // The localized "version" label and the version name are joined with a single space.
        versionText.setText(getResources().getString(R.string.version)+" "+versionName);

        init();
    }

    private void init() {

        checkforupdate = findViewById(R.id.checkForUpdate);
        feedback = findViewById(R.id.feedback);
        // This id comes from app.pnd.adshandler.R rather than the local R, so about_activity must
        // contain a view with that id.
        visitWebsite = findViewById(app.pnd.adshandler.R.id.website);
        likeOnFB = findViewById(R.id.likeonfb);
        moreapps = findViewById(R.id.moreappplaystore);

        checkforupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The address is built from getPackageName(), so it opens the store details page
                // of whatever package is installed.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
            }
        });

        feedback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new Utils().sendFeedback(AboutActivity.this);
            }
        });
        visitWebsite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VisitWebsite(AboutActivity.this);
            }
        });
        likeOnFB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                facebookLike((AboutActivity.this));
            }
        });
        moreapps.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                moreApps(AboutActivity.this);
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()){
            case android.R.id.home:
                // After finishing, the call still falls through to super, which decides the
                // returned value.
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Opens fbURL through the given context. If that throws, for example when no app handles the
     * intent, it opens the site's root page through this activity instead, and that second call is
     * not wrapped in a try.
     */
    private void facebookLike(Context mContext) {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setData(Uri.parse(fbURL));
            mContext.startActivity(rateIntent);
        } catch (Exception e) {
            Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com"));
            startActivity(i);
        }
    }

    /**
     * Any exception from launching companyURL is caught and dropped, so the tap then does nothing.
     */
    private void VisitWebsite(Context mContext) {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setData(Uri.parse(companyURL));
            mContext.startActivity(rateIntent);
        } catch (Exception e) {}
    }

    /**
     * Opens the developer's store page from moreAppURL; a failed launch is caught and ignored, as
     * in VisitWebsite.
     */
    private void moreApps(Context mContext){
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setData(Uri.parse(moreAppURL));
            mContext.startActivity(rateIntent);
        } catch (Exception e) {}

    }
}
