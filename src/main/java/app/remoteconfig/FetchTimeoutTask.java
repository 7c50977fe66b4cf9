/*
 * Reports a remote config fetch as unsuccessful when posted after the fetch wait times out.
 */
package app.remoteconfig;

public final class FetchTimeoutTask implements Runnable {

    public FetchTimeoutTask() { }

    //// ---- EXECUTION ----

    @Override
    public final void run() {
        RemoteConfigHelper.onFetchComplete(false);
    }
}
