/*
 * Holds the application context and, through its inner receiver, reacts to the USER_PRESENT
 * broadcast by posting an fc_2 task built from this monitor and the value 4, to run 400 ms later.
 * Every broadcast is logged, even one whose action does not match.
 */
package app.media3;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;

import com.applovin.impl.fc_2;
import com.sollevik.MainApplication;

import app.lifecycle2.Logger2;

public final class UserPresentMonitor {
    public static final Logger2 LOG = new Logger2("UserPresentMonitor");
    /**
     * Only the application context is kept, so a static reference to the monitor does not hold an
     * activity.
     */
    @SuppressLint("StaticFieldLeak")
    public static volatile UserPresentMonitor instance;
    public final Context context;

    public UserPresentMonitor(MainApplication app) {
       this.context = app.getApplicationContext();

    }


    /**
     * The receiver is an inner class, so it can only be created through a monitor, and it passes
     * that monitor as UserPresentMonitor.this.
     */
    public final class UserPresentReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
                UserPresentMonitor.LOG.debug("==> onReceive, UserPresentReceiver");
                if (intent != null) {
                    if ("android.intent.action.USER_PRESENT".equals(intent.getAction())) {
                        // new Handler() binds to the looper of the thread running onReceive, and
                        // the task runs on that same thread after the delay.
                        new Handler().postDelayed(new fc_2(UserPresentMonitor.this, 4), 400L);
                    }
                }

        }
    }
}
