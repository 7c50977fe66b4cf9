/*
 * Relays prepared playback data to the video presenter's dialog view. onDataReady passes the
 * cursor, Bundle, index and flag unchanged to showFragment, and drops them if the presenter has no
 * view at that moment.
 */
package app.browser.task;

import android.os.Bundle;

import app.download.DownloadTaskCursor;
import app.download.view.ActivityDialogView;

import com.sollevik.feature.browser.ui.activity.video.PlayCallbackHolder;
import com.sollevik.feature.browser.ui.presenter.DownloadTaskVideoPlayPresenter;

public final class VideoPlayerListener implements PlayCallbackHolder.PlayCallback {
    public final DownloadTaskVideoPlayPresenter presenter;

    public VideoPlayerListener(DownloadTaskVideoPlayPresenter downloadTaskVideoPlayPresenter) {
        this.presenter = downloadTaskVideoPlayPresenter;
    }

    @Override
    public final void onDataReady(DownloadTaskCursor downloadTaskCursor, Bundle bundle, int i, boolean z) {
        ActivityDialogView activityDialogView = (ActivityDialogView) this.presenter.view;
        if (activityDialogView == null) {
            return;
        }
        activityDialogView.showFragment(downloadTaskCursor, bundle, i, z);
    }
}
