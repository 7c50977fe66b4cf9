/*
 * A single Runnable that picks one of several unrelated callbacks by kind and casts target, value
 * and arg to suit that kind. Kind 0 updates one row of a bookmark list. Kind 1 forwards to
 * MediaSourceList.a_2.g. Kind 2 starts a drag selection in a media select fragment. Every other
 * kind falls to the default branch. If kind does not match the real type of target or arg, running
 * the task throws ClassCastException.
 */
package app.browser.task;

import android.util.Pair;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import io.bidmachine.media3.exoplayer.MediaSourceList;

import java.io.Serializable;

import app.browser.videolist.MediaSelectFragment;
import app.browser.videolist.SelectAllStateUpdater;
import app.download.view.BookmarkListView;
import app.lifecycle2.Logger2;
import app.dragselect.DragSelectTouchListener;
import app.download.model.DownloadItem;
import shortcutmodel.ShortcutItem;

public final class DispatchTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;
    public final int value;

    public DispatchTask(Object target, int value, int kind, Object arg) {
        this.kind = kind;
        this.target = target;
        this.value = value;
        this.arg = arg;
    }

    /**
     * This constructor fixes kind at 1, so the stored target, arg and value always reach the case
     * 1 branch.
     */
    public DispatchTask(MediaSourceList.a_2 a2, Pair arg2, int arg3) {
        this.kind = 1;
        this.target = a2;
        this.arg = arg2;
        this.value = arg3;
    }

    @Override
    public final void run() {
        int value = this.value;
        Object arg = this.arg;
        Object target = this.target;
        switch (kind) {
            case 0: {
                Logger2 log = WebBrowserTabPresenter.LOG;
                // value is the row position and arg is the replacement ShortcutItem. The
                // presenter's view must be a BookmarkListView.
                int position = value;
                ((BookmarkListView) ((WebBrowserTabPresenter) target).view).updateItem(position, (ShortcutItem) arg);
                break;
            }
            case 1: {
                Pair pair = (Pair) arg;
                MediaSourceList.a_2.g((MediaSourceList.a_2) target, pair, value);
                break;
            }
            case 2: {
                MediaSelectFragment fragment = ((SelectAllStateUpdater) target).fragment;
                // Nothing happens while the fragment is detached, or when it has no drag helper.
                if (!fragment.isDetached()) {
                    DragSelectTouchListener selectionManager = fragment.dragSelectHelper;
                    if (selectionManager != null) {
                        // value is the start position, and the drag starts with the current
                        // selected state of the DownloadItem.
                        selectionManager.startDrag(value, ((DownloadItem) arg).selected);
                    }
                }
                break;
            }
            // Any kind above 2 hands value and arg to the target's diagnostics callback as a result.
            default:
                ((androidx.profileinstaller.b_2) target).b.onResultReceived(value, (Serializable) arg);
        }
    }
}
