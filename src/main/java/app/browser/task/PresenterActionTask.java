/*
 * Applies an int to one of three targets chosen by kind. Kind 0 shows a count on a
 * WebBrowserManageTabPresenter's list view, and kind 1 sets a SideSheetBehavior state. Any other
 * kind shows a thumbnail count on a SelectFoldersPresenter's view. Targets are cast per kind, so a
 * mismatched pair throws ClassCastException.
 */
package app.browser.task;

import com.google.android.material.sidesheet.SideSheetBehavior;
import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter;
import com.belnorex.presenters.SelectFoldersPresenter;

import app.download.view.DownloadListView;
import views.contract.ThumbnailView;

public final class PresenterActionTask implements Runnable {
    public final int kind;
    public final Object target;
    public final int value;

    public PresenterActionTask(Object target, int value, int kind) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    /**
     * The third argument is ignored. kind is fixed at 2, which reaches the default branch.
     */
    public PresenterActionTask(SelectFoldersPresenter presenter, int value, int unused) {
        this.kind = 2;
        this.target = presenter;
        this.value = value;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                WebBrowserManageTabPresenter presenter = (WebBrowserManageTabPresenter) target;
                int count = value;
                Object tmpView = presenter.view;
                // Nothing is shown once the presenter has no view.
                if (tmpView != null) {
                    DownloadListView tabView = (DownloadListView) tmpView;
                    tabView.showCount(count);
                }
                break;
            }
            case 1: {
                SideSheetBehavior behavior = (SideSheetBehavior) target;
                int newState = value;
                behavior.setState(newState);
                break;
            }
            default: {
                SelectFoldersPresenter presenter = (SelectFoldersPresenter) target;
                int progress = value;
                ThumbnailView view = presenter.view;
                // Needs both a view and a context, so a view with no context is skipped.
                if (view != null && view.getContext() != null) {
                    view.showThumbnailCount(progress);
                }
                break;
            }
        }
    }
}
