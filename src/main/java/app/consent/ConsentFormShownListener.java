package app.consent;

import static app.consent.UmpConsent.LOG;
import static app.consent.UmpConsent.getConsentStatusCode;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.media.MediaCallbackAdapter;

/**
 * Form-dismiss callback used by {@link UmpConsent#handleUmp} when recently fetched consent info is reused.
 * On success: notifies the callback and caches the current consent status; on error it logs and notifies the callback.
 */
public final class ConsentFormShownListener implements ConsentForm.OnConsentFormDismissedListener {

    public final ConsentCallback callback;
    public final Activity activity;

    public ConsentFormShownListener(Activity activity, ConsentCallback callback) {
        this.callback = callback;
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        // Only an error-free dismissal refreshes the cache. On error there is a log line and the
        // callback completes, and the stored status stays as it was.
        if (error == null) {
            // The callback runs before the current status is read and saved.
            callback.onComplete();
            int consentStatus = getConsentStatusCode(activity);
            String consentStatusName = MediaCallbackAdapter.toStatusName(consentStatus);
            LOG.info("Cache last consent status in loadAndShowConsentFormIfRequired:" + consentStatusName);
            // Reading this back maps only "NotRequired", "Obtained" and "Required". Any other name
            // reads back as UNKNOWN.
            LastConsentStore.saveLastConsentStatus(activity, consentStatusName);
        } else {
            LOG.error("Failed to loadAndShowConsentFormIfRequired, errorCode: " + error.getErrorCode()
                    + ", errorMsg: " + error.getMessage(), null);
            callback.onComplete();
        }
    }
}
