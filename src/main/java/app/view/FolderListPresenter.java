package app.view;

import app.mvp2.Presenter;

/**
 * Presenter contract of the local video folder list (AllLocalVideoFolderListPresenter, bound by
 * app.download.ui.AllLocalVideoFolderTabFragment): loads the folders in the given sort order.
 */
public interface FolderListPresenter extends Presenter {
    void setCode(int code);
}
