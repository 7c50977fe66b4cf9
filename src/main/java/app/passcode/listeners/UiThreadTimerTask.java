package app.passcode.listeners;

import com.sollevik.feature.lock.ui.activity.VerifyEmailActivity;

import java.util.TimerTask;

import one.browser.video.downloader.web.navigation.R;

/**
 * The resend countdown of the lock's VerifyEmailActivity, ticking once a second. The timer fires
 * on a background thread, so the work is posted to the activity's UI thread.
 */
public final class UiThreadTimerTask extends TimerTask {

    public final VerifyEmailActivity activity;

    public UiThreadTimerTask(VerifyEmailActivity verifyKeyActivityPasscode) {
        this.activity = verifyKeyActivityPasscode;
    }

    @Override // java.lang.Runnable
    public final void run() {
        this.activity.runOnUiThread(this::tick);
    }

    /**
     * sendState counts the ticks. The tick that reaches 60 re-enables sending, resets the count and
     * stops the timer; earlier ticks show the seconds left, e.g. 15 gives "(45s)".
     */
    public final void tick() {
        VerifyEmailActivity activity = this.activity;
        String resendText = activity.getString(R.string.resend_code);
        if (++activity.sendState >= 60) {
            activity.setSendButtonEnabled(true);
            activity.sendButton.setText(resendText);
            activity.sendState = 0;
            if (activity.countdownTimer != null) {
                activity.countdownTimer.cancel();
                activity.countdownTimer = null;
            }
            return;
        }
        activity.sendButton.setText(resendText + "(" + (60 - activity.sendState) + "s)");
    }
}
