package consent;

import android.app.Activity;

import app.lifecycle2.Logger2;
import app.media.MediaCallbackAdapter;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

/**
 * Dismiss listener for the consent form shown from handleUmp when consent info is already fresh.
 * The callback's onComplete is reached on success and on error.
 */
public final class UmpFormCompleteListener implements ConsentForm.OnConsentFormDismissedListener {
    public final ConsentCallback callback;
    public final Activity activity;

    public UmpFormCompleteListener(Activity activity, ConsentCallback callback) {
        this.callback = callback;
        this.activity = activity;
    }
    @Override
    public final void onConsentFormDismissed(FormError formError) {
        Logger2 logger = UmpManager.logger;
        // On error the cached status is left unchanged; a log line is written and the callback
        // completes.
        if (formError == null) {
            // UI dismissed successfully
            ConsentCallback consentCallback = callback;
            if (consentCallback != null) {
                consentCallback.onComplete();
            }
            // Store the status as it stands after the form closes, so handleUmp can read it on a
            // later run.
            String statusName = MediaCallbackAdapter.toStatusName(UmpManager.getConsentStatusCode(activity));
            logger.info("Cache last consent status in loadAndShowConsentFormIfRequired:" + statusName);
            ConsentPrefs.saveLastConsentStatus(activity, statusName);
            return;
        }
        logger.error("Failed to loadAndShowConsentFormIfRequired, errorCode: " + formError.getErrorCode() + ", errorMsg: " + formError.getMessage(), null);
        if (callback != null) {
            callback.onComplete();
        }
    }
}
