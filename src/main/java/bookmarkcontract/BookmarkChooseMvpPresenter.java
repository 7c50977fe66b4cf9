package bookmarkcontract;

import app.mvp2.Presenter;

/**
 * What the bookmark folder chooser asks of its presenter.
 */
public interface BookmarkChooseMvpPresenter extends Presenter {
    void loadFolder(int folderId);

    void moveBookmarks(int folderId, int hideFolderId);

    void createFolder(int parentId, String name);
}
