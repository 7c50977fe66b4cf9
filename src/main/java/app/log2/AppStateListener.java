package app.log2;

import activity.ActiveActivityManager;

import com.welvelix.common.AppStateController;

/**
 * Forwards activity-level active and inactive changes to the controller, logging each transition
 * first.
 */
public final class AppStateListener implements ActiveActivityManager.ActiveListener {
    private final AppStateController controller;

    public AppStateListener(AppStateController appStateController) {
        this.controller = appStateController;
    }

    @Override // activity.ActiveActivityManager.ActiveListener
    public void onActive() {
        AppStateController.i.c("onActiveApplication by ActiveActivityManager");
        this.controller.e();
    }

    @Override // activity.ActiveActivityManager.ActiveListener
    public void onInactive() {
        AppStateController.i.c("onDeActiveApplication by ActiveActivityManager");
        this.controller.d();
    }
}
