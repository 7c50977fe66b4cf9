/*
 * Runs the blocking verifyPurchase call on the executing thread. It then posts
 * CallbackDispatchRunnable kind 0 with the record, or ErrorDispatchRunnable kind 0 with a
 * ServerException, so the callback gets onSuccess or onError.
 */
package app.billing.purchase;

import api.error.ServerException;
import app.billing.license.LicenseRecord;
import app.billing.license.LicenseRequest;
import app.lifecycle2.MainThreadHandler;

/**
 * Verifies a purchase with the server and posts the result to the callback on the main thread.
 */
public final class VerifyPurchaseTask implements Runnable {

    public final ItemListener owner;
    public final LicenseRequest request;
    public final ItemListener.Callback callback;

    public VerifyPurchaseTask(ItemListener owner, LicenseRequest request, ItemListener.Callback callback) {
        this.owner = owner;
        this.request = request;
        this.callback = callback;
    }

    @Override
    public void run() {
        // An IllegalArgumentException from missing request fields is not caught here, so in that
        // case neither callback method runs.
        try {
            final LicenseRecord restored = owner.purchaseApi.verifyPurchase(request);
            MainThreadHandler.post(new CallbackDispatchRunnable(0, callback, restored));
        } catch (ServerException e) {
            ItemListener.logger.error(null, e);
            MainThreadHandler.post(new ErrorDispatchRunnable(0, callback, e));
        }
    }
}
