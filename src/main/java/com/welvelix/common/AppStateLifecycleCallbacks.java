/*
 * Forwards each activity lifecycle callback to AppStateController as an ActivityEvent after
 * logging the activity's class; saving instance state is not forwarded. It also keeps the
 * controller's activity tracking current: resume makes the activity current and remembers the
 * previous one's class, and destroy clears currentActivity only when the destroyed activity is the
 * current one.
 */
package com.welvelix.common;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * The callback for Activity Lifecycle that on behalf of the app state controller
 * (when the activity and application state changes).
 *
 */
public final class AppStateLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {
    public final AppStateController appStateController;
    public AppStateLifecycleCallbacks(AppStateController appStateController) {
        this.appStateController = appStateController;
    }

    @Override
    public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle bundle) {
        AppStateController.logger.debug("onActivityCreated: " + activity.getClass());
        AppStateController.dispatchActivityEvent(appStateController, activity, AppStateController.ActivityEvent.onCreate);
    }

    @Override
    public void onActivityStarted(@NonNull Activity activity) {
        AppStateController.logger.debug("onActivityStarted: " + activity.getClass());
        AppStateController.dispatchActivityEvent(appStateController, activity, AppStateController.ActivityEvent.onStart);
    }

    @Override
    public void onActivityResumed(@NonNull Activity activity) {
        AppStateController.logger.debug("onActivityResumed: " + activity.getClass());
        // The old activity's class is read before currentActivity is replaced; in the other order
        // lastActivityClass would be the new activity's own class. Resuming B over A sets it to
        // A's class.
        AppStateController controller = appStateController;
        if (controller.currentActivity != null) {
            controller.lastActivityClass = controller.currentActivity.getClass();
        }
        controller.currentActivity = activity;
        // Dispatched after the update, so onResume handlers already see this activity as current.
        AppStateController.dispatchActivityEvent(controller, activity, AppStateController.ActivityEvent.onResume);
        // When a handler is set, its queued callbacks and messages are dropped, the field is
        // cleared and refreshState runs; later resumes skip this step until a handler is set
        // again.
        if (controller.handler != null) {
            controller.handler.removeCallbacksAndMessages(null);
            controller.handler = null;
            controller.refreshState();
        }
    }

    @Override
    public void onActivityPaused(@NonNull Activity activity) {
        AppStateController.logger.debug("onActivityPaused: " + activity.getClass());
        AppStateController.dispatchActivityEvent(appStateController, activity, AppStateController.ActivityEvent.onPause);
    }

    @Override
    public void onActivityStopped(@NonNull Activity activity) {
        AppStateController.logger.debug("onActivityStopped: " + activity.getClass());
        AppStateController.dispatchActivityEvent(appStateController, activity, AppStateController.ActivityEvent.onStop);
    }

    @Override
    public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle bundle) {

    }

    @Override
    public void onActivityDestroyed(@NonNull Activity activity) {
        AppStateController.logger.debug("onActivityDestroyed: " + activity.getClass());
        AppStateController appStateController = this.appStateController;
        // Identity check: destroying an activity that is not current, such as one beneath the
        // resumed one, leaves currentActivity alone.
        if (activity == appStateController.currentActivity) {
            appStateController.currentActivity = null;
        }
        AppStateController.dispatchActivityEvent(appStateController, activity, AppStateController.ActivityEvent.onDestroy);
    }
}
