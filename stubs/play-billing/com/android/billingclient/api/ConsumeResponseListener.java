// Stand-in for Google Play Billing (com.android.billingclient:billing), which no reachable registry serves.
// Billing answers unpaid: nothing is ever consumed; a consume request is answered BILLING_UNAVAILABLE.
package com.android.billingclient.api;

public interface ConsumeResponseListener {
    void onConsumeResponse(BillingResult billingResult, String purchaseToken);
}
