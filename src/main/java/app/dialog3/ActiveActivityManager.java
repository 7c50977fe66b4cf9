/*
 * Tracks whether the application as a whole is in the foreground by watching activity resume and
 * pause events, and tells registered ForegroundListener objects. getInstance lazily creates one
 * shared manager, and init must be given the Application before any event is seen. Each pause
 * schedules a delayed check in the shared handler and each resume cancels it, so a short gap while
 * one activity hands over to another is not reported.
 */
package app.dialog3;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;

import app.lifecycle2.Logger2;
import app.ui.callbacks3.LifecycleDispatchRunnable;

public final class ActiveActivityManager {

    public static final Logger2 LOG = new Logger2("ActiveActivityManager");
    public static ActiveActivityManager instance;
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

    /**
     * While false, the next resumed activity sets it to true and calls onForeground on every
     * listener; a resume while it is true notifies nobody.
     */
    public boolean initialized = false;
    /**
     * Raw list whose elements are cast to ForegroundListener when notified, so anything else added
     * here throws ClassCastException on the next foreground event.
     */
    public final ArrayList listeners;
    /**
     * new Handler() binds to the looper of the constructing thread, so the first getInstance call
     * must run on a thread with a looper.
     */
    public final Handler handler;
    /**
     * The one pending delayed check; each pause replaces it and each resume cancels it.
     */
    public LifecycleDispatchRunnable activityCallback;

    public ActiveActivityManager() {
        listeners = new ArrayList<>();
        handler = new Handler();
    }

    /**
     * Watches the application's activities: a resumed activity cancels the pending background
     * check and, while the app is not active, tells the listeners that it came to the foreground;
     * a paused one schedules the check (LifecycleDispatchRunnable kind 2), which tells them that it
     * went to the background unless the app is in the foreground by then.
     */
    public void init(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                handler.removeCallbacks(activityCallback);
                if (!initialized) {
                    LOG.info("onForeground. activity: " + activity);
                    initialized = true;
                    for (int i = 0; i < listeners.size(); i++) {
                        ((ForegroundListener) listeners.get(i)).onForeground();
                    }
                }
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                handler.removeCallbacks(activityCallback);
                activityCallback = new LifecycleDispatchRunnable(2, ActiveActivityManager.this, activity);
                // Example: activity A pauses at 0 ms and B resumes at 200 ms, so the check is
                // removed before it runs; with no resume within 500 ms, it runs.
                handler.postDelayed(activityCallback, 500);
            }

            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }

    public interface ForegroundListener {

        void onForeground();

        void onBackground();
    }

}
