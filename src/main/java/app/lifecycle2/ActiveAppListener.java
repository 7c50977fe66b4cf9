/*
 * Bridges the foreground and background callbacks of ActiveActivityManager into
 * AppLifecycleManager, logging which source raised each change.
 */
package app.lifecycle2;

import app.dialog3.ActiveActivityManager;

public final class ActiveAppListener implements ActiveActivityManager.ForegroundListener {

    public final AppLifecycleManager manager;

    public ActiveAppListener(AppLifecycleManager appLifecycleManager) {
        this.manager = appLifecycleManager;
    }

    @Override
    public void onForeground() {
        AppLifecycleManager.log.debug("onActiveApplication by ActiveActivityManager");
        // Forwarded directly, so the manager's foreground handling runs on the caller's thread.
        manager.notifyForeground();
    }

    @Override
    public void onBackground() {
        AppLifecycleManager.log.debug("onDeActiveApplication by ActiveActivityManager");
        // Forwarded the same way for the move to background.
        manager.notifyBackground();
    }
}
