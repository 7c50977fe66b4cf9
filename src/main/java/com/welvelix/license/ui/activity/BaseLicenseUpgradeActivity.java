/*
 * Base screen for buying a license upgrade. onCreate registers a result launcher, has the subclass
 * build its views, reads the subclass's SKU config JSON and asks the presenter to load the SKU
 * list, so a subclass's views exist before any presenter callback. The UpgradeView callbacks show
 * progress dialogs keyed by fragment tag, toasts for outcomes, and billing-failure dialogs that
 * close the activity. The purchase-error, restore and already-purchased hooks are non-final so
 * subclasses can override them.
 */
package com.welvelix.license.ui.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import licensecontract.UpgradePresenter;
import licensecontract.UpgradeView;
import licensedialog.LicenseDialogs;
import licenseresult.BillingStatus;
import licenseresult.RestoreResult;
import license.ui.LicenseUpgradeConfirmListener;
import app.callback.DismissDialogListener;
import licenseutil.SubscriptionIntentBuilder;

import one.browser.video.downloader.web.navigation.R;

import app.listeners.ZipAndQrCallback;

/**
 * A license upgrade screen.
 */
public abstract class BaseLicenseUpgradeActivity<P extends UpgradePresenter> extends ThemedBaseActivity<P> implements UpgradeView {

    /**
     * Assigned in onCreate, so launchAccountIntent works only after onCreate has run.
     */
    public ActivityResultLauncher<Intent> intentLauncher;

    public void launchAccountIntent(String account) {
        // The intent is built from the account and this app's package name, then launched through
        // the registered launcher.
        Intent intent = SubscriptionIntentBuilder.build(account, this.getPackageName());
        intentLauncher.launch(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate so that it happens before the activity is started, as the
        // Activity Result API requires. Results go to a ZipAndQrCallback bound to this activity.
        intentLauncher = this.registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ZipAndQrCallback(BaseLicenseUpgradeActivity.this));
        // Views come first, because the presenter callbacks triggered by loadSkuList update them.
        this.initViews();
        String json = this.getSkuConfigJson();
        // A null or empty config stops creation with an exception, so every subclass must supply
        // the JSON.
        if (TextUtils.isEmpty(json)) {
            throw new IllegalArgumentException("No sku list config json.");
        }
        presenterDelegate.getPresenter().loadSkuList(json, true);
    }

    public abstract void initViews();
    public abstract String getSkuConfigJson();

    @Override
    @NonNull
    public final Context getContext() {
        // The activity is its own context for the presenter.
        return this;
    }

    @Override
    @Nullable
    public final String getPurchaseScene() {
        Intent intent = this.getIntent();
        // An extra such as "settings" gives "default_settings". A missing or empty extra gives
        // plain "default".
        String purchaseSceneStr = intent.getStringExtra("purchase_scene");
        if (!TextUtils.isEmpty(purchaseSceneStr)) {
            return "default_" + purchaseSceneStr;
        }
        return "default";
    }

    @Override
    public final void showPreparingPurchaseDialog() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // An existing fragment under this tag means the dialog is already up, so repeated calls do
        // not stack dialogs.
        Fragment fragment = fragmentManager.findFragmentByTag("PreparingPurchaseDialogFragment");
        if (fragment != null) {
            return;
        }
        Context context = this.getApplicationContext();
        String message = context.getString(io.bidmachine.R.string.loading);
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.title = null;
        parameter.message = message;

        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        // The parameter is stored under the "parameter" key, which the progress fragment reads
        // back.
        com.vungle.ads.internal.util.ProgressDialogArguments.setParameter("parameter", parameter, dialogFragment);
        dialogFragment.listener = null;
        // No dismiss listener is set; it is dismissed by tag in dismissPreparingPurchaseDialog.
        dialogFragment.showSafely(this, "PreparingPurchaseDialogFragment");
    }

    @Override
    public final void dismissPreparingPurchaseDialog() {
        // Must use the same tag as showPreparingPurchaseDialog to find the dialog.
        LicenseDialogs.dismissDialog(this, "PreparingPurchaseDialogFragment");
    }

    @Override
    public final void showConfirmingPurchaseDialog() {
        FragmentManager fragmentManager = this.getSupportFragmentManager();
        // Same guard against showing the dialog twice as in the preparing dialog, with its own
        // tag.
        Fragment fragment = fragmentManager.findFragmentByTag("ConfirmingPurchaseDialogFragment");
        if (fragment != null) {
            return;
        }
        Context context = this.getApplicationContext();
        String message = context.getString(io.bidmachine.R.string.loading);
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.title = null;
        parameter.message = message;

        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        com.vungle.ads.internal.util.ProgressDialogArguments.setParameter("parameter", parameter, dialogFragment);
        dialogFragment.listener = null;
        dialogFragment.showSafely(this, "ConfirmingPurchaseDialogFragment");
    }

    @Override
    public final void dismissConfirmingPurchaseDialog() {
        // Finds the dialog by the tag used in showConfirmingPurchaseDialog.
        LicenseDialogs.dismissDialog(this, "ConfirmingPurchaseDialogFragment");
    }

    @Override
    public final void onLicenseDowngraded(@NonNull int newLicenseType, @NonNull String reason) {
        Context context = this;
        Toast.makeText(context, R.string.license_downgraded, Toast.LENGTH_LONG).show();
        // Only license type 3 also shows the paused dialog, passing the reason on as the on-hold
        // subscription id. Every downgrade gets the long toast.
        if (newLicenseType == 3) {
            this.showLicensePausedDialog(reason);
        }
    }

    @Override
    public void showLicensePausedDialog(String subsIdOnHold) {
        // Not cancelable, so it closes only through Resume, which is handled by
        // LicenseUpgradeConfirmListener with the subscription id, or through Cancel.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage(R.string.dialog_message_license_paused_to_resume)
                .setPositiveButton(R.string.dialog_button_resume, new LicenseUpgradeConfirmListener(this, subsIdOnHold))
                .setNegativeButton(io.bidmachine.R.string.cancel, new DismissDialogListener())
                .create();
        dialog.setOwnerActivity(this);
        dialog.show();
    }

    @Override
    public final void showRefreshingLicenseDialog() {
        Context context = this.getApplicationContext();
        String message = context.getString(io.bidmachine.R.string.loading);
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.title = null;
        parameter.message = message;

        ProgressDialogFragment dialogFragment = new ProgressDialogFragment();
        com.vungle.ads.internal.util.ProgressDialogArguments.setParameter("parameter", parameter, dialogFragment);
        dialogFragment.listener = null;
        dialogFragment.showSafely(this, "refreshing_license");
    }

    @Override
    public final void dismissRefreshingLicenseDialog() {
        LicenseDialogs.dismissDialog(this, "refreshing_license");
    }

    @Override
    public final void onNetworkError() {
        Toast.makeText(this.getApplicationContext(), this.getString(R.string.msg_network_error), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void onLicenseUpgraded() {
        Toast.makeText(this.getApplicationContext(), this.getString(R.string.dialog_message_license_upgraded), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onBillingStatusError(BillingStatus result) {
        // BILLING_SERVICE_UNAVAILABLE gets the billing-unavailable dialog. Any other status gets
        // the price-load-failed dialog. Both close the activity through finishActivity.
        if (result == BillingStatus.BILLING_SERVICE_UNAVAILABLE) {
            new BillingUnavailableDialogFragment().showSafely(this, "GPBillingUnavailableDialogFragment");
        } else {
            new PriceLoadFailedDialogFragment().showSafely(this, "GPPriceLaidFailedDialogFragment");
        }
    }

    @Override
    public void showAlreadyPurchasedDialog(@Nullable String iabSubscriptionAccount) {
        Toast.makeText(this, getString(R.string.dialog_message_already_purchase_iab_license), Toast.LENGTH_LONG).show();
    }

    @Override
    public void onPurchaseError(@NonNull int errorCode) {
        Toast.makeText(this.getApplicationContext(), getString(R.string.pay_failed), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRestorePurchaseResult(RestoreResult iabRestorePurchaseResult) {
        // That one result opens the billing-unavailable dialog; any other result shows a
        // restore-failed toast.
        if (iabRestorePurchaseResult == RestoreResult.BILLING_SERVICE_AVAILABLE) {
            new BillingUnavailableDialogFragment().showSafely(this, "GPBillingUnavailableDialogFragment");
        } else {
            Toast.makeText(this.getApplicationContext(), R.string.restore_failed, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onNoProPurchased() {
        Toast.makeText(this.getApplicationContext(), R.string.toast_no_pro_purchased, Toast.LENGTH_SHORT).show();
    }


    public static class BillingUnavailableDialogFragment extends LicenseDialogs.BaseBillingUnavailableDialogFragment {
        /**
         * Called by the dialog base; closes the host activity only if the fragment is still
         * attached.
         */
        @Override
        public final void finishActivity() {
            Activity activity = this.getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }

    public static class PriceLoadFailedDialogFragment extends LicenseDialogs.BasePriceLoadFailedDialogFragment {
        /**
         * Same as the billing dialog: finishes the host activity if still attached.
         */
        @Override
        public final void finishActivity() {
            Activity activity = this.getActivity();
            if (activity == null) {
                return;
            }
            activity.finish();
        }
    }

    public static final int DEFAULT_RESULT_CODE = 0;
}
