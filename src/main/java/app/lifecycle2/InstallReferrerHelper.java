/*
 * Keeps a static, process-wide list of listeners and notifies each of them, in list order, when
 * notifyActive is called.
 */
package app.lifecycle2;

import java.util.ArrayList;

public final class InstallReferrerHelper {


    /**
     * Raw list; each element must implement InstallReferrerListener or the cast in notifyActive
     * throws.
     */
    public static final ArrayList listeners = new ArrayList();

    public static final Logger2 log = new Logger2("InstallReferrerHelper");

    public interface InstallReferrerListener {
        void onActive();

        void onInactive();
    }

    public static void notifyActive(int i) {
        ArrayList listeners = InstallReferrerHelper.listeners;
        // The size is read once, so a listener added during the loop is not called in that round.
        int size = listeners.size();
        for (int index = 0; index < size; index++) {
            ((InstallReferrerListener) listeners.get(index)).onActive();
        }
    }
}
