package app.tasks4;

import java.util.Map;

import billing.PriceInfo;

/** Told the store prices of the queried products, by product id (empty when none was queried). */
public interface PriceQueryHandler extends BillingManager.PriceCallback {
    void onPricesLoaded(Map<String, PriceInfo> prices);
}
