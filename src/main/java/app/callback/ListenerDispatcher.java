/*
 * Dispatches title-bar clicks by type and forwards camera image arrivals to a collector. Type 0
 * opens a display-mode dialog for the all-videos screen based on its layout mode. Any other type
 * records a resume-all event; when the download manager's current page is the downloading list, it
 * collects the adapter's task ids and passes them to the presenter's showSelected. Image callbacks
 * ignore type and always go to an ImageCollector target under that collector's lock.
 */
package app.callback;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.AllVideosInDeviceActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.analytics.EventTracker;
import app.camera.callbacks.ImageCollector;
import app.dialog2.DisplayModeDialog;
import app.download.ui.DownloadingListFragment;
import app.lifecycle2.Logger2;
import app.util.DisplayModes;
import app.camera.impl.ImageReaderProxy;
import app.ui.DownloadListAdapter;

public final class ListenerDispatcher implements TitleBar.ButtonClickListener, ImageReaderProxy.OnImageAvailableListener {
    public final int type;
    public final Object target;

    public ListenerDispatcher(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public void onClick(View v) {
        switch (this.type) {
            case 0:
                AllVideosInDeviceActivity allVideosInDeviceActivity = (AllVideosInDeviceActivity) this.target;
                // This branch uses layoutMode, unlike ActionListener, which reads
                // DownloadManagerActivity.displayMode for the same dialog.
                allVideosInDeviceActivity.showDialogFragment(DisplayModeDialog.newInstance(DisplayModes.toOrdinal(allVideosInDeviceActivity.layoutMode)), "DisplayModeDialogFragment");
                break;
            default:
                DownloadManagerActivity downloadManagerActivity = (DownloadManagerActivity) this.target;
                Logger2 logger = DownloadManagerActivity.LOG;
                EventTracker.getInstance().trackEvent("resume_all", null);
                // The current fragment is checked with instanceof before the cast, so on any other
                // page the click only logs the event.
                if (downloadManagerActivity.getCurrentFragment() instanceof DownloadingListFragment) {
                    DownloadingListFragment downloadingListFragment = (DownloadingListFragment) downloadManagerActivity.getCurrentFragment();
                    DownloadListAdapter downloadListAdapter = downloadingListFragment.adapter;
                    if (downloadListAdapter != null) {
                        // Ids come from the adapter's current list; a null adapter skips the
                        // presenter call.
                        long[] taskIds = downloadListAdapter.collectTaskIds();
                        downloadingListFragment.presenterDelegate.getPresenter().showSelected(taskIds);
                    }
                }
                break;
        }
    }

    @Override
    public void onImageAvailable(ImageReaderProxy imageQueue) {
        ImageCollector imageCollector = (ImageCollector) this.target;
        // Holding the collector's lock serialises onImageIncoming with any other code that
        // synchronises on the same lock object.
        synchronized (imageCollector.lock) {
            imageCollector.onImageIncoming(imageQueue);
        }
    }
}
