/*
 * Supplies the Google advertising ID and the Firebase Analytics app instance ID, which the
 * purchase requests attach as adid and firebase_user_id. One lazily created shared instance keeps
 * the Firebase ID in firebaseUserId. getFirebaseUserId asks Firebase only while that field is
 * empty, and it blocks the calling thread for up to five seconds while it waits. getAdvertisingId
 * is static and also blocks, and it returns an empty string when the lookup fails.
 */
package billing;

import app.callback.DispatchHelper;
import app.dispatch.BoundCallback;
import app.lifecycle2.Logger2;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class GoogleIdProvider {
    public static final Logger2 LOG = new Logger2("GoogleIdUtility");

    /**
     * Volatile so that the double-checked locking in getInstance publishes a fully constructed
     * object to other threads.
     */
    public static volatile GoogleIdProvider instance = null;
    /**
     * Cached Firebase ID. getFirebaseUserId reads this field but never assigns it. It is filled,
     * if at all, through the listener that receives this instance.
     */
    public String firebaseUserId;

    @NonNull
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    @NonNull
    public static GoogleIdProvider getInstance() {
        // The outer check skips the lock once the instance exists. The inner check stops two
        // threads that both saw null from each building an instance.
        if (instance == null) {
            synchronized (GoogleIdProvider.class) {
                if (instance == null) {
                    instance = new GoogleIdProvider();
                }
            }
        }
        return instance;
    }

    public static String getAdvertisingId(@NonNull Context context) {
        AdvertisingIdClient.Info adInfo = null;
        // Any exception from the Play services lookup is logged and swallowed, so callers get an
        // empty string instead of an error.
        try {
            adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
        } catch (Exception e) {
            LOG.error(null, e);
        }
        return adInfo != null ? adInfo.getId() : "";
    }

    public interface IdCallback {
    }

    public static final class AppVersionInfo {
        public String versionName;
        public String versionCode;
    }

    ///////////////////////////////////////////////////////////
    // Firebase
    ///////////////////////////////////////////////////////////

    public String getFirebaseUserIdRetry(@NonNull final Context context) {
        // With a starting count of 1 there are at most two lookups and one 200 ms pause. If the
        // first call returns empty, the count drops to 0, the thread sleeps, and the second call's
        // result is returned whether or not it is empty.
        int retryCount = 1;
        String firebaseUserId;
        while (true) {
            firebaseUserId = getFirebaseUserId(context);
            if (!TextUtils.isEmpty(firebaseUserId) || retryCount <= 0) {
                break;
            } else {
                retryCount--;
            }
            try {
                Thread.sleep(200);
            } catch (InterruptedException e) {
                LOG.error(null, e);
            }
        }
        return firebaseUserId;
    }

    public String getFirebaseUserId(@NonNull final Context context) {
        if (TextUtils.isEmpty(this.firebaseUserId)) {
            try {
                // Wait at most 5 seconds for the completion listener
                CountDownLatch latch = new CountDownLatch(1);
                FirebaseAnalytics.getInstance(context).getAppInstanceId().addOnCompleteListener(new BoundCallback(5, this, latch));
                // The boolean from await is ignored. After a timeout the method goes on and
                // returns whatever the field holds, which may still be empty.
                latch.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                LOG.error(null, e);
            }
        }
        // Logs the ID, empty or not, before returning it.
        DispatchHelper.appendAndReport(new StringBuilder("firebase user id: "), firebaseUserId, LOG);
        return firebaseUserId;
    }
}
