package app.consent;

import static app.consent.UmpConsent.LOG;
import static app.consent.UmpConsent.describeConsentInfo;

import android.os.Handler;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

/**
 * Consent-info-update failure callback used by {@link UmpConsent#requestUmp}.
 * Clears the shared timeout, logs the failure (error code + message + snapshot), and runs the
 * failure runnable only if the timeout did not already fire.
 */
public final class RequestUmpFailureListener implements ConsentInformation.OnConsentInfoUpdateFailureListener {

    /**
     * This is the handler holding the request's timeout. Clearing it stops that timeout from
     * firing after this callback.
     */
    public final Handler handler;
    public final ConsentInformation consentInformation;
    /**
     * This flag is shared with the success listener and the timeout of the same request.
     */
    public final UmpConsent.TimeoutState timeoutState;
    public final Runnable failureRunnable;

    public RequestUmpFailureListener(Handler handler, ConsentInformation consentInformation,
                                     UmpConsent.TimeoutState timeoutState, Runnable failureRunnable) {
        this.handler = handler;
        this.consentInformation = consentInformation;
        this.timeoutState = timeoutState;
        this.failureRunnable = failureRunnable;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        // Clear all pending callbacks first; otherwise the timeout Runnable could still fire
        // after a late onConsentInfoUpdateSuccess/Failure arrives.
        handler.removeCallbacksAndMessages(null);
        LOG.error("Failed to requestConsentInfoUpdate, errorCode: "
                + formError.getErrorCode() + ", errorMsg: " + formError.getMessage()
                + ", " + describeConsentInfo(consentInformation), null);
        // A set flag means the request outlived its 10,000 ms window, so failureRunnable is
        // skipped here.
        if (!timeoutState.timedOut) {
            // This is null for the background refresh started by the handleUmp fast path.
            if (null != failureRunnable) {
                failureRunnable.run();
            }
        } else {
            LOG.info("Already timeout, don't call onError callback");
        }
    }
}
