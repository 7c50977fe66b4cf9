/*
 * Runnable that reports one payment to the store server through the controller's PurchaseApi. The
 * blocking trackPurchase call happens on whichever thread runs it.
 */
package billing;

import java.io.IOException;

public final class TrackPurchaseTask implements Runnable {
    public final int payType;
    public final String orderId;
    public final String payKey;
    public final PurchaseController controller;

    public TrackPurchaseTask(PurchaseController controller, int payType, String orderId, String payKey) {
        this.controller = controller;
        this.payType = payType;
        this.orderId = orderId;
        this.payKey = payKey;
    }

    @Override
    public final void run() {
        final int payType = this.payType;
        final String orderId = this.orderId;
        final String payKey = this.payKey;
        final PurchaseController controller = this.controller;
        try {
            // The boolean result is discarded. An IOException is only logged here, and other
            // exceptions reach the executing thread.
            controller.purchaseApi.trackPurchase(payType, orderId, payKey);
        } catch (IOException e) {
            PurchaseController.LOG.error("failed to track purchase for network io error ", e);
        }
    }
}
