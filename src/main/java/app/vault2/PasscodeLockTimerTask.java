/*
 * Countdown task for a PasscodeLockActivity; whichever thread calls run, the work is posted to the
 * activity's UI thread as DispatchRunnable action 5.
 */
package app.vault2;

import app.dispatch2.DispatchRunnable;

import com.belnorex.security.PasscodeLockActivity;

public final class PasscodeLockTimerTask extends PasscodeLockActivity.CountdownTask {
    public final PasscodeLockActivity activity;

    public PasscodeLockTimerTask(PasscodeLockActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override public final void run() {
        activity.runOnUiThread(new DispatchRunnable(this, 5));
    }
}
