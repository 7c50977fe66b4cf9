package app.browser.home;

import app.mvp.MvpFragment;
import presenters.FileListPresenter;

/**
 * A list of files whose presenter deletes the files that the user confirms (app.ads.DispatchListener,
 * kind 3).
 */
public class FileListFragment extends MvpFragment<FileListPresenter> {
}
