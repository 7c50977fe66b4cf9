/*
 * Checks whether the signed-in user already owns a product after a purchase attempt fails. It
 * scans the billing inventory for the first purchase whose first SKU matches the product ID. It
 * sends that purchase's token, order ID and state to PurchaseController for server verification.
 * On success it saves the returned record and passes the default license's status to the
 * presenter. The view in the LicenseCheckCallback shows error 7 when no usable purchase is found
 * or the query fails.
 */
package app.billing.license;

import app.billing.model.AdResponse;
import app.billing.model.BillingError;
import app.billing.model.InventoryResult;
import app.billing.model.LicenseRequest;
import app.billing.model.PurchaseResult;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.tasks4.BillingManager;
import billing.PurchaseController;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter;

import java.util.ArrayList;
import java.util.List;

import api.error.ServerException;

public final class PurchaseQueryHandler implements BillingManager.InventoryListener {
    public final LicenseManager licenseManager;
    public final LicenseManager.Callback callback;
    public final String productId;
    /**
     * Holds the login token passed by PurchaseHandler. It is sent as the request's userToken.
     */
    public final String productType;

    public PurchaseQueryHandler(LicenseManager licenseManager, LicenseCheckCallback cb, String productId, String productType) {
        this.licenseManager = licenseManager;
        this.callback = cb;
        this.productId = productId;
        this.productType = productType;
    }

    @Override
    public void onFailure(@NonNull BillingError error) {
        // The callback field is typed as LicenseManager.Callback, but it is always the
        // LicenseCheckCallback given to the constructor, so these casts hold.
        BaseLicenseUpgradePresenter.UpgradeCallback callback = (BaseLicenseUpgradePresenter.UpgradeCallback) ((LicenseCheckCallback) this.callback).view;
        callback.hideProgress();
        callback.showError(7, null);
    }

    @Override
    public void onSuccess(@NonNull InventoryResult inventory) {
        final String productId = this.productId;

        String orderId = null;
        int purchaseState = 0;
        String purchaseToken = null;
        // 查询该商品的订单ID
        List<PurchaseResult> purchaseList = BillingManager.getPurchases(inventory);
        for (PurchaseResult result : purchaseList) {
            ArrayList skus = result.purchase.getSkus();
            // SKUs are compared ignoring case, and only the first SKU of each purchase is checked.
            if (skus.isEmpty() || !((String) skus.get(0)).equalsIgnoreCase(productId)) {
                continue;
            }
            Purchase purchase = result.purchase;
            purchaseToken = purchase.getPurchaseToken();
            orderId = purchase.getOrderId();
            purchaseState = result.purchaseState;
            break;
        }

        // A match with purchase state 0 is handled like no match: no verification is sent and
        // error 7 is shown.
        if (purchaseToken != null && purchaseState != 0) {
            LicenseRequest request = new LicenseRequest();
            request.purchaseToken = purchaseToken;
            request.orderId = orderId;
            request.productId = productId;
            // The request's skuType is filled from the purchase state, not from a product license
            // type.
            request.skuType = purchaseState;
            request.userToken = productType;
            request.packageName = licenseManager.application.getPackageName();

            PurchaseController.getInstance().verifyPurchaseAsync(request, new PurchaseController.PurchaseCallback() {
                @Override
                public void onVerifySuccess(@NonNull AdResponse response) {
                    String loginId = response.getLoginId();
                    // The record is saved under the login ID from the response. Then the default
                    // record is read back to decide what to show.
                    LicenseManager.savePurchase(loginId, response);
                    LicenseCheckCallback callback = (LicenseCheckCallback) PurchaseQueryHandler.this.callback;

                    BaseLicenseUpgradePresenter.UpgradeCallback view = (BaseLicenseUpgradePresenter.UpgradeCallback) callback.view;
                    view.hideProgress();

                    LicenseManager manager = callback.licenseManager;
                    AdResponse purchase = manager.getPurchaseInfo("default");
                    // A null here comes from nothing stored or from unparseable data, and it shows
                    // error 7.
                    if (purchase != null) {
                        int status = purchase.getStatus();
                        BaseLicenseUpgradePresenter.handlePurchaseStatus(view.presenter, status);
                    } else {
                        view.showError(7, null);
                    }
                }

                @Override
                public void onVerifyFailed(@NonNull ServerException exception) {
                    // Only code 400907 updates the view. A non-empty contact is passed along with
                    // error 7.
                    if (exception.code == 400907) {
                        String contact = exception.getContact();
                        if (!TextUtils.isEmpty(contact)) {
                            BaseLicenseUpgradePresenter.UpgradeCallback callback = (BaseLicenseUpgradePresenter.UpgradeCallback) ((LicenseCheckCallback) PurchaseQueryHandler.this.callback).view;
                            callback.hideProgress();
                            callback.showError(7, contact);

                        } else {
                            BaseLicenseUpgradePresenter.UpgradeCallback callback = (BaseLicenseUpgradePresenter.UpgradeCallback) ((LicenseCheckCallback) PurchaseQueryHandler.this.callback).view;
                            callback.hideProgress();
                            callback.showError(7, null);
                        }
                    }
                }
            });
        } else {
            BaseLicenseUpgradePresenter.UpgradeCallback callback = (BaseLicenseUpgradePresenter.UpgradeCallback) ((LicenseCheckCallback) this.callback).view;
            callback.hideProgress();
            callback.showError(7, null);
        }
    }
}
