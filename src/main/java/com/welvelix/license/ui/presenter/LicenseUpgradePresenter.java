/*
 * Drives the licence upgrade screen through its UpgradeView. loadSkuList shows a cached active
 * licence, or parses the SKU config JSON, connects through BillingManager and hands the SKUs to
 * queryPrices, which asks the store for product details, fills each SKU's PriceInfo through
 * fillPrice and shows only the SKUs that got a price. The price query fills productDetails, which
 * purchase then looks up, so a SKU can get past purchase's check only after its details came back
 * from a price query. restorePurchase reads the store inventory, and refreshLicense asks
 * LicenseCache's controller for a refresh and updates licenseRecord from the cache. Every callback
 * reads the view again and stops when it is null.
 */
package com.welvelix.license.ui.presenter;

import androidx.annotation.NonNull;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.QueryProductDetailsParams;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import app.billing.model.BillingError;
import app.billing.model.LicenseChangeType;
import app.billing.model.LicenseRefreshParams;
import app.billing.model.LoginType;
import app.billing.model.InventoryResult;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.mvp2.BasePresenter;
import app.playback.PlaybackCallback;
import app.tasks4.BillingManager;
import app.billing.model.AdResponse;
import billing.Period;
import billing.license.LicenseCache;
import app.sku.Price;
import billing.PriceInfo;
import billing.Sku;
import billing.SkuSelection;
import licensecontract.UpgradePresenter;
import licensecontract.UpgradeView;
import licenseresult.BillingStatus;
import licenseresult.RestoreResult;

/**
 * The presenter of the licence upgrade screens: reads the SKU config, asks the store for the
 * SKUs' prices, buys and restores through the store.
 */
public class LicenseUpgradePresenter extends BasePresenter<UpgradeView> implements UpgradePresenter {
    public static final Logger2 LOG = new Logger2("LicenseUpgradePresenter");

    /** The licence shown by showLicenseInfo; null while the user holds none. */
    public AdResponse licenseRecord;

    /** The store's details of each loaded SKU, by SKU id. */
    public final HashMap<String, ProductDetails> productDetails = new HashMap<>();

    @Override
    public void loadSkuList(String skuConfigJson, boolean showLoading) {
        // The view is read once into a local, and a null view means there is no screen to fill, so
        // neither the cache nor the store is asked.
        UpgradeView view = this.view;
        if (view == null) {
            return;
        }
        // A licence that the licence server verified (kept by LicenseCache) is shown instead of prices.
        AdResponse record = LicenseCache.getInstance().getLicenseRecord("default");
        // An active cached licence for the "default" group ends the call here, so no config is
        // parsed and no store query is made.
        if (record != null && record.isActive()) {
            licenseRecord = record;
            view.showLicenseInfo(record);
            return;
        }
        if (showLoading) {
            view.showLoadingPrice();
        }
        // Both are final because the connection listener below captures them and passes them to
        // queryPrices.
        final ArrayList<Sku> skus = new ArrayList<>();
        final SkuSelection selection = new SkuSelection();
        try {
            JSONObject config = new JSONObject(skuConfigJson);
            JSONArray items = config.getJSONArray("iab_product_items");
            // With no recommended id the default is null, and equals(null) is false for every SKU,
            // so selection.index keeps whatever SkuSelection starts with.
            String recommended = config.optString("recommended_iab_item_id", null);
            for (int i = 0; i < items.length(); i++) {
                JSONObject item = items.getJSONObject(i);
                // getString throws when "product_item_id" is missing, so one bad item fails the
                // whole list through the catch below; type and discount fall back to "iap" and 0.
                Sku sku = new Sku(item.getString("product_item_id"), item.optString("iab_item_type", "iap"),
                        item.optDouble("discount_percent", 0));
                // Each SKU gets its own fresh PriceInfo, which fillPrice later writes the store's
                // prices into.
                sku.details = new PriceInfo();
                sku.details.period = Period.parse(item.optString("subscription_period", null));
                // The index points into skus, the full config list; queryPrices maps it onto the
                // shorter priced list.
                if (sku.skuId.equals(recommended)) {
                    selection.index = i;
                }
                skus.add(sku);
            }
        } catch (JSONException e) {
            // Any malformed config hides the loading state and reports PRICE_LOAD_FAILED before
            // the store is contacted.
            view.hideLoadingPrice();
            view.onBillingStatusError(BillingStatus.PRICE_LOAD_FAILED);
            return;
        }
        // queryPrices uses BillingManager's billingClient directly, so it runs only from this
        // success callback, once the connection is up.
        BillingManager.getInstance().ensureConnected(new BillingManager.Listener() {
            @Override
            public void onSuccess() {
                queryPrices(skus, selection);
            }

            @Override
            public void onError(@NonNull BillingError error) {
                onStoreError(error);
            }
        });
    }

    /** Asks the store for the SKUs' details; SKUs that it doesn't know are dropped. */
    public final void queryPrices(ArrayList<Sku> skus, SkuSelection selection) {
        List<QueryProductDetailsParams.Product> products = new ArrayList<>();
        for (Sku sku : skus) {
            // Each SKU's product type follows isSubscription: SUBS for a subscription, INAPP
            // otherwise.
            products.add(QueryProductDetailsParams.Product.newBuilder().setProductId(sku.skuId)
                    .setProductType(sku.isSubscription() ? BillingClient.ProductType.SUBS : BillingClient.ProductType.INAPP).build());
        }
        QueryProductDetailsParams params = QueryProductDetailsParams.newBuilder().setProductList(products).build();
        // The store's answer is posted to the main thread before anything touches the view.
        BillingManager.getInstance().billingClient.queryProductDetailsAsync(params, (billingResult, result) -> MainThreadHandler.post(() -> {
            UpgradeView view = this.view;
            if (view == null) {
                return;
            }
            // A non-OK response or a null result shows the same price error as a bad config.
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || result == null) {
                view.hideLoadingPrice();
                view.onBillingStatusError(BillingStatus.PRICE_LOAD_FAILED);
                return;
            }
            for (ProductDetails details : result.getProductDetailsList()) {
                // Entries are only added or overwritten by product id and never removed, so the
                // map keeps details from earlier queries.
                productDetails.put(details.getProductId(), details);
            }
            // The recommended SKU object is taken before filtering so that its position can be
            // found again afterwards.
            Sku selected = selection.index >= 0 ? skus.get(selection.index) : null;
            ArrayList<Sku> priced = new ArrayList<>();
            for (Sku sku : skus) {
                ProductDetails details = productDetails.get(sku.skuId);
                if (details != null && fillPrice(sku, details)) {
                    priced.add(sku);
                }
            }
            // Example: skus A, B, C with B recommended (index 1); if A gets no price, priced is B,
            // C and the index becomes 0; if B itself is dropped, or nothing was selected, indexOf
            // finds nothing and the index becomes -1.
            selection.index = priced.indexOf(selected);
            view.showSkuList(priced, selection);
        }));
    }

    /** The SKU's price from the store: a one-time price, or a subscription's phases. */
    private static boolean fillPrice(Sku sku, ProductDetails details) {
        // A one-time offer decides the price alone and returns true; subscription offers are not
        // read then.
        ProductDetails.OneTimePurchaseOfferDetails oneTime = details.getOneTimePurchaseOfferDetails();
        if (oneTime != null) {
            // Micros are millionths of the currency unit, so 4,990,000 micros becomes 4.99.
            sku.details.price = new Price(oneTime.getPriceCurrencyCode(), oneTime.getPriceAmountMicros() / 1000000.0);
            return true;
        }
        List<ProductDetails.SubscriptionOfferDetails> offers = details.getSubscriptionOfferDetails();
        if (offers == null || offers.isEmpty()) {
            return false;
        }
        // Only the first subscription offer's phases are read; any later offers are ignored.
        List<ProductDetails.PricingPhase> phases = offers.get(0).getPricingPhases().getPricingPhaseList();
        for (ProductDetails.PricingPhase phase : phases) {
            Price price = new Price(phase.getPriceCurrencyCode(), phase.getPriceAmountMicros() / 1000000.0);
            if (phase.getPriceAmountMicros() == 0) {
                // A free phase is the trial, e.g. "P7D" is seven days.
                String period = phase.getBillingPeriod();
                // Only day counts match, so a free phase billed as "P1W" or "P1M" leaves
                // freeTrialDays unchanged.
                if (period != null && period.matches("P\\d+D")) {
                    sku.details.freeTrialDays = Integer.parseInt(period.substring(1, period.length() - 1));
                }
            } else if (phase.getRecurrenceMode() == 1) {
                // Recurrence mode 1 is INFINITE_RECURRING, the regular price.
                sku.details.price = price;
            } else {
                // Any paid phase that is not infinitely recurring counts as the intro price; with
                // several such phases the last one read wins.
                sku.details.introPrice = price;
            }
        }
        // A subscription with no infinitely recurring paid phase has no price, so queryPrices
        // leaves it out of the shown list.
        return sku.details.price != null;
    }

    /** The store can't be reached: the screen tells why and closes. */
    public final void onStoreError(BillingError error) {
        UpgradeView view = this.view;
        if (view == null) {
            return;
        }
        view.hideLoadingPrice();
        // Only SERVICE_UNAVAILABLE and BILLING_UNAVAILABLE map to BILLING_SERVICE_UNAVAILABLE;
        // every other error shows as a failed price load.
        view.onBillingStatusError(error == BillingError.SERVICE_UNAVAILABLE || error == BillingError.BILLING_UNAVAILABLE
                ? BillingStatus.BILLING_SERVICE_UNAVAILABLE : BillingStatus.PRICE_LOAD_FAILED);
    }

    @Override
    public void purchase(Sku sku) {
        UpgradeView view = this.view;
        if (view == null) {
            return;
        }
        // Both connection callbacks dismiss this dialog whenever the view is still present.
        view.showPreparingPurchaseDialog();
        BillingManager.getInstance().ensureConnected(new BillingManager.Listener() {
            @Override
            public void onSuccess() {
                UpgradeView view = LicenseUpgradePresenter.this.view;
                if (view == null) {
                    return;
                }
                view.dismissPreparingPurchaseDialog();
                // The store's purchase flow needs the SKU's details from the price query.
                if (productDetails.get(sku.skuId) == null) {
                    // A SKU that no price query returned has no details, which is reported as
                    // ITEM_UNAVAILABLE.
                    view.onPurchaseError(BillingClient.BillingResponseCode.ITEM_UNAVAILABLE);
                    return;
                }
                // BillingManager has no step yet that opens the store's purchase flow (its
                // PurchasesUpdatedListener, PurchaseCallback, waits for one), so no purchase starts.
                view.onPurchaseError(BillingClient.BillingResponseCode.BILLING_UNAVAILABLE);
            }

            @Override
            public void onError(@NonNull BillingError error) {
                UpgradeView view = LicenseUpgradePresenter.this.view;
                if (view == null) {
                    return;
                }
                view.dismissPreparingPurchaseDialog();
                // Every connection error, whatever its kind, is shown as the billing service being
                // unavailable.
                view.onBillingStatusError(BillingStatus.BILLING_SERVICE_UNAVAILABLE);
            }
        });
    }

    @Override
    public void restorePurchase() {
        UpgradeView view = this.view;
        if (view == null) {
            return;
        }
        // Both inventory callbacks dismiss this dialog whenever the view is still present.
        view.showRefreshingLicenseDialog();
        BillingManager.getInstance().queryInventory(new BillingManager.InventoryListener() {
            @Override
            public void onSuccess(@NonNull InventoryResult inventory) {
                UpgradeView view = LicenseUpgradePresenter.this.view;
                if (view == null) {
                    return;
                }
                view.dismissRefreshingLicenseDialog();
                // An inventory with no purchases is reported as nothing bought rather than as a
                // failure.
                if (BillingManager.getPurchases(inventory).isEmpty()) {
                    view.onNoProPurchased();
                    return;
                }
                // A purchase counts only once the licence server has verified it.
                view.onRestorePurchaseResult(RestoreResult.FAILED);
            }

            @Override
            public void onFailure(@NonNull BillingError error) {
                UpgradeView view = LicenseUpgradePresenter.this.view;
                if (view == null) {
                    return;
                }
                view.dismissRefreshingLicenseDialog();
                // BaseLicenseUpgradeActivity shows the billing-unavailable dialog for this value.
                view.onRestorePurchaseResult(RestoreResult.BILLING_SERVICE_AVAILABLE);
            }
        });
    }

    /**
     * Refreshes the held licence through the licence server (LicenseCache's LicenseRefresher, as
     * the main screen does) and shows what it reports: the verified licence, a downgrade, or a
     * network error.
     */
    @Override
    public void refreshLicense(boolean forceRefresh) {
        UpgradeView view = this.view;
        if (view == null) {
            return;
        }
        view.showRefreshingLicenseDialog();
        LicenseRefreshParams params = new LicenseRefreshParams();
        // "default" is the same group key that loadSkuList and onLicenseChanged read from
        // LicenseCache, so the refresh updates the record this screen shows.
        params.skuGroup = "default";
        params.loginType = LoginType.ANONYMOUS;
        params.forceRefresh = forceRefresh;
        // The app id is taken from the view's context, so this line needs a view that has a
        // context.
        params.appId = view.getContext().getPackageName();
        LicenseCache.getInstance().controller.refresh(params, new PlaybackCallback() {
            @Override
            public void onRefreshFailed(int errorCode, @NonNull String skuGroup, String errorMessage) {
                UpgradeView view = LicenseUpgradePresenter.this.view;
                if (view == null) {
                    return;
                }
                view.dismissRefreshingLicenseDialog();
                // Every failure code and message is shown as a network error.
                view.onNetworkError();
            }

            @Override
            public void onLicenseChanged(@NonNull String skuGroup, @NonNull LicenseChangeType changeType, String errorMessage) {
                UpgradeView view = LicenseUpgradePresenter.this.view;
                if (view == null) {
                    return;
                }
                view.dismissRefreshingLicenseDialog();
                // The record is read again from the cache rather than taken from the callback, so
                // what is shown is what the refresh stored.
                AdResponse record = LicenseCache.getInstance().getLicenseRecord("default");
                // An UPGRADE whose cached record is missing or inactive matches neither branch,
                // and neither does any other change type without a DOWNGRADE prefix; those only
                // dismiss the dialog.
                if (changeType == LicenseChangeType.UPGRADE && record != null && record.isActive()) {
                    licenseRecord = record;
                    view.onLicenseUpgraded();
                    // licenseRecord is set before the view is told, so the presenter's record
                    // already matches what the view is about to show.
                    view.showLicenseInfo(record);
                } else if (changeType.name().startsWith("DOWNGRADE")) {
                    // The refresh names no subscription on hold, so only the downgrade toast
                    // shows (type 3 would open the paused dialog).
                    licenseRecord = null;
                    // The change type's name is passed as the message text, together with 0 as the
                    // type.
                    view.onLicenseDowngraded(0, changeType.name());
                }
            }
        });
    }
}
