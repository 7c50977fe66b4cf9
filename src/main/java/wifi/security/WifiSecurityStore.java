package wifi.security;

import android.content.Context;

import app.lifecycle2.Logger2;

import database.WifiDatabaseHelper;
import database.WifiRepository;

public final class WifiSecurityStore {

    public static final Logger2 LOG = new Logger2(WifiSecurityStore.class.getSimpleName());

    public static WifiSecurityStore instance;
    public final Context context;

    public final WifiRepository wifiRepository;


    public WifiSecurityStore(Context context) {
        // Holds the application context rather than the caller's, because this store and the
        // shared database helper can outlive any single component.
        this.context = context.getApplicationContext();

        // Lazily create the shared database helper, guarded by double-checked locking
        if (WifiDatabaseHelper.instance == null) {
            synchronized (WifiDatabaseHelper.class) {
                if (WifiDatabaseHelper.instance == null) {
                    WifiDatabaseHelper.instance = new WifiDatabaseHelper(this.context, "wifi_security.db", 1);
                }
            }
        }
        // Reads the helper after the locked block, so every store in the process shares the one
        // helper created first.
        WifiDatabaseHelper databaseHelper = WifiDatabaseHelper.instance;

        this.wifiRepository = new WifiRepository(this.context, databaseHelper);
    }


    /**
     * Synchronized so concurrent first calls create only one store.
     */
    public static synchronized WifiSecurityStore getInstance(Context context) {
        if (instance == null) {
            instance = new WifiSecurityStore(context.getApplicationContext());
        }
        return instance;
    }
}
