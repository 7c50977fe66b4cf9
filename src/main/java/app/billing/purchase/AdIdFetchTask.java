/*
 * Collects the advertising id and the Firebase user id on the calling thread, then hands both to
 * the callback through the utility's main-thread handler.
 */
package app.billing.purchase;

import android.content.Context;

import app.dispatch.IdInfoDispatchRunnable;

public final class AdIdFetchTask implements Runnable {

    public final GoogleIdUtility utility;

    public final GoogleIdUtility.IdInfoCallback callback;
    public final Context context;

    public AdIdFetchTask(GoogleIdUtility utility, Context context, GoogleIdUtility.IdInfoCallback callback) {
        this.utility = utility;
        this.context = context;
        this.callback = callback;
    }

    @Override
    public void run() {
        final GoogleIdUtility.IdInfo idInfo = new GoogleIdUtility.IdInfo();
        idInfo.advertisingId = GoogleIdUtility.getAdvertisingId(context);
        // This can block for seconds: up to two Firebase fetches, each waiting on a latch. Run
        // this task off the main thread.
        idInfo.firebaseUserId = utility.getFirebaseUserIdWithRetry(context);
        utility.mainHandler.post(new IdInfoDispatchRunnable(1, callback, idInfo));
    }
}
