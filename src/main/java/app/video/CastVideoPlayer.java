package app.video;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;

import com.adjust.sdk.i0_2;
import com.welvelix.thvideoplayer.activity.VideoRemotePlayView;

import app.ads.callbacks.NativeAdBinder;
import app.camera.callbacks.TaskRunnable;
import app.cast.CastController;
import app.cast.SeekTask;
import app.cast.core.TimeFormatter;
import app.cast.protocol.CastProtocol;
import app.dispatch.ActionDispatcher;
import app.lifecycle2.Logger2;
import app.player.PlayState;
import app.player.PlayerError;
import app.player.ui.DurationLoadTask;

import one.browser.video.downloader.web.navigation.R;

/**
 * The cast player: plays the playlist's items on the cast device that CastController holds, and
 * shows VideoRemotePlayView (the device name and a stop button) in place of the local video view.
 * Device requests run on CastController's background pool; their answers come back on handler.
 */
public final class CastVideoPlayer implements PlayerListener.PlayerControls {
    public static final Logger2 log = new Logger2(Logger2.buildTag(""));
    public static final Logger2 LOG = log;
    public static final Logger2 logger = log;

    public final Context context;
    public final CastController castController;
    public final VideoRemotePlayView view;
    public final Handler handler = new Handler(Looper.getMainLooper());
    @Nullable
    public BaseVideoPlayManagerImpl.ErrorListener errorListener;

    /** The duration the device last reported (DurationResultTask); cleared after an error or the end. */
    public long duration;
    /** The position last reported by the device (DurationLoadTask). */
    public long currentPosition;
    /** The position last checked against the duration when the device reports a stop (i0_2). */
    public long lastUpdatedPosition;
    /** While set, a stop reported by the device counts as playing (i0_2). */
    public boolean tempStopped;
    /** The url of the item last sent to the device. */
    public String url;
    /** The position of the seek in progress; reported as the current position until it is done. */
    public long position;
    public boolean settingHolePosition;
    public boolean playRequestPending;

    public CastVideoPlayer(Context context, VideoRemotePlayView view) {
        this.context = context.getApplicationContext();
        this.view = view;
        this.castController = CastController.getInstance();
        view.setActionListener(new ActionDispatcher(this, 26));
    }

    @Override
    public final void prepare(Uri uri, String headersStr, int initPosition, boolean onlySound, float speed, VideoLoadCallback callback) {
        log.debug("Begin play video: " + uri);
        playRequestPending = true;
        if (uri == null) {
            callback.onComplete(false);
            return;
        }
        String path = uri.toString();
        if (path.startsWith("file://") || path.startsWith("http")) {
            playUri(uri, initPosition, callback);
        } else if (path.startsWith("content://")) {
            log.debug("uri start with content://, transfer to file://");
            new Thread(new ResolvePathTask(this, uri, headersStr, initPosition, callback)).start();
        } else {
            log.error("Not recognize uri:".concat(path), null);
            callback.onComplete(false);
        }
    }

    /** Stops what the device plays, then has it play the file or http uri from the position. */
    public final void playUri(Uri uri, int position, VideoLoadCallback callback) {
        log.debug("doPlayVideo, uri:" + uri);
        url = uri.toString();
        castController.stopPlay(context, new PlayVideoCallback(this, uri, position, callback));
    }

    /** Seeks once the device has started playing; the callback hears whether the seek was sent. */
    public final void seekToPosition(int position, VideoLoadCallback callback) {
        seekTo(position, callback);
    }

    public final void seekTo(long pos, @Nullable PlayerListener.BooleanCallback callback) {
        log.debug("seekTo:" + pos + ", " + TimeFormatter.format(pos));
        this.position = pos;
        settingHolePosition = true;
        checkDevice();
        CastController.post(new SeekTask(castController, pos, new HolePositionCallback(this, callback)));
    }

    @Override
    public final boolean isFullscreen() {
        return view != null;
    }

    @Override
    public final void show() {
        log.debug("show called.");
        CastProtocol device = castController.playingDevice;
        if (device != null) {
            view.setVisibility(View.VISIBLE);
            view.deviceNameView.setText(view.context.getString(R.string.casting_to, device.getName()));
        } else {
            log.debug("No cast device, cancel show remote video player");
            BaseVideoPlayManagerImpl.ErrorListener errorListener = this.errorListener;
            if (errorListener != null) {
                if (errorListener.owner.playLocation == PlayerError.Remote) {
                    errorListener.owner.switchMode(PlayerError.Local);
                } else {
                    errorListener.owner.stopCurrentPlayer();
                }
            }
        }
    }

    @Override
    public final void hide() {
        view.setVisibility(View.GONE);
    }

    /** The duration, through DurationResultTask. */
    @Override
    public final void setVideoListener(PlayerListener.ValueCallback2 callback) {
        checkDevice();
        CastController.post(() -> castController.playingDevice.getDuration(
                duration -> handler.post(new DurationResultTask(this, duration, callback))));
    }

    /** The current position; while a seek is in progress, the position sought. */
    @Override
    public final void setTrackListener(NativeAdBinder callback) {
        if (settingHolePosition) {
            callback.onResult(position, true);
            return;
        }
        checkDevice();
        CastController.post(() -> castController.playingDevice.getPosition(
                position -> handler.post(new DurationLoadTask(this, position, callback, 1))));
    }

    /** The device reports no buffered progress. */
    @Override
    public final void setAdListener(PlayerListener.ValueCallback2 callback) {
        callback.onResult(0, false);
    }

    @Override
    public final void setPlaySpeed(float speed) {
    }

    @Override
    public final boolean isReady() {
        return true;
    }

    @Override
    public final void resetPlayer() {
    }

    @Override
    public final void pausePlayback() {
    }

    @Override
    public final void seekTo2(long pos) {
    }

    @Override
    public final void playAt(long pos, PlayerListener.BooleanCallback callback) {
        seekTo(pos, callback);
    }

    @Override
    public final void setPauseCallback(PauseCallback callback) {
        log.debug("pause called");
        checkDevice();
        CastController.post(() -> castController.playingDevice.pause(
                paused -> handler.post(new TaskRunnable(2, paused, callback))));
    }

    /** Plays on from the last position sought. */
    @Override
    public final void setMediaItem(ResumeCallback callback) {
        log.debug("resume called");
        checkDevice();
        long position = this.position;
        CastController.post(() -> castController.playingDevice.resume(position, new CaptureSessionCallback(this, callback)));
    }

    /** The device's state as a PlayState, through i0_2 kind 1. */
    @Override
    public final void setStateListener(PlayerListener.ValueCallback2<PlayState> callback) {
        CastController controller = castController;
        checkDevice();
        CastController.post(() -> controller.playingDevice.getDeviceState(controller.state, controller.playStartTime, newState -> {
            controller.state = newState;
            handler.post(new i0_2(this, newState, callback, 1));
        }));
    }

    /** Stops playback on the device. */
    @Override
    public final void setInterstitialListener(PlayerListener.BooleanCallback callback) {
        log.debug("release called");
        castController.stopPlay(context, new StopResultCallback(this, callback));
    }

    private void checkDevice() {
        if (castController.playingDevice == null) {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
        }
    }
}
