package app.dispatch2;

import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.media3.MediaFileManager;

import one.browser.video.downloader.web.navigation.R;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

import ui.StickyHeaderHelper;

/**
 * Work posted to the main thread for several owners. kind picks the branch, and target must be of
 * the type that branch casts to.
 */
public final class RunnableDispatcher implements Runnable {
    public final int kind;
    public final Object target;

    public RunnableDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 4: {
                // A scan finished: the waiting listeners get the result once, then are dropped.
                MediaFileManager manager = (MediaFileManager) this.target;
                manager.scanning = false;
                manager.cancelled = false;
                ArrayList<MediaFileManager.ScanListener> listeners = new ArrayList<>(manager.scanListeners);
                manager.scanListeners.clear();
                for (MediaFileManager.ScanListener listener : listeners) {
                    listener.onScanComplete(manager.recentCount, manager.files);
                }
                EventBus.getDefault().post(new MediaFileManager.ScanEndEvent());
                return;
            }
            case 11: {
                // The data changed: the header is bound again to the group of the first visible
                // row, and its offset follows.
                StickyHeaderHelper helper = (StickyHeaderHelper) this.target;
                int firstPos = helper.findFirstVisiblePosition();
                if (firstPos != -1) {
                    int stickyPos = helper.adapter.items.getFlatPositionOfGroup(helper.adapter.getGroupItem(firstPos));
                    StickyHeaderHelper.bindHeader(helper, stickyPos);
                    helper.stickyPosition = stickyPos;
                }
                StickyHeaderHelper.updateHeaderOffset(helper);
                return;
            }
            case 16: {
                // Saving the snapshot failed; a saved one shows its own message.
                Fragment fragment = (Fragment) this.target;
                Toast.makeText(fragment.requireContext(), fragment.getString(R.string.failed), Toast.LENGTH_SHORT).show();
                return;
            }
            default:
                // Kinds 8 (CloudSyncTask's sign-in error), 10 (FirebaseTrackHandler's delayed
                // step) and 13 (RenameDownloadTask's failed rename) are not written: what they do
                // can't be read from their callers.
                return;
        }
    }
}
