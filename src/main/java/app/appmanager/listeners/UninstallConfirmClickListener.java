/*
 * Confirm button handler of the uninstall dialog. If the fragment's activity is an
 * AppManagerActivity, it logs how many packages are selected and asks the presenter to uninstall
 * that set. No permission check is made on this path.
 */
package app.appmanager.listeners;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;

import java.util.HashSet;

/** Click listener of the uninstall confirm dialog. */
public final class UninstallConfirmClickListener implements DialogInterface.OnClickListener {

    public final AppManagerActivity.UninstallConfirmDialogFragment fragment;

    public UninstallConfirmClickListener(AppManagerActivity.UninstallConfirmDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FragmentActivity activity = fragment.getActivity();
        // A detached fragment returns null from getActivity(), which fails the instanceof check,
        // so nothing happens.
        if (activity instanceof AppManagerActivity) {
            AppManagerActivity appManagerActivity = (AppManagerActivity) activity;
            HashSet selectedPackages = appManagerActivity.selectedPackages;
            // A null selection is logged as 0 and skips the uninstall.
            int count = selectedPackages != null ? selectedPackages.size() : 0;
            StringBuilder sb = new StringBuilder("uninstall selectedPackages: ").append(count);
            AppManagerActivity.LOG.log(sb.toString(), null);
            if (selectedPackages != null) {
                // The activity's own set is passed, not a copy.
                appManagerActivity.presenterHolder.get().uninstallPackages(selectedPackages);
            }
        }
    }
}
