/*
 * Handles two unrelated button clicks, chosen by kind. Kind 0 treats target as an AccelerateView
 * and opens either the acceleration reminder or the license upgrade screen. Every other kind
 * treats target as a VaultFilesFragment and opens a folder picker for its selected files. The
 * target must match its kind, or the cast in onClick throws ClassCastException.
 */
package app.browser.ui2;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.ads.adapter.SelectableAdapter;

import app.download.ui.AccelerateClickListener;
import app.download.ui.DownloadingListFragment;
import app.vault.ui.SelectFoldersDialog;

import com.sollevik.feature.accelerate.AccelerateRemindActivity;
import com.sollevik.feature.browser.ui.view.AccelerateView;
import com.sollevik.feature.pay.AppLicenseUpgradeActivity;
import com.belnorex.fragments.VaultFilesFragment;

import java.util.ArrayList;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 expects an AccelerateView target, and any other value
     * expects a VaultFilesFragment.
     */
    public final int kind;
    public final Object target;

    public ActionClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                AccelerateView accelerateView = (AccelerateView)target;
                AccelerateClickListener clickListener = accelerateView.listener;
                if (clickListener != null) {
                    Fragment fragment = clickListener.fragment;
                    // Nothing happens when the view has no listener; the listener's fragment
                    // supplies the activity for whichever screen is started.
                    if (accelerateView.state == AccelerateView.State.PromoteAcceleration) {
                        // 进入加速页面
                        AccelerateRemindActivity.startIfEnabled(fragment.requireActivity());
                    } else {
                        // 升级
                        DownloadingListFragment.logger.debug("--> onUpgradeClick");
                        Context context = fragment.getActivity();
                        Intent intent = new Intent(context, AppLicenseUpgradeActivity.class);
                        fragment.startActivity(intent);
                    }
                }
                break;
            default:
                final SelectableAdapter adapter = ((VaultFilesFragment)target).filesAdapter;
                if (adapter != null) {
                    final ArrayList selectedItems = adapter.getSelectedItems();
                    FragmentActivity activity = ((VaultFilesFragment)target).getActivity();
                    // The dialog is shown only while the fragment is attached to an activity,
                    // because getActivity returns null otherwise.
                    if (activity != null) {
                        SelectFoldersDialog dialog = new SelectFoldersDialog(selectedItems);
                        dialog.showSafely((VaultFilesFragment)target, "SelectFoldersBottomSheetFragment");
                    }
                }
                break;
        }
    }
}
