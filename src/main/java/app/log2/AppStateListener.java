/*
 * Passes activity callbacks from ActiveActivityManager on to AppLifecycleManager. Becoming active
 * logs a debug line and calls notifyForeground; becoming inactive logs and calls notifyBackground.
 * Logging goes through AppStateController's shared logger.
 */
package app.log2;

import activity.ActiveActivityManager;

import app.lifecycle2.AppLifecycleManager;

import com.welvelix.common.AppStateController;

public final class AppStateListener implements ActiveActivityManager.ActiveListener {
    private final AppLifecycleManager controller;

    public AppStateListener(AppLifecycleManager appStateController) {
        this.controller = appStateController;
    }

    @Override // activity.ActiveActivityManager.ActiveListener
    public void onActive() {
        AppStateController.logger.debug("onActiveApplication by ActiveActivityManager");
        // The foreground notice goes out only after the debug line is written.
        this.controller.notifyForeground();
    }

    @Override // activity.ActiveActivityManager.ActiveListener
    public void onInactive() {
        AppStateController.logger.debug("onDeActiveApplication by ActiveActivityManager");
        this.controller.notifyBackground();
    }
}
