/*
 * Delivers a boolean outcome to one of three UI owners, chosen by mode: a bookmark folder view, a
 * web browser tab's bookmark list view or a file explorer fragment. The presenter modes do nothing
 * when no view is attached, while the file explorer mode always shows a toast.
 */
package bookmark.tasks;

import app.download.view.BookmarkListView;
import app.movecopy.FileExplorerFragment;
import app.lifecycle2.Logger2;

import android.widget.Toast;

import bookmark.view.BookmarkFolderView;

import com.sollevik.feature.bookmark.domain.presenter.BookmarkPresenter;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import one.browser.video.downloader.web.navigation.R;

/**
 * Delivers a boolean result to the bookmark folder view, the web browser tab view or the
 * file explorer, selected by {@code mode}.
 */
public final class WebBrowserUiRunnable implements Runnable {

    public final Object owner;
    public final boolean flag;
    public final int mode;

    /**
     * Mode 0 expects a BookmarkPresenter and mode 1 a WebBrowserTabPresenter. Any other value
     * expects a FileExplorerFragment.OperationCallback.
     */
    public WebBrowserUiRunnable(int mode, Object owner, boolean flag) {
        this.mode = mode;
        this.owner = owner;
        this.flag = flag;
    }

    @Override
    public void run() {
        boolean flag = this.flag;
        Object owner = this.owner;
        switch (this.mode) {
            case 0: {
                BookmarkFolderView view = (BookmarkFolderView) ((BookmarkPresenter) owner).view;
                if (view != null) {
                    // True hides the loading indicator, and false shows the "no search result"
                    // string as a search hint.
                    if (flag) {
                        view.hideLoading();
                    } else {
                        view.showSearchHint(view.getContext().getString(R.string.no_search_result));
                    }
                }
                break;
            }

            case 1: {
                Logger2 log = WebBrowserTabPresenter.LOG;
                BookmarkListView view = (BookmarkListView) ((WebBrowserTabPresenter) owner).view;
                if (view != null) {
                    // The flag is passed straight through as the select-all state.
                    view.setSelectAll(flag);
                }
                break;
            }

            default: {
                FileExplorerFragment fragment = ((FileExplorerFragment.OperationCallback) owner).fragment;
                if (flag) {
                    // The selection is cleared before edit mode is exited, and then a success
                    // toast is shown.
                    fragment.adapter.clearSelection();
                    Logger2 logger = FileExplorerFragment.logger;
                    fragment.exitEditMode();
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.task_toast_second), 0).show();
                } else {
                    // On failure only a toast is shown, and the selection and edit mode are kept.
                    Toast.makeText(fragment.requireContext(), fragment.getString(R.string.task_toast_first), 0).show();
                }
                break;
            }
        }
    }
}
