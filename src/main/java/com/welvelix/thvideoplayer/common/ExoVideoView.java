/*
 * Plays a URI through ExoPlayer inside a zoomable SurfaceView, behind the VideoPlayer interface.
 * open() releases any earlier player, builds a new one with playerListener attached, and picks
 * either an HTTP source with the given headers or a plain media item. It then prepares the player
 * and starts it. Other calls act on that one player field until release() sets it to null.
 * playerListener turns state changes and errors into calls on listener, and it passes video sizes
 * to the zoom surface. A speed asked for before a player exists is kept and then applied by
 * play().
 */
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

import com.google.android.exoplayer2.DefaultRenderersFactory;
import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.source.DefaultMediaSourceFactory;
import com.google.android.exoplayer2.source.MediaSource;
import com.google.android.exoplayer2.upstream.DefaultDataSource;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.video.VideoSize;
import com.google.common.collect.ImmutableList;
import com.otaliastudios.zoom.ZoomSurfaceView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.lifecycle2.Logger2;

import app.player.CaptureFinishListener;
import app.video.PlayerEventListener;
import app.video.VideoPlayer;
import app.video.VideoPlayerEventHandler;
import app.video.VideoUtils;
import app.video.ZoomSurfaceCallback;

public class ExoVideoView extends ZoomSurfaceView implements VideoPlayer {
    public static final Logger2 LOG = new Logger2("ExoVideoView");

    /**
     * Each player is built from the application context, and the audio service is fetched from it
     * too, so neither uses the view's own context.
     */
    public final Context appContext;

    public Uri videoUri;
    /**
     * Request headers for the current URI. When this is non-null, open() builds the HTTP data
     * source.
     */
    public Map<String, String> headers;

    public PlayerEventListener listener;
    /**
     * open() attaches this to the new player only when it is non-null and onlySound is false.
     */
    public Surface surface = null;
    public ExoPlayer player = null;

    public boolean onlySound;
    /**
     * Speed requested while no player existed, where 0 means none is waiting. play() applies it
     * only when it is above 0.
     */
    public float pendingPlaySpeed = 0;
    /**
     * Last speed applied to the current player, 0 until one is set. setPlaySpeed skips any call
     * that repeats this value.
     */
    public float playSpeed = 0;
    /**
     * open() sets this so that the first STATE_READY is reported as onPrepared. Later READY states
     * count as the end of buffering.
     */
    public boolean startPending = false;


    public ExoVideoView(Context context) {
        super(context);
        appContext = context.getApplicationContext();
        ZoomSurfaceCallback callback = new ZoomSurfaceCallback(this);
        this.addCallback(callback);
        this.setFocusable(true);
        this.setFocusableInTouchMode(true);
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
        // A null URI only stores the null fields and redraws. An existing player keeps running and
        // is not released.
        if (videoUri == null) {
            requestLayout();
            invalidate();
            return;
        }

        // Reopening tears down the previous player first, which also resets playSpeed and
        // pendingPlaySpeed to 0. A speed set on the old video is therefore not applied to the new
        // one.
        if (player != null) {
            release();
        }

        try {
            // Build player
            ExoPlayer.Builder builder = new ExoPlayer.Builder(appContext);
            DefaultRenderersFactory renderersFactory = new DefaultRenderersFactory(appContext);
            // With decoder fallback on, the renderer tries a lower-priority decoder when the first
            // one fails to initialise.
            renderersFactory.setEnableDecoderFallback(true);
            builder.setRenderersFactory(renderersFactory);
            // The builder may only be built once
            player = builder.build();
            // The listener is attached before prepare() so that the first buffering and ready
            // states reach playerListener.
            player.addListener(playerListener);


            // Prepare the player with the source.

            if (headers != null) {
                // When headers are given, the source is built by hand. setDataSourceFactory below
                // replaces the DefaultDataSource.Factory with this HTTP factory, so requests for
                // this source go out with the headers.
                DefaultHttpDataSource.Factory dataSourceFactoryBuilder = new DefaultHttpDataSource.Factory();
                Map<String, String> golden = this.headers;
                // The header map is replaced, so it ends up with exactly the given headers and
                // none from an earlier set.
                dataSourceFactoryBuilder.setDefaultRequestProperties(golden);

                Context mBuilder = this.appContext;
                DefaultDataSource.Factory mediaSourceBuilder = new DefaultDataSource.Factory(mBuilder);
                DefaultMediaSourceFactory charm = new DefaultMediaSourceFactory(mediaSourceBuilder);
                charm.setDataSourceFactory(dataSourceFactoryBuilder);
                MediaSource mSource = charm.createMediaSource(MediaItem.fromUri(videoUri));
                player.setMediaSource(mSource);
            } else {
                Player mediaPlayer = player;
                // Without headers, the player's default media source handling resolves the URI.
                mediaPlayer.setMediaItems(ImmutableList.of(MediaItem.fromUri(videoUri)));
            }

            // With onlySound set, no surface is attached, so only the audio is rendered.
            if (surface != null && !onlySound) {
                player.setVideoSurface(surface);
            }

            // This is set before prepare() so the READY state that prepare leads to is taken as
            // the first one.
            startPending = true;
            player.prepare();
            // Playback starts by itself once the player is ready, so no separate play() call is
            // needed after open().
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
    public void setListener(PlayerEventListener listener) {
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

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public void play() {
        LOG.debug("==> play");
        // This requires open() to have built a player. For example, setPlaySpeed(1.5f) before open
        // leaves pendingPlaySpeed at 1.5. The first play() then passes 1.5 on, and since it
        // differs from playSpeed 0, it is applied.
        player.setPlayWhenReady(true);
        if (pendingPlaySpeed > 0) {
            setPlaySpeed(pendingPlaySpeed);
        }
    }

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
        return player != null && player.getPlaybackState() == Player.STATE_BUFFERING;
    }

    @Override
    public void seekTo(long ms) {
        LOG.debug("seekTo, " + ms);
        player.seekTo(ms);
    }

    @Override
    public int getVideoHeight() {
        // Width and height come from the player's last reported VideoSize, and a player must
        // exist.
        return player.getVideoSize().height;
    }

    @Override
    public int getVideoWidth() {
        return player.getVideoSize().width;
    }

    @Override
    public int getBufferPercent() {
        // Buffer progress is not tracked, so callers always get 0.
        return 0;
    }

    @Override
    public long getPosition() {
        if (player == null) {
            // -1 means no player exists, the same as in getDuration.
            return -1;
        }
        return player.getCurrentPosition();
    }

    @Override
    public long getDuration() {
        if (player == null) {
            return -1;
        }
        // While the duration is still unknown, ExoPlayer returns C.TIME_UNSET, not -1.
        return player.getDuration();
    }

    @Override
    public void setPlaySpeed(float playSpeed) {
        LOG.debug("Set play speed, playSpeed: " + playSpeed);
        // Without a player the speed is only remembered. play() applies it later if it is above 0.
        if (this.player == null) {
            LOG.debug("No player, set pending play speed");
            this.pendingPlaySpeed = playSpeed;
            return;
        }

        // This is an exact float comparison with the last applied speed. A repeat call does
        // nothing and leaves pendingPlaySpeed as it is.
        if (this.playSpeed == playSpeed) {
            LOG.debug("mLastSetPlaySpeed equals with play speed to be set. Skip");
            return;
        }

        try {
            // The playing state is read before the change so that a paused player stays paused
            // afterwards.
            final boolean wasPlaying = player.isPlaying();
            final PlaybackParameters playbackParameters = player.getPlaybackParameters();
            // Only the speed changes, and the pitch is copied from the current parameters. For
            // example, speed 2.0 with pitch 1.0 gives PlaybackParameters(2.0, 1.0).
            player.setPlaybackParameters(new PlaybackParameters(playSpeed, playbackParameters.pitch));
            this.playSpeed = playSpeed;
            // Clearing the pending value stops play() from applying it again.
            this.pendingPlaySpeed = 0;
            if (!wasPlaying) {
                player.setPlayWhenReady(false);
            }
            LOG.debug("Set play speed success, play speed: " + playSpeed);
        } catch (IllegalStateException | IllegalArgumentException | SecurityException ex) {
            LOG.error(null, ex);
        }
    }

    @Override
    public void release() {
        LOG.debug("==> release");
        if (player != null) {
            // Stop playback and clear the current cues before releasing the player
            player.stop();
            player.release();
            player = null;
            // Audio focus is abandoned only when a player existed.
            AudioManager audioManager = (AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE);
            audioManager.abandonAudioFocus(null);
        }
        // The speeds are reset even when there is no player, so a speed stored before open() is
        // dropped by any release() called before that.
        playSpeed = 0;
        pendingPlaySpeed = 0;
    }


    /**
     * Attached to each player built in open(). It forwards state changes and errors to listener
     * and passes video size reports on to the zoom engine.
     */
    private final class ExoPlayerListener implements Player.Listener {
        @Override
        public void onIsPlayingChanged(boolean isPlaying) {
            LOG.debug("==> onIsPlayingChanged, isPlayer: " + isPlaying);
            // The screen is kept on only while the player reports that it is playing. Pausing,
            // buffering or ending lets the screen sleep again.
            setKeepScreenOn(isPlaying);
        }

        @Override
        public void onEvents(@NonNull Player eventPlayer, @NonNull Player.Events events) {
            // This is for logging only. Each event id in the batch is mapped to its ExoPlayer
            // event name, and ids that are not listed print as UNKNOWN.
            int numEvents = events.size();
            for (int i = 0; i < numEvents; i++) {
                int event = events.get(i);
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
                case Player.STATE_IDLE:
                    stateName = "STATE_IDLE";
                    break;
                case Player.STATE_BUFFERING:
                    stateName = "STATE_BUFFERING";
                    break;
                case Player.STATE_READY:
                    stateName = "STATE_READY";
                    break;
                case Player.STATE_ENDED:
                    stateName = "STATE_ENDED";
                    break;
                default:
                    stateName = "UNKNOWN";
                    break;
            }
            LOG.debug("==> onPlaybackStateChanged, state: " + playbackState + "(" + stateName + ")");
            // State names are logged even when there is no listener, but the callbacks below need
            // one.
            if (listener == null) {
                return;
            }

            // ENDED is reported as completion, and IDLE gets no callback.
            if (playbackState == Player.STATE_ENDED) {
                ((VideoPlayerEventHandler) listener).onPlaybackCompleted();
            } else if (playbackState == Player.STATE_BUFFERING) {
                ((VideoPlayerEventHandler) listener).onBufferingStart();
            } else if (playbackState == Player.STATE_READY) {
                // Example: open() sets startPending. BUFFERING gives onBufferingStart, then READY
                // gives onPrepared and clears the flag. A later stall gives BUFFERING and
                // onBufferingStart, then READY and onBufferingEnd.
                if (startPending) {
                    ((VideoPlayerEventHandler) listener).onPrepared();
                    startPending = false;
                } else {
                    ((VideoPlayerEventHandler) listener).onBufferingEnd();
                }
            }
        }

        @Override
        public void onPlayerError(@NonNull PlaybackException error) {
            // The code is named for the log only. Unlisted values from 1000000 up are labelled
            // custom, and all other unlisted values are labelled invalid.
            int errorCode = error.errorCode;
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

            // Other errors reach the listener with the raw ExoPlayer code, for example 2001 for a
            // failed network connection.
            if (listener == null) {
                return;
            }

            ((VideoPlayerEventHandler) listener).onPlaybackError(errorCode);
        }

        /**
         * Repeated reports of an unchanged size leave the zoom engine as it is.
         */
        @Override
        public void onVideoSizeChanged(@NonNull VideoSize videoSize) {
            // Each reported size is passed to the zoom surface as float content dimensions.
            float width = videoSize.width;
            float height = videoSize.height;
            ExoVideoView.this.setContentSize(width, height);
        }
    }
    /**
     * One listener instance is shared by every player that open() builds.
     */
    public final ExoPlayerListener playerListener = new ExoPlayerListener();

    @SuppressLint("ObsoleteSdkInt")
    @Override
    public Bitmap captureFrame() {
        // The view's context must be an Activity, because the cast throws otherwise. A null
        // context returns null.
        Context context = getContext();
        View view = getView();
        Activity activity = (Activity) context;
        if (activity == null) {
            return null;
        }
        // FLAG_SECURE is lifted for the copy and put back afterwards, on both the copy path and
        // the zero-size path.
        final boolean wasSecure = (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0;
        if (wasSecure) {
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        int width = view.getWidth();
        int height = view.getHeight();
        // A view that has not been laid out yet has zero size, so no bitmap is made. At 1080 by
        // 1920, the ARGB_8888 bitmap takes 1080 * 1920 * 4 = 8,294,400 bytes.
        if (width > 0 && height > 0) {
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            final CaptureFinishListener finishListener = new CaptureFinishListener();
            // PixelCopy reads this SurfaceView's surface into the bitmap when the copy completes.
            // The result goes to finishListener on the main looper, and only at that point is the
            // secure flag restored.
            PixelCopy.request(this, bitmap, result -> {
                finishListener.onPixelCopyFinished(result);
                if (wasSecure) {
                    activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
                }
            }, new Handler(Looper.getMainLooper()));
            return bitmap;
        }
        if (wasSecure) {
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
        VideoUtils.log.debug("Capture failed, view width or height <= 0");
        return null;
    }
}
