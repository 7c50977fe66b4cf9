/*
 * Runnable that calls the owning DownloadManager2's expire with the time fixed at construction.
 * The main-thread post runs only when an ad event is present.
 */
package app.download5;

import app.log2.MainThreadRunner;

public final class DeferredAdTask implements Runnable
{
    public final DownloadManager2.AdEvent adEvent;
    public final long time;
    public final DownloadManager2 owner;

    public DeferredAdTask(final DownloadManager2 owner, final long time) {
        this.owner = owner;
        this.time = time;
        adEvent = null;
    }

    @Override
    public final void run() {
        // Expiry always runs first, so the owner is updated before any main-thread work is queued.
        owner.expire(time);
        if (adEvent != null) {
            MainThreadRunner.post(new com.unity3d.services.ads.a_2());
        }
    }
}
