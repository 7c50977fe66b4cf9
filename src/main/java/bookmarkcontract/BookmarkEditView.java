package bookmarkcontract;

import android.content.Context;

import app.mvp.MvpView;

/**
 * The bookmark edit screen as its presenter drives it.
 */
public interface BookmarkEditView extends MvpView {
    void showFolderInfo(int parentId, int folderCount, int bookmarkCount, String path);

    void onSaveSucceeded();

    void onUpdateSucceeded();

    void showLoadFailure();

    void showEditFailure();

    Context getContext();
}
