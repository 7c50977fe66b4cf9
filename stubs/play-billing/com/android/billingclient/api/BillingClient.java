// Stand-in for Google Play Billing (com.android.billingclient:billing), which no reachable registry serves.
// Billing answers unpaid: no purchase is ever owned.
package com.android.billingclient.api;

import java.util.ArrayList;

/**
 * The store client. Billing is unavailable here: every query reports BILLING_UNAVAILABLE with no
 * purchases, and every acknowledgement fails the same way.
 */
public abstract class BillingClient {

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int SERVICE_UNAVAILABLE = 2;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;
        public static final int DEVELOPER_ERROR = 5;
        public static final int ERROR = 6;
        public static final int ITEM_ALREADY_OWNED = 7;
        public static final int ITEM_NOT_OWNED = 8;
    }

    public static final class ProductType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";
    }

    static BillingResult unavailable() {
        return BillingResult.newBuilder()
                .setResponseCode(BillingResponseCode.BILLING_UNAVAILABLE)
                .setDebugMessage("Billing is not available")
                .build();
    }

    public static Builder newBuilder(android.content.Context context) {
        return new Builder();
    }

    /** The store is never reached: setup finishes at once with BILLING_UNAVAILABLE. */
    public void startConnection(BillingClientStateListener listener) {
        // Calls back at once on the caller's thread, while the library answers later, after it
        // tries to bind its billing service.
        listener.onBillingSetupFinished(unavailable());
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        /**
         * The stored listener and the context are dropped, so no purchase update ever reaches the
         * app.
         */
        public BillingClient build() {
            return new BillingClient() {
            };
        }
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener listener) {
        listener.onQueryPurchasesResponse(unavailable(), new ArrayList<>());
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener listener) {
        listener.onAcknowledgePurchaseResponse(unavailable());
    }

    public void consumeAsync(ConsumeParams params, ConsumeResponseListener listener) {
        listener.onConsumeResponse(unavailable(), params.getPurchaseToken());
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        listener.onProductDetailsResponse(unavailable(), new QueryProductDetailsResult());
    }

    public BillingResult launchBillingFlow(android.app.Activity activity, BillingFlowParams params) {
        // No purchase screen opens, unlike the library.
        return unavailable();
    }
}
