package app.download.ui;

import app.lifecycle2.Logger2;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import downloadlist.DownloadedListAdapter;
import listadapter.CheckableListAdapter;

import io.bidmachine.Executable;
import io.bidmachine.protobuf.sdk.ContextualData;

/**
 * onCheckStateChanged needs a DownloadedListFragment owner, and execute needs an impression data
 * builder, so each instance serves one role.
 */
public final class DownloadControlUpdater implements CheckableListAdapter.CheckStateListener, Executable {
    public final Object owner;

    public DownloadControlUpdater(Object obj) {
        this.owner = obj;
    }

    @Override
    public void onCheckStateChanged() {
        DownloadedListFragment fragment = (DownloadedListFragment) this.owner;
        DownloadedListAdapter adapter = fragment.adapter;
        if (adapter.inEditMode) {
            int selectedCount = adapter.getSelectedCount();
            // With no selection the action bar is INVISIBLE (4) and keeps its space. With one
            // item, single-item actions show; with more, they are GONE (8).
            if (selectedCount == 0) {
                fragment.selectActionView.setVisibility(4);
            } else {
                fragment.selectActionView.setVisibility(0);
                fragment.singleSelectActionView.setVisibility(selectedCount <= 1 ? 0 : 8);
            }
            if (fragment.getActivity() instanceof DownloadManagerActivity) {
                DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) fragment.getActivity();
                int totalCount = fragment.adapter.getTotalCount();
                int currentSelected = fragment.adapter.getSelectedCount();
                // The title count changes only while the activity is in editing mode.
                if (downloadManagerActivity.editing) {
                    downloadManagerActivity.titleHelper.updateSelection(downloadManagerActivity, totalCount, currentSelected);
                }
            }
            return;
        }
        // Outside edit mode the action bar is GONE and takes no space.
        fragment.selectActionView.setVisibility(8);
    }

    @Override
    public void execute(Object obj) {
        ((ContextualData.ImpressionData.Builder) this.owner).setWp((Float) obj);
    }
}
