/*
 * Handles the server's answer to verifying a fresh purchase. A verified record is saved under its
 * login ID. If it is active, its status goes to the presenter and an in-app purchase event with
 * revenue, currency, scene and offer flags is sent to Analytics; otherwise error 1 is shown.
 * Failed verifications are mapped to view error codes.
 */
package app.billing.license;

import analytics2.IapRevenueData;

import app.billing.model.AdResponse;
import app.billing.model.LicenseRequest;
import app.billing.model.ProductInfo;
import app.sku.SkuItem;

import androidx.annotation.NonNull;

import analytics.Analytics;
import api.error.ServerException;
import app.tasks4.BillingManager;
import billing.PurchaseController;
import callback.LicenseCallback;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter;

import java.util.HashMap;

import org.json.JSONObject;

public final class PurchaseVerifyCallback implements PurchaseController.PurchaseCallback {
    public final LicenseManager licenseManager;
    public final Purchase purchase;
    public final ProductInfo productInfo;
    public final String scene;

    public final LicenseCallback view;
    public final LicenseRequest request;

    public PurchaseVerifyCallback(LicenseManager licenseManager, Purchase purchase, ProductInfo productInfo, String scene, BaseLicenseUpgradePresenter.UpgradeCallback view, LicenseRequest request) {
        this.licenseManager = licenseManager;
        this.purchase = purchase;
        this.productInfo = productInfo;
        this.scene = scene;
        this.view = view;
        this.request = request;
    }

    @Override
    public void onVerifySuccess(@NonNull AdResponse response) {
        String loginId = response.getLoginId();
        LicenseManager.savePurchase(loginId, response);
        BaseLicenseUpgradePresenter.UpgradeCallback view = (BaseLicenseUpgradePresenter.UpgradeCallback) this.view;

        view.hideProgress();
        boolean active = response.isActive();
        JSONObject adResponseExtra = response.extra;

        if (active) {
            int status = response.getStatus();
            // handlePurchaseStatus chooses the UI for the status. The analytics event below is
            // sent only for active records.
            BaseLicenseUpgradePresenter.handlePurchaseStatus(view.presenter, status);

            SkuItem skuItem = productInfo.skuItem;
            BillingManager billingManager = BillingManager.getInstance();
            String extraValue = adResponseExtra.optString("");

            // Revenue data combines a value from the response extra, the product's SKU item, the
            // scene and the billing Purchase.
            IapRevenueData revenueData = billingManager.buildRevenueData(extraValue, skuItem, this.scene, purchase);
            HashMap value = new HashMap();
            value.put("currency", revenueData.currency);
            value.put("value", revenueData.revenue);
            value.put("", revenueData.skuId);
            value.put("", revenueData.iapType);
            value.put("scene", revenueData.scene);
            value.put("discount_offer", revenueData.isDiscountOffer);
            value.put("free_trial", revenueData.isFreeTrial);

            Analytics.getInstance().trackEvent("th_in_app_purchase_verified", value);
        } else {
            String message = "Purchase is inactive, " + adResponseExtra.optString("");
            LicenseManager.logger.error(message, null);
            view.showError(1, null);
        }
    }

    @Override
    public void onVerifyFailed(@NonNull ServerException exception) {
        // Every failure except 400907 hands the original request to saveUnverifiedPurchase, so the
        // purchase is kept even though this attempt failed.
        if (exception.code != 400907) {
            PurchaseController.getInstance().saveUnverifiedPurchase(request);
        }

        BaseLicenseUpgradePresenter.UpgradeCallback view = (BaseLicenseUpgradePresenter.UpgradeCallback) this.view;
        view.hideProgress();
        int errCode = exception.code;
        // 400907 shows error 7 with the server's contact, 400906 shows 2, 422001 shows 6, and any
        // other code shows 1.
        if (errCode == 400907) {
            view.showError(7, exception.getContact());
        } else {
            int errorType;
            if (errCode == 400906) {
                errorType = 2;
            } else {
                errorType = 1;
                if (errCode == 422001) {
                    errorType = 6;
                }
            }
            view.showError(errorType, null);
        }
    }
}
