/*
 * Posts retry callbacks to the main thread with a growing delay, counting attempts in retryCount;
 * reset sets the count back to zero and drops every pending callback.
 */
package ads;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.velvotra.core.AdsManager;

import java.util.Random;

import app.lifecycle2.Logger2;

public final class AdRetryHelper {

    public static final Logger2 LOGGER = new Logger2("AdRetryHelper");

    public final Handler handler;
    public int retryCount = 0;

    public AdRetryHelper() {
        handler = new Handler(Looper.getMainLooper());
    }

    public void reset() {
        retryCount = 0;
        // A null token removes all callbacks and messages posted to this handler, so no retry
        // scheduled earlier fires after a reset.
        handler.removeCallbacksAndMessages(null);
    }

    public void scheduleRetry(@NonNull RetryCallback callback) {
        // Exponential backoff (interval doubled on each retry) capped at 30 seconds, plus up to
        // 500ms of random jitter
        long delay = (long) Math.min(AdsManager.getInstance().config.retryInterval * Math.pow(2D, retryCount), 30_000D) + new Random().nextInt(500);
        // The count is read before it is incremented. For example, with retryInterval 1000 the
        // first call waits 1000–1499, the second 2000–2499, and the sixth call (2^5 × 1000 =
        // 32000) is capped to 30000–30499.
        handler.postDelayed(
                callback::onRetry,
                delay);

        retryCount++;
    }


    public interface RetryCallback {
        void onRetry();
    }
}
