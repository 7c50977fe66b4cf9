package app.billing.model;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.List;

/**
 * The purchases that one inventory query found: in-app purchases and subscriptions, as the two
 * purchase queries returned them (subscriptions are queried first).
 */
public final class InventoryResult {
    public final List<Purchase> inappPurchases;
    public final List<Purchase> subsPurchases;

    public InventoryResult(List inappPurchases, List subsPurchases) {
        this.inappPurchases = inappPurchases == null ? new ArrayList<>() : inappPurchases;
        this.subsPurchases = subsPurchases == null ? new ArrayList<>() : subsPurchases;
    }
}
