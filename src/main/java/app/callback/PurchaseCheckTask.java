/*
 * Runnable with three jobs chosen by type: 0 starts a photo capture, 1 refreshes the stored
 * license of one sku group against the purchase server, and any other type forwards its four
 * values to a static helper. For type 1 the login path makes one group-wide query and picks among
 * the LicenseRefresher outcome callbacks by comparing the local license with the server result;
 * the other path checks each local purchase in turn and stops at the first active result. Server
 * errors are caught and mapped to failure reasons, and the refresh time of the group is saved
 * afterwards whenever the refresh completes.
 */
package app.callback;

import static app.billing.license.LicenseRefresher.LOG;
import static app.billing.license.LicenseRefresher.containsActiveSku;
import static app.billing.license.LicenseRefresher.fetchPurchaseLicense;
import static app.billing.license.LicenseRefresher.hasSku;
import static app.billing.license.LicenseRefresher.notifyFailure;
import static app.billing.license.LicenseRefresher.onDowngrade;
import static app.billing.license.LicenseRefresher.onNotDowngrade;
import static app.billing.license.LicenseRefresher.onNotUpgrade;
import static app.billing.license.LicenseRefresher.onUpgrade;
import static app.billing.license.LicenseRefresher.processPurchases;

import android.content.Context;

import androidx.camera.core.ImageCapture;

import api.error.ServerException;
import billing.PurchaseController;
import billing.PurchaseDataStore;
import app.billing.license.CallbackRunnable;
import app.billing.license.LicenseManager;
import app.billing.license.LicenseRefresher;
import app.billing.model.AdResponse;
import app.billing.model.LicenseRefreshParams;
import app.billing.model.LoginType;
import app.billing.model.PurchaseQuery;
import app.billing.model.PurchaseResult;
import app.log2.MainThreadRunner;
import app.qrcode.ui.CaptureCallback;
import strings.StringConcat;
import callback.EventCallback;

import com.ironsource.qr_2;
import com.ironsource.rr_2;
import com.ironsource.xr_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;

public final class PurchaseCheckTask implements Runnable {
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object owner;
    public final int type;

    /**
     * The meaning and type of owner, first, second and third depend on type; run casts them back,
     * so the caller must pass the objects that type expects.
     */
    public PurchaseCheckTask(Object owner, Object first, Object second, Object third, int type) {
        this.type = type;
        this.owner = owner;
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final void run() {

        switch (type) {
            // Type 0: owner is the ImageCapture, first the output options, second the executor and
            // third the callback.
            case 0: {
                ((ImageCapture) owner).takePicture((ImageCapture.OutputFileOptions) first, (Executor) second, (CaptureCallback) this.third);
                break;
            }
            case 1: {
                LicenseRefresher.LicenseInventoryListener thiz = (LicenseRefresher.LicenseInventoryListener) owner;
                thiz.getClass();
                LicenseRefreshParams refreshParams = (LicenseRefreshParams) first;
                // Only LOGIN takes the single group-wide query path; every other login type, null
                // included, goes to the per-purchase checks.
                LoginType refreshType = refreshParams.loginType;

                // The list may be null or empty on the login path, which then relies on server
                // data alone; the per-purchase path below needs it non-null, since it reads size()
                // and loops over it.
                List<PurchaseResult> purchases = (List<PurchaseResult>) second;
                EventCallback callback = (EventCallback) this.third;
                if (refreshType == LoginType.LOGIN) {
                    LicenseRefresher refresher = thiz.refresher;
                    refresher.getClass();

                    // This query sets group, app, user and device but no sku, unlike the
                    // per-purchase queries further down.
                    PurchaseQuery query = new PurchaseQuery();
                    query.skuGroup = refreshParams.skuGroup;
                    query.appId = refreshParams.appId;
                    query.userId = refreshParams.userId;
                    query.deviceId = refreshParams.deviceId;

                    try {
                        ArrayList<AdResponse> purchaseData = PurchaseController.getInstance().queryPurchases(query);
                        // With a valid local license, an active server sku confirms it; otherwise
                        // non-empty local purchases are processed with the flag true, and only
                        // when there are none does the license downgrade.
                        if (LicenseManager.getInstance().hasValidLicenseFor(refreshParams.skuGroup)) {
                            if (containsActiveSku(refreshParams.skuGroup, purchaseData)) {
                                onNotDowngrade(refreshParams.skuGroup, purchaseData, callback);
                            } else {
                                if (purchases != null && !purchases.isEmpty()) {
                                    processPurchases((ArrayList<PurchaseResult>) purchases, refreshParams, true, callback);
                                } else {
                                    onDowngrade(refreshParams.skuGroup, purchaseData, callback);
                                }
                            }
                        } else {
                            // Without a local license the test is mirrored: an active server sku
                            // upgrades, local purchases are processed with the flag false, and
                            // otherwise the result is not upgrade.
                            if (containsActiveSku(refreshParams.skuGroup, purchaseData)) {
                                onUpgrade(refreshParams.skuGroup, purchaseData, callback);
                            } else {
                                if (purchases != null && !purchases.isEmpty()) {
                                    processPurchases((ArrayList<PurchaseResult>) purchases, refreshParams, false, callback);
                                } else {
                                    onNotUpgrade(refreshParams.skuGroup, purchaseData, callback);
                                }
                            }
                        }
                    } catch (ServerException e) {
                        // Server codes map to failure reasons: 1000 gives 3, 422001 gives 7 and
                        // any unlisted code gives 5, while 400907 instead posts the contact from
                        // the error to the callback on the main thread, skipped when the callback
                        // is null. Every case is logged.
                        int errorCode = e.code;
                        if (errorCode == 1000) {
                            notifyFailure(refreshParams.skuGroup, 3, callback);
                        } else if (errorCode == 422001) {
                            notifyFailure(refreshParams.skuGroup, 7, callback);
                        } else if (errorCode == 400907) {
                            String contact = e.getContact();
                            if (callback != null) {
                                CallbackRunnable r = new CallbackRunnable(callback, refreshParams.skuGroup, contact);
                                MainThreadRunner.post(r);
                            }
                        } else {
                            notifyFailure(refreshParams.skuGroup, 5, callback);
                        }
                        LOG.error(null, e);
                    }
                } else {
                    boolean hasLicense = LicenseManager.getInstance().hasValidLicenseFor(refreshParams.skuGroup);
                    String bigData;
                    LicenseRefresher refresher;
                    if (!hasLicense) {
                        refresher = thiz.refresher;
                        refresher.getClass();

                        bigData = "checkUpgrade, skuGroup: " + refreshParams.skuGroup + ", purchase list count: " + purchases.size();
                        LOG.info(bigData);

                        // The flag is stored before any query runs, so it is set even if every
                        // query then fails.
                        PurchaseDataStore.PROFILE.putBoolean(refresher.app, "has_ever_check_upgrade ", true);

                        // upgrade ends the search at the first success; requestError keeps the
                        // most recent server error and is not cleared by later successful queries;
                        // dupPurchaseData gathers the results of successful but inactive queries
                        // for the not-upgrade report.
                        boolean upgrade = false;

                        ServerException requestError = null;
                        ArrayList<AdResponse> dupPurchaseData = new ArrayList<>();

                        for (PurchaseResult purchaseResult : purchases) {
                            // Purchases failing hasSku are skipped without a query, and of each
                            // remaining purchase only its first sku is queried.
                            boolean result = hasSku(purchaseResult.purchase);
                            if (!result) {
                                continue;
                            }

                            String sku = purchaseResult.purchase.getSkus().get(0);

                            PurchaseQuery query = new PurchaseQuery();
                            query.sku = sku;
                            query.skuGroup = refreshParams.skuGroup;
                            query.userId = refreshParams.userId;
                            query.deviceId = refreshParams.deviceId;

                            try {
                                ArrayList<AdResponse> purchaseData = PurchaseController.getInstance().queryPurchases(query);

                                // An active sku on the server wins first; otherwise the purchase's
                                // own license is fetched, and a valid one upgrades with just that
                                // single response.
                                boolean hasActive = containsActiveSku(refreshParams.skuGroup, purchaseData);
                                if (hasActive) {
                                    onUpgrade(refreshParams.skuGroup, purchaseData, callback);
                                    upgrade = true;
                                    break;
                                }

                                AdResponse response = fetchPurchaseLicense(purchaseResult, refreshParams);
                                if (response != null && response.isValid()) {
                                    onUpgrade(refreshParams.skuGroup, Collections.singletonList(response), callback);
                                    upgrade = true;
                                    break;
                                }

                                // Results are accumulated, not replaced, so the final not-upgrade
                                // call gets everything found, e.g. two purchases returning 1 and 2
                                // entries pass 3 entries on.
                                if (purchaseData != null && !purchaseData.isEmpty()) {
                                    dupPurchaseData.addAll(purchaseData);
                                }
                            } catch (ServerException e) {
                                requestError = e;
                                LOG.error(null, e);
                            }
                        }

                        if (!upgrade) {
                            // A paused subscription or a forced check also queries expired purchases
                            AdResponse purchaseInfo = LicenseManager.getInstance().getPurchaseInfo(refreshParams.skuGroup);
                            boolean paused = purchaseInfo != null && purchaseInfo.extra.optBoolean("is_paused");
                            String pausedSku = null;
                            if (paused) {
                                // The paused sku id only acts as a non-null flag; the query below
                                // is not narrowed to it.
                                pausedSku = purchaseInfo.extra.optString("sku_id");
                            }
                            if (pausedSku != null || refreshParams.forceCheck) {
                                PurchaseQuery query = new PurchaseQuery();
                                query.userId = refreshParams.userId;
                                query.skuGroup = refreshParams.skuGroup;
                                query.deviceId = refreshParams.deviceId;
                                query.queryExpiredPurchase = true;

                                try {
                                    ArrayList<AdResponse> purchaseData = PurchaseController.getInstance().queryPurchases(query);

                                    boolean hasActive = containsActiveSku(refreshParams.skuGroup, purchaseData);
                                    if (hasActive) {
                                        onUpgrade(refreshParams.skuGroup, purchaseData, callback);
                                        upgrade = true;
                                    } else {
                                        if (purchaseData != null && !purchaseData.isEmpty()) {
                                            dupPurchaseData.addAll(purchaseData);
                                        }
                                    }
                                } catch (ServerException e) {
                                    requestError = e;
                                    LOG.error(null, e);
                                }
                            }
                        }
                        // With no upgrade, any stored server error turns the outcome into a
                        // failure; here only code 1000 is singled out as reason 3, and every other
                        // code, 422001 included, gives 5.
                        if (!upgrade) {
                            if (requestError != null) {
                                notifyFailure(refreshParams.skuGroup, requestError.code == 1000 ? 3 : 5, callback);
                            } else {
                                LOG.info("Not upgrade");
                                onNotUpgrade(refreshParams.skuGroup, dupPurchaseData, callback);
                            }
                        }
                    } else {
                        refresher = thiz.refresher;
                        refresher.getClass();

                        bigData = "checkDowngrade, skuGroup: " + refreshParams.skuGroup + ", purchase list count: " + purchases.size();
                        LOG.info(bigData);
                        // hasActive means the current license is confirmed; unlike the upgrade
                        // path, dupPurchaseData is replaced by each query rather than accumulated.
                        boolean hasActive = false;

                        ServerException requestError = null;
                        ArrayList<AdResponse> dupPurchaseData = null;

                        for (PurchaseResult purchaseResult : purchases) {
                            boolean result = hasSku(purchaseResult.purchase);
                            if (!result) {
                                continue;
                            }

                            String sku = purchaseResult.purchase.getSkus().get(0);

                            PurchaseQuery query = new PurchaseQuery();
                            query.sku = sku;
                            query.skuGroup = refreshParams.skuGroup;
                            query.userId = refreshParams.userId;
                            query.deviceId = refreshParams.deviceId;

                            try {
                                dupPurchaseData = PurchaseController.getInstance().queryPurchases(query);

                                boolean hasActiveSku = containsActiveSku(refreshParams.skuGroup, dupPurchaseData);
                                if (hasActiveSku) {
                                    onNotDowngrade(refreshParams.skuGroup, dupPurchaseData, callback);
                                    hasActive = true;
                                    break;
                                }

                                AdResponse response = fetchPurchaseLicense(purchaseResult, refreshParams);
                                if (response != null && response.isValid()) {
                                    onNotDowngrade(refreshParams.skuGroup, Collections.singletonList(response), callback);
                                    hasActive = true;
                                    break;
                                }
                            } catch (ServerException e) {
                                requestError = e;
                                LOG.error(null, e);
                            }
                        }
                        // When no local purchase confirms the license, a group-wide query
                        // including expired purchases always follows, with no paused or forced
                        // condition; its result is the list onDowngrade receives.
                        if (!hasActive) {
                            PurchaseQuery query = new PurchaseQuery();
                            query.skuGroup = refreshParams.skuGroup;
                            query.userId = refreshParams.userId;
                            query.queryExpiredPurchase = true;
                            query.deviceId = refreshParams.deviceId;
                            try {
                                dupPurchaseData = PurchaseController.getInstance().queryPurchases(query);
                                if (containsActiveSku(refreshParams.skuGroup, dupPurchaseData)) {
                                    onNotDowngrade(refreshParams.skuGroup, dupPurchaseData, callback);
                                    hasActive = true;
                                }
                            } catch (ServerException e) {
                                requestError = e;
                                LOG.error(null, e);
                            }
                        }

                        // A server error from any query, even one followed by successful queries,
                        // reports failure rather than downgrade.
                        if (!hasActive) {
                            if (requestError != null) {
                                notifyFailure(refreshParams.skuGroup, requestError.code == 1000 ? 3 : 5, callback);
                            } else {
                                LOG.info("onDowngrade, skuGroup: " + refreshParams.skuGroup + ", purchaseData: " + dupPurchaseData);
                                onDowngrade(refreshParams.skuGroup, dupPurchaseData, callback);
                            }
                        }
                    }
                }
                // Remember when the license of this sku group was last refreshed
                long currentTimeMillis = System.currentTimeMillis();
                String skuGroup = refreshParams.skuGroup;
                // The key combines the fixed prefix with the sku group, and the time is written
                // even when a caught server error ended the refresh in failure.
                PurchaseDataStore.PROFILE.putLong(MainThreadRunner.application, StringConcat.concat("last_refresh_license_time_", skuGroup), currentTimeMillis);
                break;
            }
            default: {
                // Any type other than 0 and 1 passes its values unchanged to the static helper;
                // owner and third must both be Contexts.
                xr_2.h((Context) owner, (qr_2) first, (rr_2) second, (Context) third);
                break;
            }
        }
    }

}
