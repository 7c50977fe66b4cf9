package com.welvelix.common;

import android.app.Activity;

import androidx.annotation.Nullable;

import app.lifecycle2.AppLifecycleManager;
import app.lifecycle2.Logger2;

/**
 * The app's lifecycle tracker, app.lifecycle2.AppLifecycleManager (the one copy, which the
 * Application starts), under the name and listener types that the lock, notification and ad code
 * use: getInstance() hands out that tracker, and each listener type here is one of its listener
 * types under the method names its implementers use.
 */
public final class AppStateController {
    public static final Logger2 logger = AppLifecycleManager.log;

    private AppStateController() {
    }

    public static AppLifecycleManager getInstance() {
        return AppLifecycleManager.getInstance();
    }

    /** The lifecycle events of AppLifecycleManager.Event, as the activity listeners name them. */
    public enum ActivityState {
        onCreate, onStart, onResume, onPause, onStop, onDestroy
    }

    /** Hears every lifecycle event of every activity. */
    public interface ActivityStateListener extends AppLifecycleManager.ActivityListener {
        void onStateChanged(Activity activity, ActivityState state);

        @Override
        default void onActivityEvent(Activity activity, AppLifecycleManager.Event event) {
            onStateChanged(activity, ActivityState.valueOf(event.name()));
        }
    }

    /** Hears the app as a whole come to the foreground (onActiveApplication) or leave it. */
    public interface AppStateListener extends AppLifecycleManager.AppListener {
        void onActiveApplication(@Nullable Activity activity);

        @Override
        default void onAppGoForeground(Activity activity) {
            onActiveApplication(activity);
        }
    }

    /** The same app-level events under the names of the app lock. */
    public interface ForegroundListener extends AppLifecycleManager.AppListener {
        void onAppForeground(Activity activity);

        void onAppBackground(Activity activity);

        @Override
        default void onAppGoForeground(Activity activity) {
            onAppForeground(activity);
        }

        @Override
        default void onAppGoBackground(Activity activity) {
            onAppBackground(activity);
        }
    }
}
