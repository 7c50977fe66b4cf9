/*
 * Hands a boolean result to one of two receivers on run(). Mode 0 updates the bookmark edit
 * presenter's selection view, and any other mode passes owner and the flag to IntentUtilsKt.b.
 */
package bookmark.tasks;

import com.sollevik.feature.bookmark.domain.presenter.BookmarkEditPresenter;

import bookmark.view.BookmarkSelectView;

import io.bidmachine.util.Executable;
import io.bidmachine.util.appintents.IntentUtilsKt;

/**
 * Delivers a boolean result to the bookmark edit view or an {@link Executable}, selected by {@code mode}.
 */
public final class BookmarkEditFeedbackRunnable implements Runnable {

    public final int mode;
    public final Object owner;
    public final boolean success;

    public BookmarkEditFeedbackRunnable(int mode, Object owner, boolean success) {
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
                    // BookmarkSaveTask posts this after inserting a new bookmark: true calls
                    // onSelectStart and false calls hideSelectAll.
                    if (success) view.onSelectStart();
                    else view.hideSelectAll();
                }
                break;
            }

            default: {
                IntentUtilsKt.b((Executable) owner, success);
                break;
            }
        }
    }
}
