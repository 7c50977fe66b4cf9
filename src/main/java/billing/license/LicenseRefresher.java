/*
 * Refreshes the license state of one sku group and reports the outcome to a PlaybackCallback on
 * the main thread. refreshLicense runs its guards in order (network, a one-day throttle unless
 * forced, a user token for logins), retries any saved unverified purchase, and then calls
 * checkInventory, which queries the billing inventory and hands the purchases to a background
 * task. processPurchases verifies each purchase with the server, keeps those for the requested sku
 * group, picks one record through LicenseCache and routes it to one of four handlers by refresh
 * direction and whether the record is active. The handlers store the chosen record in LicenseCache
 * and report a LicenseChangeType; failures are reported as numeric codes through notifyFailure.
 */
package billing.license;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;
import com.applovin.impl.sdk.b0_2;
import strings.StringConcat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.lifecycle2.AdRequest2;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.TaskExecutor;

import app.tasks4.BillingManager;

import billing.PurchaseController;
import app.billing.purchase.LicenseConfigStore;

import app.playback.PlaybackCallback;

import app.util.SystemUtils;

import app.logging.LogHelper;

import app.debug.DebugFlags;

import api.error.ServerException;

import org.json.JSONException;
import org.json.JSONObject;

import app.billing.model.BillingError;
import app.billing.model.InventoryResult;
import app.billing.model.LicenseChangeType;
import app.billing.model.LoginType;
import app.billing.model.AdResponse;
import app.billing.model.LicenseRequest;
import app.billing.model.PurchaseResult;
import app.billing.model.LicenseRefreshParams;

public final class LicenseRefresher {
    public static final Logger2 logger = new Logger2("LicenseRefresher");
    /**
     * Passed as the context to SystemUtils.isNetworkAvailable in refreshLicense.
     */
    public final AdRequest2 context = MainThreadHandler.instance;

    /**
     * Does nothing for a null callback; otherwise posts a LicenseErrorTask, so onRefreshFailed
     * runs on the main thread whichever thread the failure came from.
     */
    public static void notifyFailure(int code, String skuGroup, PlaybackCallback callback) {
        if (callback != null) {
            MainThreadHandler.run(new LicenseErrorTask(code, skuGroup, callback));
        }
    }

    /**
     * Same pattern as notifyFailure, but posts a PausedSkuTask, which looks up the paused sku id
     * only when it runs, so it sees the cache as it is at that moment.
     */
    public static void notifyResult(String skuGroup, PlaybackCallback callback, @NonNull LicenseChangeType licenseChangeType) {
        if (callback != null) {
            MainThreadHandler.run(new PausedSkuTask(skuGroup, callback, licenseChangeType));
        }
    }

    /**
     * Reports whether the purchase names at least one product; an empty product list gives false
     * and any other list gives true.
     */
    public static boolean hasProduct(Purchase purchase) {
        List<String> products = purchase.getProducts();
        if (products.isEmpty()) {
            return false;
        }
        String str = products.get(0);
        DebugFlags.isEnabled();
        return true;
    }

    /**
     * True when any record in the list is active and its sku equals str ignoring case, so "Pro"
     * matches "pro"; a null or empty list gives false.
     */
    public static boolean containsActiveSku(@NonNull String str, @Nullable ArrayList arrayList) {
        if (!(arrayList == null || arrayList.isEmpty())) {
            Iterator it = arrayList.iterator();
            while (it.hasNext()) {
                AdResponse licenseRecord = (AdResponse) it.next();
                if (licenseRecord.isActive() && str.equalsIgnoreCase(licenseRecord.getSku())) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Handles a refresh where a downgrade was expected and no active record was found: stores the
     * selected record, compares the previously active purchase saved in preferences with the cache
     * entry to classify the change, then posts the result with any paused sku id.
     */
    public static void onDowngrade(String str, List list, PlaybackCallback playbackCallback) {
        LicenseChangeType licenseChangeType;
        logger.debug("onDowngrade, skuGroup: " + str);
        LicenseCache.getInstance();
        AdResponse selected = LicenseCache.selectLicense(list);
        LicenseCache.updateLicense(str, selected);
        LicenseCache sessionStates = LicenseCache.getInstance();
        String str2 = null;
        AdResponse licenseRecord = null;
        // The saved JSON of the last active purchase for this group; a missing value or a parse
        // error leaves licenseRecord null, which below counts as having no previous active
        // purchase.
        String string = LicenseConfigStore.configLogger.getString(MainThreadHandler.instance, "previous_active_purchase_data_" + str, null);
        if (string != null) {
            try {
                licenseRecord = new AdResponse(new JSONObject(string));
            } catch (JSONException e) {
                LicenseCache.logger.error(null, e);
            }
        }
        // Read after the updateLicense call above and compared against the saved previous record.
        AdResponse current = sessionStates.getLicenseRecord(str);
        LicenseChangeType licenseChangeType2 = LicenseChangeType.NO_CHANGE;
        LicenseChangeType licenseChangeType3 = LicenseChangeType.DATA_CHANGE;
        // When the previous purchase was active, an inactive or missing current record is a
        // downgrade, and an active current record gives NO_CHANGE if it is equal to the previous
        // one and DATA_CHANGE otherwise.
        if (licenseRecord != null && licenseRecord.isActive()) {
            if (current == null || !current.isActive()) {
                if (current != null && current.isActive()) {
                    throw new IllegalArgumentException("current purchase is active. Not downgrade");
                } else if (current != null && current.extra.optBoolean("is_paused")) {
                    licenseChangeType = LicenseChangeType.DOWNGRADE_SUBS_PAUSED;
                } else {
                    // A previous record of type 2 gives DOWNGRADE_LIFE_TIME_TO_FREE. Otherwise
                    // expires_timestamp is in seconds and is scaled by 1000: a value of 1,000
                    // becomes 1,000,000 ms, and a current time of 1,500,000 ms is past it, giving
                    // DOWNGRADE_SUBS_EXPIRED. A missing timestamp reads as 0, so it counts as
                    // expired for any positive current time.
                    licenseChangeType = licenseRecord.getType() == 2 ? LicenseChangeType.DOWNGRADE_LIFE_TIME_TO_FREE : System.currentTimeMillis() - (licenseRecord.extra.optLong("expires_timestamp") * 1000) > 0 ? LicenseChangeType.DOWNGRADE_SUBS_EXPIRED : LicenseChangeType.DOWNGRADE_OTHER_REASON;
                }
            } else if (licenseRecord.equals(current)) {
                licenseChangeType = licenseChangeType2;
            } else {
                licenseChangeType = licenseChangeType3;
            }
        } else if (current != null && current.isActive()) {
            licenseChangeType = LicenseChangeType.UPGRADE;
        } else {
            licenseChangeType = Objects.equals(licenseRecord, current) ? licenseChangeType2 : licenseChangeType3;
        }
        // The paused sku id comes from the cache entry, not from the records compared above; it
        // stays null unless that entry is marked is_paused.
        AdResponse latest = LicenseCache.getInstance().getLicenseRecord(str);
        if (latest != null) {
            JSONObject jSONObject = latest.extra;
            if (jSONObject.optBoolean("is_paused")) {
                str2 = jSONObject.optString("sku_id");
            }
        }
        // Posts a b0_2 task to the main thread, carrying the callback, sku group, computed change
        // type and paused sku id.
        MainThreadHandler.run(new b0_2(playbackCallback, str, licenseChangeType, str2, 2));
    }

    /**
     * Used when a downgrade was expected but the selected record is active: stores it and reports
     * DATA_CHANGE when updateLicense returns true, and NO_CHANGE otherwise.
     */
    public static void onNotDowngrade(String str, List list, PlaybackCallback playbackCallback) {
        logger.debug("onNotDowngrade, skuGroup: " + str);
        LicenseCache.getInstance();
        AdResponse selected = LicenseCache.selectLicense(list);
        if (LicenseCache.updateLicense(str, selected)) {
            notifyResult(str, playbackCallback, LicenseChangeType.DATA_CHANGE);
        } else {
            notifyResult(str, playbackCallback, LicenseChangeType.NO_CHANGE);
        }
    }

    /**
     * Used in the non-downgrade case when no active record was found: selects from the whole
     * filtered list, stores the result and reports DATA_CHANGE or NO_CHANGE according to
     * updateLicense's result.
     */
    public static void onNotUpgrade(String str, ArrayList arrayList, PlaybackCallback playbackCallback) {
        logger.debug("onNotUpgrade, skuGroup: " + str);
        LicenseCache.getInstance();
        AdResponse selected = LicenseCache.selectLicense(arrayList);
        if (LicenseCache.updateLicense(str, selected)) {
            notifyResult(str, playbackCallback, LicenseChangeType.DATA_CHANGE);
        } else {
            notifyResult(str, playbackCallback, LicenseChangeType.NO_CHANGE);
        }
    }

    /**
     * Stores the active record and reports UPGRADE whatever updateLicense returns.
     */
    public static void onUpgrade(String str, List list, PlaybackCallback playbackCallback) {
        logger.debug("onUpgrade, skuGroup: " + str);
        LicenseCache.getInstance();
        AdResponse selected = LicenseCache.selectLicense(list);
        LicenseCache.updateLicense(str, selected);
        notifyResult(str, playbackCallback, LicenseChangeType.UPGRADE);
    }

    /**
     * Returns null for a purchase with no products and for the three codes below, which are
     * logged. Every other ServerException propagates to the caller.
     */
    public static AdResponse verifyPurchase(@NonNull PurchaseResult purchaseWrapper, @NonNull LicenseRefreshParams refreshParam) throws ServerException {
        Purchase purchase = purchaseWrapper.purchase;
        if (hasProduct(purchase)) {
            List<String> products = purchase.getProducts();
            if (!products.isEmpty()) {
                Logger2 logger2 = logger;
                logger2.debug("purchase json: " + purchase.getOriginalJson());
                LicenseRequest licenseRequest = new LicenseRequest();
                licenseRequest.purchaseToken = purchase.getPurchaseToken();
                licenseRequest.orderId = purchase.getOrderId();
                // Only the first product id is sent; other products on the same purchase are not
                // verified separately.
                licenseRequest.productId = products.get(0);
                licenseRequest.userToken = refreshParam.userToken;
                licenseRequest.skuType = purchaseWrapper.purchaseState;
                licenseRequest.packageName = refreshParam.appId;
                try {
                    return PurchaseController.getInstance().purchaseApi.verifyPurchase(licenseRequest);
                } catch (ServerException e) {
                    int i = e.code;
                    // A null result here lets processPurchases drop just this purchase and go on
                    // with the rest of the batch.
                    if (i == 400906 || i == 400907 || i == 422001) {
                        logger2.error(null, e);
                        return null;
                    }
                    throw e;
                }
            }
        }
        return null;
    }

    /**
     * With z set, an inactive or missing result takes the downgrade path and an active one the
     * not-downgrade path. Without z, only an active result counts as an upgrade. A propagated
     * ServerException stops the whole batch.
     */
    public static void processPurchases(@NonNull ArrayList arrayList, @NonNull LicenseRefreshParams refreshParam, boolean z, @NonNull PlaybackCallback playbackCallback) throws ServerException {
        List list;
        // Collects verified records for this sku group only; a null verification result or a
        // record whose sku differs, compared ignoring case, is dropped.
        ArrayList arrayList2 = new ArrayList();
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            AdResponse verifyPurchase = verifyPurchase((PurchaseResult) it.next(), refreshParam);
            if (verifyPurchase != null && verifyPurchase.getSku().equalsIgnoreCase(refreshParam.skuGroup)) {
                arrayList2.add(verifyPurchase);
            }
        }
        AdResponse licenseRecord = null;
        // licenseRecord stays null when nothing matched, and every branch below treats that the
        // same as an inactive record.
        if (!arrayList2.isEmpty()) {
            LicenseCache.getInstance();
            licenseRecord = LicenseCache.selectLicense(arrayList2);
        }
        if (z) {
            if (licenseRecord == null || !licenseRecord.isActive()) {
                // onDowngrade receives a one-element list holding the inactive record, or null
                // when nothing matched.
                if (licenseRecord != null) {
                    list = Collections.singletonList(licenseRecord);
                } else {
                    list = null;
                }
                onDowngrade(refreshParam.skuGroup, list, playbackCallback);
                return;
            }
            onNotDowngrade(refreshParam.skuGroup, Collections.singletonList(licenseRecord), playbackCallback);
        } else if (licenseRecord == null || !licenseRecord.isActive()) {
            // Passes the whole filtered list, possibly empty, and lets onNotUpgrade make its own
            // selection.
            onNotUpgrade(refreshParam.skuGroup, arrayList2, playbackCallback);
        } else {
            onUpgrade(refreshParam.skuGroup, Collections.singletonList(licenseRecord), playbackCallback);
        }
    }

    public final void refresh(@NonNull LicenseRefreshParams refreshParam, @Nullable PlaybackCallback playbackCallback) {
        refreshLicense(refreshParam, playbackCallback);
    }

    /**
     * The guard order matters: a missing network fails with code 3 before the throttle is checked,
     * so an offline call never reports NO_CHANGE.
     */
    public final void refreshLicense(@NonNull LicenseRefreshParams refreshParam, @Nullable PlaybackCallback playbackCallback) {
        Logger2 logger2 = logger;
        logger2.debug("==> refreshLicense, skuGroup: " + refreshParam.skuGroup + ", param: " + refreshParam);
        if (!SystemUtils.isNetworkAvailable(this.context)) {
            LogHelper.appendAndLog(new StringBuilder("No network, skuGroup: "), refreshParam.skuGroup, logger2);
            notifyFailure(3, refreshParam.skuGroup, playbackCallback);
            return;
        }
        if (!refreshParam.forceRefresh) {
            // Skip the refresh when the last one happened within the past day
            String str = refreshParam.skuGroup;
            long j = LicenseConfigStore.configLogger.getLong(MainThreadHandler.instance, StringConcat.concat("last_refresh_license_time_", str), 0);
            long currentTimeMillis = System.currentTimeMillis();
            // Because of the strict currentTimeMillis > j test, a stored time at or ahead of the
            // clock does not throttle; with no stored time j is 0, so a first refresh is not
            // throttled.
            if (currentTimeMillis > j && currentTimeMillis - j <= 86400000) {
                LogHelper.appendAndLog(new StringBuilder("In delay interval, return no changes, skuGroup: "), refreshParam.skuGroup, logger2);
                notifyResult(refreshParam.skuGroup, playbackCallback, LicenseChangeType.NO_CHANGE);
                return;
            }
        }
        // Only LOGIN requests need a user token; a null token fails with code 6 before any billing
        // work starts.
        if (refreshParam.loginType == LoginType.LOGIN && refreshParam.userToken == null) {
            LogHelper.appendAndLog(new StringBuilder("No user token, skuGroup: "), refreshParam.skuGroup, logger2);
            notifyFailure(6, refreshParam.skuGroup, playbackCallback);
            return;
        }
        // A purchase saved as unverified is retried first; both callbacks go on to checkInventory,
        // so the inventory step still runs whether the retry succeeds or fails.
        LicenseRequest pendingRequest = PurchaseController.getInstance().getUnverifiedPurchase();
        if (pendingRequest != null) {
            PurchaseController.getInstance().verifyPurchaseAsync(pendingRequest, new PurchaseController.PurchaseCallback() {
                @Override // billing.PurchaseController.PurchaseCallback
                public final void onFailure(@NonNull ServerException e) {
                    // Only code 422001 clears the saved purchase; any other failure keeps it for
                    // the next refresh to retry.
                    if (e.code == 422001) {
                        PurchaseController.getInstance().saveUnverifiedPurchase(null);
                    }
                    LicenseRefresher.this.checkInventory(refreshParam, playbackCallback);
                }

                @Override // billing.PurchaseController.PurchaseCallback
                public final void onSuccess(@NonNull AdResponse licenseRecord) {
                    LicenseCache.getInstance();
                    String skuGroup = licenseRecord.getSku();
                    // The record is cached under its own sku, which can differ from the requested
                    // group, and the pending purchase is cleared only after that.
                    LicenseCache.updateLicense(skuGroup, licenseRecord);
                    PurchaseController.getInstance().saveUnverifiedPurchase(null);
                    LicenseRefresher.this.checkInventory(refreshParam, playbackCallback);
                }
            });
            return;
        }
        checkInventory(refreshParam, playbackCallback);
    }

    public final void checkInventory(LicenseRefreshParams refreshParam, PlaybackCallback playbackCallback) {
        // The inventory is queried only when free-to-pro handling is requested or the group is
        // already licensed; otherwise the refresh ends as NO_CHANGE.
        if (refreshParam.handleFreeToPro || LicenseCache.getInstance().isLicensed(refreshParam.skuGroup)) {
            BillingManager.getInstance().queryInventory(new BillingManager.InventoryListener() {
                @Override // app.tasks4.BillingManager.InventoryListener
                public final void onFailure(@NonNull BillingError billingError) {
                    LicenseRefresher.logger.debug("Failed to get user inventory, error: " + billingError);
                    String str = refreshParam.skuGroup;
                    int i = 2;
                    // SERVICE_UNAVAILABLE and BILLING_UNAVAILABLE map to code 1; any other billing
                    // error maps to code 2.
                    if (billingError == BillingError.SERVICE_UNAVAILABLE || billingError == BillingError.BILLING_UNAVAILABLE) {
                        i = 1;
                    }
                    notifyFailure(i, str, playbackCallback);
                }

                @Override // app.tasks4.BillingManager.InventoryListener
                public final void onSuccess(@NonNull InventoryResult inventoryResult) {
                    ArrayList purchases = BillingManager.getPurchases(inventoryResult);
                    Logger2 logger2 = LicenseRefresher.logger;
                    logger2.debug("onQueryInventoryFinished, purchase size: " + purchases.size() + ", skuGroup: " + refreshParam.skuGroup);
                    Iterator it = purchases.iterator();
                    while (it.hasNext()) {
                        PurchaseResult purchaseWrapper = (PurchaseResult) it.next();
                        if (!purchaseWrapper.purchase.getProducts().isEmpty()) {
                            LogHelper.appendAndLog(new StringBuilder("sdk id: "), (String) purchaseWrapper.purchase.getProducts().get(0), logger2);
                        }
                    }
                    // Processing continues in a ProcessPurchasesTask on the background executor,
                    // which receives this listener, the request and the purchase list.
                    TaskExecutor.background.execute(new ProcessPurchasesTask(this, refreshParam, purchases, playbackCallback));
                }
            });
        } else {
            LogHelper.appendAndLog(new StringBuilder("Don't handle free to pro, pass, skuGroup: "), refreshParam.skuGroup, logger);
            notifyResult(refreshParam.skuGroup, playbackCallback, LicenseChangeType.NO_CHANGE);
        }
    }
}
