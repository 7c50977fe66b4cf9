/*
 * Connects activity lifecycle events to the app lock. On creation it may block screenshots, and on
 * resume it asks the lock manager to show the lock over any activity outside the ignore set,
 * unless the stored unlock flag is set. The screenshot step runs before the ignore-set check, so
 * ignored activities get it too. Create and destroy events otherwise only log.
 */
package app.applock;

import android.app.Activity;

import app.lifecycle2.AppLifecycleManager;
import app.lifecycle2.Logger2;
import app.prefs.BrowserPrefs;

public final class ActivityLockListener implements AppLifecycleManager.ActivityListener {

    public final AppLockManager manager;

    public ActivityLockListener(AppLockManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onActivityEvent(Activity activity, AppLifecycleManager.Event event) {
        final Logger2 logger = AppLockManager.logger;

        // Disable Screenshot
        if (event == AppLifecycleManager.Event.onCreate
            && !BrowserPrefs.prefs.getBoolean(activity, "allow_screenshot", true)) {
            // Passing 8192 as both the value and the mask changes only that one window flag. A
            // missing allow_screenshot preference counts as true, so the flag is set only after
            // the preference is turned off.
            activity.getWindow().setFlags(8192, 8192);
        }

        // Check lock
        final String activityClassName = activity.getClass().getName();
        // The match uses the fully qualified class name, so entries in the set must include the
        // package.
        if (AppLockManager.IGNORE_ACTIVITY_SET.contains(activityClassName)) {
            logger.debug("In IGNORE_ACTIVITY_SET. Pass show locking");
            return;
        }

        if (event == AppLifecycleManager.Event.onResume) {
            logger.debug("(" + activity.getClass().getSimpleName() + ") onResume. Unlock: "
                    + BrowserPrefs.isUnlocked(manager.context));
            // The decision reads is_unlocked with a default of false, so an absent value shows the
            // lock. The logged value comes from a separate isUnlocked call. When the flag is set,
            // resume falls through and nothing else happens.
            if (!BrowserPrefs.prefs.getBoolean(activity, "is_unlocked", false)) {
                logger.debug("Not unlocked. Show Locking, activity: " + activity.getClass().getSimpleName());
                manager.showLocking(activity, AppLockManager.ShowReason.Resume);
                return;
            }
        } else if (event == AppLifecycleManager.Event.onCreate) {
            logger.debug("(" + activity.getClass().getSimpleName() + ") onCreate. Unlock: "
                    + BrowserPrefs.isUnlocked(manager.context));
        } else if (event == AppLifecycleManager.Event.onDestroy) {
            logger.debug("(" + activity.getClass().getSimpleName() + ") onDestroy. Unlock: "
                    + BrowserPrefs.isUnlocked(manager.context));
        }
    }
}
