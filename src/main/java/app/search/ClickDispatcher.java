/*
 * One click listener whose behavior is chosen by kind. Kind 0 clears a search bar's text. Kind 1
 * opens the license upgrade screen from a dialog and then closes the dialog. Any other kind runs
 * the result action at a list row's position.
 */
package app.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.AppCompatEditText;

import app.callback.ActionListener;
import app.dialog2.RemoveAdsDialog;
import app.lifecycle2.Logger2;
import app.qr.history.ScanActionAdapter;

import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import qrscan.result.ScanResultItem;

public final class ClickDispatcher implements View.OnClickListener {
    /**
     * Fixes both the branch taken and the type target must have; a mismatch throws
     * ClassCastException on click, not at construction.
     */
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                final AppCompatEditText input = ((SearchBarViews) this.target).input;
                input.setText("");
                break;
            case 1: {
                RemoveAdsDialog dialog = (RemoveAdsDialog) this.target;
                Activity activity = dialog.getActivity();
                // The dialog may no longer be attached to an activity; the upgrade screen is then
                // skipped, but the dialog is still dismissed.
                if (activity != null) {
                    Intent licenseIntent = new Intent(activity, AppLicenseUpgradeActivity.class);
                    activity.startActivity(licenseIntent);
                }
                dialog.dismiss();
                break;
            }
            // Every kind other than 0 and 1 expects a ScanActionAdapter.ActionViewHolder.
            default: {
                final ScanActionAdapter.ActionViewHolder holder = (ScanActionAdapter.ActionViewHolder) this.target;
                final ScanActionAdapter adapter = holder.adapter;
                final ScanActionAdapter.ActionListener actionListener = adapter.listener;
                // getBindingAdapterPosition is negative (NO_POSITION) for a row that isn't bound,
                // so clicks during an adapter update do nothing.
                if (actionListener != null && holder.getBindingAdapterPosition() >= 0) {
                    final ScanResultItem.ResultAction resultAction = adapter.actions.get(holder.getBindingAdapterPosition());
                    // The adapter's listener must be an ActionListener whose target is the
                    // ScanResultActivity the action runs against.
                    final ScanResultActivity scanResultActivity = (ScanResultActivity) ((ActionListener) actionListener).target;
                    final Logger2 logger = ScanResultActivity.LOG;
                    resultAction.perform(scanResultActivity);
                    break;
                }
                break;
            }
        }
    }
}
