/*
 * Sends one purchase report through the owner's PurchaseApi on whatever thread runs it. The
 * boolean result is ignored, and network failures are logged rather than rethrown.
 */
package app.billing.purchase;

import java.io.IOException;

/**
 * Reports a purchase to the server.
 */
public final class TrackPurchaseTask implements Runnable {

    public final ItemListener owner;

    /**
     * Payment method code passed to {@link PurchaseApi#trackPurchase}.
     */
    public final int type;
    public final String orderId;
    public final String payKey;

    public TrackPurchaseTask(ItemListener owner, int type, String orderId, String payKey) {
        this.owner = owner;
        this.type = type;
        this.orderId = orderId;
        this.payKey = payKey;
    }

    @Override
    public void run() {
        try {
            // Returns false without a request when the order id or pay key is empty or the type is
            // zero. Nothing is logged for that case here.
            owner.purchaseApi.trackPurchase(type, orderId, payKey);
        } catch (IOException e) {
            ItemListener.logger.error("failed to track purchase for network io error ", e);
        }
    }
}
