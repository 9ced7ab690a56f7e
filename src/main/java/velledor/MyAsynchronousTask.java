/*
 * Runs a listener's three callbacks in order: onPreExecute on the caller's thread, doInBackground
 * on a new thread, then onPostExecute with that string on the main looper. Each execute call
 * starts its own thread.
 */
package velledor;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

/**
 * Runs the listener's doInBackground on a worker thread, between onPreExecute and onPostExecute
 * on the main thread.
 */
public class MyAsynchronousTask {

    public interface MyAsynchronousListner {
        void onPreExecute();

        String doInBackground(Context context, String... params);

        void onPostExecute(String result);
    }

    private final Context context;
    private final MyAsynchronousListner listener;

    public MyAsynchronousTask(Context context, MyAsynchronousListner listener) {
        this.context = context;
        this.listener = listener;
    }

    public void execute(final String[] params) {
        listener.onPreExecute();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            final String result = listener.doInBackground(context, params);
            // Posting through a main-looper Handler puts onPostExecute on the main thread,
            // whichever thread did the work, so it may touch views.
            main.post(() -> listener.onPostExecute(result));
        }).start();
    }
}
