package licensecontract;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import android.view.View;

import java.util.ArrayList;

import app.mvp.MvpView;
import app.billing.model.AdResponse;
import billing.Sku;
import billing.SkuSelection;
import licenseresult.BillingStatus;
import licenseresult.RestoreResult;

/**
 * The licence upgrade screen as its presenter drives it: the purchase and licence-refresh progress,
 * the outcome of a purchase or a restore, and billing failures.
 */
public interface UpgradeView extends MvpView {
    @NonNull
    Context getContext();

    /** Where the screen was opened from, for the purchase records. */
    @Nullable
    String getPurchaseScene();

    void showPreparingPurchaseDialog();

    void dismissPreparingPurchaseDialog();

    void showConfirmingPurchaseDialog();

    void dismissConfirmingPurchaseDialog();

    void onLicenseDowngraded(int newLicenseType, @NonNull String reason);

    void showLicensePausedDialog(String subsIdOnHold);

    void showRefreshingLicenseDialog();

    void dismissRefreshingLicenseDialog();

    void onNetworkError();

    void onLicenseUpgraded();

    void onBillingStatusError(BillingStatus result);

    void showAlreadyPurchasedDialog(@Nullable String iabSubscriptionAccount);

    void onPurchaseError(int errorCode);

    void onRestorePurchaseResult(RestoreResult result);

    void onNoProPurchased();

    /** Loading the prices. */
    void showLoadingPrice();

    void hideLoadingPrice();

    /** The SKUs with their prices, and which one starts selected. */
    void showSkuList(ArrayList<Sku> skus, SkuSelection selection);

    /** The user holds a licence. */
    void showLicenseInfo(AdResponse licenseRecord);

    @Nullable
    View getProFeaturesView();

    /** Where the upgrade was offered from, for the purchase records. */
    int getUpgradeSource();
}
