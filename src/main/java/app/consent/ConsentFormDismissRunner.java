/*
 * Handles dismissal of a UMP consent form. On an error it only logs. On success it reads the
 * current UMP consent status, converts it to a name and saves it through LastConsentStore. In both
 * cases it then runs the supplied runnable.
 */
package app.consent;

import static app.consent.UmpConsent.LOG;
import static app.consent.UmpConsent.getConsentStatusCode;

import android.app.Activity;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

import app.media.MediaCallbackAdapter;

/**
 * Form dismissal callback that caches the consent status on success and
 * runs the given runnable on every outcome (success or error).
 */
public final class ConsentFormDismissRunner implements ConsentForm.OnConsentFormDismissedListener {

    public final Activity activity;
    public final Runnable onDismissRunnable;

    public ConsentFormDismissRunner(Activity activity, Runnable onDismissRunnable) {
        this.activity = activity;
        this.onDismissRunnable = onDismissRunnable;
    }

    @Override
    public final void onConsentFormDismissed(FormError error) {
        if (error != null) {
            LOG.error("Failed to loadAndShowConsentFormIfRequired. Error: "
                    + error.getErrorCode() + ": " + error.getMessage(), null);
        } else {
            LOG.info("LoadAndShowConsentFormIfRequired successfully");
            // The status is read only after the form has closed, so the cached name matches what
            // UMP reports at that point.
            int consentStatus = getConsentStatusCode(activity);
            String consentStatusName = MediaCallbackAdapter.toStatusName(consentStatus);
            LOG.info("Cache last consent status in loadAndShowConsentFormIfRequired:" + consentStatusName);
            // handleUmp reads this stored value back through getLastConsentStatus when it decides
            // whether to take its fast path.
            LastConsentStore.saveLastConsentStatus(activity, consentStatusName);
        }
        // Runs after logging and caching on both branches, so the caller continues even when the
        // form failed. A null runnable would throw here.
        onDismissRunnable.run();
    }
}
