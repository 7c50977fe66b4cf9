package app.common;

import com.sollevik.feature.browser.ui.presenter.DownloadedListPresenter;

import app.view.DownloadGroupView;

/**
 * Runnable holder of the program's own code (its real name was lost); kind picks the case:
 * 1: posted by app.browser.task.RenameFileTask when the new name is taken or the file can't be
 *    renamed: the downloaded list, while attached, tells so.
 */
public final class DeferredTask implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                DownloadGroupView view = (DownloadGroupView) ((DownloadedListPresenter) target).view;
                if (view != null) {
                    view.showEntries();
                }
                return;
            }
            default:
                return;
        }
    }
}
