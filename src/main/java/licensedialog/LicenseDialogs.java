package licensedialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import one.browser.video.downloader.web.navigation.R;

/**
 * The dialogs of the licence upgrade screen, and the closing of its progress dialogs by tag.
 */
public final class LicenseDialogs {
    private LicenseDialogs() {
    }

    /** Closes the dialog shown under tag, if there is one; a closed screen's state is no obstacle. */
    public static void dismissDialog(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (fragment instanceof ThemedDialogBuilder) {
            ((ThemedDialogBuilder) fragment).dismissSafely(activity);
        } else if (fragment instanceof DialogFragment) {
            ((DialogFragment) fragment).dismissAllowingStateLoss();
        }
    }

    /** Billing is not available: OK closes the dialog and the screen (finishActivity). */
    public abstract static class BaseBillingUnavailableDialogFragment extends ThemedDialogBuilder {
        public abstract void finishActivity();

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            setCancelable(false);
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(requireContext());
            builder.setMessage(R.string.dialog_message_billing_unavailable);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, (dialog, which) -> finishActivity());
            return builder.create();
        }
    }

    /** The prices could not be loaded: OK closes the dialog and the screen (finishActivity). */
    public abstract static class BasePriceLoadFailedDialogFragment extends ThemedDialogBuilder {
        public abstract void finishActivity();

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            setCancelable(false);
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(requireContext());
            builder.setMessage(R.string.dialog_message_price_load_failed);
            builder.setCancelable(false);
            builder.setPositiveButton(R.string.ok, (dialog, which) -> finishActivity());
            return builder.create();
        }
    }

    /**
     * The purchase was already made, under the account in the "account" argument (may be null): the
     * user logs in with that account (onAccountSelected) or asks for help (openFeedback).
     */
    public abstract static class BaseAlreadyPurchasedDialogFragment extends ThemedDialogBuilder {
        public abstract void onAccountSelected(String account);

        public abstract void openFeedback();

        @NonNull
        @Override
        public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
            Bundle arguments = getArguments();
            final String account = arguments == null ? null : arguments.getString("account");
            ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(requireContext());
            if (account == null) {
                builder.setMessage(R.string.dialog_message_already_purchase_iab_license);
            } else {
                builder.setMessage(getString(R.string.dialog_message_already_purchased_with_account, account));
                builder.setPositiveButton(R.string.ok, (dialog, which) -> onAccountSelected(account));
            }
            builder.setNegativeButton(R.string.contact_us, (dialog, which) -> openFeedback());
            return builder.create();
        }
    }
}
