/*
 * Implements Controller.PlayerListener by forwarding each control to the cast device chosen in
 * CastController. Most methods wrap the caller's callback in an adapter bound to this player and
 * post a task through CastController.post. Those methods throw IllegalStateException when no
 * device is selected. playVideo routes by scheme: file and http URIs go through doPlayVideo, which
 * stops the current playback and continues in CastUriResolver, while content URIs are first
 * resolved to a path by ContentUriCopier on a new thread. seekTo stores the target and raises the
 * seeking flag, so getCurrentPosition answers from the target instead of querying the device.
 */
package app.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.view.View;

import com.welvelix.thvideoplayer.activity.VideoRemotePlayView;

import app.dispatch.adapter.DispatchAdapter;
import app.callback.TaskAdapter;
import app.cast.CastController;
import app.cast.protocol.CastProtocol;
import dlna.controller.PlayTask;
import app.cast.core.TimeFormatter;
import app.lifecycle2.Logger2;
import app.dispatch.ActionDispatcher;
import app.dispatch.BoundCallback;
import app.ads.MultiCallback;
import app.ads.ResultHandler;
import app.dispatch4.CallbackDispatcher;
import app.dispatch4.DispatchTask;
import app.dispatch4.SwitchRunnable2;
import app.dispatch4.DispatchRunnable12;
import app.dispatch4.BackgroundTask;
import app.cast.SeekTask;
import filemanager.ui.VideoPlayCallback;

import one.browser.video.downloader.web.navigation.R;

public final class RemotePlayer implements Controller.PlayerListener {
    public static final Logger2 LOG = new Logger2(Logger2.createTag(""));
    public final Context context;
    public final CastController castManager;
    public Controller.ResumeCallback listener;
    public final VideoRemotePlayView view;
    /**
     * Created with the no-argument constructor, so it posts to the looper of the thread that
     * builds this player. CastLocalCallback posts play results here.
     */
    public final Handler handler;
    public long duration;
    /**
     * Returned as is by getPlaybackPosition, with no device query.
     */
    public long currentPosition;
    /**
     * Last seek target in milliseconds. resume sends it as the position to play from, and
     * getCurrentPosition reports it while seeking is set.
     */
    public long position;
    /** The duration last reported by the cast device, when it was positive. */
    public long startPosition;
    /**
     * Set by seekTo. While it is true, getCurrentPosition does not query the device.
     */
    public boolean seeking = false;

    /**
     * Keeps the application context, so the player does not hold the context it was given. It
     * registers an ActionDispatcher bound to this player as the remote view's action listener.
     */
    public RemotePlayer(Context context, VideoRemotePlayView view) {
        this.context = context.getApplicationContext();
        this.view = view;
        this.castManager = CastController.getInstance();
        this.handler = new Handler();
        view.setActionListener(new ActionDispatcher(this, 26));
    }

    /**
     * startSeeking and onSeeking do nothing here, so the whole remote seek is this single seekTo
     * at the end of the gesture.
     */
    @Override
    public final void stopSeeking(long pos, Controller.CompletionCallback callback) {
        seekTo(pos, callback);
    }

    @Override
    public final void getState(final Controller.StateCallback<PlayState> callback) {
        CastController controller = CastController.getInstance();
        CallbackDispatcher dispatcher = new CallbackDispatcher(5, this, callback);
        if (controller.playingDevice == null) {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
        }
        CastController.post(new BackgroundTask(15, controller, dispatcher));
    }

    /**
     * During a seek, the target is returned at once with success. Otherwise, the position is
     * queried from the device, and the result goes through a ResultHandler bound to this player.
     */
    @Override
    public final void getCurrentPosition(final Controller.StateCallback<Long> longCallback) {
        if(this.seeking) {
            longCallback.onResult(this.position, true);
        } else {
            CastController controller = CastController.getInstance();
            ResultHandler resultHandler = new ResultHandler(this, longCallback);
            if (controller.playingDevice == null) {
                throw new IllegalStateException("Call setPlayingCastDevice first!");
            }
            CastController.post(new DispatchRunnable12(16, controller, resultHandler));
        }

    }

    @Override
    public final void playVideo(final Uri uri, final String httpHeaderJson, int initPosition, final boolean onlySound, final float con, final VideoPlayCallback cb) {
        String msg = "Begin play video: " + uri;
        LOG.debug(msg);
        // Set before the URI checks, so it is true even for a null or rejected URI.
        // CastLocalCallback clears it once a cast task reports a result.
        this.playRequested = true;
        if(uri == null) {
            cb.onComplete(false);
        } else {
            String path = uri.toString();
            if(path.startsWith("file://") || path.startsWith("http")) {
                this.doPlayVideo(uri, initPosition, cb);
            } else if(path.startsWith("content://")) {
                LOG.debug("uri start with content://, transfer to file://");
                (new Thread(new ContentUriCopier(this, uri, httpHeaderJson, initPosition, cb))).start();
            } else {
                LOG.error("Not recognize uri:".concat(path), (Throwable)null);
                cb.onComplete(false);
            }
        }

    }

    /**
     * Stops whatever the device is playing first. The new URI is sent only in the CastUriResolver
     * continuation given to stopPlayback.
     */
    public final void doPlayVideo(Uri uri, int initPosition, VideoPlayCallback callback) {
        String msg = "doPlayVideo, uri:" + uri;
        LOG.debug(msg);
        CastUriResolver resolver = new CastUriResolver(this, uri, initPosition, callback);
        CastController.getInstance().stopPlayback(this.context, resolver);
    }

    @Override
    public final long getPlaybackPosition() {
        return this.currentPosition;
    }

    /**
     * No buffering figure is available for a remote device, so it always reports 0 with a false
     * flag.
     */
    @Override
    public final void getBufferedProgress(final Controller.StateCallback<Integer> progressCallback) {
        progressCallback.onResult(0, false);
    }

    @Override
    public final boolean canBeControlledByOtherDevice() {
        return true;
    }

    @Override
    public final void hide() {
        view.setVisibility(View.GONE);
    }

    /**
     * Shows the remote view with the name of the device being cast to. With no device selected, it
     * hands control back to the manager.
     */
    @Override
    public final void show() {
        LOG.debug("show called.");
        CastProtocol device = CastController.getInstance().playingDevice;
        if(device != null) {
            VideoRemotePlayView playerView = view;
            playerView.setVisibility(View.VISIBLE);
            Object[] args = {device.getName()};
            playerView.deviceNameView.setText(playerView.context.getString(R.string.casting_to, args));
        } else {
            LOG.debug("No cast device, cancel show remote video player");
            Controller.ResumeCallback listener = this.listener;
            if(listener != null) {
                // The listener is cast to BaseVideoPlayManager.ResumeCallbackImpl to reach its
                // manager. Any other listener type fails this cast.
                BaseVideoPlayManager manager = ((BaseVideoPlayManager.ResumeCallbackImpl) listener).manager;
                // A manager still set to the remote player type switches to local playback. Any
                // other type only hides the player controls.
                if(manager.playerType == PlayerError.Remote) {
                    manager.switchPlayer(PlayerError.Local);
                } else {
                    manager.hidePlayerControls();
                }
            }
        }

    }

    /**
     * Asks the device to play from the last seek target, which is 0 until a seek has happened.
     */
    @Override
    public final void resume(final ResumeResultCallback simpleCallback) {
        LOG.debug("resume called");
        CastController controller = CastController.getInstance();
        long position = this.position;
        DispatchAdapter adapter = new DispatchAdapter(8, this, simpleCallback);
        if (controller.playingDevice == null) {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
        }
        CastController.post(new PlayTask(controller, position, adapter));
    }

    /**
     * Posts the pause task, then a position query of the same task type that getCurrentPosition
     * uses, with a dispatcher bound to this player. The device check is repeated before the second
     * post.
     */
    @Override
    public final void pause(final PauseResultCallback simpleCallback) {
        LOG.debug("pause called");
        CastController controller = CastController.getInstance();
        app.crypto2.CallbackDispatcher pauseHandler = new app.crypto2.CallbackDispatcher(4, this, simpleCallback);
        if (controller.playingDevice == null) {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
        }
        CastController.post(new SwitchRunnable2(12, controller, pauseHandler));
        CastController positionController = CastController.getInstance();
        app.dispatch.CallbackDispatcher positionCallback = new app.dispatch.CallbackDispatcher(this, 21);
        if (positionController.playingDevice == null) {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
        }
        CastController.post(new DispatchRunnable12(16, positionController, positionCallback));
    }

    /**
     * Stopping uses the same stopPlayback path as starting a new video, with a TaskAdapter that
     * wraps the caller's callback.
     */
    @Override
    public final void stop(final Controller.CompletionCallback simpleCallback) {
        LOG.debug("release called");
        CastController.getInstance().stopPlayback(this.context, new TaskAdapter(6, this, simpleCallback));
    }

    @Override
    public final void startSeeking() {
    }

    @Override
    public final void onSeeking(final long pos) {
    }

    /**
     * Playback speed is ignored for remote playback, and so is clearing the play index below.
     */
    @Override
    public final void setPlaySpeed(final float speed) {
    }

    @Override
    public final void clearPlayIndex() {
    }

    /**
     * Duration is always queried from the device through a MultiCallback bound to this player.
     * Nothing is cached here.
     */
    @Override
    public final void getDuration(final Controller.StateCallback<Long> opt) {
        CastController controller = CastController.getInstance();
        MultiCallback callback = new MultiCallback(7, this, opt);
        if (controller.playingDevice == null) {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
        }
        CastController.post(new DispatchTask(17, controller, callback));
    }

    @Override
    public final void seekTo(long pos) {
        // Seeks without a completion callback.
        seekTo(pos, null);
    }

    /**
     * Records the target and marks a seek in progress, then posts a SeekTask whose BoundCallback
     * wraps the optional completion callback.
     */
    public final void seekTo(long pos, Controller.CompletionCallback completionCallback) {
        StringBuilder sb = (new StringBuilder()).append("seekTo:");
        // For example, 90000 is logged as "seekTo:90000, " followed by TimeFormatter's text for
        // that value.
        String msg = sb.append(pos).append(", ").append(TimeFormatter.format(pos)).toString();
        LOG.debug(msg);
        // Both fields change before the device check, so they stay updated even when the check
        // throws.
        this.position = pos;
        this.seeking = true;
        CastController controller = CastController.getInstance();
        BoundCallback boundCallback = new BoundCallback(7, this, completionCallback);
        if (controller.playingDevice == null) {
            throw new IllegalStateException("Call setPlayingCastDevice first!");
        }
        CastController.post(new SeekTask(controller, pos, boundCallback));
    }

    /**
     * True from the start of playVideo until CastLocalCallback handles the cast result.
     */
    public boolean playRequested = false;
}
