/*
 * Process-wide store that connects a WifiScanDao to one shared ScanDatabase for the
 * wifi_security.db file at version 1. getInstance creates the store once under the class lock.
 * Each constructor call reuses the database helper if it already exists and creates it otherwise.
 */
package wifi.security;

import android.content.Context;

import app.lifecycle2.Logger2;

import wifi.scan.db.ScanDatabase;
import wifi.scan.db.WifiScanDao;

public final class WifiSecurityStore {

    public static final Logger2 LOG = new Logger2(WifiSecurityStore.class.getSimpleName());

    public static WifiSecurityStore instance;
    public final Context context;

    public final WifiScanDao wifiRepository;


    public WifiSecurityStore(Context context) {
        // Keeps the application context, so the long-lived store and database do not hold an
        // activity or another short-lived context.
        this.context = context.getApplicationContext();

        // Lazily create the shared database helper, guarded by double-checked locking
        if (ScanDatabase.mInstance == null) {
            // The second null check inside the lock stops two threads that both saw null from each
            // creating a helper.
            synchronized (ScanDatabase.class) {
                if (ScanDatabase.mInstance == null) {
                    ScanDatabase.mInstance = new ScanDatabase(this.context, "wifi_security.db", 1);
                }
            }
        }
        ScanDatabase databaseHelper = ScanDatabase.mInstance;

        this.wifiRepository = new WifiScanDao(this.context, databaseHelper);
    }


    /**
     * Later calls ignore their context argument and return the first instance.
     */
    public static synchronized WifiSecurityStore getInstance(Context context) {
        if (instance == null) {
            instance = new WifiSecurityStore(context.getApplicationContext());
        }
        return instance;
    }
}
