/*
 * Shows the download and upload speed, each as a number and a unit, that the caller passes as
 * string extras, and offers two ways out. "Test again" hands a result back to the caller and
 * closes this screen, while "view history" opens HistoryActivity on top of it and asks AHandler
 * for a full-screen ad. The toolbar's up arrow behaves like the back button, and a banner from
 * AHandler fills the ads_banner container.
 */
package app.pnd.fourg

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import engine.app.adshandler.AHandler
import engine.app.utils.DebugLogger

import rennelia.fourgconverter.R

class SpeedResultActivity : AppCompatActivity() {
    /**
     * Used when the matching extra is missing, so a bare launch shows "0" with the unit "Mbps" for
     * both speeds.
     */
    private var download_num = "0"
    private var upload_num = "0"
    private var download_val = "Mbps"
    private var upload_val = "Mbps"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.speed_result_activity)

        // These extra keys must match the ones the caller puts; the extras replace the field
        // defaults set above, which stay for an extra that is missing.
        download_num = intent.getStringExtra("DownloadSpeedNumber") ?: download_num
        download_val = intent.getStringExtra("DownloadSpeedValue") ?: download_val
        upload_num = intent.getStringExtra("UploadSpeedNumber") ?: upload_num
        upload_val = intent.getStringExtra("UploadSpeedValue") ?: upload_val
        DebugLogger.d("SpeedResultActivity","Mira Test onCreate download_num: "+ download_num)
        DebugLogger.d("SpeedResultActivity","Mira Test onCreate download_val: "+download_val)
        DebugLogger.d("SpeedResultActivity","Mira Test onCreate upload_num: "+ upload_num)
        DebugLogger.d("SpeedResultActivity","Mira Test onCreate upload_val: "+ upload_val)

        findViewById<TextView>(R.id.tv_download_number).setText(download_num)
        findViewById<TextView>(R.id.tv_download_value).setText(download_val)
        findViewById<TextView>(R.id.tv_upload_number).setText(upload_num)
        findViewById<TextView>(R.id.tv_upload_value).setText(upload_val)

        // The result carries test_again = true, and the caller only receives it if it launched
        // this activity for a result.
        findViewById<RelativeLayout>(R.id.rl_test_again).setOnClickListener {
            val i = Intent()
            i.putExtra("test_again", true)
            setResult(Activity.RESULT_OK, i)
            finish()
        }

        findViewById<RelativeLayout>(R.id.rl_view_history).setOnClickListener {
            val history_intent = Intent(this@SpeedResultActivity, HistoryActivity::class.java)
            startActivity(history_intent)
            // The ad request comes after startActivity, so HistoryActivity is already launching
            // when it is made.
            AHandler.getInstance().showFullAds(this,false)
        }

        val toolbar = findViewById<Toolbar>(R.id.toolbar_speedresult)
        setSupportActionBar(toolbar)
        // The action bar is non-null here only because setSupportActionBar ran on the line above.
        supportActionBar!!.setTitle(getString(R.string.speed_test_result))
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        val bannerLayout = findViewById<LinearLayout>(R.id.ads_banner)
        bannerLayout.addView(AHandler.getInstance().getBannerHeader(this))
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
                // The up arrow enabled above arrives as android.R.id.home and is treated as a
                // plain back press.
                if (id == android.R.id.home) {
                    onBackPressed()
                    return true
                }

        return super.onOptionsItemSelected(item)
    }

}
