/*
 * Click handling for the local video folder list. Long-click, delete and edit-mode events are only
 * logged, and long-click returns false, so it does not consume the event. A tap looks up the
 * folder at that position in the fragment's adapter. It then starts LocalVideoListInFolderActivity
 * with the item's totalBytes as "folder_id" and its name as "folder_name".
 */
package app.download.ui;

import android.content.Intent;

import app.browser.callback.BrowserMenuListener;
import app.ui.LocalFolderAdapter;

import com.sollevik.feature.browser.ui.activity.LocalVideoListInFolderActivity;

import app.logging.DebugLog;

import downloadmodel.DownloadSummary;

public final class FolderItemClickListener implements BrowserMenuListener {

    public final AllLocalVideoFolderTabFragment fragment;

    public FolderItemClickListener(AllLocalVideoFolderTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onItemLongClick(int position) {
        AllLocalVideoFolderTabFragment.LOG.debug("onItemLongClick : " + position);
        return false;
    }

    @Override
    public final void onItemDelete(int position) {
        AllLocalVideoFolderTabFragment.LOG.debug("onMoreClick : " + position);
    }

    @Override
    public final void onEditModeChanged(boolean z) {
        DebugLog.logFlag("onEditModeChanged : ", z, AllLocalVideoFolderTabFragment.LOG);
    }

    @Override
    public final void onItemClick(int position) {
        AllLocalVideoFolderTabFragment.LOG.debug("onItemClick : " + position);
        AllLocalVideoFolderTabFragment thisFragment = this.fragment;
        LocalFolderAdapter localFolderAdapter = thisFragment.adapter;
        if (localFolderAdapter != null) {
            DownloadSummary localItem = null;
            // An out-of-range position leaves localItem null, so nothing starts; for example, with
            // 3 folders, position 3 or -1 is ignored.
            if (position >= 0)
                if (localFolderAdapter.folders.size() > position)
                    localItem = localFolderAdapter.folders.get(position);
                else
                    localFolderAdapter.getClass();

            // A null adapter or a null entry in the list also ends here without starting an
            // activity.
            if (localItem != null) {
                Intent intent = new Intent(thisFragment.requireActivity(), LocalVideoListInFolderActivity.class);
                intent.putExtra("folder_id", localItem.totalBytes);
                intent.putExtra("folder_name", localItem.name);
                thisFragment.startActivity(intent);
            }
        }
    }

}
