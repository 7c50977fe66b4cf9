/*
 * Starts a remote config fetch and activation when run, as posted by RefreshTimerTask.
 */
package app.remoteconfig;

public final class RefreshTask implements Runnable {

    public RefreshTask() { }

    //// ---- EXECUTION ----

    @Override
    public final void run() {
        RemoteConfigHelper.fetchAndActivate();
    }
}
