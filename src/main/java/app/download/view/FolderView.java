/*
 * View contract under MvpView that takes folder items as a raw List with a separate total count, a
 * DownloadStatus detail, or an empty state.
 */
package app.download.view;

import android.content.Context;

import java.util.List;

import app.download.model.DownloadStatus;
import app.mvp.MvpView;

public interface FolderView extends MvpView {

    Context getContext();

    /**
     * The total count is passed apart from the list, so it need not equal the list's size.
     */
    void showFolderItems(int totalCount, List items);

    void showFolderDetail(DownloadStatus downloadStatus);

    void showFolderEmpty();
}
