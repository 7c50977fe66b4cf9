/*
 * Handles the screen-off broadcast by marking the helper as not in the foreground and resetting
 * unlock state. It then schedules a BackgroundTask whose delay depends on how recently the app
 * went to the background.
 */
package app.applock;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.SystemClock;

import app.lock.AdHelper;
import app.prefs.BrowserPrefs;
import app.ui.listener.BackgroundTask;
import app.util.SystemUtils;

/**
 * On screen off, clears the pass lock expire time and posts a delayed task.
 */
public final class ScreenOffReceiver extends BroadcastReceiver {

    public final AdHelper manager;

    public ScreenOffReceiver(AdHelper manager) {
        super();
        this.manager = manager;
    }

    @Override
    public final void onReceive(final Context context, Intent intent) {
        if (!"android.intent.action.SCREEN_OFF".equals(intent.getAction())) {
            return;
        }
        boolean isFore = SystemUtils.isAppInForeground(false);
        AdHelper.LOG.debug("On screen off. Is foreground: " + isFore + ", isUnlocked: "
                + BrowserPrefs.isUnlocked(context));
        manager.foreground = false;

        BrowserPrefs.prefs.setLong(context, "pass_lock_expire_time", 0L);

        AdHelper.resetUnlockState(context);

        final long delay;
        final long diff = SystemClock.elapsedRealtime() - manager.backgroundTime;
        // The gap is now minus manager.backgroundTime in elapsedRealtime. If the app went to the
        // background at 10,000 ms and the screen turned off at 11,500 ms, the gap is 1,500 and the
        // task runs at once. A gap of 2,000 or more, or of zero or less, waits 1,000 ms.
        if (diff > 0 && diff < 2000) {
            // Went to background less than 2 seconds ago: no delay
            delay = 0;
        } else {
            delay = 1000;
        }

        // Handler() binds to the looper of the thread running onReceive, so the task runs on that
        // thread.
        new Handler().postDelayed(
                new BackgroundTask(2, this, context),
                delay
        );
    }
}
