package com.jalnolin.asynchronous.services.ftp;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

/**
 * The file manager's FTP server. Only what its callers name is here: the server that runs, null
 * while stopped, and the network checks that the quick-settings tile makes before it asks the FTP
 * receiver to start it (app.dispatch4.DispatchRunnable5, kind 13).
 */
public final class FtpService {
    public static Object runningServer;

    private FtpService() {
    }

    public static boolean isConnectedToWifi(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_WIFI);
    }

    public static boolean isConnectedToLocalNetwork(Context context) {
        return isConnected(context, ConnectivityManager.TYPE_ETHERNET);
    }

    /** Asks WifiManager's isWifiApEnabled (not in the public SDK); where it can't be called, off. */
    public static boolean isEnabledWifiHotspot(Context context) {
        WifiManager manager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        try {
            return manager != null && (Boolean) manager.getClass().getMethod("isWifiApEnabled").invoke(manager);
        } catch (Exception e) {
            return false;
        }
    }

    private static boolean isConnected(Context context, int type) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == type;
    }
}
