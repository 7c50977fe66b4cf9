/*
 * Holds the application context and defines a receiver for the system USER_PRESENT broadcast,
 * which fires when the user unlocks the device. On that broadcast, the receiver posts an
 * ActionRunnable8 for the enclosing monitor with a 400 ms delay. The static instance field is the
 * shared slot for the monitor.
 */
package app.media2;

import app.dispatch4.ActionRunnable8;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import app.lifecycle2.Logger2;

public final class UserPresentMonitor {
    public static final Logger2 logger = new Logger2("UserPresentMonitor");
    @SuppressLint("StaticFieldLeak")
    public static volatile UserPresentMonitor instance = null;
    public final Context appContext;

    public final class UserPresentReceiver extends BroadcastReceiver {
        public UserPresentReceiver() {
        }

        @Override
        public final void onReceive(Context context, Intent intent) {
            logger.log("==> onReceive, UserPresentReceiver");
            // Null intents and any other action are ignored.
            if (intent != null && "android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                final UserPresentMonitor monitor = UserPresentMonitor.this;
                // new Handler() uses the looper of the thread that runs onReceive, so the delayed
                // action runs on that same thread.
                new Handler().postDelayed(new ActionRunnable8(monitor, 5), 400L);
            }
        }
    }

    public UserPresentMonitor(Context context) {
        // The application context is stored rather than the passed one, so the monitor does not
        // keep a shorter-lived context such as an activity alive.
        this.appContext = context.getApplicationContext();
    }
}
