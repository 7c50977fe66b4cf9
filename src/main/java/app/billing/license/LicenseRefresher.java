/*
 * Refreshes the license of one sku group and reports the outcome to an EventCallback on the main
 * thread. refreshLicense checks, in order, network, a once-a-day throttle and the user token. It
 * then retries server verification of any stored unverified purchase and only after that calls
 * queryInventory, which asks BillingManager for the purchases. processPurchases verifies each
 * purchase with the server, keeps those whose sku matches the group, and picks one of four
 * handlers. Each handler saves the selected purchase through LicenseManager and posts a
 * LicenseChangeType result.
 */
package app.billing.license;

import app.dispatch4.DispatchRunnable3;
import app.dispatch4.TaskRunnable4;

import delegate.LicenseDelegate;

import app.callback.PurchaseCheckTask;
import app.callback2.ActionTaskC;
import app.file2.AppUtils;
import app.log2.BackgroundExecutor;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.media2.LicenseHolder;
import app.tasks4.BillingManager;

import api.error.ServerException;

import billing.PurchaseController;
import billing.PurchaseDataStore;

import callback.EventCallback;

import app.billing.model.LicenseChangeType;
import app.billing.model.AdResponse;
import app.billing.model.BillingError;
import app.billing.model.InventoryResult;
import app.billing.model.LicenseRefreshParams;
import app.billing.model.LicenseRequest;
import app.billing.model.LoginType;
import app.billing.model.PurchaseResult;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

public final class LicenseRefresher {

    public static final Logger2 LOG = new Logger2("LicenseRefresher");

    /**
     * Builds a LicenseRequest from the first sku of the purchase and sends it to the purchase API.
     * It returns null when the purchase has no sku. A ServerException from the server call is not
     * caught here and propagates to the caller.
     */
    @Nullable
    public static AdResponse fetchPurchaseLicense(@NonNull PurchaseResult purchaseResult,
                                                 @NonNull LicenseRefreshParams param) throws ServerException {
        if (!hasSku(purchaseResult.purchase)) {
            return null;
        }

        final Purchase purchase = purchaseResult.purchase;
        ArrayList<String> productIds = purchase.getSkus();
        if (productIds.isEmpty()) {
            return null;
        }

        String originalJson = purchase.getOriginalJson();
        LOG.debug("purchase json: " + originalJson);

        LicenseRequest request = new LicenseRequest();

        request.orderId = purchase.getOrderId();

        request.purchaseToken = purchase.getPurchaseToken();
        // Only the first product id is sent, so any further skus of a multi-sku purchase are
        // ignored.
        request.productId = productIds.get(0);
        request.userToken = param.userToken;
        request.skuType = purchaseResult.purchaseState;
        request.packageName = param.appId;

        return PurchaseController.getInstance().purchaseApi.verifyPurchase(request);
    }

    /**
     * Posts a result through MainThreadRunner, so the callback runs on the main thread and never
     * inside the calling background task.
     */
    public static void notifyResult(String license, @NonNull LicenseChangeType type, EventCallback eventCallback) {
        MainThreadRunner.post(new DispatchRunnable3(eventCallback, license, type, 3));
    }

    /**
     * Does nothing when there is no callback. Otherwise it posts the failure code to the main
     * thread.
     */
    public static void notifyFailure(String skuId, int eventCode, EventCallback eventCallback) {
        if (eventCallback != null) {
            MainThreadRunner.post(new ActionTaskC(eventCallback, eventCode, 1, skuId));
        }
    }

    /**
     * Picks the handler from two inputs: whether an active purchase exists for the group, and
     * checkDowngrade. With checkDowngrade, an active purchase goes to onNotDowngrade and anything
     * else goes to onDowngrade. Without it, an active purchase goes to onUpgrade and anything else
     * goes to onNotUpgrade.
     */
    public static void processPurchases(@NonNull ArrayList<PurchaseResult> purchaseResults,
                                        @NonNull LicenseRefreshParams param,
                                        boolean checkDowngrade,
                                        @NonNull EventCallback eventCallback) throws ServerException {
        ArrayList<AdResponse> purchases = new ArrayList<>();
        for (PurchaseResult rs : purchaseResults) {
            // A ServerException thrown for any one purchase ends the whole loop, so no handler
            // runs for that batch.
            AdResponse p = fetchPurchaseLicense(rs, param);
            if (p == null) {
                continue;
            }
            // Only purchases whose sku equals the group name, ignoring case, are kept. For
            // example, "Pro" matches group "pro", while any other sku is dropped.
            if (p.getSku().equalsIgnoreCase(param.skuGroup)) {
                purchases.add(p);
            }
        }

        AdResponse currentPurchase = null;
        if (!purchases.isEmpty()) {
            currentPurchase = LicenseManager.getInstance().selectActivePurchase(purchases);
        }

        if (checkDowngrade) {
            if (currentPurchase != null && currentPurchase.isActive()) {
                onNotDowngrade(param.skuGroup, Collections.singletonList(currentPurchase), eventCallback);
            } else {
                // With no selected purchase, onDowngrade gets a null list instead of an empty one.
                onDowngrade(param.skuGroup, currentPurchase != null ? Collections.singletonList(currentPurchase) : null, eventCallback);
            }
        } else {
            if (currentPurchase != null && currentPurchase.isActive()) {
                onUpgrade(param.skuGroup, Collections.singletonList(currentPurchase), eventCallback);
            } else {
                // Gets the whole filtered list, which may be empty, rather than the single
                // selection, so selectActivePurchase runs on it again.
                onNotUpgrade(param.skuGroup, purchases, eventCallback);
            }
        }
    }

    /**
     * Returns false only for a purchase with no skus. Any non-empty sku list yields true.
     */
    public static boolean hasSku(@NonNull Purchase purchase) {
        ArrayList<String> productIds = purchase.getSkus();
        if (productIds.isEmpty()) {
            return false;
        }

        String sku = productIds.get(0);
        LicenseDelegate delegate = LicenseHolder.delegate;
        if (delegate != null) {
            delegate.getClass();
        }

        return true;
    }

    /**
     * Captured from MainThreadRunner when the refresher is constructed. refreshLicense uses it for
     * the network check.
     */
    public final Application app = MainThreadRunner.application;

    /**
     * Returns false for a null or empty list. Otherwise it returns true as soon as one purchase is
     * both active and has the group as its sku, ignoring case.
     */
    public static boolean containsActiveSku(@NonNull String skuGroup, @Nullable ArrayList<AdResponse> purchases) {
        if (purchases == null || purchases.isEmpty()) {
            return false;
        }

        for (AdResponse p : purchases) {
            if (p.isActive() && skuGroup.equalsIgnoreCase(p.getSku())) {
                return true;
            }
        }

        return false;
    }

    /**
     * Reports DATA_CHANGE when savePurchase reports that the stored active purchase changed, and
     * NO_CHANGE otherwise.
     */
    public static void onNotDowngrade(@NonNull String skuGroup, List<AdResponse> purchases, EventCallback eventCallback) {
        LOG.debug("onNotDowngrade, skuGroup: " + skuGroup);

        AdResponse currentPurchase = LicenseManager.getInstance().selectActivePurchase(purchases);
        final boolean activePurchaseChanged = LicenseManager.savePurchase(skuGroup, currentPurchase);
        if (activePurchaseChanged) {
            notifyResult(skuGroup, LicenseChangeType.DATA_CHANGE, eventCallback);
        } else {
            notifyResult(skuGroup, LicenseChangeType.NO_CHANGE, eventCallback);
        }
    }

    /**
     * Saves the new selection first and then classifies the transition. It compares the stored
     * previous purchase with what LicenseManager now holds for the group. The resulting type is
     * posted together with a sku id, which is set only when the stored purchase is paused.
     */
    public static void onDowngrade(@NonNull String skuGroup, List<AdResponse> purchases, EventCallback eventCallback) {
        LOG.debug("onDowngrade, skuGroup: " + skuGroup);

        AdResponse currentPurchase = LicenseManager.getInstance().selectActivePurchase(purchases);

        LicenseManager.savePurchase(skuGroup, currentPurchase);

        LicenseManager licenseManager = LicenseManager.getInstance();
        // The purchase that was active before this refresh, as stored for the sku group
        String previousPurchaseData = PurchaseDataStore.PROFILE.getString(MainThreadRunner.application,
                "previous_active_purchase_data_" + skuGroup, null);
        AdResponse oldPurchase;
        // Stored data that is missing or cannot be parsed as JSON leaves oldPurchase null. That
        // treats the group as having had no active purchase.
        if (previousPurchaseData != null) {
            try {
                oldPurchase = new AdResponse(new JSONObject(previousPurchaseData));
            } catch (JSONException e) {
                LicenseManager.logger.error(null, e);
                oldPurchase = null;
            }
        } else {
            oldPurchase = null;
        }
        AdResponse curPurchase = licenseManager.getPurchaseInfo(skuGroup);
        // DATA_CHANGE is the fallback for every case that no branch below overrides.
        LicenseChangeType resultType = LicenseChangeType.DATA_CHANGE;
        // An old purchase that was active but has no active successor counts as a downgrade. Its
        // reason is paused, then lifetime (type 2), then expired or other. Two active purchases
        // give NO_CHANGE only when they are equal.
        if (oldPurchase != null && oldPurchase.isActive()) {
            if (curPurchase == null || !curPurchase.isActive()) {
                if (curPurchase == null || !curPurchase.isActive()) {
                    if (curPurchase != null && curPurchase.extra.optBoolean("is_paused")) {
                        resultType = LicenseChangeType.DOWNGRADE_SUBS_PAUSED;
                    } else {
                        if (oldPurchase.getType() == 2) { // Lifetime
                            resultType = LicenseChangeType.DOWNGRADE_LIFE_TIME_TO_FREE;
                        } else {
                            // expires_timestamp is read in seconds and scaled to milliseconds. For
                            // example, expires 1000 s and now 1,500,000 ms give 500,000 > 0, which
                            // is expired. A missing key reads as 0, so it always counts as
                            // expired.
                            long millis = System.currentTimeMillis() - oldPurchase.extra.optLong("expires_timestamp") * 1000;
                            if (millis > 0) {
                                resultType = LicenseChangeType.DOWNGRADE_SUBS_EXPIRED;
                            } else {
                                resultType = LicenseChangeType.DOWNGRADE_OTHER_REASON;
                            }
                        }
                    }
                } else {
                    throw new IllegalArgumentException("current purchase is active. Not downgrade");
                }
            } else if (Objects.equals(oldPurchase, curPurchase)) {
                resultType = LicenseChangeType.NO_CHANGE;
            }
        } else if (curPurchase != null && curPurchase.isActive()) {
            resultType = LicenseChangeType.UPGRADE;
        } else if (Objects.equals(oldPurchase, curPurchase)) {
            resultType = LicenseChangeType.NO_CHANGE;
        }

        String activeSkuId = null;
        // The stored purchase is read again after the comparison. Only a paused one supplies the
        // sku id passed to the callback.
        AdResponse purchaseInfo = LicenseManager.getInstance().getPurchaseInfo(skuGroup);
        if (purchaseInfo != null) {
            JSONObject json = purchaseInfo.extra;
            if (json.optBoolean("is_paused")) {
                activeSkuId = json.optString("sku_id");
            }
        }

        MainThreadRunner.post(new TaskRunnable4(eventCallback, skuGroup, resultType, activeSkuId, 3));
    }

    /**
     * Saves the selected active purchase and reports UPGRADE unconditionally, without checking
     * whether the stored data actually changed.
     */
    public static void onUpgrade(@NonNull String skuGroup, List<AdResponse> purchases, EventCallback eventCallback) {
        LOG.debug("onUpgrade, skuGroup: " + skuGroup);

        AdResponse currentPurchase = LicenseManager.getInstance().selectActivePurchase(purchases);

        LicenseManager.savePurchase(skuGroup, currentPurchase);
        notifyResult(skuGroup, LicenseChangeType.UPGRADE, eventCallback);
    }

    /**
     * Reports the same way as onNotDowngrade, but selects from the full filtered purchase list.
     */
    public static void onNotUpgrade(@NonNull String skuGroup, ArrayList<AdResponse> purchases, EventCallback eventCallback) {
        LOG.debug("onNotUpgrade, skuGroup: " + skuGroup);

        AdResponse currentPurchase = LicenseManager.getInstance().selectActivePurchase(purchases);
        final boolean activePurchaseChanged = LicenseManager.savePurchase(skuGroup, currentPurchase);
        if (activePurchaseChanged) {
            notifyResult(skuGroup, LicenseChangeType.DATA_CHANGE, eventCallback);
        } else {
            notifyResult(skuGroup, LicenseChangeType.NO_CHANGE, eventCallback);
        }
    }

    /**
     * Each early exit reports exactly once: failure 3 without network, NO_CHANGE inside the
     * throttle window, and failure 6 for a login without a token.
     */
    public final void refreshLicense(@NonNull final LicenseRefreshParams params, @Nullable final EventCallback eventCallback) {
        LOG.debug("==> refreshLicense, skuGroup: " + params.skuGroup + ", param: " + params);

        if (!AppUtils.isNetworkAvailable(app)) {
            LOG.debug("No network, skuGroup: " + params.skuGroup);
            notifyFailure(params.skuGroup, 3, eventCallback);
            return;
        }

        // forceRefresh skips the throttle check entirely.
        if (!params.forceRefresh) {
            long lastRefreshLicenseTime = PurchaseDataStore.PROFILE.getLong(MainThreadRunner.application,
                    "last_refresh_license_time_" + params.skuGroup, 0L);
            final long now = System.currentTimeMillis();
            // If the clock reads at or before the last refresh time, the throttle is not applied
            // and the refresh goes ahead. For example, a refresh 10 h ago gives 36,000,000 ms ≤
            // 86,400,000 ms, which returns NO_CHANGE.
            if (now > lastRefreshLicenseTime) {
                long delta = now - lastRefreshLicenseTime;
                // Refresh at most once a day unless forced
                if (delta <= 86400000L) {
                    LOG.debug("In delay interval, return no changes, skuGroup: " + params.skuGroup);
                    notifyResult(params.skuGroup, LicenseChangeType.NO_CHANGE, eventCallback);
                    return;
                }
            }
        }

        if (params.loginType == LoginType.LOGIN && params.userToken == null) {
            LOG.debug("No user token, skuGroup: " + params.skuGroup);
            notifyFailure(params.skuGroup, 6, eventCallback);
            return;
        }

        LicenseRequest request = PurchaseController.getInstance().getUnverifiedPurchase();
        if (request != null) {
            // Both outcomes continue to queryInventory, so a pending verification never blocks the
            // inventory refresh.
            PurchaseController.getInstance().verifyPurchaseAsync(request, new PurchaseController.PurchaseCallback() {
                @Override
                public final void onSuccess(@NonNull AdResponse adResponse) {
                    // The verified purchase is saved under its own sku as the group name, which
                    // need not match params.skuGroup.
                    LicenseManager.getInstance().savePurchase(adResponse.getSku(), adResponse);
                    PurchaseController.getInstance().saveUnverifiedPurchase(null);

                    queryInventory(params, eventCallback);
                }

                @Override
                public final void onFailure(@NonNull ServerException e) {
                    // Only server code 422001 discards the stored unverified purchase. Any other
                    // failure keeps it, so the next refresh tries again.
                    if (e.code == 422001) {
                        PurchaseController.getInstance().saveUnverifiedPurchase(null);
                    }
                    queryInventory(params, eventCallback);
                }
            });
        } else {
            queryInventory(params, eventCallback);
        }
    }

    /**
     * The inventory listener of one refresh; PurchaseCheckTask reaches the refresher through it.
     */
    public abstract class LicenseInventoryListener implements BillingManager.InventoryListener {
        public final LicenseRefresher refresher = LicenseRefresher.this;
    }

    /**
     * Queries inventory only when free-to-pro handling is requested or the group already has a
     * valid license. Otherwise it reports NO_CHANGE.
     */
    public final void queryInventory(final LicenseRefreshParams params,
                                     final EventCallback eventCallback) {

        if (params.handleFreeToPro || LicenseManager.getInstance().hasValidLicenseFor(params.skuGroup)) {
            BillingManager.getInstance().queryInventory(new LicenseInventoryListener() {
                @Override
                public final void onSuccess(@NonNull InventoryResult inventory) {
                    final ArrayList<PurchaseResult> purchaseResults =
                            BillingManager.getPurchases(inventory);

                    LOG.debug("onQueryInventoryFinished, purchase size: " + purchaseResults.size() + ", skuGroup: " + params.skuGroup);
                    for (PurchaseResult purchaseResult : purchaseResults) {
                        if (!purchaseResult.purchase.getSkus().isEmpty()) {
                            LOG.debug("sdk id: " + purchaseResult.purchase.getSkus().get(0));
                        }
                    }

                    // Checking the purchases needs server calls, so it is handed to the background
                    // executor instead of running in the billing callback.
                    BackgroundExecutor.executor.execute(new PurchaseCheckTask(
                            this, params, purchaseResults, eventCallback,
                            1));
                }

                @Override
                public final void onFailure(@NonNull BillingError error) {
                    LOG.debug("Failed to get user inventory, error: " + error);
                    String skuGroup = params.skuGroup;
                    int failCode = 2;
                    // Service or billing unavailability is reported as code 1, and every other
                    // billing error as code 2.
                    if (error == BillingError.SERVICE_UNAVAILABLE || error == BillingError.BILLING_UNAVAILABLE) {
                        failCode = 1;
                    }

                    notifyFailure(skuGroup, failCode, eventCallback);
                }
            });
        } else {
            LOG.debug("Don't handle free to pro, pass, skuGroup: " + params.skuGroup);
            notifyResult(params.skuGroup, LicenseChangeType.NO_CHANGE, eventCallback);
        }

    }
}
