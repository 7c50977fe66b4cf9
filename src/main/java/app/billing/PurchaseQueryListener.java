/*
 * Handles the second purchase query, for in-app items, in the chain started by
 * InappPurchasesListener. It checks the first query's stored result, not the result passed to this
 * method. On success it posts an InventoryResult built from both purchase lists to the callback.
 * It then gathers the tokens of unacknowledged purchases for background handling by the manager.
 */
package app.billing;

import app.tasks4.BillingManager;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesResponseListener;
import app.dispatch4.ActionRunnable6;
import app.dispatch4.DispatchRunnable6;

import app.billing.model.InventoryResult;
import app.lifecycle2.MainThreadHandler;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PurchaseQueryListener implements PurchasesResponseListener {
    public final BillingResult billingResult;
    public final BillingManager.QueryPurchasesCallback callback;
    /**
     * Purchases from the first query; they are combined with this response's purchases.
     */
    public final List cachedPurchases;
    public final BillingManager manager;

    public PurchaseQueryListener(BillingManager manager, BillingResult billingResult, BillingManager.QueryPurchasesCallback callback1, List cachedPurchases) {
        this.manager = manager;
        this.billingResult = billingResult;
        this.callback = callback1;
        this.cachedPurchases = cachedPurchases;
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(BillingResult result, List purchases) {
        BillingManager manager = this.manager;
        manager.getClass();
        BillingResult billingResult = this.billingResult;
        int responseCode = billingResult.getResponseCode();
        BillingManager.QueryPurchasesCallback callback = this.callback;
        if (responseCode != 0) {
            BillingManager.logger.debug("response not ok, is: " + billingResult.getResponseCode() + ", " + billingResult.getDebugMessage());
            // Failure goes through BackgroundNotifier type 0, which calls onFailure with
            // BillingError.MISC on the main thread.
            MainThreadHandler.post(new BackgroundNotifier(callback, 0));
            return;
        }
        List cachedPurchases = this.cachedPurchases;
        InventoryResult inventoryResult = new InventoryResult(purchases, cachedPurchases);
        // The inventory is posted before the token collection below, so the callback does not wait
        // for acknowledgement.
        MainThreadHandler.post(new ActionRunnable6(18, callback, inventoryResult));
        // Tokens are taken from both lists without removing duplicates, so a purchase present in
        // both lists is added twice.
        ArrayList pendingTokens = new ArrayList();
        Iterator cachedIt = cachedPurchases.iterator();
        while (cachedIt.hasNext()) {
            Purchase purchase = (Purchase) cachedIt.next();
            if (!purchase.isAcknowledged()) {
                pendingTokens.add(purchase.getPurchaseToken());
            }
        }
        Iterator queriedIt = purchases.iterator();
        while (queriedIt.hasNext()) {
            Purchase purchase = (Purchase) queriedIt.next();
            if (!purchase.isAcknowledged()) {
                pendingTokens.add(purchase.getPurchaseToken());
            }
        }
        if (!pendingTokens.isEmpty()) {
            // A thread is started only when at least one purchase is still unacknowledged.
            new Thread(new DispatchRunnable6(9, manager, pendingTokens)).start();
        }
    }
}
