/*
 * Supplies the two ids attached to purchase requests. getAdvertisingId reads the advertising id.
 * fetchFirebaseUserId starts the Firebase app instance id task, waits on a latch passed to its
 * completion listener, and then returns the firebaseUserId field. Both calls block, so callers
 * such as AdIdFetchTask run them on a worker and use mainHandler to get back to the main thread.
 */
package app.billing.purchase;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.dialog2.TaskCompleteCallback;
import app.lifecycle2.Logger2;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class GoogleIdUtility {

    public static final Logger2 logger = new Logger2("GoogleIdUtility");
    /**
     * Volatile, so the double-checked locking in getInstance gives other threads a fully built
     * object.
     */
    public static volatile GoogleIdUtility instance = null;
    @NonNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public String firebaseUserId;

    public static String getAdvertisingId(@NonNull Context context) {
        AdvertisingIdClient.Info adInfo = null;
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            logger.error(null, e);
        }
        // Any exception is logged and gives an empty string, never null. Callers test the result
        // with TextUtils.isEmpty.
        return adInfo != null ? adInfo.getId() : "";
    }

    @NonNull
    public static GoogleIdUtility getInstance() {
        if (instance == null) {
            synchronized (GoogleIdUtility.class) {
                if (instance == null) {
                    instance = new GoogleIdUtility();
                }
            }
        }
        return instance;
    }

    public final String getFirebaseUserIdWithRetry(@NonNull Context context) {
        // Tries once more after a short pause while the id is still empty
        int retryCount = 1;
        while (true) {
            String firebaseUserId = fetchFirebaseUserId(context);
            // retryCount starts at 1, so there are at most two fetches. A non-empty id returns at
            // once. Otherwise, after one 200 ms sleep, the second result is returned even if it is
            // still empty or null.
            if (!TextUtils.isEmpty(firebaseUserId) || retryCount <= 0) {
                return firebaseUserId;
            }

            retryCount--;
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                logger.error(null, e);
            }
        }
    }

    public final String fetchFirebaseUserId(@NonNull Context context) {
        // A lookup runs only while the cached id is empty. Once the field holds a value, it is
        // returned without touching Firebase.
        if (TextUtils.isEmpty(firebaseUserId)) {
            try {
                final CountDownLatch innerLatch = new CountDownLatch(1);
                FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnCompleteListener(new TaskCompleteCallback(this, innerLatch));
                // The await result is ignored. After five seconds without completion, the method
                // returns whatever the field holds, possibly null.
                innerLatch.await(5L, TimeUnit.SECONDS);

            } catch (InterruptedException e2) {
                logger.error(null, e2);
            }
        }

        logger.debug("firebase user id: " + firebaseUserId);
        return firebaseUserId;
    }

    public interface IdInfoCallback {

        void onIdInfoReady(@NonNull IdInfo idInfo);
    }

    public static final class IdInfo {

        public String advertisingId;
        public String firebaseUserId;
    }
}
