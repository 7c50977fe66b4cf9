package wifiscan;

import android.content.Context;

import app.lifecycle2.Logger2;

/**
 * What the Wi-Fi security checks (app.wifi.scan) work with: the application context, for the
 * system services and the texts of the risks they find.
 */
public final class WifiScanContext {
    public static final Logger2 log = Logger2.forClass(WifiScanContext.class);
    public final Context context;

    public WifiScanContext(Context context) {
        this.context = context.getApplicationContext();
    }
}
