package app.view;

import android.content.Context;

import java.util.List;

import downloadmodel.DownloadSummary;

import app.mvp.MvpView;

/**
 * View contract of the local video folder list: shows the folders that the presenter loaded.
 */
public interface FolderListView extends MvpView {
    Context getContext();

    void showList(List<DownloadSummary> folders);
}
