/*
 * Two callbacks share a Fragment owner but cast it differently. Selection changes update
 * FileExplorerFragment's edit-mode title bar and bottom bar. An activity result on
 * WebBrowserTabFragment shows the recent_apps prompt without reading the result.
 */
package app.download.ui;

import android.content.Context;

import androidx.activity.result.ActivityResult;

import androidx.activity.result.ActivityResultCallback;
import app.lifecycle2.Logger2;
import app.movecopy.FileExplorerFragment;
import app.listing.SelectableAdapter;
import app.ui.callbacks.TitleBarHolder;
import one.browser.video.downloader.web.navigation.R;
import androidx.fragment.app.Fragment;

public final class SelectionCountUpdater implements ActivityResultCallback, SelectableAdapter.SelectionListener {
    public final Fragment owner;

    public SelectionCountUpdater(Fragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onSelectionChanged() {
        FileExplorerFragment fragment = (FileExplorerFragment) this.owner;
        TitleBarHolder selectionBar = fragment.editModeHelper;
        Context requireContext = fragment.requireContext();
        int selectableCount = fragment.adapter.getSelectableCount();
        int size = fragment.adapter.selectedItems.size();
        TitleBarHolder.Views views = selectionBar.views;
        // The title shows the selected count and the selectable count through the
        // fe_selected_count format string.
        String string = requireContext.getString(R.string.fe_selected_count, Integer.valueOf(size), Integer.valueOf(selectableCount));
        views.titleText.setText(string);
        // Everything counts as selected once the selection reaches the selectable count, so with
        // nothing selectable and nothing selected the flag is true. The select-all button is
        // redrawn only when that state flips, and selectionMode caches the last value.
        boolean allSelected = size >= selectableCount;
        if (selectionBar.selectionMode != allSelected) {
            selectionBar.selectionMode = allSelected;
            selectionBar.updateSelectAllButton(requireContext, views.selectAllButton, allSelected);
        }
        // The bottom bar items are rebuilt on every selection change, even when the select-all
        // state stays the same.
        fragment.updateBottomBar(fragment.buildBottomBarItems());
    }

    @Override
    public void onActivityResult(Object obj) {
        WebBrowserTabFragment fragment = (WebBrowserTabFragment) this.owner;
        ActivityResult result = (ActivityResult) obj;
        Logger2 log = WebBrowserTabFragment.LOG;
        fragment.showPromptDialog("recent_apps");
    }
}
