/*
 * Reports the outcome of loading one waterfall layer to a WaterfallBenchAdProvider, counting down
 * the shared latch on success and failure alike.
 */
package app.ads;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;

public final class AdLoadResultCallback {
    public final CountDownLatch latch;
    public final WaterfallBenchAdProvider provider;
    public final AdLayer layer;

    public AdLoadResultCallback(WaterfallBenchAdProvider waterfallAdProvider, CountDownLatch countDownLatch, AdLayer adLayer) {
        this.provider = waterfallAdProvider;
        this.latch = countDownLatch;
        this.layer = adLayer;
    }

    /**
     * currentLayer is set before countDown, so a thread released from await sees the winning layer
     * that getRevenue reads.
     */
    public final void onSuccess() {
        this.provider.currentLayer = this.layer;
        this.latch.countDown();
    }

    /**
     * A failed layer only releases the latch and leaves currentLayer unchanged.
     */
    public final void onFailure(int i, @NonNull String str) {
        this.latch.countDown();
    }
}
