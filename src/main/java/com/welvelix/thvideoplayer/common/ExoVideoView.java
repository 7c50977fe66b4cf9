package com.welvelix.thvideoplayer.common;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.PixelCopy;
import android.view.Surface;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import collect.b0_2;
import collect.y0_2;

import com.otaliastudios.zoom.ZoomSurfaceView;

import ep.r_2;

import gp.u_2;

import hn.j2_2;
import hn.l2_2;
import hn.m1_2;
import hn.m2_2;
import hn.q_2;
import hn.t0_2;
import hn.t_2;
import hn.w_2;

import ho.o_2;
import ho.y_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.lifecycle2.Logger2;

import so.c_2;

import auth.util.i_2;

import video.CaptureFinishedListener;
import app.video.VideoPlayer;
import app.video.VideoPlayerEventHandler;
import app.browser.task.VideoPlayerListener;
import app.video.VideoUtils;
import app.video.ZoomSurfaceCallback;

/**
 * Surface view that plays one video at a time. It reports state changes to listener, which every
 * callback casts to VideoPlayerEventHandler.
 */
public class ExoVideoView extends ZoomSurfaceView implements VideoPlayer {
    public static final Logger2 LOG = new Logger2("ExoVideoView");

    /**
     * The player and the audio service use the application context. captureFrame instead uses
     * getContext() and needs the hosting Activity.
     */
    public final Context appContext;

    public Uri videoUri;
    public Map<String, String> headers;

    public VideoPlayerListener listener;
    public Surface surface = null;
    public t0_2 player = null;

    /**
     * When true, open() attaches no surface, so only audio plays.
     */
    public boolean onlySound;
    /**
     * 0 means no speed is waiting; a positive value is applied by play() once a player exists.
     */
    public float pendingPlaySpeed = 0;
    /**
     * This is the last speed applied to the player. It is 0 after release(), so the next positive
     * setPlaySpeed call is never skipped as a repeat.
     */
    public float playSpeed = 0;
    /**
     * Set just before prepare(). The first ready state then reports onPrepared and clears this;
     * later ready states report onBufferingEnd.
     */
    public boolean startPending = false;


    public ExoVideoView(Context context) {
        super(context);
        appContext = context.getApplicationContext();
        ZoomSurfaceCallback callback = new ZoomSurfaceCallback(this);
        this.b.add(callback);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
        // The view is made focusable and focused at creation so key events reach it.
        this.requestFocus();
    }

    @Override
    public void hide() {
        setVisibility(GONE);
    }

    @Override
    public void show() {
        setVisibility(VISIBLE);
    }

    @Override
    public void open(Uri uri, HashMap oState, List subtitles) {
        this.videoUri = uri;
        this.headers = oState;

        LOG.debug("==> openVideo, uri: " + videoUri);
        // A null uri only refreshes layout; an existing player is kept, not released.
        if (videoUri == null) {
            requestLayout();
            invalidate();
            return;
        }

        // Only one player exists at a time. release() also zeroes playSpeed and pendingPlaySpeed,
        // so a speed stored before this call is dropped when a player existed.
        if (player != null) {
            release();
        }

        try {
            // Build player
            t_2.b_2 builder = new t_2.b_2(appContext);
            q_2 renderersFactory = new q_2(appContext);
            renderersFactory.c = true;
            fp.a_2.d(!builder.u);
            builder.c = new w_2(renderersFactory);
            // The builder may only be built once
            fp.a_2.d(!builder.u);
            builder.u = true;
            player = new t0_2(builder);
            player.e(playerListener);


            // Prepare the player with the source.

            if (headers != null) {
                r_2.a_2 dataSourceFactoryBuilder = new r_2.a_2();
                Map<String, String> golden = this.headers;
                ep.a0_2 grayUpdater = dataSourceFactoryBuilder.a;
                // The header map is cleared and refilled under the holder's lock, so it ends up
                // with exactly the given headers and none from an earlier set.
                synchronized (grayUpdater) {
                    grayUpdater.b = null;
                    grayUpdater.a.clear();
                    grayUpdater.a.putAll(golden);
                }

                Context mBuilder = this.appContext;
                ep.q_2.a_2 mediaSourceBuilder = new ep.q_2.a_2(mBuilder);
                o_2 charm = new o_2(mediaSourceBuilder);
                charm.b = dataSourceFactoryBuilder;
                o_2.a_2 factholder = charm.a;
                if (dataSourceFactoryBuilder != factholder.e) {
                    factholder.e = dataSourceFactoryBuilder;
                    factholder.b.clear();
                    factholder.d.clear();
                }
                y_2 mSource = charm.a(m1_2.a(videoUri));
                player.z(mSource);
            } else {
                m2_2 mediaPlayer = player;
                mediaPlayer.d(b0_2.q(m1_2.a(videoUri)));
            }

            // In sound-only mode, or while no surface exists yet, no video output is attached.
            if (surface != null && !onlySound) {
                player.D(surface);
            }

            // This must be set before prepare() so the ready callback can tell the first ready
            // state from later ones.
            startPending = true;
            player.prepare();
            player.setPlayWhenReady(true);
        } catch (IllegalArgumentException ex) {
            if (videoUri != null) {
                LOG.error("Unable to open content: " + videoUri, ex);
            } else {
                LOG.error("Unable to open", ex);
            }
            ((VideoPlayerEventHandler) listener).onPlaybackError(1);
        }

        requestLayout();
        invalidate();
    }

    @Override
    public void setListener(VideoPlayerListener listener) {
        this.listener = listener;
    }

    @Override
    public void setOnlySound(boolean onlySound) {
        this.onlySound = onlySound;
    }

    @Override
    public View getView() {
        return this;
    }

    /**
     * Expects open() to have created a player; there is no null check. A pending speed is applied
     * after playback is resumed.
     */
    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void play() {
        LOG.debug("==> play");
        player.setPlayWhenReady(true);
        if (pendingPlaySpeed > 0) {
            setPlaySpeed(pendingPlaySpeed);
        }
    }

    /**
     * Same precondition as play(): a player from open() must exist.
     */
    @Override
    public void pause() {
        LOG.debug("==> pause");
        player.setPlayWhenReady(false);
    }

    @Override
    public boolean isPlaying() {
        if (player == null) {
            return false;
        }
        return player.isPlaying();
    }

    @Override
    public boolean isPrepared() {
        // 2: buffering state
        return player != null && player.getPlaybackState() == 2;
    }

    @Override
    public void seekTo(long ms) {
        LOG.debug("seekTo, " + ms);
        player.l(ms, 5);
    }

    /**
     * Both getVideoHeight and getVideoWidth need a player from open(); neither checks for null.
     */
    @Override
    public int getVideoHeight() {
        player.J();
        return player.f0.b;
    }

    @Override
    public int getVideoWidth() {
        player.J();
        return player.f0.a;
    }

    /**
     * Buffer progress is not tracked; this always returns 0.
     */
    @Override
    public int getBufferPercent() {
        return 0;
    }

    /**
     * Returns -1 when no player exists, as getDuration() does too.
     */
    @Override
    public long getPosition() {
        if (player == null) {
            return -1;
        }
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (player == null) {
            return -1;
        }
        return player.getDuration();
    }

    /**
     * With no player, the speed is only stored and later applied by play(). A speed equal to the
     * last one applied is ignored.
     */
    @Override
    public void setPlaySpeed(float playSpeed) {
        LOG.debug("Set play speed, playSpeed: " + playSpeed);
        if (this.player == null) {
            LOG.debug("No player, set pending play speed");
            this.pendingPlaySpeed = playSpeed;
            return;
        }

        if (this.playSpeed == playSpeed) {
            LOG.debug("mLastSetPlaySpeed equals with play speed to be set. Skip");
            return;
        }

        // Keeps the second value of the current parameters and changes only the speed. A paused
        // player stays paused afterwards. If one of the caught exceptions occurs, it is logged and
        // playSpeed keeps its old value, so a retry with the same speed is not skipped.
        try {
            final boolean wasPlaying = player.isPlaying();
            final l2_2 playbackParameters = player.getPlaybackParameters();
            player.a(new l2_2(playSpeed, playbackParameters.b));
            this.playSpeed = playSpeed;
            this.pendingPlaySpeed = 0;
            if (!wasPlaying) {
                player.setPlayWhenReady(false);
            }
            LOG.debug("Set play speed success, play speed: " + playSpeed);
        } catch (IllegalStateException | IllegalArgumentException | SecurityException ex) {
            LOG.error(null, ex);
        }
    }

    /**
     * When no player exists, nothing is done to the player, but both speeds are still reset to 0.
     */
    @Override
    public void release() {
        LOG.debug("==> release");
        if (player != null) {
            // Stop playback and clear the current cues before releasing the player
            player.J();
            player.A.d(player.getPlayWhenReady(), 1);
            player.E(null);
            player.c0 = new c_2(y0_2.e, player.h0.r);
            player.w();
            // After this, isPlaying, getPosition and getDuration see no player and return their
            // defaults.
            player = null;
            AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            // Audio focus is abandoned with a null listener once the player is gone.
            audioManager.abandonAudioFocus(null);
        }
        playSpeed = 0;
        pendingPlaySpeed = 0;
    }


    /**
     * Attached to each player built in open(). It forwards state changes and errors to listener
     * and passes video size reports on to view.a.
     */
    private final class PlayerEventListener implements m2_2.c_2 {
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            LOG.debug("==> onIsPlayingChanged, isPlayer: " + isPlaying);
            // The screen stays on only while playback is running.
            setKeepScreenOn(isPlaying);
        }

        /**
         * Only logs each event id in the batch; ids without a name here are logged as UNKNOWN.
         */
        @Override
        public void g(@NonNull m2_2.b_2 events) {
            fp.l_2 flags = events.a;
            int numEvents = flags.a.size();
            for (int i = 0; i < numEvents; i++) {
                int event = flags.a(i);
                String eventName;
                switch (event) {
                    case 0:
                        eventName = "EVENT_TIMELINE_CHANGED";
                        break;
                    case 1:
                        eventName = "EVENT_MEDIA_ITEM_TRANSITION";
                        break;
                    case 2:
                        eventName = "EVENT_TRACKS_CHANGED";
                        break;
                    case 3:
                        eventName = "EVENT_IS_LOADING_CHANGED";
                        break;
                    case 4:
                        eventName = "EVENT_PLAYBACK_STATE_CHANGED";
                        break;
                    case 5:
                        eventName = "EVENT_PLAY_WHEN_READY_CHANGED";
                        break;
                    case 7:
                        eventName = "EVENT_IS_PLAYING_CHANGED";
                        break;
                    case 11:
                        eventName = "EVENT_POSITION_DISCONTINUITY";
                        break;
                    case 13:
                        eventName = "EVENT_AVAILABLE_COMMANDS_CHANGED";
                        break;
                    case 30:
                        eventName = "EVENT_DEVICE_VOLUME_CHANGED";
                        break;
                    case 25:
                        eventName = "EVENT_VIDEO_SIZE_CHANGED";
                        break;
                    case 26:
                        eventName = "EVENT_RENDERED_FIRST_FRAME";
                        break;
                    default:
                        eventName = "UNKNOWN";
                        break;
                }
                LOG.debug("onEvents, event: " + event + "(" + eventName + ")");
            }
        }

        @Override
        public void onPlaybackStateChanged(int playbackState) {
            String stateName;
            switch (playbackState) {
                case 1:
                    stateName = "STATE_IDLE";
                    break;
                case 2:
                    stateName = "STATE_BUFFERING";
                    break;
                case 3:
                    stateName = "STATE_READY";
                    break;
                case 4:
                    stateName = "STATE_ENDED";
                    break;
                default:
                    stateName = "UNKNOWN";
                    break;
            }
            LOG.debug("==> onPlaybackStateChanged, state: " + playbackState + "(" + stateName + ")");
            // Without a listener, states are only logged. STATE_IDLE is never forwarded.
            if (listener == null) {
                return;
            }

            if (playbackState == 4) {
                ((VideoPlayerEventHandler) listener).onPlaybackCompleted();
            } else if (playbackState == 2) {
                ((VideoPlayerEventHandler) listener).onBufferingStart();
            } else if (playbackState == 3) {
                if (startPending) {
                    ((VideoPlayerEventHandler) listener).onPrepared();
                    startPending = false;
                } else {
                    ((VideoPlayerEventHandler) listener).onBufferingEnd();
                }
            }
        }

        @Override
        public void e(@NonNull j2_2 error) {
            int errorCode = error.a;
            String errorName;
            switch (errorCode) {
                case 1000:
                    errorName = "ERROR_CODE_UNSPECIFIED";
                    break;
                case 1001:
                    errorName = "ERROR_CODE_REMOTE_ERROR";
                    break;
                case 1002:
                    errorName = "ERROR_CODE_BEHIND_LIVE_WINDOW";
                    break;
                case 1003:
                    errorName = "ERROR_CODE_TIMEOUT";
                    break;
                case 1004:
                    errorName = "ERROR_CODE_FAILED_RUNTIME_CHECK";
                    break;
                case 2000:
                    errorName = "ERROR_CODE_IO_UNSPECIFIED";
                    break;
                case 2001:
                    errorName = "ERROR_CODE_IO_NETWORK_CONNECTION_FAILED";
                    break;
                case 2002:
                    errorName = "ERROR_CODE_IO_NETWORK_CONNECTION_TIMEOUT";
                    break;
                case 2003:
                    errorName = "ERROR_CODE_IO_INVALID_HTTP_CONTENT_TYPE";
                    break;
                case 2004:
                    errorName = "ERROR_CODE_IO_BAD_HTTP_STATUS";
                    break;
                case 2005:
                    errorName = "ERROR_CODE_IO_FILE_NOT_FOUND";
                    break;
                case 2006:
                    errorName = "ERROR_CODE_IO_NO_PERMISSION";
                    break;
                case 2007:
                    errorName = "ERROR_CODE_IO_CLEARTEXT_NOT_PERMITTED";
                    break;
                case 2008:
                    errorName = "ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE";
                    break;
                case 3001:
                    errorName = "ERROR_CODE_PARSING_CONTAINER_MALFORMED";
                    break;
                case 3002:
                    errorName = "ERROR_CODE_PARSING_MANIFEST_MALFORMED";
                    break;
                case 3003:
                    errorName = "ERROR_CODE_PARSING_CONTAINER_UNSUPPORTED";
                    break;
                case 3004:
                    errorName = "ERROR_CODE_PARSING_MANIFEST_UNSUPPORTED";
                    break;
                case 4001:
                    errorName = "ERROR_CODE_DECODER_INIT_FAILED";
                    break;
                case 4002:
                    errorName = "ERROR_CODE_DECODER_QUERY_FAILED";
                    break;
                case 4003:
                    errorName = "ERROR_CODE_DECODING_FAILED";
                    break;
                case 4004:
                    errorName = "ERROR_CODE_DECODING_FORMAT_EXCEEDS_CAPABILITIES";
                    break;
                case 4005:
                    errorName = "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED";
                    break;
                case 5001:
                    errorName = "ERROR_CODE_AUDIO_TRACK_INIT_FAILED";
                    break;
                case 5002:
                    errorName = "ERROR_CODE_AUDIO_TRACK_WRITE_FAILED";
                    break;
                case 6000:
                    errorName = "ERROR_CODE_DRM_UNSPECIFIED";
                    break;
                case 6001:
                    errorName = "ERROR_CODE_DRM_SCHEME_UNSUPPORTED";
                    break;
                case 6002:
                    errorName = "ERROR_CODE_DRM_PROVISIONING_FAILED";
                    break;
                case 6003:
                    errorName = "ERROR_CODE_DRM_CONTENT_ERROR";
                    break;
                case 6004:
                    errorName = "ERROR_CODE_DRM_LICENSE_ACQUISITION_FAILED";
                    break;
                case 6005:
                    errorName = "ERROR_CODE_DRM_DISALLOWED_OPERATION";
                    break;
                case 6006:
                    errorName = "ERROR_CODE_DRM_SYSTEM_ERROR";
                    break;
                case 6007:
                    errorName = "ERROR_CODE_DRM_DEVICE_REVOKED";
                    break;
                case 6008:
                    errorName = "ERROR_CODE_DRM_LICENSE_EXPIRED";
                    break;
                case 7000:
                    errorName = "ERROR_CODE_VIDEO_FRAME_PROCESSOR_INIT_FAILED";
                    break;
                case 7001:
                    errorName = "ERROR_CODE_VIDEO_FRAME_PROCESSING_FAILED";
                    break;
                default:
                    // Codes of 1000000 and above are labelled custom; any other unlisted code is
                    // labelled invalid.
                    errorName = errorCode >= 1000000 ? "custom error code" : "invalid error code";
                    break;
            }
            LOG.error("==> onPlayerError, error code: " + errorCode + ", errorName: " + errorName, null);

            // We don't report error when decoder error, because we will report error when switch
            // video using another 'player'
            if (errorCode == 4003) {
                LOG.error("Don't report this error because it will be reported when switch video", null);
                return;
            }

            // Error codes reach the listener unchanged.
            if (listener == null) {
                return;
            }

            ((VideoPlayerEventHandler) listener).onPlaybackError(errorCode);
        }

        /**
         * Repeated reports of an unchanged size don't call engine.f or view.d(); view.k is set
         * either way.
         */
        @Override
        public void d(@NonNull u_2 videoSize) {
            float width = videoSize.a;
            float height = videoSize.b;
            ExoVideoView view = ExoVideoView.this;
            view.k = true;
            i_2 engine = view.a;
            if (engine.c() == width && engine.b() == height) {
                return;
            }
            engine.f(width, height, true);
            view.d();
        }
    }
    /**
     * Field initializers run before the constructor body, so this exists before open() first
     * registers it.
     */
    public final PlayerEventListener playerListener = new PlayerEventListener();

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public Bitmap captureFrame() {
        Context context = getContext();
        View view = getView();
        // The view's context must be the hosting Activity, because the window flags below belong
        // to it.
        Activity activity = (Activity) context;
        if (activity == null) {
            return null;
        }
        if ((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        // A view with zero width or height, such as one not yet laid out, can't back a bitmap, so
        // nothing is captured.
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The copy finishes asynchronously, and CaptureFinishedListener is called on the main
            // looper.
            PixelCopy.request(this, bitmap, new CaptureFinishedListener(), new Handler(Looper.getMainLooper()));
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            return bitmap;
        }
        VideoUtils.LOG.debug("Capture failed, view width or height <= 0");
        return null;
    }
}
