/*
 * Reports a failed ad load back to its BaseRetryBenchAdProvider: it logs the error code and
 * message with the provider's param and current retry count, then counts down the latch, releasing
 * whoever awaits it.
 */
package app.ads;

import androidx.annotation.NonNull;

import java.util.concurrent.CountDownLatch;

public final class AdLoadErrorListener {
    public final CountDownLatch latch;
    public final BaseRetryBenchAdProvider provider;

    public AdLoadErrorListener(BaseRetryBenchAdProvider baseRetryBenchAdProvider, CountDownLatch countDownLatch) {
        this.provider = baseRetryBenchAdProvider;
        this.latch = countDownLatch;
    }

    public final void onError(int i, @NonNull String str) {
        BaseRetryBenchAdProvider baseRetryBenchAdProvider = this.provider;
        baseRetryBenchAdProvider.logError("==> onError, param: " + baseRetryBenchAdProvider.param + ", retried: " + baseRetryBenchAdProvider.throttle.retryTimes + ", errorCode: " + i + ", msg: " + str);
        latch.countDown();
    }
}
