package app.view;

import java.util.ArrayList;

import app.mvp2.Presenter;

/**
 * Presenter contract of the file browser (FileBrowserPresenter, bound by FileBrowserActivity): it
 * takes one raw task list, or two raw lists together.
 */
public interface BatchView extends Presenter {

    void showBatch(final ArrayList tasks);

    void showMerged(final ArrayList tasks, final ArrayList tasks2);
}
