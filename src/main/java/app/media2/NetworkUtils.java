/*
 * Answers two Wi-Fi questions: whether the active network is Wi-Fi, and whether the Wi-Fi radio is
 * switched on. Each question has a static check and an AsyncTask. The task runs the check in the
 * background against MainThreadHandler.instance as the Application, then hands the Boolean to its
 * callback on the main thread. The tasks hold their callbacks only weakly, so a callback that has
 * already been collected is silently skipped.
 */
package app.media2;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;

import java.lang.ref.WeakReference;

import app.browser.task.ScanCompleteCallback;
import app.browser.task.ScanResultListener2;
import app.lifecycle2.MainThreadHandler;

public final class NetworkUtils {

    // 判断:当前Wi-Fi是否已经连接上
    public static boolean isWifiConnected(Application app) {

        ConnectivityManager connectivityManager = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager is treated the same as having no active network.
        NetworkInfo info = connectivityManager != null ? connectivityManager.getActiveNetworkInfo() : null;
        // Only the active network counts. For example, with both Wi-Fi and mobile data up but
        // mobile data active, the result is false.
        if (info != null && info.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }

        return false;
    }

    // 判断:当前Wi-Fi是否是打开的
    //非主线程用此方法
    public static boolean isWifiEnabled(Application app) {

        // WIFI_SERVICE is fetched from the application context rather than the given object, as
        // the platform expects for WifiManager.
        WifiManager wifiManager = (WifiManager) app.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        return wifiManager != null && wifiManager.isWifiEnabled();
    }


    public static final class WifiConnectedTask extends AsyncTask<Void, Void, Boolean> {

        /**
         * A weak reference, so the pending task does not keep the callback's owner alive.
         */
        public final WeakReference<WifiConnectedCallback> callback;

        /**
         * The ScanCompleteCallback argument is stored as a WifiConnectedCallback, so that type
         * must implement WifiConnectedCallback.
         */
        public WifiConnectedTask(ScanCompleteCallback callback) {

            this.callback = new WeakReference<>(callback);
        }

        @Override
        public Boolean doInBackground(Void... params) {
            return NetworkUtils.isWifiConnected(MainThreadHandler.instance);
        }

        @Override
        public void onPostExecute(Boolean isConnected) {
            WifiConnectedCallback callback = this.callback.get();
            if (callback != null) {
                callback.onResult(isConnected);
            }
        }
    }

    //接口定义
    public interface WifiConnectedCallback {
        void onResult(boolean isConnected);
    }


    public static final class WifiEnabledTask extends AsyncTask<Void, Void, Boolean> {

        public final WeakReference<WifiEnabledCallback> callback;

        /**
         * The ScanResultListener2 argument is stored as a WifiEnabledCallback, so that type must
         * implement WifiEnabledCallback.
         */
        public WifiEnabledTask(ScanResultListener2 callback) {

            this.callback = new WeakReference<>(callback);
        }

        @Override
        public Boolean doInBackground(Void... params) {
            return NetworkUtils.isWifiEnabled(MainThreadHandler.instance);
        }

        @Override
        public void onPostExecute(Boolean result) {
            WifiEnabledCallback callback = this.callback.get();
            if (callback != null) {
                callback.onResult(result);
            }
        }
    }

    //接口定义
    public interface WifiEnabledCallback {
        void onResult(boolean isEnabled);
    }
}
