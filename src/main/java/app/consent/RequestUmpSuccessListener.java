package app.consent;

import static app.consent.UmpConsent.LOG;
import static app.consent.UmpConsent.describeConsentInfo;
import static app.consent.UmpConsent.getConsentStatusCode;

import android.app.Activity;
import android.os.Handler;

import com.google.android.ump.ConsentInformation;

import app.media.MediaCallbackAdapter;

/**
 * Consent-info-update success callback used by {@link UmpConsent#requestUmp}.
 * Clears the shared timeout, logs the consent info, refreshes the persisted status, and runs
 * the success runnable only if the timeout did not already fire.
 */
public final class RequestUmpSuccessListener implements ConsentInformation.OnConsentInfoUpdateSuccessListener {

    /**
     * This is the same Handler that holds the timeout posted by UmpConsent.requestUmp. Clearing it
     * here cancels that timeout.
     */
    public final Handler handler;
    public final ConsentInformation consentInformation;
    public final Activity activity;
    /**
     * One instance is shared by this listener, the failure listener and the timeout of a single
     * request.
     */
    public final UmpConsent.TimeoutState timeoutState;
    public final Runnable successRunnable;

    public RequestUmpSuccessListener(Handler handler, ConsentInformation consentInformation, Activity activity,
                                     UmpConsent.TimeoutState timeoutState, Runnable successRunnable) {
        this.handler = handler;
        this.consentInformation = consentInformation;
        this.activity = activity;
        this.timeoutState = timeoutState;
        this.successRunnable = successRunnable;
    }

    @Override
    public final void onConsentInfoUpdateSuccess() {
        // Clear all pending callbacks first; otherwise the timeout Runnable could still fire
        // after a late onConsentInfoUpdateSuccess/Failure arrives.
        handler.removeCallbacksAndMessages(null);
        LOG.info("RequestConsentInfoUpdate successfully, " + describeConsentInfo(consentInformation));
        // The cache is refreshed even when the timeout already fired. Only the success runnable is
        // suppressed then.
        int consentStatus = getConsentStatusCode(activity);
        String consentStatusName = MediaCallbackAdapter.toStatusName(consentStatus);
        LOG.info("Cache last consent status in requestUmp: " + consentStatusName);
        LastConsentStore.saveLastConsentStatus(activity, consentStatusName);
        if (!timeoutState.timedOut) {
            // This is null for the background refresh started by the handleUmp fast path. In that
            // case the update only refreshes the cache.
            if (null != successRunnable) {
                successRunnable.run();
            }
        } else {
            LOG.info("Already timeout, don't call onSuccess callback");
        }
    }
}
