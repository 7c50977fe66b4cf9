package licensecontract;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.mvp.MvpView;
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
}
