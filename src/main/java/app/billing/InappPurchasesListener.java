/*
 * Handles the first of two chained purchase queries. A non-OK response is reported to the callback
 * on the main thread. An OK response starts a query for in-app purchases, whose listener receives
 * this first response's result and purchase list. PurchaseQueryListener then merges both lists.
 */
package app.billing;

import app.tasks4.BillingManager;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesResponseListener;
import com.android.billingclient.api.QueryPurchasesParams;

import app.dispatch.FailureDispatchTask;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import java.util.List;

public final class InappPurchasesListener implements PurchasesResponseListener {
    public final BillingClient billingClient;
    public final BillingManager.QueryPurchasesCallback callback;
    public final BillingManager manager;

    public InappPurchasesListener(BillingManager manager, BillingManager.QueryPurchasesCallback callback, BillingClient billingClient) {
        this.manager = manager;
        this.callback = callback;
        this.billingClient = billingClient;
    }

    @Override // com.android.billingclient.api.PurchasesResponseListener
    public final void onQueryPurchasesResponse(BillingResult result, List purchases) {
        BillingManager manager = this.manager;
        manager.getClass();
        Logger2 logger = BillingManager.logger;
        int responseCode = result.getResponseCode();
        BillingManager.QueryPurchasesCallback callback = this.callback;
        if (responseCode != 0) {
            logger.debug("response not ok, is: " + result.getResponseCode() + ", " + result.getDebugMessage());
            // On failure no second query is made; only the callback is notified.
            MainThreadHandler.post(new FailureDispatchTask(callback, 1));
            return;
        }
        logger.debug("query inapp skus");
        // "inapp" is the value of BillingClient.ProductType.INAPP.
        QueryPurchasesParams params = QueryPurchasesParams.newBuilder().setProductType("inapp").build();
        // This first response's result and purchases are passed along; the next listener checks
        // the result again and uses these purchases as its cached list.
        PurchaseQueryListener listener = new PurchaseQueryListener(manager, result, callback, purchases);
        this.billingClient.queryPurchasesAsync(params, listener);
    }
}
