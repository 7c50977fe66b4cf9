/*
 * Groups four unrelated callback roles in one class around a single untyped target, and each
 * callback casts that target to the type it needs. As a title-bar click it stops the video
 * activity and opens the current item's URI in a third-party player. As a future resolver it asks
 * the camera to start auto-exposure precapture. As a value callback it forwards a fetched play
 * state to a video manager. A wrong target type for the callback in use fails with a
 * ClassCastException.
 */
package app.player.ui;

import android.hardware.camera2.CaptureRequest;
import android.net.Uri;
import android.view.View;

import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thvideoplayer.activity.LockView;
import com.welvelix.thvideoplayer.activity.ThVideoViewActivity;
import com.belnorex.activities.BaseVideoPlayerActivity;

import app.video.BaseVideoPlayManagerImpl;
import app.video.MediaCursor;
import app.player.PlayState;
import app.video.PlayerListener;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import capture.CaptureRequestConfig;
import config.CaptureOptions;
import control.ControlErrors;
import options.OptionBundle;

import java.util.Collections;

import camera.CameraController;
import camera.CapturePipeline;
import camera.CompleterCaptureCallback;

public final class ControlActionListener implements LockView.LockViewCallback, TitleBar.ButtonClickListener, PlayerListener.ValueCallback2, CallbackToFutureAdapter.Resolver {
    public final Object target;

    public ControlActionListener(Object obj) {
        this.target = obj;
    }

    @Override
    public void onClick(View instance) {
        BaseVideoPlayerActivity videoActivity = (BaseVideoPlayerActivity) this.target;
        videoActivity.stopPlayback();
        MediaCursor playController = videoActivity.getCastController();
        if (playController != null) {
            Uri currentUri = playController.getUri(videoActivity.getCurrentIndex());
            // The external player is opened only if the video fragment is found by its tag.
            // Otherwise the click just stops playback.
            VideoViewFragment videoFragment = (ThVideoViewActivity.VideoFragment) videoActivity.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
            if (videoFragment != null) {
                videoFragment.openWithThirdPartyPlayer(currentUri);
            }
        }
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer outerCompleter) {
        CapturePipeline.AePreCaptureTask lockOwner = (CapturePipeline.AePreCaptureTask) this.target;
        CameraController state = lockOwner.cameraControl;
        // An inactive camera fails the future at once with CanceledException instead of sending a
        // request.
        if (!state.active) {
            outerCompleter.setException(new ControlErrors.CanceledException("Camera is not active."));
        } else {
            CaptureRequestConfig.Builder builder = new CaptureRequestConfig.Builder();
            builder.templateType = state.templateType;
            builder.useRepeatingSurface = true;
            OptionBundle configState = new OptionBundle();
            CaptureRequest.Key key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
            // Value 1 of CONTROL_AE_PRECAPTURE_TRIGGER is the start trigger. It is stored under
            // the camera2 capture option key built from the key's name.
            Integer triggerStart = 1;
            String optionId = "camera2.captureRequest.option." + key.getName();
            configState.insertOption(optionId, triggerStart);
            builder.addOptions(new CaptureOptions(OptionBundle.copyOf(configState)));
            // The callback completes outerCompleter when the camera reports the request's result.
            builder.addCaptureCallback(new CompleterCaptureCallback(outerCompleter));
            state.submitCaptureRequests(Collections.singletonList(builder.build()));
        }
        // The trigger is recorded even when the camera was inactive and the future already failed.
        lockOwner.status.aeTriggered = true;
        // CallbackToFutureAdapter uses this return value only as a label in the future's string
        // form.
        return "AePreCapture";
    }

    @Override
    public void onResult(Object value, boolean z) {
        BaseVideoPlayManagerImpl videoManager = (BaseVideoPlayManagerImpl) this.target;
        PlayState count = (PlayState) value;
        if (videoManager.isDestroyed) {
            return;
        }
        // z is true when the state was fetched. It is then reused as the flag for
        // setVideoPlayState, true for every state except Playing or Buffering.
        if (z) {
            if (count == PlayState.Playing || count == PlayState.Buffering) {
                z = false;
            } else {
                z = true;
            }
            videoManager.setVideoPlayState(count, z, false);
            return;
        }
        BaseVideoPlayManagerImpl.LOG.error("Get Usage failed.", null);
    }
}
