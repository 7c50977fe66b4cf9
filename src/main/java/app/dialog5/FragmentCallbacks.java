/*
 * Links a FilesFragment to fragment results and to its adapter's selection changes. A fragment
 * result of any key or bundle may trigger an interstitial ad. A selection change refreshes the
 * selected-count bar of the host activity, when it is one of the two handled types, and shows or
 * hides the selection toolbar, bottom bar and share button.
 */
package app.dialog5;

import app.ads.adapter.SelectionAdapter;
import ads2.InterstitialAdHelper;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentResultListener;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;

import com.belnorex.activities.FolderViewerActivity;
import com.belnorex.activities.VaultActivity;
import com.belnorex.fragments.FilesFragment;

public final class FragmentCallbacks implements FragmentResultListener, SelectionAdapter.SelectionListener {

    public final FilesFragment fragment;

    public FragmentCallbacks(FilesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onFragmentResult(String key, Bundle bundle) {
        FragmentActivity activity = this.fragment.getActivity();
        if (activity != null) {

            // The interstitial is tried only while the activity is RESUMED, so a result that
            // arrives in the background shows nothing.
            if (activity.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
                InterstitialAdHelper.tryShowInterstitial(activity, "I_DeleteDownloadedTask", null);
            }
        }

    }

    @Override
    public void onSelectionChanged() {
        if (this.fragment.selectionMode) {
            if (this.fragment.requireActivity() instanceof VaultActivity) {
                VaultActivity activity = (VaultActivity) this.fragment.requireActivity();
                // The count bar gets the adapter's total file count and selected count, and is
                // skipped if the host has not created the bar.
                int totalCount = this.fragment.adapter.files.size();
                int selectedCount = this.fragment.adapter.getSelectedCount();
                if (activity.editModeBar != null) {
                    activity.editModeBar.updateSelectedCount(activity, totalCount, selectedCount);
                }
            }

            if (this.fragment.requireActivity() instanceof FolderViewerActivity) {
                FolderViewerActivity activity = (FolderViewerActivity) this.fragment.requireActivity();
                int totalCount = this.fragment.adapter.files.size();
                int selectedCount = this.fragment.adapter.getSelectedCount();
                if (activity.editModeTitleBar != null) {
                    activity.editModeTitleBar.updateSelectedCount(activity, totalCount, selectedCount);
                }
            }
        }

        // adapter.selectMode is checked on its own, apart from fragment.selectionMode above.
        if (this.fragment.adapter.selectMode) {
            int selectedCount = this.fragment.adapter.getSelectedCount();
            if (selectedCount == 0) {
                this.fragment.selectionToolbar.setVisibility(View.GONE);
                this.fragment.bottomBar.setVisibility(View.GONE);
            } else {
                this.fragment.selectionToolbar.setVisibility(View.VISIBLE);
                this.fragment.bottomBar.setVisibility(View.VISIBLE);
                // Reached only with at least one selection, so the share button shows for exactly
                // one item: 1 selected shows it, 3 selected hide it.
                this.fragment.shareButtonContainer.setVisibility(selectedCount <= 1 ? View.VISIBLE : View.GONE);
            }
        }

    }
}
