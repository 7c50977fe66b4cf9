/*
 * Handles dismissal of a consent form by logging success, or the error's message and code. It then
 * caches the current consent status name in both cases. Unlike the other dismiss listeners, it
 * runs no callback afterward.
 */
package consent;

import android.app.Activity;

import app.lifecycle2.Logger2;
import app.media.MediaCallbackAdapter;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class UmpShowFormListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;

    public UmpShowFormListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        Logger2 logger = UmpManager.logger;
        if (formError != null) {
            logger.error("Failed to show ump form, error: " + formError.getMessage() + ", code: " + formError.getErrorCode(), null);
        } else {
            logger.info("Show ump form successfully");
        }
        // Runs after either branch, so the stored name follows the SDK's current status even when
        // showing the form failed.
        String statusName = MediaCallbackAdapter.toStatusName(UmpManager.getConsentStatusCode(activity));
        logger.info("Cache last consent status in showUmpFormAgain:" + statusName);
        ConsentPrefs.saveLastConsentStatus(activity, statusName);
    }
}
