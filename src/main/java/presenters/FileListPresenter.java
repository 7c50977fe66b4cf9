package presenters;

import java.util.List;

import app.mvp2.Presenter;

/**
 * Presenter of a file list (app.browser.home.FileListFragment): deletes the files with the given
 * ids.
 */
public interface FileListPresenter extends Presenter {
    void deleteFiles(List fileIds);
}
