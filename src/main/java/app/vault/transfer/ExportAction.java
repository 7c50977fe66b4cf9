package app.vault.transfer;

import android.os.Handler;

import com.google.android.ump.ConsentInformation;
import com.google.android.ump.FormError;

import consent.UmpManager;

/**
 * Holder of the program's own code, built as {@code new ExportAction(a, b, c, d)}.
 * As the failure listener of consent.UmpManager.requestUmp's consent info request (a the request's
 * handler, b the ConsentInformation, c its UmpManager.TimeoutState, d the failure runnable, may be
 * null): the pending 10-second timeout is dropped and, unless that timeout already ran the failure
 * path, the failure runnable runs. The twin of consent.UmpInfoUpdateListener.
 */
public final class ExportAction implements ConsentInformation.OnConsentInfoUpdateFailureListener {
    public final Object a;
    public final Object b;
    public final Object c;
    public final Object d;

    public ExportAction(Object a, Object b, Object c, Object d) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = d;
    }

    @Override
    public final void onConsentInfoUpdateFailure(FormError formError) {
        ((Handler) a).removeCallbacksAndMessages(null);
        UmpManager.logger.error("RequestConsentInfoUpdate failed, error: " + formError.getErrorCode() + ", " + formError.getMessage() + ", " + UmpManager.describeConsentInfo((ConsentInformation) b), null);
        if (((UmpManager.TimeoutState) c).timedOut) {
            UmpManager.logger.info("Already timeout, don't call onFailure callback");
            return;
        }
        Runnable onFailure = (Runnable) d;
        if (onFailure != null) {
            onFailure.run();
        }
    }
}
