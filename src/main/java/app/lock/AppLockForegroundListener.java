/*
 * Drives the app lock from whole-app foreground and background changes. Going to the foreground
 * shows the lock screen through AdHelper, but only while the screen is on. Going to the background
 * stamps AdHelper.backgroundTime and resets the unlock state, so the next foreground entry starts
 * locked.
 */
package app.lock;

import android.app.Activity;
import android.content.Context;
import android.os.SystemClock;

import com.welvelix.common.AppStateController;

import app.file2.AppUtils;
import app.lifecycle2.Logger2;

import app.settings.AppSettings;

public final class AppLockForegroundListener implements AppStateController.ForegroundListener {
    public final AdHelper lockManager;
    public final Context context;

    public AppLockForegroundListener(AdHelper adHelper, Context context) {
        this.lockManager = adHelper;
        this.context = context;
    }

    @Override
    public final void onAppForeground(Activity activity) {
        Logger2 log = AdHelper.LOG;
        StringBuilder append = new StringBuilder("onAppGoForeground, activity: ").append(activity == null ? "null" : activity.getClass().getSimpleName()).append(", isUnlocked: ");
        AdHelper adHelper = this.lockManager;
        log.info(append.append(AppSettings.isUnlocked(adHelper.context)).toString());
        // If the screen is off, the lock is not shown here. For that case ScreenOffReceiver resets
        // state and schedules its own follow-up task.
        if (AppUtils.isScreenOn(this.lockManager.context)) {
            this.lockManager.showLocking(activity, AdHelper.ShowReason.ForeGround);
        } else {
            log.info("Screen is not on, cancel showing locking.");
        }
    }

    @Override
    public final void onAppBackground(Activity activity) {
        AdHelper.LOG.info("onAppGoBackground");
        // elapsedRealtime keeps counting during deep sleep and is not affected by wall-clock
        // changes. ScreenOffReceiver subtracts this stamp from the current value to tell how long
        // ago the app went to the background.
        this.lockManager.backgroundTime = SystemClock.elapsedRealtime();
        AdHelper.resetUnlockState(this.context);
    }
}
