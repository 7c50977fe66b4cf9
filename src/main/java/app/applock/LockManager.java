/*
 * Keeps one shared lock manager whose settings field holds a fingerprint helper. The helper is
 * built on first request, with selfCancelled cleared and a FingerprintSupport bound to the
 * application context.
 */
package app.applock;

import android.content.Context;

import biometric.FingerprintSupport;
import fingerprint.FingerprintHelper;

public final class LockManager {

    public static LockManager instance;
    public FingerprintHelper settings;

    /**
     * Uses double-checked creation under the class lock. Later calls return the same instance and
     * ignore their context argument.
     */
    public static LockManager getInstance(Context context) {
        if (instance == null) {
            synchronized (LockManager.class) {
                if (instance == null) {
                    LockManager manager = new LockManager();
                    FingerprintHelper helper = new FingerprintHelper();
                    helper.selfCancelled = false;
                    Context applicationContext = context.getApplicationContext();
                    helper.fingerprintSupport = new FingerprintSupport(applicationContext);
                    manager.settings = helper;
                    instance = manager;
                }
            }
        }
        return instance;
    }
}
