/*
 * Tells the lock manager when the whole app moves between foreground and background. Entering the
 * foreground shows the lock unless the screen is off. Leaving it stamps the background time on the
 * manager and then calls AppLockManager.onLeaveApp.
 */
package app.applock;

import android.app.Activity;
import android.os.SystemClock;

import com.sollevik.MainApplication;

import app.lifecycle2.AppLifecycleManager;
import app.lifecycle2.Logger2;
import app.prefs.BrowserPrefs;
import app.util.SystemUtils;

public final class AppForegroundListener implements AppLifecycleManager.AppListener {

    public final AppLockManager lockManager;
    public final MainApplication application;

    public AppForegroundListener(AppLockManager lockManager, MainApplication application) {
        this.lockManager = lockManager;
        this.application = application;
    }

    @Override
    public final void onAppGoForeground(Activity activity) {
        final Logger2 logger = AppLockManager.logger;
        logger.debug("onAppGoForeground, activity: "
                + (activity == null ? "null" : activity.getClass().getSimpleName())
                + ", isUnlocked: "
                + BrowserPrefs.isUnlocked(lockManager.context)
        );

        // A foreground event while the screen is off shows nothing. The activity passed on to
        // showLocking may be null, as the log line above allows.
        if (!SystemUtils.isScreenOn(lockManager.context)) {
            logger.debug("Screen is not on, cancel showing locking.");
            return;
        }

        lockManager.showLocking(activity, AppLockManager.ShowReason.ForeGround);
    }

    @Override
    public final void onAppGoBackground(Activity activity) {
        // The background moment comes from elapsedRealtime, which is monotonic and counts deep
        // sleep, so later comparisons against it are unaffected by wall-clock changes. The stamp
        // is written before onLeaveApp runs.
        AppLockManager.logger.debug("onAppGoBackground");

        // Enter background
        lockManager.backgroundTime = SystemClock.elapsedRealtime();
        AppLockManager.onLeaveApp(application);
    }
}
