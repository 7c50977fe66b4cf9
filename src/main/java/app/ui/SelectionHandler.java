/*
 * Acts on media list rows for a MediaListAdapter: it toggles a row's selection and starts online
 * playback. The adapter keeps selection in two places, selectedTasks keyed by position and
 * selectedKeys holding urls. Each toggle updates both, reports the counts to the selection
 * callback and redraws the row with the selection payload.
 */
package app.ui;

import android.text.TextUtils;
import android.util.SparseArray;

import dravovex.InterstitialAdController;
import app.browser.videolist.FragmentHolder;
import app.browser.videolist.MediaSelectFragment;
import app.browser.videolist.OpenOnlineVideoFromItemAction;
import app.download3.DownloadTask;
import app.download3.TaskHolder;
import app.util.CallbackAdapter;

public final class SelectionHandler {
    public final MediaListAdapter owner;

    public SelectionHandler(MediaListAdapter owner) {
        this.owner = owner;
    }


    public final void toggleSelection(TaskHolder holder, int position) {
        DownloadTask task = holder.task;
        MediaListAdapter adapter = owner;
        adapter.selectionDirty = true;
        SparseArray<DownloadTask> selectedTasks = adapter.selectedTasks;
        DownloadTask selected = selectedTasks.get(position);
        // A row counts as selected only if the entry at its position has the same url. A missing
        // entry, or a different task there, is replaced and selected.
        if (selected == null || !selected.url.equals(task.url)) {
            selectedTasks.put(position, task);
            adapter.selectedKeys.add(task.url);
        } else {
            selectedTasks.remove(position);
            adapter.selectedKeys.remove(task.url);
        }

        CallbackAdapter callbackAdapter = adapter.selectionCallback;
        if (callbackAdapter != null) {
            // Reports the selected count against the number of holders, e.g. 3 of 10.
            callbackAdapter.updateSelection(selectedTasks.size(), adapter.holders.size());
        }

        adapter.notifyItemChanged(position, MediaListAdapter.SELECTION_PAYLOAD);
    }

    public final void playOnline(DownloadTask task) {
        MediaListAdapter adapter = owner;
        FragmentHolder fragmentHolder = adapter.onItemActionListener;
        if (fragmentHolder != null) {
            if (task != null) {
                String url = task.url;
                if (url != null) {
                    MediaSelectFragment.LOGGER.debug("Play online, url: " + url);
                    // The name passed on is fileName when both mimeType and fileName are set, and
                    // the url otherwise.
                    String str = (TextUtils.isEmpty(task.mimeType) || TextUtils.isEmpty(task.fileName)) ? task.url : task.fileName;
                    // The OpenOnlineVideoFromItemAction is passed to the interstitial controller's
                    // showInterstitialAd under the I_PreviewVideo placement.
                    InterstitialAdController.getInstance().showInterstitialAd(fragmentHolder.fragment.requireActivity(), "I_PreviewVideo", new OpenOnlineVideoFromItemAction(fragmentHolder, str, task));
                    return;
                }
            }
            MediaSelectFragment.LOGGER.debug("downloadResult is null or downloadResult.url is null");
        }
    }
}
