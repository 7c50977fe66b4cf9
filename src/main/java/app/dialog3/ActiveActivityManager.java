package app.dialog3;

import android.os.Handler;

import java.util.ArrayList;

import app.lifecycle2.Logger2;
import app.ui.callbacks3.LifecycleDispatchRunnable;

public final class ActiveActivityManager {

    public static final Logger2 LOG = new Logger2("ActiveActivityManager");
    public static ActiveActivityManager instance;
    /**
     * Lazily created singleton. Later calls return the same instance.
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

    public boolean initialized = false;
    public final ArrayList listeners;
    public final Handler handler;
    public LifecycleDispatchRunnable activityCallback;

    public ActiveActivityManager() {
        listeners = new ArrayList<>();
        // The no-argument Handler binds to the calling thread's Looper. The first getInstance call
        // must run on a Looper thread, or it throws.
        handler = new Handler();
    }

    public interface ForegroundListener {

        void onForeground();

        void onBackground();
    }

}
