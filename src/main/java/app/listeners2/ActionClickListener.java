/*
 * Dispatches one view click to one of three actions chosen by actionType: 0 closes a
 * website-shortcut activity, 1 passes a screenshot request down the video cover's listener chain,
 * and any other value toggles the photo viewer's controls. Each case casts target to the type it
 * expects, so a target of another type makes onClick throw ClassCastException.
 */
package app.listeners2;

import android.graphics.Bitmap;
import android.view.KeyEvent;
import android.view.View;

import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.sollevik.feature.shortcut.ui.activity.WebsiteShortcutActivity;
import com.welvelix.thvideoplayer.activity.FullScreenVideoWidgetController;
import com.welvelix.thvideoplayer.activity.VideoCoverView;

import app.analytics.EventTracker;
import app.lifecycle2.Logger2;
import app.player.ui.ControlsHandler;
import app.player.ui.CastPlayPresenter;
import app.player.ui.VideoPlayManagerCallback;
import app.video.BaseVideoPlayManagerImpl;
import app.video.RemoteVideoPlayer;
import app.video.VideoPlayer;

/**
 * Click listener whose action depends on actionType.
 */
public final class ActionClickListener implements android.view.View.OnClickListener {
	public final int actionType;
	public final KeyEvent.Callback target;

	/**
	 * @param target The target object to process clicks on.
	 */
	public ActionClickListener(KeyEvent.Callback target, int actionType) {
		this.actionType = actionType;
		this.target = target;
	}

	@Override
	public final void onClick(View v) {
		int i1 = actionType;
		KeyEvent.Callback target_ = target;
		switch (i1) {
			case 0: {
				WebsiteShortcutActivity activity = (WebsiteShortcutActivity)target_;
				Logger2 logger1 = WebsiteShortcutActivity.logger;
				activity.finish();
				break;
			}
			case 1: {
				VideoCoverView videoCoverView = (VideoCoverView) target_;
				Logger2 logger2 = VideoCoverView.LOG;
				// The event is recorded before any null check, so it is tracked even when no
				// listener or player is set up.
				EventTracker.getInstance().trackEvent("click_screenshot", null);
				VideoCoverView.Listener coverListener2 = videoCoverView.listener;
				// A null cover listener or null player listener ends the click without capturing
				// anything; the presenter reached after them is not checked.
				if (coverListener2 != null) {
					ControlsHandler controlsHandler = ((FullScreenVideoWidgetController.CoverListener) coverListener2).outer.playerListener;
					if (controlsHandler != null) {
						CastPlayPresenter.SeekListener controlsHandler2 = (CastPlayPresenter.SeekListener) controlsHandler;
						BaseVideoPlayManagerImpl videoPlayManager = controlsHandler2.presenter;
						// Only a remote player can capture the current frame as cover
						if (videoPlayManager.getCurrentPlayer() instanceof RemoteVideoPlayer) {
							RemoteVideoPlayer remoteVideoPlayer = (RemoteVideoPlayer) videoPlayManager.getCurrentPlayer();
							// The captured bitmap goes straight to the play manager's delegate,
							// which receives it through onVideoCaptured.
							Bitmap bitmap = ((VideoPlayer) remoteVideoPlayer.videoView).captureFrame();
							((VideoPlayManagerCallback) videoPlayManager.videoPlayerDelegate).onVideoCaptured(bitmap);
						}
					}
				}
				break;
			}
			default: {
				DownloadTaskPhotoViewActivity downloadTaskPhotoViewActivity = (DownloadTaskPhotoViewActivity) target_;
				Logger2 logger3 = DownloadTaskPhotoViewActivity.LOG;
				// Branches on the activity's current controlsVisible flag, so repeated clicks
				// alternate between hiding and showing.
				if (downloadTaskPhotoViewActivity.controlsVisible) {
					downloadTaskPhotoViewActivity.hideControls();
				}
				else {
					downloadTaskPhotoViewActivity.showControls();
				}
				break;
			}
		}
	}

}
