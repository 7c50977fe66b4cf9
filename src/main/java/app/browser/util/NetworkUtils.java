/*
 * Answers two Wi-Fi questions: whether the active network is Wi-Fi, and whether the Wi-Fi radio is
 * switched on. The two synchronous checks also back a pair of AsyncTasks. Each task runs its check
 * in doInBackground using the application context held in MainThreadRunner.application, then hands
 * the result to its callback in onPostExecute on the main thread. The callbacks are held weakly,
 * so a listener that has been garbage-collected before the check finishes never receives the
 * result.
 */
package app.browser.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import app.browser.task.DownloadingLoadListener;
import app.browser.task.DownloadingUpdateListener;
import app.log2.MainThreadRunner;

import java.lang.ref.WeakReference;

public final class NetworkUtils {
    public static boolean isWifiConnected(Context context) {
        boolean result = false;
        // A missing ConnectivityManager or no active network both give false. The result is true
        // only when the active network's type is TYPE_WIFI, so Wi-Fi that is on but not the active
        // network counts as not connected.
        ConnectivityManager connManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connManager != null) {
            NetworkInfo activeInfo = connManager.getActiveNetworkInfo();
            if (activeInfo != null && activeInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                result = true;
            }
        }

        return result;
    }

    public static boolean isWifiEnabled(Context context) {
        boolean result = false;
        // Going through the application context keeps the WifiManager from holding on to an
        // activity context. The result reports whether the radio is on, not whether it is
        // connected.
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager != null) {
            result = wifiManager.isWifiEnabled();
        }

        return result;
    }

    public static final class ConnectionCheckTask extends AsyncTask<Void, Void, Boolean> {
        public final WeakReference<ConnectionCallback> listenerRef;

        public ConnectionCheckTask(DownloadingUpdateListener listener) {
            // The listener is stored as a ConnectionCallback. A DownloadingUpdateListener
            // therefore has to implement that interface, and because the reference is weak the
            // task does not keep it alive.
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public final Boolean doInBackground(Void... params) {
            // MainThreadRunner.application must already be set when the task executes; the check
            // runs off the main thread.
            return NetworkUtils.isWifiConnected(MainThreadRunner.application);
        }

        @Override
        public final void onPostExecute(Boolean result) {
            // If the listener has been collected, the result is silently dropped.
            ConnectionCallback callback = this.listenerRef.get();
            if (callback != null) {
                callback.onResult(result);
            }
        }
    }

    public interface ConnectionCallback {
        void onResult(boolean result);
    }

    public static final class WifiCheckTask extends AsyncTask<Void, Void, Boolean> {
        public final WeakReference<WifiCallback> listenerRef;

        public WifiCheckTask(DownloadingLoadListener listener) {
            // Same weak holding as ConnectionCheckTask: a DownloadingLoadListener is kept only as
            // a WifiCallback and is not retained by the task.
            this.listenerRef = new WeakReference<>(listener);
        }

        @Override
        public final Boolean doInBackground(Void... params) {
            return NetworkUtils.isWifiEnabled(MainThreadRunner.application);
        }

        @Override
        public final void onPostExecute(Boolean result) {
            WifiCallback callback = this.listenerRef.get();
            if (callback != null) {
                callback.onResult(result);
            }
        }
    }

    public interface WifiCallback {
        void onResult(boolean result);
    }
}
