/*
 * Listens for the system screen-off broadcast and resets the app-lock state when it arrives. It
 * marks AdHelper as not in the foreground, zeroes the pass-lock expiry time and resets unlock
 * state. It then posts a TaskDispatcher task whose delay depends on how recently
 * AppLockForegroundListener recorded the app going to the background.
 */
package app.lock;

import app.dispatch4.TaskDispatcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;

import app.file2.AppUtils;

import app.settings.AppSettings;
import app.vault.files.VaultPreferences;

public final class ScreenOffReceiver extends BroadcastReceiver {
    public final AdHelper lockManager;

    public ScreenOffReceiver(AdHelper adHelper) {
        this.lockManager = adHelper;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Receivers are registered for their own actions, so any other action delivered here is
        // ignored.
        if ("android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            boolean isAppInForeground = AppUtils.isAppInForeground(false);
            AdHelper.LOG.info("On screen off. Is foreground: " + isAppInForeground + ", isUnlocked: " + AppSettings.isUnlocked(context));
            this.lockManager.foreground = false;
            // Setting the expiry to 0 puts it in the past, so any pass-lock grace period ends when
            // the screen goes off.
            VaultPreferences.prefs.putLong(context, "pass_lock_expire_time", 0L);
            AdHelper.resetUnlockState(context);
            // The delay is 0 only when the app went to the background less than 2000 ms ago;
            // otherwise it is 1000 ms. Example: 800 ms since backgroundTime gives 0, and 5000 ms
            // gives 1000. A Handler built with no arguments uses the current thread's looper,
            // which for a receiver registered in the usual way is the main thread.
            long elapsedRealtime = SystemClock.elapsedRealtime() - this.lockManager.backgroundTime;
            new Handler().postDelayed(new TaskDispatcher(5, this, context), (elapsedRealtime <= 0 || elapsedRealtime >= 2000) ? 1000 : 0);
        }
    }
}
