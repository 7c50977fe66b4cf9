package app.billing;

import app.tasks4.BillingManager;

import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingResult;

/**
 * The outcome of acknowledging one purchase (PurchaseTask kind 0): the callback is told the token and
 * whether the store answered OK (response code 0).
 */
public final class SessionStates implements AcknowledgePurchaseResponseListener {
    public final String token;
    public final BillingManager.AcknowledgeListener callback;

    public SessionStates(String token, BillingManager.AcknowledgeListener callback) {
        this.token = token;
        this.callback = callback;
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        callback.onAcknowledged(token, billingResult.getResponseCode() == 0);
    }
}
