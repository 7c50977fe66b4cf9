/*
 * Lazily creates one process-wide manager holding a logger, a callback list, a Handler and an
 * active flag, and declares the listener interface for active and inactive changes.
 */
package activity;

import android.os.Handler;

import java.util.ArrayList;

import app.dialog5.CallbackHolder;

import app.lifecycle2.Logger2;

public final class ActiveActivityManager {
    public static ActiveActivityManager instance;
    public static final Logger2 logger = new Logger2("ActiveActivityManager");
    public CallbackHolder callbackHolder;
    public final ArrayList callbacks = new ArrayList();
    /**
     * Handler() binds to the Looper of the constructing thread, so the first getInstance call must
     * happen on a thread that has a Looper.
     */
    public final Handler handler = new Handler();
    public boolean active = false;

    /**
     * The second null check runs under the class lock, so concurrent first calls construct only
     * one instance.
     */
    public static ActiveActivityManager getInstance() {
        if (instance == null) {
            synchronized (ActiveActivityManager.class) {
                if (instance == null) {
                    instance = new ActiveActivityManager();
                }
            }
        }
        return instance;
    }

    public interface ActiveListener {
        void onActive();

        void onInactive();
    }
}
