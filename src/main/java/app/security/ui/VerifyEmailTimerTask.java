package app.security.ui;

import com.belnorex.security.VerifyEmailActivity;

import java.util.TimerTask;

import app.dispatch.DispatchRunnable;

public final class VerifyEmailTimerTask extends TimerTask {
    public final VerifyEmailActivity activity;

    public VerifyEmailTimerTask(VerifyEmailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        activity.runOnUiThread(new DispatchRunnable(this, 1));
    }
}
