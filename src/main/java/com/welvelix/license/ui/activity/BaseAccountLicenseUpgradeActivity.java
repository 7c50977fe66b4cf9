/*
 * Adds account handling to the license upgrade screen. Purchase errors 5 and 6, and the restore
 * results NO_USER_TOKEN and USER_TOKEN_INVALID, each show a login toast and start a login step
 * instead of the base handling. All other codes and results fall through to the base class. The
 * already-purchased dialog passes the account the user picks to the presenter's loginWithAccount,
 * or opens feedback.
 */
package com.welvelix.license.ui.activity;

import android.os.Bundle;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.feedback.model.FeedbackParam;
import com.welvelix.feedback.ui.activity.FeedbackActivity;

import appconfig.DebugFlags;

import licensecontract.AccountUpgradePresenter;
import licensecontract.AccountUpgradeView;
import licensedialog.LicenseDialogs;
import licenseinfo.LicenseMode;
import licenseresult.RestoreResult;

import one.browser.video.downloader.web.navigation.R;

public abstract class BaseAccountLicenseUpgradeActivity<P extends AccountUpgradePresenter> extends BaseLicenseUpgradeActivity<P>
        implements AccountUpgradeView {
    @Override
    public final void onPurchaseError(@NonNull int errorCodeParam) {
        int errorCode = errorCodeParam;
        if (errorCode == 5) {
            Toast.makeText(this, getString(R.string.please_login_first), 1).show();
            startLogin();
            return;
        } else if (errorCode == 6) {
            Toast.makeText(this, getString(R.string.login_invalid), 1).show();
            // Passes a null account to the presenter rather than a chosen one.
            presenterDelegate.getPresenter().loginWithAccount(null);
            return;
        }
        // Any other code, for example 3, gets the base class's generic pay-failed toast.
        super.onPurchaseError(errorCode);
    }

    @Override
    public final void showAlreadyPurchasedDialog(@Nullable String iabSubscriptionAccount) {
        AlreadyPurchasedDialogFragment fragment = new AlreadyPurchasedDialogFragment();
        Bundle bundle = new Bundle();
        // The account may be null and is stored in the fragment's arguments under the key
        // "account".
        bundle.putString("account", iabSubscriptionAccount);
        fragment.setArguments(bundle);
        fragment.showSafely(this, "AlreadyPurchasedPlayIabLicenseDialogFragment");
    }

    @Override
    public final LicenseMode getEntryScene() {
        return LicenseMode.LOGIN;
    }

    @Override
    public final void onRestorePurchaseResult(RestoreResult iabRestorePurchaseResult) {
        if (iabRestorePurchaseResult == RestoreResult.NO_USER_TOKEN) {
            Toast.makeText(this.getApplicationContext(), R.string.please_login_first, Toast.LENGTH_SHORT).show();
            this.startLogin();
            return;
        } else if (iabRestorePurchaseResult == RestoreResult.USER_TOKEN_INVALID) {
            Toast.makeText(this.getApplicationContext(), R.string.login_invalid, Toast.LENGTH_SHORT).show();
            presenterDelegate.getPresenter().loginWithAccount(null);
            return;
        }
        // Any other result, including the billing ones, is handled by the base class.
        super.onRestorePurchaseResult(iabRestorePurchaseResult);
    }

    // Dialog
    public static class AlreadyPurchasedDialogFragment extends LicenseDialogs.BaseAlreadyPurchasedDialogFragment {

        @Override
        public final void onAccountSelected(String account) {
            // getActivity() is null once the fragment is detached, so the selection is then
            // dropped. The raw cast assumes the host is this activity type.
            BaseAccountLicenseUpgradeActivity activity = (BaseAccountLicenseUpgradeActivity) this.getActivity();
            if (activity == null) {
                return;
            }

            AccountUpgradePresenter presenter = (AccountUpgradePresenter) activity.presenterDelegate.getPresenter();
            presenter.loginWithAccount(account);
        }

        @Override
        public final void openFeedback() {
            FragmentActivity activity = this.getActivity();
            if (activity == null) {
                return;
            }

            // With the feedback flag off, the button does nothing.
            if (DebugFlags.isFeedbackAvailable()) {
                FeedbackParam feedbackParam = new FeedbackParam();
                // Opens feedback with "Crash" as its only type.
                String[] strings = new String[]{"Crash"};
                feedbackParam.feedbackTypes = strings;
                FeedbackActivity.start(activity, feedbackParam);
            }
        }
    }
}
