package io.bidmachine.media3.exoplayer.analytics;

import app.download.ui.DownloadAdapter;
import app.download.ui2.DownloadSelectDialogFragment;

/**
 * Holder of the program's own code, built as {@code new o_2(target)}. For the download selection
 * dialog it hears the video list's selection count: the select bar shows it and ticks its
 * all-checkbox when every group is selected, and the download button follows.
 */
public final class o_2 implements DownloadAdapter.AdapterStateListener {
    public final Object target;

    public o_2(Object target) {
        this.target = target;
    }

    @Override
    public final void onSelectionCountChanged(int selectedCount, int totalCount) {
        DownloadSelectDialogFragment fragment = (DownloadSelectDialogFragment) target;
        boolean allSelected = selectedCount == totalCount;
        if (fragment.videoSelectBar != null) {
            fragment.videoSelectBar.updateSelectedCount(selectedCount, totalCount);
            fragment.videoSelectBar.setAllCheckBoxStates(allSelected);
        }
        fragment.selectionStrategy = allSelected ? DownloadAdapter.SelectionStrategy.AllGroupFirstItem : DownloadAdapter.SelectionStrategy.None;
        fragment.videoSelectedCount = selectedCount;
        fragment.updateDownloadButtonState();
    }
}
