/*
 * Dismissal listener for a UMP consent form. It logs either the error or the success, then on both
 * outcomes reads the current UMP consent status and caches its name through LastConsentStore. It
 * notifies no caller and runs nothing afterwards.
 */
package app.consent;

import static app.consent.UmpConsent.LOG;
import static app.consent.UmpConsent.getConsentStatusCode;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.media.MediaCallbackAdapter;

/**
 * Form-dismiss callback that logs the result and then caches the current consent status.
 */
public final class ShowUmpFormListener implements ConsentForm.OnConsentFormDismissedListener {

    public final Activity activity;

    public ShowUmpFormListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (error != null) {
            LOG.error("Failed to show ump form, error: " + error.getMessage()
                    + ", code: " + error.getErrorCode(), null);
        } else {
            LOG.info("Show ump form successfully");
        }
        // Unlike ConsentFormDismissRunner, the status is cached even after an error, so the stored
        // value is always refreshed to whatever UMP reports at dismissal.
        int consentStatus = getConsentStatusCode(activity);
        String consentStatusName = MediaCallbackAdapter.toStatusName(consentStatus);
        LOG.info("Cache last consent status in showUmpFormAgain:" + consentStatusName);
        LastConsentStore.saveLastConsentStatus(activity, consentStatusName);
    }
}
