/*
 * Finishes an activity five minutes after the last timer restart, and pauses that countdown while
 * battery broadcasts report a power source. The constructor starts the first timer.
 * BatteryReceiver cancels the timer when the device is plugged in and restarts it when it is not.
 * restartInactivityTimer always cancels the current task before it starts a new one, so
 * inactivityTask holds at most one countdown. Both timer methods are synchronized on the monitor,
 * so the receiver and other callers cannot race over that field.
 */
package app.session;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

public final class InactivityMonitor {
    public static final int UNPLUGGED = 0;
    public final Activity activity;
    public final BatteryReceiver batteryReceiver;
    public boolean registered;
    public InactivityTask inactivityTask;

    public final class BatteryReceiver extends BroadcastReceiver {
        @Override
        public final void onReceive(Context context, Intent intent) {
            if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                // The plugged extra is 0 on battery and positive for a power source. A missing
                // extra gives -1, which counts as unplugged and restarts the timer.
                int plugged = intent.getIntExtra("plugged", -1);
                if (plugged > UNPLUGGED) {
                    cancelInactivityTimer();
                    return;
                }
                restartInactivityTimer();
            }
        }
    }

    public final class InactivityTask extends AsyncTask<Object, Object, Object> {
        @Override
        public final Object doInBackground(Object... params) {
            try {
                // 300000 ms is five minutes. cancel(true) interrupts this sleep and lands in the
                // empty catch, so a cancelled task never finishes the activity.
                Thread.sleep(300000);
                Log.i("c", "Finishing activity due to inactivity");
                InactivityMonitor.this.activity.finish();
            } catch (InterruptedException e) {
            }
            return null;
        }
    }

    public InactivityMonitor(Activity activity) {
        this.activity = activity;
        this.batteryReceiver = new BatteryReceiver();
        this.registered = false;
        restartInactivityTimer();
    }

    public final synchronized void cancelInactivityTimer() {
        if (this.inactivityTask != null) {
            this.inactivityTask.cancel(true);
            this.inactivityTask = null;
        }
    }

    @SuppressLint({"NewApi"})
    public final synchronized void restartInactivityTimer() {
        cancelInactivityTimer();
        this.inactivityTask = new InactivityTask();
        this.inactivityTask.execute(new Object[0]);
    }
}
