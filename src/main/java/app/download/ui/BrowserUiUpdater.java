/*
 * Reacts to selection changes in an AllLocalVideoListTabFragment adapter. It pushes the total and
 * selected counts to whichever hosting activity shows a counter, and shows or hides the fragment's
 * bottom action bar. It also implements Executable, whose execute sets the mccmnc value on a
 * device builder held as the same target. Each method casts target to its own type.
 */
package app.download.ui;

import android.view.View;

import app.ads.adapter.SelectableAdapter;

import com.explorestack.protobuf.adcom.Context;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.LocalVideoListInFolderActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity;

import io.bidmachine.Executable;

public final class BrowserUiUpdater implements SelectableAdapter.SelectionChangeListener, Executable {
    public final Object target;

    public BrowserUiUpdater(Object target) {
        this.target = target;
    }

    @Override
    public void onSelectionChanged() {
        AllLocalVideoListTabFragment fragment = (AllLocalVideoListTabFragment) this.target;
        // Edit-mode counters are updated only when the fragment is in edit mode, and then only for
        // the two activity types checked here.
        if (fragment.isEditMode) {
            int i;
            if (fragment.requireActivity() instanceof DownloadManagerActivity) {
                DownloadManagerActivity activity = (DownloadManagerActivity) fragment.requireActivity();
                i = fragment.adapter.items.size();
                int selectedCount = fragment.adapter.getSelectedCount();
                // Both the fragment and the activity must be in edit mode for the title bar count
                // to change.
                if (activity.isEditMode) {
                    activity.editModeTitleBarManager.updateSelectedCount(activity, i, selectedCount);
                }
            }

            if (fragment.requireActivity() instanceof LocalVideoListInFolderActivity) {
                LocalVideoListInFolderActivity activity2 = (LocalVideoListInFolderActivity) fragment.requireActivity();
                i = fragment.adapter.items.size();
                int selectedCount = fragment.adapter.getSelectedCount();
                if (activity2.editModeController != null) {
                    activity2.editModeController.updateSelectedCount(activity2, i, selectedCount);
                }
            }
        }

        // This block depends only on the adapter's selection mode, not on the fragment's edit
        // mode.
        if (fragment.adapter.inSelectionMode) {
            int selectedCount = fragment.adapter.getSelectedCount();
            // With 0 selected, the bar and divider hide. With 1 selected, both show along with
            // rename. With, for example, 3 selected, the bar shows but rename is set to GONE.
            if (selectedCount == 0) {
                fragment.bottomTabLayout.setVisibility(View.GONE);
                fragment.divisionView.setVisibility(View.GONE);
            } else {
                fragment.bottomTabLayout.setVisibility(View.VISIBLE);
                fragment.divisionView.setVisibility(View.VISIBLE);
                fragment.renameButton.setVisibility(selectedCount > 1 ? View.GONE : View.VISIBLE);
            }

            // getActivity rather than requireActivity, so a detached fragment skips this update
            // instead of throwing.
            if (fragment.getActivity() instanceof AllVideosInDeviceActivity) {
                AllVideosInDeviceActivity activity3 = (AllVideosInDeviceActivity) fragment.getActivity();
                int i = fragment.adapter.items.size();
                int count = fragment.adapter.getSelectedCount();
                if (activity3.tipController != null) {
                    activity3.tipController.updateSelectedCount(activity3, i, count);
                }
            }
        }
    }

    /**
     * Throws ClassCastException unless target is a Context.Device.Builder and the argument a
     * String.
     */
    @Override
    public void execute(Object version) {
        ((Context.Device.Builder) target).setMccmnc((String) version);
    }
}
