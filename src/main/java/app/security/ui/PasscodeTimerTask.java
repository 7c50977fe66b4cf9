/*
 * Timer runs tasks on its own background thread, so each firing is posted to the activity's UI
 * thread through ControlsHandler with kind 0.
 */
package app.security.ui;

import com.belnorex.security.PasscodeLockActivity;

import java.util.TimerTask;

public final class PasscodeTimerTask extends TimerTask {

    public final PasscodeLockActivity activity;

    public PasscodeTimerTask(PasscodeLockActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {

        activity.runOnUiThread(new ControlsHandler(this, 0));
    }
}
