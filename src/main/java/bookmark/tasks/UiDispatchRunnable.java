/*
 * Delivers a boolean outcome on the main thread to one of four UI owners, chosen by mode. Owners
 * are a bookmark choose presenter, an app backup presenter, a file explorer activity and a main
 * browser presenter. The presenter modes skip all UI work when the presenter has no view attached.
 * The file explorer mode always shows a toast.
 */
package bookmark.tasks;

import app.lifecycle2.Logger2;
import app.download2.TabController;
import app.download.view.NewsView;
import app.settings.AppSettings;
import contract.AppBackupManagerView;

import android.widget.Toast;

import bookmarkcontract.BookmarkChooseView;

import com.belrovio.appmanager.ui.presenter.AppBackupManagerPresenter;
import com.jalnolin.activities.FileExplorerMainActivity;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkChoosePresenter;
import com.sollevik.feature.browser.ui.presenter.MainPresenter;

import one.browser.video.downloader.web.navigation.R;

/**
 * Delivers a boolean result to one of several UI owners, selected by {@code mode}.
 */
public final class UiDispatchRunnable implements Runnable {

    public final Object owner;
    public final boolean success;
    public final int mode;

    /**
     * Mode 0 expects a BookmarkChoosePresenter, mode 1 an AppBackupManagerPresenter and mode 2 a
     * FileExplorerMainActivity.StorageListener. Every other mode expects a MainPresenter, and a
     * mismatched owner throws ClassCastException in run().
     */
    public UiDispatchRunnable(int mode, Object owner, boolean success) {
        this.mode = mode;
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        boolean result = this.success;
        Object target = this.owner;
        switch (this.mode) {
            case 0: {
                // BackgroundDispatchRunnable mode 0 posts this after creating a folder: true calls
                // refreshFolder and false calls showFailure.
                BookmarkChooseView view = ((BookmarkChoosePresenter) target).view;
                if (view != null) {
                    if (result) view.refreshFolder();
                    else view.showFailure();
                }
                break;
            }

            case 1: {
                AppBackupManagerPresenter presenter = (AppBackupManagerPresenter) target;
                AppBackupManagerView view = (AppBackupManagerView) presenter.view;
                if (view != null) {
                    // The toast shows first and the backup scan is started again, but both are
                    // skipped when no view is attached.
                    view.showBackupResultToast(result);
                    presenter.runBackupScan();
                }
                break;
            }

            case 2: {
                // outer is the activity that encloses the listener.
                FileExplorerMainActivity activity = ((FileExplorerMainActivity.StorageListener) target).outer;
                if (result) {
                    // On success the fragment is refreshed before the success toast, and on
                    // failure only the failure toast is shown.
                    activity.refreshFragment();
                    Toast.makeText(activity, activity.getString(R.string.task_toast_second), 0).show();
                } else {
                    Toast.makeText(activity, activity.getString(R.string.task_toast_first), 0).show();
                }
                break;
            }

            default: {
                Logger2 log = MainPresenter.LOG;
                MainPresenter presenter = (MainPresenter) target;
                NewsView view = (NewsView) presenter.view;
                if (view != null) {
                    boolean loaded = this.success;
                    TabController tabController = presenter.initializer;
                    // The flag picks which tab list getTabs returns. The same flag goes to
                    // handleNewsMessage with the current tab id from AppSettings and a null last
                    // argument.
                    view.handleNewsMessage(
                        loaded ? tabController.getTabs(true) : tabController.getTabs(false),
                        AppSettings.getCurrentTabId(tabController.context), loaded, null);
                }
                break;
            }
        }
    }
}
