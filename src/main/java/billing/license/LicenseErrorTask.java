/*
 * Runnable that carries a failure code and sku group to PlaybackCallback.onRefreshFailed, with
 * null as the third argument; LicenseRefresher posts it to the main thread.
 */
package billing.license;

import app.playback.PlaybackCallback;

public final class LicenseErrorTask implements Runnable {
    public final PlaybackCallback callback;
    public final String skuGroup;
    public final int code;

    public LicenseErrorTask(int code, String skuGroup, PlaybackCallback callback) {
        this.callback = callback;
        this.skuGroup = skuGroup;
        this.code = code;
    }

    @Override
    public final void run() {
        int i = this.code;
        this.callback.onRefreshFailed(i, this.skuGroup, null);
    }
}
