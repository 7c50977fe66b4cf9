package billing;

import androidx.annotation.NonNull;

import app.billing.model.BillingError;
import app.billing.model.InventoryResult;
import app.tasks4.BillingManager;

import com.android.billingclient.api.ConsumeParams;
import com.android.billingclient.api.ConsumeResponseListener;
import com.android.billingclient.api.Purchase;

/**
 * The debug screen's "Consume all in app purchases" (BillingManager.submit runs it): reads the
 * user's purchases and consumes each in-app one, as LicenseDebugActivity.PurchasesCallback does.
 * The listener, when given, hears each result; otherwise the result is only logged.
 */
public final class BillingTask implements Runnable {
    public final BillingManager manager;
    public final ConsumeResponseListener listener;

    public BillingTask(BillingManager manager, ConsumeResponseListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        manager.queryInventory(new BillingManager.InventoryListener() {
            @Override
            public void onSuccess(@NonNull InventoryResult inventory) {
                for (Purchase purchase : inventory.inappPurchases) {
                    ConsumeParams params = ConsumeParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
                    manager.billingClient.consumeAsync(params, listener != null ? listener
                            : (billingResult, token) -> BillingManager.LOG.info("Consume purchase: " + token + " result: " + billingResult.getResponseCode()));
                }
            }

            @Override
            public void onFailure(@NonNull BillingError error) {
                BillingManager.LOG.warn("Query purchases failed: " + error);
            }
        });
    }
}
