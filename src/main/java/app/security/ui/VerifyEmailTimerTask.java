package app.security.ui;

import com.belnorex.security.VerifyEmailActivity;

import java.util.TimerTask;

import one.browser.video.downloader.web.navigation.R;

/**
 * The resend countdown of VerifyEmailActivity, ticking once a second. The timer fires on a
 * background thread, so each tick is posted to the activity's UI thread.
 */
public final class VerifyEmailTimerTask extends TimerTask {
    public final VerifyEmailActivity activity;

    public VerifyEmailTimerTask(VerifyEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(this::tick);
    }

    /**
     * The tick that reaches 60 re-enables resending, resets the counter and stops the timer;
     * earlier ticks show the seconds left, e.g. counter 15 gives "(45s)".
     */
    public final void tick() {
        VerifyEmailActivity activity = this.activity;
        String resendText = activity.getString(R.string.send_verification_code);
        if (++activity.counter >= 60) {
            activity.setResendEnabled(true);
            activity.resendView.setText(resendText);
            activity.counter = 0;
            if (activity.resendTimer != null) {
                activity.resendTimer.cancel();
                activity.resendTimer = null;
            }
            return;
        }
        activity.resendView.setText(resendText + "(" + (60 - activity.counter) + "s)");
    }
}
