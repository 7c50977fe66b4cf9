package app.callback2;

import android.os.CountDownTimer;

import com.applovin.impl.kf_2;
import com.sollevik.feature.browser.ui.activity.MainActivity;

import app.media2.DelayedActionTimer;
import app.media2.VolleyCacheHolder;

/**
 * Runnable that rearms the main activity's delayed timer and records whether the show should be
 * forced.
 */
public final class AdTimerStarter implements Runnable {
    public final MainActivity activity;

    public final boolean forceShow;

    public AdTimerStarter(MainActivity activity, boolean forceShow) {
        this.activity = activity;
        this.forceShow = forceShow;
    }

    @Override
    public void run() {
        final MainActivity owner = activity;
        // Nothing happens once the activity is finishing or when it has no timer holder.
        if (!owner.isFinishing()) {
            VolleyCacheHolder h = owner.timerHolder;
            if (h != null) {
                ActivityFlagHolder holder = new ActivityFlagHolder(owner, forceShow);
                kf_2 onFinish = new kf_2();
                // The holder keeps the callback in its context slot and the timer in its cacheDir
                // slot (MainActivity.onDestroy cancels it from there). The callback is replaced
                // before the old timer is cancelled and the new one is started.
                h.context = holder;
                // Restart the timer, dropping one that is still running
                CountDownTimer running = (CountDownTimer) h.cacheDir;
                if (running != null) {
                    running.cancel();
                    h.cacheDir = null;
                }
                h.cacheDir = new DelayedActionTimer(h, onFinish).start();
            }
        }
    }
}
