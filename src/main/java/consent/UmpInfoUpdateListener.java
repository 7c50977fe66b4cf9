/*
 * Success path for a consent info request started by requestUmp. It cancels that request's pending
 * timeout, logs the consent info and caches the fresh status name. It then runs the success task
 * unless the request is already marked as timed out. The handler, info object, timeout state and
 * task all come from that single requestUmp call.
 */
package consent;

import android.app.Activity;
import android.os.Handler;

import app.lifecycle2.Logger2;
import app.media.MediaCallbackAdapter;

import com.google.android.ump.ConsentInformation;

public final class UmpInfoUpdateListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {
    public final Handler handler;
    public final ConsentInformation consentInformation;
    public final Activity activity;
    public final UmpManager.TimeoutState timeoutState;
    public final Runnable onSuccess;

    public UmpInfoUpdateListener(Handler handler, ConsentInformation consentInformation, Activity activity, UmpManager.TimeoutState timeoutState, Runnable runnable) {
        this.handler = handler;
        this.consentInformation = consentInformation;
        this.activity = activity;
        this.timeoutState = timeoutState;
        this.onSuccess = runnable;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // The handler is created per request, so clearing all of its messages drops only this
        // request's delayed timeout task.
        handler.removeCallbacksAndMessages(null);
        Logger2 logger = UmpManager.logger;
        logger.info("RequestConsentInfoUpdate successfully, " + UmpManager.describeConsentInfo(consentInformation));
        String statusName = MediaCallbackAdapter.toStatusName(UmpManager.getConsentStatusCode(activity));
        logger.info("Cache last consent status in requestUmp: " + statusName);
        ConsentPrefs.saveLastConsentStatus(activity, statusName);
        // The status is cached even after a timeout, but onSuccess is withheld once the request
        // counts as timed out.
        if (!timeoutState.timedOut) {
            Runnable runnable = onSuccess;
            if (runnable != null) {
                runnable.run();
            }
        } else {
            logger.info("Already timeout, don't call onSuccess callback");
        }
    }
}
