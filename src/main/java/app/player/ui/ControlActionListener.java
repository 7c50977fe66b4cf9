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

import camera.config.RequestOptions;
import camera.core.ConfigOption;
import camera.core.ImmutableOptions;
import camera.core.MutableOptions;
import camera.core.RequestConfig;
import camera.errors.CameraStateException;
import futures.CompleterAdapter;

import java.util.Collections;

import camera.CameraControlState;
import camera.CaptureSequence;
import camera.CompleterCallback;

/**
 * One listener for several callback types. Each method casts target to its own type, so target
 * must match the callback actually used.
 */
public final class ControlActionListener implements LockView.LockViewCallback, TitleBar.ButtonClickListener, PlayerListener.ValueCallback2, CompleterAdapter.Attacher {
    public final Object target;

    public ControlActionListener(Object obj) {
        this.target = obj;
    }

    /**
     * Stops playback and opens the current item in an external player. Nothing opens if there is
     * no cursor or no fragment tagged "VIDEO_FRAGMENT".
     */
    @Override
    public void onClick(View instance) {
        BaseVideoPlayerActivity videoActivity = (BaseVideoPlayerActivity) this.target;
        int i = BaseVideoPlayerActivity.DEFAULT_POSITION;
        videoActivity.stopPlayback();
        MediaCursor playController = videoActivity.getCastController();
        if (playController != null) {
            Uri currentUri = playController.getUri(videoActivity.getCurrentIndex());
            VideoFragment videoFragment = (ThVideoViewActivity.PlayerFragment) videoActivity.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
            if (videoFragment != null) {
                videoFragment.openWithExternalPlayer(currentUri);
            }
        }
    }

    /**
     * Fails the completer at once if the camera is not active. Otherwise it submits a single
     * repeating-surface request that sets CONTROL_AE_PRECAPTURE_TRIGGER to 1, and the callback
     * completes it.
     */
    @Override
    public Object attachCompleter(CompleterAdapter.Handle outerCompleter) {
        CaptureSequence.AePreCaptureTask lockOwner = (CaptureSequence.AePreCaptureTask) this.target;
        CameraControlState state = lockOwner.cameraControl.controlState;
        if (!state.active) {
            outerCompleter.fail(new CameraStateException("Camera is not active."));
        } else {
            RequestConfig.Builder builder = new RequestConfig.Builder();
            builder.templateType = state.templateType;
            builder.useRepeatingSurface = true;
            MutableOptions configState = MutableOptions.create();
            CaptureRequest.Key key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
            Integer triggerStart = 1;
            ConfigOption defaultOption = RequestOptions.DEFAULT_OPTION;
            String optionId = "camera2.captureRequest.option." + key.getName();
            configState.insert(new ConfigOption<>(optionId, Object.class, key), triggerStart);
            builder.addOptions(new RequestOptions(ImmutableOptions.from(configState)));
            builder.addCallback(new CompleterCallback(outerCompleter));
            state.requestControl.submitCaptureRequests(Collections.singletonList(builder.build()));
        }
        // Marked as triggered even when the completer was failed above.
        lockOwner.status.aeTriggered = true;
        // Label returned for this completer.
        return "AePreCapture";
    }

    /**
     * Results arriving after destroy are ignored. When z is true the call succeeded, and z is
     * reused as the second argument: false for Playing or Buffering, true for any other state.
     */
    @Override
    public void onResult(Object value, boolean z) {
        BaseVideoPlayManagerImpl videoManager = (BaseVideoPlayManagerImpl) this.target;
        PlayState count = (PlayState) value;
        if (videoManager.isDestroyed) {
            return;
        }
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
