package app.vault2;

import com.belnorex.security.PasscodeLockActivity;

import java.util.TimerTask;

public final class PasscodeLockTimerTask extends TimerTask {
    public final PasscodeLockActivity activity;

    public PasscodeLockTimerTask(PasscodeLockActivity activity) {
        this.activity = activity;
    }

    @Override public final void run() {
        activity.runOnUiThread(new io.bidmachine.rendering.ad.fullscreen.a_2(this, 4));
    }
}
