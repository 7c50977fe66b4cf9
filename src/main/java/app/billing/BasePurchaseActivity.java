/*
 * Base purchase screen that answers the PlayerView2 callbacks with toasts, progress dialogs and
 * alert dialogs. onCreate registers the store result launcher, lets the subclass build its views,
 * and then hands the required sku list JSON to LockManager. Progress dialogs are shown and
 * dismissed in pairs by fragment tag: showProgress with dismiss, startSearch with showDetails, and
 * hideControls with reset. Billing failures open dialogs whose dismissal finishes the activity,
 * while the error dialog can send the user to the store through launchStore.
 */
package app.billing;

import app.base.ui.BaseThinkActivity;

import app.callback2.CallbackAdapter;
import app.callback2.FormatHelper;

import app.dialog4.DialogUtils;

import app.dispatch4.ValueDispatcher;

import app.purchase.ConnectionError;
import app.purchase.ConnectionState;

import app.store.StoreIntentHelper;

import app.tvplayer.ui.PlaybackListener;
import app.tvplayer.ui.PlayerView2;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welvelix.common.ui.dialog.ProgressDialogFragment;

public abstract class BasePurchaseActivity<P extends PlaybackListener> extends BaseThinkActivity<P> implements PlayerView2 {
    public ActivityResultLauncher<Intent> purchaseLauncher;

    @Override
    public final void showProgress() {
        // An existing fragment under this tag means the dialog is already showing, so a second one
        // is not stacked.
        if (getSupportFragmentManager().findFragmentByTag("ConfirmingPurchaseDialogFragment") != null) return;
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter params = new ProgressDialogFragment.Parameter();
        params.message = context.getString(2131955993);
        params.title = null;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        // The parameters travel as a parcelable fragment argument under the key "parameter".
        FormatHelper.setParcelableArgument("parameter", params, fragment);
        fragment.listener = null;
        fragment.showSafely(this, "ConfirmingPurchaseDialogFragment");
    }

    public void launchStore(String title) {
        // Relies on purchaseLauncher, which exists only after onCreate has registered it.
        Intent storeIntent = StoreIntentHelper.createStoreIntent(title, getPackageName());
        purchaseLauncher.launch(storeIntent);
    }

    public abstract String getSkuListConfigJson();

    public abstract void initViews();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Registered first because activity result launchers have to be registered before the
        // activity is started.
        purchaseLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new CallbackAdapter(this, 20));

        initViews();

        String skuListJson = getSkuListConfigJson();
        // A missing or empty sku config stops creation here, after initViews has already run.
        if (TextUtils.isEmpty(skuListJson)) {
            throw new IllegalArgumentException("No sku list config json.");
        }

        LockManager lockManager = LockManager.getInstance();
        lockManager.updateTitle(skuListJson, true);
    }

    @Override
    public final void hideProgress() {
        Toast.makeText(getApplicationContext(), getString(2131956519), Toast.LENGTH_SHORT).show();
    }

    @Override
    @Nullable
    public final String getPurchaseScene() {
        Intent intent = getIntent();
        String sceneInExtra = intent.getStringExtra("purchase_scene");
        // With no scene extra the result is "default"; a scene such as "promo" is joined to the
        // "default_" prefix by ValueDispatcher.concatStrings.
        return TextUtils.isEmpty(sceneInExtra) ? "default" : ValueDispatcher.concatStrings("default_", sceneInExtra);
    }

    @Override
    public final void showMessage(@NonNull int statusCode, @NonNull String errorMessage) {
        Toast.makeText(this, 2131955965, Toast.LENGTH_LONG).show();
        // Only status code 3 adds the store dialog, with the error message passed on as the store
        // target.
        if (statusCode == 3) {
            showError(errorMessage);
        }
    }

    @Override
    public final void refresh() {
        Toast.makeText(getApplicationContext(), 2131957574, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void dismiss() {
        // Closes the dialog opened by showProgress; the tag strings must match.
        DialogUtils.dismissFragmentByTag(this, "ConfirmingPurchaseDialogFragment");
    }

    @Override
    public final void bindDevice(ConnectionError error) {
        // Only an unavailable billing service gets the billing dialog; every other error is
        // treated as a price load failure.
        if (error == ConnectionError.BILLING_SERVICE_UNAVAILABLE) {
            new BillingUnavailableDialog().showSafely(this, "GPBillingUnavailableDialogFragment");
        } else {
            new PriceLoadFailedDialog().showSafely(this, "GPPriceLaidFailedDialogFragment");
        }
    }

    @Override
    public final void bindDeviceList(ConnectionState state) {
        if (state == ConnectionState.BILLING_SERVICE_AVAILABLE) {
            new BillingUnavailableDialog().showSafely(this, "GPBillingUnavailableDialogFragment");
        } else {
            Toast.makeText(getApplicationContext(), 2131956717, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void startSearch() {
        if (getSupportFragmentManager().findFragmentByTag("PreparingPurchaseDialogFragment") != null) return;
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter params = new ProgressDialogFragment.Parameter();
        params.message = context.getString(2131955993);
        params.title = null;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        FormatHelper.setParcelableArgument("parameter", params, fragment);
        fragment.listener = null;
        fragment.showSafely(this, "PreparingPurchaseDialogFragment");
    }

    @Override
    public void showError(String title) {
        // Not cancelable, so the user must pick: the positive button opens the store for title,
        // the negative one just dismisses.
        Dialog alertDialog = new AlertDialog.Builder(this).setCancelable(false).setMessage(2131952771)
                .setPositiveButton(2131952750, new GoToStoreClickListener(this, title)).setNegativeButton(2131951986, new DismissClickListener()).create();
        alertDialog.setOwnerActivity(this);
        alertDialog.show();
    }

    @Override
    @NonNull
    public final Context getContext() {
        // The activity serves as its own context for the callbacks.
        return this;
    }

    @Override
    public final void stopSearch() {
        Toast.makeText(getApplicationContext(), getString(2131952772), Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showDetails() {
        // Pairs with startSearch through the shared tag.
        DialogUtils.dismissFragmentByTag(this, "PreparingPurchaseDialogFragment");
    }

    @Override
    public final void showRetry() {
        Toast.makeText(getApplicationContext(), getString(2131956196), Toast.LENGTH_LONG).show();
    }

    @Override
    public final void hideControls() {
        // Shows without first checking for an existing refreshing_license dialog; reset dismisses
        // by that tag.
        Context context = getApplicationContext();
        ProgressDialogFragment.Parameter params = new ProgressDialogFragment.Parameter();
        params.message = context.getString(2131955993);
        params.title = null;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        FormatHelper.setParcelableArgument("parameter", params, fragment);
        fragment.listener = null;
        fragment.showSafely(this, "refreshing_license");
    }

    @Override
    public final void reset() {
        DialogUtils.dismissFragmentByTag(this, "refreshing_license");
    }

    @Override
    public final void showNoNetwork() {
        Toast.makeText(this, getString(2131952762), Toast.LENGTH_LONG).show();
    }

    public static class BillingUnavailableDialog extends DialogUtils.SecondaryDismissDialog {
        @Override
        public final void onDialogDismissed() {
            // The dialog may already be detached when it is dismissed, in which case there is no
            // activity to finish.
            Activity activity = getActivity();
            if (activity == null) return;
            activity.finish();
        }
    }

    public static class PriceLoadFailedDialog extends DialogUtils.SimpleDismissDialog {
        @Override
        public final void onDialogDismissed() {
            // Same rule as BillingUnavailableDialog: the host is finished only while the dialog is
            // still attached.
            Activity activity = getActivity();
            if (activity == null) return;
            activity.finish();
        }
    }
}
