/*
 * Receives the application's activity lifecycle callbacks and forwards each one to
 * AppLifecycleManager.dispatch with the matching Event. It also keeps the manager's
 * currentActivity and previousActivityClass fields up to date, and on each resume it clears the
 * manager's pending handler and flushes pending work. Saved instance state is ignored.
 */
package app.lifecycle2;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    public final AppLifecycleManager manager;

    public ActivityLifecycleTracker(AppLifecycleManager appLifecycleManager) {
        this.manager = appLifecycleManager;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        AppLifecycleManager.log.debug("onActivityCreated: " + activity.getClass());
        AppLifecycleManager.dispatch(manager, activity, AppLifecycleManager.Event.onCreate);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        AppLifecycleManager.log.debug("onActivityStarted: " + activity.getClass());
        AppLifecycleManager.dispatch(manager, activity, AppLifecycleManager.Event.onStart);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        AppLifecycleManager.log.debug("onActivityResumed: " + activity.getClass());
        // The outgoing activity's class is saved before the field is overwritten; after A then B
        // resume, previousActivityClass is A's class and currentActivity is B.
        if (manager.currentActivity != null) {
            manager.previousActivityClass = manager.currentActivity.getClass();
        }
        manager.currentActivity = activity;
        // Dispatch runs after the field update, so anything reading currentActivity during the
        // onResume event sees this activity.
        AppLifecycleManager.dispatch(manager, activity, AppLifecycleManager.Event.onResume);
        Handler handler = manager.pendingHandler;
        if (handler != null) {
            // A null token removes every queued callback and message on that handler, so delayed
            // work is cancelled before flushPending runs it now.
            handler.removeCallbacksAndMessages(null);
            // The field is cleared first, so a second resume does not flush again unless a new
            // handler has been set.
            manager.pendingHandler = null;
            manager.flushPending();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        AppLifecycleManager.log.debug("onActivityPaused: " + activity.getClass());
        AppLifecycleManager.dispatch(manager, activity, AppLifecycleManager.Event.onPause);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        AppLifecycleManager.log.debug("onActivityStopped: " + activity.getClass());
        AppLifecycleManager.dispatch(manager, activity, AppLifecycleManager.Event.onStop);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {
    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        AppLifecycleManager.log.debug("onActivityDestroyed: " + activity.getClass());
        // Only the current activity is cleared; destroying a background activity leaves
        // currentActivity and previousActivityClass unchanged.
        if (activity == manager.currentActivity) {
            manager.currentActivity = null;
        }
        // Dispatch comes after the clearing, so handlers of onDestroy no longer see this activity
        // as current.
        AppLifecycleManager.dispatch(manager, activity, AppLifecycleManager.Event.onDestroy);
    }
}
