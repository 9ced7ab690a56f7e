/*
 * Runs a three-step network speed test from a button: a ping, a download, then an upload against
 * the server address read from the default shared preferences. startTest runs the steps in order
 * on a background thread. request does each HTTP transfer and reports progress, and speed turns a
 * byte count and a start time into a rate. post delivers each UI update on the main thread, and
 * only while the fragment is attached. When every step succeeds, the result is saved and
 * SpeedResultActivity opens; a test_again answer from it starts a new run.
 */
package ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.pnd.fourg.SpeedResultActivity;

import com.cydalia.LanguageDB;
import com.database.SpeedTestDBAdapter;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import rennelia.fourgconverter.R;

import speedmeter.GaugeView;

/**
 * The speed test page: measures ping, download and upload against the speed-test server named by
 * the "speed_server_url" setting (R.string.speed_server_url by default), saves the result and
 * opens SpeedResultActivity.
 */
public class SpeedCheckFragment extends Fragment {

    /**
     * The download step asks the server for 2 MiB. The upload step sends 1 MiB of zero bytes.
     */
    private static final int DOWNLOAD_BYTES = 2 * 1024 * 1024;
    private static final int UPLOAD_BYTES = 1024 * 1024;
    /**
     * onActivityResult matches this code to recognise the result screen's answer.
     */
    private static final int REQUEST_RESULT = 1;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private GaugeView gauge;
    private TextView tv_speed, tv_status, tv_ping, tv_download, tv_upload;
    private Button btn_start;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_speed_check, container, false);
        gauge = view.findViewById(R.id.gauge);
        // The fill runs from green to blue.
        gauge.setGreenColor1(200);
        gauge.setBlueColor1(83);
        gauge.setGreenColor2(176);
        gauge.setBlueColor2(255);
        tv_speed = view.findViewById(R.id.tv_speed);
        tv_status = view.findViewById(R.id.tv_status);
        tv_ping = view.findViewById(R.id.tv_ping);
        tv_download = view.findViewById(R.id.tv_download);
        tv_upload = view.findViewById(R.id.tv_upload);
        btn_start = view.findViewById(R.id.btn_start);
        btn_start.setOnClickListener(v -> startTest());
        return view;
    }

    private void startTest() {
        // The background thread uses the application context for the database and connectivity
        // calls.
        final Context context = getActivity().getApplicationContext();
        // The stored setting wins, and the string resource is used only when no setting is saved.
        final String server = PreferenceManager.getDefaultSharedPreferences(context)
                .getString("speed_server_url", getString(R.string.speed_server_url));
        // The button stays disabled until the run ends. Both the success path and the IOException
        // path enable it again.
        btn_start.setEnabled(false);
        gauge.setValue(0);
        tv_status.setText(LanguageDB.strTestingPing);
        tv_speed.setText("");
        tv_ping.setText("");
        tv_download.setText("");
        tv_upload.setText("");
        new Thread(() -> {
            try {
                long start = SystemClock.elapsedRealtime();
                // Ping is the time of a whole request, including connection setup and reading the
                // response, in whole milliseconds.
                request(server + "/ping", null);
                final String ping = (SystemClock.elapsedRealtime() - start) + " ms";
                post(() -> tv_ping.setText(getString(R.string.ping) + " " + ping));

                start = SystemClock.elapsedRealtime();
                // received counts the bytes actually read, which may differ from the amount
                // requested. The time also includes connection setup.
                long received = request(server + "/download?bytes=" + DOWNLOAD_BYTES, null);
                final String[] download = speed(received, start);
                post(() -> tv_download.setText(getString(R.string.download) + " " + download[0] + " " + download[1]));

                start = SystemClock.elapsedRealtime();
                // The upload rate uses the byte count the server reports, not the local body
                // length.
                long sent = request(server + "/upload", new byte[UPLOAD_BYTES]);
                final String[] upload = speed(sent, start);

                // The result is saved on the background thread before the UI is told. Speeds are
                // stored as text such as "8.39 Mbps", and the date pattern gives day, short month,
                // year and 12-hour time.
                new SpeedTestDBAdapter(context).addSpeedTest(ping, download[0] + " " + download[1],
                        upload[0] + " " + upload[1],
                        new SimpleDateFormat("dd MMM yyyy, hh:mm a", Locale.getDefault()).format(new Date()),
                        connectionType(context));
                // The result screen gets each rate's number and unit as separate extras.
                post(() -> {
                    tv_upload.setText(getString(R.string.upload) + " " + upload[0] + " " + upload[1]);
                    tv_speed.setText(upload[0] + " " + upload[1]);
                    tv_status.setText(LanguageDB.strSpeedCheckCompleted);
                    btn_start.setEnabled(true);
                    Intent intent = new Intent(getActivity(), SpeedResultActivity.class);
                    intent.putExtra("DownloadSpeedNumber", download[0]);
                    intent.putExtra("DownloadSpeedValue", download[1]);
                    intent.putExtra("UploadSpeedNumber", upload[0]);
                    intent.putExtra("UploadSpeedValue", upload[1]);
                    startActivityForResult(intent, REQUEST_RESULT);
                });
            } catch (IOException e) {
                // An IOException from any step ends the run here: a timeout, a failed connection
                // or a non-200 reply. Values from steps that already finished stay on screen.
                post(() -> {
                    tv_status.setText(R.string.speed_failed);
                    btn_start.setEnabled(true);
                    Toast.makeText(getActivity(), R.string.speed_failed, Toast.LENGTH_SHORT).show();
                });
            }
        }).start();
    }

    /**
     * Downloads (body == null) or uploads body, moving the gauge with the share of bytes done.
     * Returns the bytes received, or for an upload the byte count the server reports.
     */
    private long request(String address, byte[] body) throws IOException {
        // Connecting may take up to 5 s and each read up to 10 s. Going past either limit throws
        // an IOException that ends the run.
        HttpURLConnection connection = (HttpURLConnection) new URL(address).openConnection();
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(10000);
        try {
            long start = SystemClock.elapsedRealtime();
            byte[] buffer = new byte[64 * 1024];
            if (body != null) {
                connection.setDoOutput(true);
                // Fixed-length streaming sends the body in chunks with a known Content-Length
                // instead of buffering all of it first.
                connection.setFixedLengthStreamingMode(body.length);
                OutputStream out = connection.getOutputStream();
                // The body is written in 64 KiB slices with a progress update after each one, so 1
                // MiB takes 16 slices.
                for (int done = 0; done < body.length; ) {
                    int n = Math.min(buffer.length, body.length - done);
                    out.write(body, done, n);
                    done += n;
                    progress(done, body.length, start);
                }
                out.close();
            }
            // Reading the response code also finishes sending the request. Any status other than
            // 200 becomes an IOException.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            InputStream in = connection.getInputStream();
            ByteArrayOutputStream answer = new ByteArrayOutputStream();
            // getContentLengthLong returns -1 when the length is unknown. The total > 0 check then
            // leaves the gauge still instead of dividing by a non-positive total.
            long total = connection.getContentLengthLong(), received = 0;
            for (int n; (n = in.read(buffer)) != -1; ) {
                received += n;
                // An upload keeps the reply as text to parse the count. A download only counts its
                // bytes and throws them away.
                if (body != null) {
                    answer.write(buffer, 0, n);
                } else if (total > 0) {
                    progress(received, total, start);
                }
            }
            in.close();
            // The upload reply must be a decimal number, and whitespace around it is trimmed.
            return body != null ? Long.parseLong(answer.toString("UTF-8").trim()) : received;
        } finally {
            // The connection is closed on every path, including when an exception is thrown.
            connection.disconnect();
        }
    }

    private void progress(long done, long total, long start) {
        final String[] now = speed(done, start);
        // The multiplication is done in long before dividing, so small shares don't drop to zero.
        // With a maximum of 100, 524288 of 2097152 bytes gives 25.
        final int value = (int) (done * gauge.getMaxValue() / total);
        post(() -> {
            gauge.setValue(value);
            tv_speed.setText(now[0] + " " + now[1]);
        });
    }

    /** Number and unit of the rate at which bytes moved since start, in Mbps, or Kbps below 1 Mbps. */
    private static String[] speed(long bytes, long start) {
        // The clock counts whole milliseconds: a shorter transfer counts as one.
        double kbps = bytes * 8 / 1000.0 / Math.max(1, SystemClock.elapsedRealtime() - start) * 1000;
        // Units are decimal, with 1000 as the threshold. For example, 2097152 bytes in 2000 ms
        // gives 8388.6 kbps, shown as "8.39" "Mbps", and 10000 bytes in 1000 ms gives "80.00"
        // "Kbps".
        if (kbps >= 1000) {
            return new String[]{String.format(Locale.US, "%.2f", kbps / 1000), "Mbps"};
        }
        return new String[]{String.format(Locale.US, "%.2f", kbps), "Kbps"};
    }

    /**
     * Returns the active network's type name, or an empty string when there is no active network.
     */
    private static String connectionType(Context context) {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info == null ? "" : info.getTypeName();
    }

    /**
     * The handler runs on the main looper. The isAdded check drops updates that arrive after the
     * fragment is detached, when getString and getActivity can no longer be used.
     */
    private void post(Runnable ui) {
        handler.post(() -> {
            if (isAdded()) {
                ui.run();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A new run starts only when the result screen returns test_again as true. Null data or a
        // missing extra does nothing.
        if (requestCode == REQUEST_RESULT && data != null && data.getBooleanExtra("test_again", false)) {
            startTest();
        }
    }
}
