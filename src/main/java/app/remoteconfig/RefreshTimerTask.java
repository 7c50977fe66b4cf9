/*
 * Runs on the Timer's own thread and only posts a RefreshTask through SdkPolicy.post instead of
 * fetching there.
 */
package app.remoteconfig;

import java.util.TimerTask;

import app.lifecycle2.SdkPolicy;

public final class RefreshTimerTask extends TimerTask {

    public RefreshTimerTask() { }

    //// ---- EXECUTION ----

    @Override
    public final void run() {
        SdkPolicy.post(new RefreshTask());
    }
}
