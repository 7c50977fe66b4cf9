/*
 * Retries a failed ad load on the main thread with exponential backoff. Each scheduleRetry call
 * posts a RetryTask after a growing delay and raises the attempt count. reset sets the count back
 * to zero and cancels every pending post on the handler.
 */
package ads.mediation;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import app.lifecycle2.Logger2;

import java.util.Random;

public final class AdRetryHelper {

    public static final Logger2 log = new Logger2("AdRetryHelper");

    public int retryTimes = 0;

    public final Handler handler = new Handler(Looper.getMainLooper());

    public interface RetryCallback {
        void onRetry();
    }

    public long delayMillis = 0L;

    public final void scheduleRetry(@NonNull RetryCallback callback) {
        // Exponential backoff capped at 30 s, plus up to 500 ms of random jitter.
        final long rawDelay = (long) (AdManager.getInstance().adUnitConfig.retryInterval * Math.pow(2D, retryTimes));

        // With retryInterval 1000 and retryTimes 3, raw is 8000, so the delay is 8000 plus 0 to
        // 499 ms; any raw value of 30000 or more is cut to 30000 before the jitter is added.
        delayMillis = Math.min(rawDelay, 30 * 1000) + (new Random()).nextInt(500);
        final StringBuilder sb = new StringBuilder("==> Delay ");
        sb.append(delayMillis);
        LogBuilder.appendDelay(rawDelay, " ms, raw: ", ", mLoadRetryTimes: ", sb);
        sb.append(retryTimes);
        log.debug(sb.toString());

        final Runnable task = new RetryTask(0, this, callback);
        handler.postDelayed(task, delayMillis);
        // Incremented after posting, so the first retry waits the base interval times 2^0.
        ++retryTimes;
    }

    public final void reset() {
        log.debug("reset");
        retryTimes = 0;
        handler.removeCallbacksAndMessages(null);
    }
}
