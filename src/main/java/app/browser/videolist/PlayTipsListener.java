/*
 * Reacts to select-all toggles on MediaSelectFragment's media list and, in onStart, hands off to a
 * play-video tips dialog. onActiveChanged keeps two stores in MediaListAdapter in step:
 * selectedTasks, a SparseArray keyed by row index, and selectedKeys, which holds URLs. Both
 * branches mark the adapter's selection dirty and report the selected and total counts to its
 * selectionCallback. onStart shows the tips dialog through a parent WebBrowserTabFragment and then
 * dismisses the media fragment.
 */
package app.browser.videolist;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseArray;

import app.ui.MediaListAdapter;

import app.download.ui.WebBrowserTabFragment;

import app.common.BundleUtils;

import app.download3.DownloadTask;
import app.download3.TaskCollection;
import app.download3.TaskHolder;

import app.dragselect.ScrollStateListener;

import app.util.CallbackAdapter;

import java.util.ArrayList;

public final class PlayTipsListener implements ScrollStateListener {
    public final MediaSelectFragment fragment;

    public PlayTipsListener(MediaSelectFragment mediaSelectFragment) {
        this.fragment = mediaSelectFragment;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void onActiveChanged(boolean isActive) {
        MediaListAdapter mediaListAdapter = this.fragment.mediaAdapter;
        if (mediaListAdapter != null) {
            ArrayList arrayList = mediaListAdapter.holders;
            SparseArray<DownloadTask> sparseArray = mediaListAdapter.selectedTasks;
            if (isActive) {
                mediaListAdapter.selectionDirty = true;
                int size = arrayList.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        // Rows already in selectedTasks are left alone; every other row is
                        // represented by the task of its first holder.
                        if (sparseArray.get(i) == null) {
                            TaskCollection taskCollection = (TaskCollection) arrayList.get(i);
                            if (taskCollection != null) {
                                ArrayList arrayList2 = taskCollection.holders;
                                // A null or empty collection leaves its row unselected, so the
                                // count sent below can be smaller than the row count. For example,
                                // three rows with one empty collection report 2 of 3.
                                if (arrayList2.size() > 0) {
                                    TaskHolder taskHolder = (TaskHolder) arrayList2.get(0);
                                    sparseArray.put(i, taskHolder.task);
                                    String str = taskHolder.task.url;
                                    if (str != null) {
                                        // A null URL selects the task without adding it to
                                        // selectedKeys, so the two collections can differ in size.
                                        mediaListAdapter.selectedKeys.add(str);
                                    }
                                    mediaListAdapter.notifyItemChanged(i, MediaListAdapter.SELECTION_PAYLOAD);
                                }
                            }
                        }
                    }
                }
                CallbackAdapter selectionCallback = mediaListAdapter.selectionCallback;
                if (selectionCallback != null) {
                    selectionCallback.updateSelection(sparseArray.size(), arrayList.size());
                }
            } else {
                mediaListAdapter.selectionDirty = true;
                // Clearing happens before the loop, so every row is redrawn without its selection
                // mark; with nothing selected, no rows are notified.
                if (sparseArray.size() > 0) {
                    sparseArray.clear();
                    mediaListAdapter.selectedKeys.clear();
                    if (!arrayList.isEmpty()) {
                        for (int i2 = 0; i2 < arrayList.size(); i2++) {
                            mediaListAdapter.notifyItemChanged(i2, MediaListAdapter.SELECTION_PAYLOAD);
                        }
                    }
                }
                CallbackAdapter callbackAdapter = mediaListAdapter.selectionCallback;
                // Reports 0 selected after clearing, out of the full row count.
                if (callbackAdapter != null) {
                    callbackAdapter.updateSelection(sparseArray.size(), arrayList.size());
                }
            }
        }
    }

    @Override
    public final void onEnabledChanged(boolean z) {
    }

    @Override
    public final void onStart() {
        MediaSelectFragment fragment = this.fragment;
        // With no referrer URL, or with a parent other than WebBrowserTabFragment, the method
        // returns before dismissing, so the media fragment stays open.
        if (TextUtils.isEmpty(fragment.referrerUrl) || !(fragment.getParentFragment() instanceof WebBrowserTabFragment)) {
            return;
        }

        WebBrowserTabFragment browserPageFragment = (WebBrowserTabFragment) fragment.getParentFragment();

        if (fragment.getContext() != null) {
            // The tips dialog receives the referrer under the "url" key, which
            // PlayVideoTipsDialogFragment reads back for its report action.
            Bundle create = BundleUtils.singleEntryBundle("url", fragment.referrerUrl);
            PlayVideoTipsDialogFragment playVideoDialogFragment = new PlayVideoTipsDialogFragment();
            playVideoDialogFragment.setArguments(create);
            browserPageFragment.showDialogFragment(playVideoDialogFragment, "PlayVideoTipsDialogFragment");
        }

        // Dismissal happens even when the context is null and no tips dialog was shown.
        fragment.dismiss();
    }
}
