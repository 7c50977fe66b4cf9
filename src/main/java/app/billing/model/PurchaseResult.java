package app.billing.model;

import com.android.billingclient.api.Purchase;

/**
 * One owned purchase with its purchase type as the licence requests carry it: 1 for a
 * subscription, 2 for an in-app purchase.
 */
public final class PurchaseResult {
    public final Purchase purchase;
    public final int purchaseState;

    public PurchaseResult(Purchase purchase, int purchaseState) {
        this.purchase = purchase;
        this.purchaseState = purchaseState;
    }
}
