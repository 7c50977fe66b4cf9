package bookmarkcontract;

import app.mvp2.Presenter;

/**
 * What the bookmark edit screen asks of its presenter.
 */
public interface BookmarkEditMvpPresenter extends Presenter {
    void loadParentFolder(int parentId);

    void saveBookmark(int id, int folderId, String name, String url);
}
