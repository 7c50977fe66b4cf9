package app.download.ui;

import app.lifecycle2.Logger2;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import app.ads.adapter.SelectableAdapter;
import downloads.DownloadListAdapter;

import io.bidmachine.Executable;
import io.bidmachine.protobuf.sdk.ContextualData;
import android.view.View;

/**
 * onSelectionChanged needs a DownloadedListFragment owner, and execute needs an impression data
 * builder, so each instance serves one role.
 */
public final class DownloadControlUpdater implements SelectableAdapter.SelectionChangeListener, Executable {
    public final Object owner;

    public DownloadControlUpdater(Object obj) {
        this.owner = obj;
    }

    @Override
    public void onSelectionChanged() {
        DownloadedListFragment fragment = (DownloadedListFragment) this.owner;
        DownloadListAdapter adapter = fragment.adapter;
        if (adapter.selectionMode) {
            int selectedCount = adapter.getSelectedCount();
            // With no selection the action bar is INVISIBLE and keeps its space. With one
            // item, single-item actions show; with more, they are GONE.
            if (selectedCount == 0) {
                fragment.bottomTabLayout.setVisibility(View.INVISIBLE);
            } else {
                fragment.bottomTabLayout.setVisibility(View.VISIBLE);
                fragment.renameLayout.setVisibility(selectedCount <= 1 ? View.VISIBLE : View.GONE);
            }
            if (fragment.getActivity() instanceof DownloadManagerActivity) {
                DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) fragment.getActivity();
                int totalCount = fragment.adapter.getDataItemCount();
                int currentSelected = fragment.adapter.getSelectedCount();
                // The title count changes only while the activity is in editing mode.
                if (downloadManagerActivity.isEditMode) {
                    downloadManagerActivity.editModeTitleBarManager.updateSelectedCount(downloadManagerActivity, totalCount, currentSelected);
                }
            }
            return;
        }
        // Outside edit mode the action bar is GONE and takes no space.
        fragment.bottomTabLayout.setVisibility(View.GONE);
    }

    @Override
    public void execute(Object obj) {
        ((ContextualData.ImpressionData.Builder) this.owner).setWp((Float) obj);
    }
}
