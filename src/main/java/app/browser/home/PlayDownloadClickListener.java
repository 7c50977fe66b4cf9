/*
 * Handles clicks for two buttons of DownloadedListFragment, chosen by type. Type 0 focuses the
 * selected download task in the presenter, and any other type switches the list filter to video
 * files.
 */
package app.browser.home;

import android.view.View;

import java.lang.reflect.Array;

import app.ads.adapter.SelectionAdapter;

import app.lifecycle2.Logger2;

import app.stats.FileTypeFilter;

public final class PlayDownloadClickListener implements View.OnClickListener {


    public final int type;
    public final DownloadedListFragment fragment;

    // Öffentlicher Konstruktor
    public PlayDownloadClickListener(DownloadedListFragment fragment, int type) {
        this.type = type;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {

        DownloadedListFragment fragment = this.fragment;
        switch (type) {
            case 0:
                SelectionAdapter adapter = fragment.adapter;
                // Without an adapter nothing can be selected, so the click is ignored.
                if (adapter != null) {
                    Long[] selectedIds = (Long[]) adapter.selectedItems.toArray((Long[]) Array.newInstance(Long.class, 0));
                    long[] taskIds = new long[selectedIds.length];
                    for (int i = 0; i < selectedIds.length; i++) {
                        taskIds[i] = selectedIds[i];
                    }
                    // Acts only when exactly one task is selected. With zero, or with two or more
                    // selected, the click does nothing.
                    if (taskIds.length == 1) {
                        long taskId = taskIds[0];
                        fragment.presenterDelegate.getPresenter().onFocus(taskId);
                    }
                }
                break;
            default:
                Logger2 LOG = DownloadedListFragment.LOG;
                fragment.changeFilterType(FileTypeFilter.Video);
                break;
        }
    }
}
