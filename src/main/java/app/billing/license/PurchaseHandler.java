/*
 * Receives billing-flow callbacks for one product purchase and turns them into view updates,
 * ownership checks and server verification. UI cues go to the presenter's PlayerView2 when one is
 * attached. A failure with code 7 starts an inventory query through PurchaseQueryHandler to see
 * whether this user already paid; other failures show an error at once. A success is checked for
 * order ID, first SKU and token. It is then cached in preferences, tracked on a background thread
 * and sent to PurchaseController for verification, and PurchaseVerifyCallback handles the answer.
 */
package app.billing.license;

import app.billing.model.LicenseRequest;
import app.billing.model.LoginType;
import app.billing.model.ProductInfo;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import app.log2.BackgroundExecutor;
import app.tasks4.BillingManager;
import app.tvplayer.ui.PlayerView2;
import billing.PurchaseController;
import billing.TrackPurchaseTask;
import callback.LicenseCallback;

import com.android.billingclient.api.Purchase;
import com.welvelix.license.ui.presenter.BaseLicenseUpgradePresenter;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class PurchaseHandler implements BillingManager.BillingCallback {
    public final String scene;
    public final ProductInfo productInfo;

    public final LoginType licenseType;
    /**
     * Login token. If it is null, or licenseType is ANONYMOUS, the ownership check in
     * onPurchaseFailed does not run.
     */
    public final String token;
    public final LicenseCallback view;
    public final LicenseManager licenseManager;

    public PurchaseHandler(LicenseManager licenseManager, ProductInfo productInfo, LoginType licenseType, String token, BaseLicenseUpgradePresenter.UpgradeCallback view, String scene) {
        this.licenseManager = licenseManager;
        this.productInfo = productInfo;
        this.licenseType = licenseType;
        this.token = token;
        this.view = view;
        this.scene = scene;
    }

    @Override
    public void onStartSearch() {
        // The cast holds because the constructor only accepts an UpgradeCallback for the view.
        BaseLicenseUpgradePresenter.UpgradeCallback callback = (BaseLicenseUpgradePresenter.UpgradeCallback) view;

        PlayerView2 playerView = (PlayerView2) callback.presenter.view;
        if (playerView != null) {
            playerView.startSearch();
        }
    }

    @Override
    public void onShowDetails() {
        BaseLicenseUpgradePresenter.UpgradeCallback callback = (BaseLicenseUpgradePresenter.UpgradeCallback) view;
        PlayerView2 playerView = (PlayerView2) callback.presenter.view;
        if (playerView != null) {
            playerView.showDetails();
        }
    }

    @Override
    public void onPurchaseFailed(int errorCode) {
        final LicenseManager licenseManager = this.licenseManager;
        final BaseLicenseUpgradePresenter.UpgradeCallback view = (BaseLicenseUpgradePresenter.UpgradeCallback) this.view;
        // Error 1 shows error 3, code 7 falls through to the ownership check, and any other code
        // shows 4.
        if (errorCode != 7) {
            if (errorCode == 1) {
                view.showError(3, null);
            } else {
                view.showError(4, null);
            }
            return;
        }

        LoginType type = licenseType;
        String loginId = token;
        // Without a login there is no user to query for, so error 7 is shown instead.
        if (type == LoginType.ANONYMOUS || loginId == null) {
            view.showError(7, null);
        } else {
            PlayerView2 playerView = (PlayerView2) view.presenter.view;
            if (playerView != null) {
                playerView.showProgress();
            }
            String productId = productInfo.productId;
            //查询该用户是否付了费
            LicenseCheckCallback cb = new LicenseCheckCallback(licenseManager, view);
            // The token goes in as the fourth argument, which PurchaseQueryHandler stores as
            // productType and sends as the request's userToken.
            BillingManager.getInstance().queryInventory(new PurchaseQueryHandler(licenseManager, cb, productId, loginId));
        }
    }

    @Override
    public void onPurchaseSuccess(@NonNull Purchase purchase) {
        String orderId = purchase.getOrderId();
        final LicenseManager licenseManager = this.licenseManager;
        ArrayList skus = purchase.getSkus();
        // Only the first SKU is used. An empty list leaves skuId null, and the check below rejects
        // that with error 8.
        String skuId = !skus.isEmpty() ? (String) skus.get(0) : null;
        String purchaseToken = purchase.getPurchaseToken();
        final BaseLicenseUpgradePresenter.UpgradeCallback view = (BaseLicenseUpgradePresenter.UpgradeCallback) this.view;
        if (TextUtils.isEmpty(orderId) || TextUtils.isEmpty(skuId) || TextUtils.isEmpty(purchaseToken)) {
            view.showError(8, null);
            return;
        }

        // The values are read from the purchase again and checked once more. An empty value at
        // this step reports error 4 rather than 8.
        String verifiedOrderId = purchase.getOrderId();
        ArrayList verifiedSkus = purchase.getSkus();
        String verifiedSkuId;
        if (!verifiedSkus.isEmpty()) {
            verifiedSkuId = (String) verifiedSkus.get(0);
        } else {
            verifiedSkuId = null;
        }
        String verifiedToken = purchase.getPurchaseToken();
        if (TextUtils.isEmpty(verifiedOrderId) || TextUtils.isEmpty(verifiedSkuId) || TextUtils.isEmpty(verifiedToken)) {
            view.showError(4, null);
            return;
        }

        PlayerView2 playerView = (PlayerView2) view.presenter.view;
        if (playerView != null) {
            playerView.showProgress();
        }
        final ProductInfo productInfo = this.productInfo;
        int product = productInfo.licenseType;

        // Cache the raw purchase data before it is verified
        PurchaseController controller = PurchaseController.getInstance();
        Application application = controller.application;
        JSONObject cachedData = new JSONObject();
        String cachedJson;
        try {
            cachedData.put("PURCHASE_TOKEN", verifiedToken);
            cachedData.put("ORDER_ID", verifiedOrderId);
            cachedData.put("", verifiedSkuId);
            cachedJson = cachedData.toString();
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
        controller.prefs.putString(application, "cached_purchase_data", cachedJson);

        PurchaseController trackController = PurchaseController.getInstance();
        // Products whose licenseType is 2 are tracked as type 3; all others are tracked as type 2.
        int trackType = product == 2 ? 3 : 2;
        TrackPurchaseTask trackTask = new TrackPurchaseTask(trackController, trackType, verifiedOrderId, verifiedToken);
        // Tracking is queued on BackgroundExecutor and runs independently of the verification call
        // below.
        BackgroundExecutor.executor.execute(trackTask);

        LicenseRequest request = new LicenseRequest();
        request.packageName = purchase.getPackageName();
        request.purchaseToken = verifiedToken;
        // skuType carries the product's licenseType here.
        request.skuType = product;
        request.productId = verifiedSkuId;
        request.orderId = verifiedOrderId;

        // The callback also gets the request, so a failed verification can be handed to
        // saveUnverifiedPurchase.
        PurchaseController.getInstance().verifyPurchaseAsync(request, new PurchaseVerifyCallback(licenseManager, purchase, productInfo, scene, view, request));
    }
}
