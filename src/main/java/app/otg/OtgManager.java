package app.otg;

import android.net.Uri;

/**
 * The USB (OTG) drive the user gave access to: the root of its document tree, or null while no
 * drive is open. The storage lists add an "otg://" entry only while a root is set.
 */
public final class OtgManager {
    public static volatile OtgManager instance;

    public Uri otgRoot;

    public static OtgManager getInstance() {
        if (instance == null) {
            synchronized (OtgManager.class) {
                if (instance == null) {
                    instance = new OtgManager();
                }
            }
        }
        return instance;
    }
}
