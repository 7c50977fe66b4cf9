/*
 * Hands a boolean result to one of two receivers on run(). Mode 0 updates the bookmark edit
 * presenter's selection view. Any other mode shows the outcome in the FileExplorerMainActivity
 * reached through a TaskCompleteCallback.
 */
package bookmark.tasks;

import android.widget.Toast;

import com.jalnolin.activities.FileExplorerMainActivity;
import com.sollevik.feature.bookmark.domain.presenter.BookmarkEditPresenter;

import bookmark.view.BookmarkSelectView;

/**
 * Delivers a boolean result to the bookmark edit view or the file explorer, selected by {@code mode}.
 */
public final class BookmarkEditResultRunnable implements Runnable {

    public final int mode;
    public final Object owner;
    public final boolean success;

    public BookmarkEditResultRunnable(int mode, Object owner, boolean success) {
        this.mode = mode;
        this.owner = owner;
        this.success = success;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0: {
                BookmarkSelectView view = ((BookmarkEditPresenter) owner).view;
                // Does nothing when no view is attached.
                if (view != null) {
                    // BookmarkSaveTask posts this after trying to update an existing bookmark:
                    // true calls onSelectEnd and false calls showSelectAll.
                    if (success) view.onSelectEnd();
                    else view.showSelectAll();
                }
                break;
            }

            default: {
                // this$0 is the activity that encloses the callback, and it receives both the
                // refresh and the toast.
                FileExplorerMainActivity activity = ((FileExplorerMainActivity.TaskCompleteCallback) owner).this$0;
                if (success) {
                    // On success the file list is refreshed before the confirmation toast, so the
                    // toast appears over the updated list.
                    activity.refreshFileList();
                    Toast.makeText(activity, activity.getString(2131957577), 0).show();
                } else {
                    // A failure shows a different string resource and leaves the list as it is.
                    // Duration 0 is a short toast.
                    Toast.makeText(activity, activity.getString(2131957576), 0).show();
                }
                break;
            }
        }
    }
}
