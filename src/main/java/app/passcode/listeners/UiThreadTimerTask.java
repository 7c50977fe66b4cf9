package app.passcode.listeners;

import app.dispatch4.DispatchRunnable11;

import com.sollevik.feature.lock.ui.activity.VerifyEmailActivity;

import java.util.TimerTask;

/**
 * The timer fires on a background thread, so the work is posted to the activity's UI thread.
 */
public final class UiThreadTimerTask extends TimerTask {

    public final VerifyEmailActivity activity;

    public UiThreadTimerTask(VerifyEmailActivity verifyKeyActivityPasscode) {
        this.activity = verifyKeyActivityPasscode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.runOnUiThread(new DispatchRunnable11(this, 4));
    }
}
