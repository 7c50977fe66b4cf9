/*
 * Reacts to each activity lifecycle event reported by AppStateController to apply the app-lock
 * rules. On creation it may mark the window secure. It then skips any activity listed in
 * AdHelper's ignore set. On resume it asks the shared AdHelper to show the lock screen when the
 * vault preference says the app is not unlocked. Other states are only logged.
 */
package app.lock;

import android.app.Activity;
import android.view.WindowManager;

import com.welvelix.common.AppStateController;

import app.settings.AppSettings;
import app.vault.files.VaultPreferences;

public final class AppLockActivityCallback implements AppStateController.ActivityStateListener {
    public final AdHelper lockManager;

    public AppLockActivityCallback(AdHelper adHelper) {
        this.lockManager = adHelper;
    }

    @Override
    public final void onStateChanged(Activity activity, AppStateController.ActivityState state) {
        AdHelper adHelper = this.lockManager;
        // The "allow_screenshot" preference defaults to true, so FLAG_SECURE is set only when the
        // user has turned it off. This happens before the ignore-set check, so ignored activities
        // also get it.
        if (state == AppStateController.ActivityState.onCreate && activity != null && !AppSettings.prefs.getBoolean(activity, "allow_screenshot", true)) {
            // FLAG_SECURE: block screenshots of this window
            activity.getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
        String name = activity.getClass().getName();
        // The check uses the fully qualified class name, so the ignore set must contain names in
        // that form, not simple names.
        if (AdHelper.ignoreActivitySet.contains(name)) {
            AdHelper.LOG.info("In IGNORE_ACTIVITY_SET. Pass show locking");
            return;
        }
        if (state == AppStateController.ActivityState.onResume) {
            AdHelper.LOG.info("(" + activity.getClass().getSimpleName() + ") onResume. Unlock: " + AppSettings.isUnlocked(adHelper.context));
            // The lock decision reads "is_unlocked" from VaultPreferences, with false as the
            // default. A missing value therefore shows the lock. The logged AppSettings.isUnlocked
            // value plays no part in the decision.
            if (!VaultPreferences.prefs.getBoolean(activity, "is_unlocked", false)) {
                AdHelper.LOG.info("Not unlocked. Show Locking, activity: " + activity.getClass().getSimpleName());
                adHelper.showLocking(activity, AdHelper.ShowReason.Resume);
            }
        } else if (state == AppStateController.ActivityState.onCreate) {
            // For onCreate and onDestroy the method only logs; no lock is shown.
            AdHelper.LOG.info("(" + activity.getClass().getSimpleName() + ") onCreate. Unlock: " + AppSettings.isUnlocked(adHelper.context));
        } else if (state == AppStateController.ActivityState.onDestroy) {
            AdHelper.LOG.info("(" + activity.getClass().getSimpleName() + ") onDestroy. Unlock: " + AppSettings.isUnlocked(adHelper.context));
        }
    }
}
