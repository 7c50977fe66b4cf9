/*
 * Handles dismissal of a consent form. It logs the outcome and, only when there was no error,
 * caches the current consent status name. It then runs an optional completion task in both cases.
 * Unlike UmpFormCompleteListener, the status is saved before completion runs, and the continuation
 * is a plain Runnable rather than a ConsentCallback.
 */
package consent;

import android.app.Activity;

import app.dispatch5.DispatchRunnable;
import app.lifecycle2.Logger2;
import app.media.MediaCallbackAdapter;

import com.google.android.ump.ConsentForm;
import com.google.android.ump.FormError;

public final class UmpFormRunnableListener implements ConsentForm.OnConsentFormDismissedListener {
    public final Activity activity;
    public final Runnable completion;

    public UmpFormRunnableListener(Activity activity, DispatchRunnable dispatchRunnable) {
        this.activity = activity;
        this.completion = dispatchRunnable;
    }

    @Override
    public final void onConsentFormDismissed(FormError formError) {
        Logger2 logger = UmpManager.logger;
        if (formError != null) {
            logger.error("Failed to loadAndShowConsentFormIfRequired. Error: " + (formError.getErrorCode() + ": " + formError.getMessage()), null);
        } else {
            logger.info("LoadAndShowConsentFormIfRequired successfully");
            String statusName = MediaCallbackAdapter.toStatusName(UmpManager.getConsentStatusCode(activity));
            logger.info("Cache last consent status in loadAndShowConsentFormIfRequired:" + statusName);
            ConsentPrefs.saveLastConsentStatus(activity, statusName);
        }
        // Runs after either branch, so the caller continues even when the form failed; a null task
        // is skipped.
        Runnable runnable = completion;
        if (runnable != null) {
            runnable.run();
        }
    }
}
