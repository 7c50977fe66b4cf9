/*
 * Plays a URI through android.media.MediaPlayer, drawing onto this view's SurfaceTexture, or with
 * no video output in sound-only mode. It reports prepare, buffering, render-start, completion and
 * error events to a PlayerEventListener that it casts to VideoPlayerEventHandler. open stores the
 * source and calls openVideo, which builds a player only once a surface exists, so
 * onSurfaceTextureAvailable often does the real opening. currentState holds what the player is
 * doing and targetState what the caller asked for. Play, seek and speed requests made before
 * preparation wait in targetState, pendingSeekPosition and pendingPlaySpeed and are applied from
 * onPrepared or play.
 */
package com.welvelix.thvideoplayer.common;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;

import androidx.annotation.NonNull;

import app.lifecycle2.ErrorReporter;
import app.lifecycle2.Logger2;
import app.player.PlayState;
import app.video.PlayerEventListener;
import app.video.VideoPlayer;
import app.video.BaseVideoPlayManagerImpl;
import app.video.VideoPlayerEventHandler;
import app.video.RemoteVideoPlayer;

import app.logging.LogHelper;

import java.io.IOException;
import java.net.HttpCookie;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MediaPlayerVideoView extends TextureView implements VideoPlayer {
    public static final Logger2 logger = new Logger2("MediaPlayerVideoView");

    /**
     * Both currentState and targetState take these values; isInPlaybackState treats every value
     * except ERROR, IDLE and PREPARING as a state where the player can be queried and controlled.
     */
    private static final int STATE_ERROR = -1;
    private static final int STATE_IDLE = 0;
    private static final int STATE_PREPARING = 1;
    private static final int STATE_PREPARED = 2;
    private static final int STATE_PLAYING = 3;
    private static final int STATE_PAUSED = 4;
    private static final int STATE_PLAYBACK_COMPLETED = 5;
    private static final int STATE_BUFFERING = 6;

    public Uri videoUri = null;
    /**
     * Cookies and headers reach the player only on API 26 and higher, where the four-argument
     * setDataSource exists.
     */
    public List<HttpCookie> cookies;
    public Map<String, String> headers;
    public int videoWidth;
    public int videoHeight;
    public int surfaceWidth;
    public int surfaceHeight;
    /**
     * currentState follows the player's actual progress, while targetState keeps the caller's
     * request across asynchronous preparation, so onPrepared knows whether to start.
     */
    public int currentState = STATE_IDLE;
    public int targetState = STATE_IDLE;
    /**
     * Set when the texture becomes available and cleared when it is destroyed; unless onlySound is
     * set, openVideo does nothing while this is null.
     */
    public SurfaceTexture surfaceTexture = null;
    public MediaPlayer mediaPlayer = null;
    private Surface surface = null;
    /**
     * Zero means no session yet. The first player's id is saved and handed to every later player,
     * so the audio session survives re-creation.
     */
    public int audioSessionId;
    public final Context appContext;
    /**
     * Zero means no pending seek, so a seek to 0 requested before preparation is not stored.
     */
    public long pendingSeekPosition;
    /**
     * pendingPlaySpeed is 0 when nothing is pending; lastPlaySpeed is 0 until a speed has been
     * applied to a player, and 1.0 after a surface loss.
     */
    public float pendingPlaySpeed = 0;
    public float lastPlaySpeed = 0;
    public int bufferPercent;
    /**
     * Read by openVideo and by the surface callbacks, so it affects the next open.
     */
    public boolean onlySound;

    public PlayerEventListener listener;

    public MediaPlayerVideoView(Context context) {
        super(context);
        TextureView.SurfaceTextureListener surfaceTextureListener = new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                MediaPlayerVideoView.logger.debug("surfaceCreated");
                // In sound-only mode the texture is not stored and does not trigger opening.
                if (onlySound) return;
                MediaPlayerVideoView.this.surfaceTexture = surfaceTexture;
                // If a non-1.0 speed was in use and none is pending, it is queued so play()
                // reapplies it on the player created next.
                if (lastPlaySpeed != 1.0f && pendingPlaySpeed == 0) {
                    pendingPlaySpeed = lastPlaySpeed;
                }
                // openVideo releases any existing player before building one bound to this
                // texture.
                MediaPlayerVideoView.this.openVideo();
            }

            @Override
            public boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surface) {
                if (onlySound) return false;

                logger.debug("==> surfaceDestroyed, mLastSetPlaySpeed: " + lastPlaySpeed);
                // lastPlaySpeed is reset to 1.0 so that the later setPlaySpeed(pendingPlaySpeed)
                // call, for example 1.5, differs from it and is not dropped by the "already this
                // speed" check.
                if (lastPlaySpeed != 1.0f) {
                    pendingPlaySpeed = lastPlaySpeed;
                    logger.debug("set pendingPlaySpeed to " + lastPlaySpeed);
                    lastPlaySpeed = 1.0f;
                }
                surfaceTexture = null;
                // Passing true also resets targetState to IDLE, so the player rebuilt on the next
                // surface prepares but does not start by itself. Returning true lets TextureView
                // release the SurfaceTexture.
                MediaPlayerVideoView.this.releasePlayer(true);
                return true;
            }

            @Override
            public void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
                logger.debug("surfaceChanged, w:" + width + ", h:" + height);
                if (onlySound || videoUri == null) return;

                surfaceWidth = width;
                surfaceHeight = height;
                // Playback resumes here only if play was requested and the surface already matches
                // the video size. onPrepared also starts it when play was requested.
                boolean isValidState = (targetState == STATE_PLAYING);
                // Example: a 1280x720 video on a 1280x720 surface resumes here, but on a 1080x608
                // surface it does not.
                boolean hasValidSize = (videoWidth == width) && (videoHeight == height);
                if ((mediaPlayer != null) && isValidState && hasValidSize) {
                    if (pendingSeekPosition != 0) {
                        seekTo(pendingSeekPosition);
                    }
                    play();
                }
            }

            @Override
            public void onSurfaceTextureUpdated(@NonNull SurfaceTexture surface) {
            }

        };
        logger.debug("init");
        appContext = context.getApplicationContext();
        videoWidth = 0;
        videoHeight = 0;
        setSurfaceTextureListener(surfaceTextureListener);
        setFocusable(true);
        setFocusableInTouchMode(true);
        requestFocus();
        currentState = STATE_IDLE;
        targetState = STATE_IDLE;
    }

    @Override
    @SuppressLint({"ObsoleteSdkInt"})
    public final Bitmap captureFrame() {
        logger.debug("capturePicture");
        // TextureView.getBitmap copies the currently displayed frame and returns null while the
        // surface is not available.
        return getBitmap();
    }

    @Override
    public final void open(Uri uri, HashMap headers, List cookies) {
        logger.debug("setVideoUri, uri:" + uri);
        videoUri = uri;
        this.headers = headers;
        this.cookies = cookies;
        // Clears a seek queued for the previous source so it is not applied to the new one.
        pendingSeekPosition = 0;
        // If no surface exists yet this returns without opening, and the surface-available
        // callback opens the player later.
        openVideo();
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
    @SuppressLint({"ObsoleteSdkInt"})
    public void setPlaySpeed(float playSpeed) {
        // Example: a first call with 1.0 while lastPlaySpeed is still 0 changes nothing, so the
        // player keeps its default speed without touching playback params.
        if (lastPlaySpeed == playSpeed) {
            logger.debug("Already this play speed. Cancel set. PlaySpeed:" + playSpeed);
            return;
        }
        if (playSpeed == 1.0f && lastPlaySpeed == 0.0f) {
            logger.debug("Has never set play speed and play speed is 1.0, don't do any set play speed action.");
            return;
        }
        logger.debug("Set play speed, playSpeed: " + playSpeed);
        // A speed requested before the player can accept it is kept in pendingPlaySpeed, and
        // play() applies it after start().
        if (mediaPlayer != null && isInPlaybackState()) {
            try {
                boolean playing = mediaPlayer.isPlaying();
                mediaPlayer.setPlaybackParams(mediaPlayer.getPlaybackParams().setSpeed(playSpeed));
                // Changing playback params can start a paused player, so a player that was not
                // playing before is paused again.
                if (!playing) mediaPlayer.pause();
                lastPlaySpeed = playSpeed;
                pendingPlaySpeed = 0;
                logger.debug("Set play speed success, play speed: " + playSpeed);
            } catch (IllegalStateException | IllegalArgumentException | SecurityException e) {
                // lastPlaySpeed and pendingPlaySpeed stay unchanged, so a speed that came from
                // pendingPlaySpeed is retried on the next play().
                logger.error(null, e);
                return;
            }
        } else {
            pendingPlaySpeed = playSpeed;
        }
    }

    @Override
    public final boolean isPrepared() {
        return currentState == STATE_BUFFERING;
    }

    public final boolean isInPlaybackState() {
        return mediaPlayer != null && currentState != STATE_ERROR
                && currentState != STATE_IDLE && currentState != STATE_PREPARING;
    }

    @SuppressLint({"ObsoleteSdkInt"})
    public final void openVideo() {
        MediaPlayer.OnErrorListener onErrorListener = errorListener;
        logger.debug("openVideo");
        // Opening needs a URI and, unless in sound-only mode, a surface to draw on.
        if (videoUri == null || (!onlySound && surfaceTexture == null)) {
            logger.debug("openVideo: return");
            return;
        }
        // false keeps targetState, so a play() issued before the surface existed still starts the
        // new player in onPrepared.
        releasePlayer(false);
        ((AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE)).requestAudioFocus(
                null, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);

        try {
            mediaPlayer = new MediaPlayer();
            if (audioSessionId != 0) {
                mediaPlayer.setAudioSessionId(audioSessionId);
            } else {
                audioSessionId = mediaPlayer.getAudioSessionId();
            }
            mediaPlayer.setOnPreparedListener(preparedListener);
            mediaPlayer.setOnVideoSizeChangedListener(videoSizeListener);
            mediaPlayer.setOnCompletionListener(completionListener);
            mediaPlayer.setOnErrorListener(onErrorListener);
            mediaPlayer.setOnInfoListener(infoListener);
            mediaPlayer.setOnBufferingUpdateListener(bufferingUpdateListener);
            bufferPercent = 0;
            if (videoUri != null) {
                if (Build.VERSION.SDK_INT >= 26) {
                    mediaPlayer.setDataSource(appContext, videoUri, headers, cookies);
                } else {
                    mediaPlayer.setDataSource(appContext, videoUri);
                }
            } else {
                throw new IllegalStateException("Should not use MediaDataSource in pre 6.0!");
            }
            if (!onlySound) {
                surface = new Surface(surfaceTexture);
                mediaPlayer.setSurface(surface);
            }
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setScreenOnWhilePlaying(true);
            logger.debug("mMediaPlayer.prepareAsync()");
            // prepareAsync returns at once; preparedListener later moves currentState from
            // PREPARING to PREPARED.
            mediaPlayer.prepareAsync();
            currentState = STATE_PREPARING;
        } catch (IOException | IllegalArgumentException | IllegalStateException e) {
            if (videoUri != null) {
                logger.error("Unable to open content: " + videoUri, e);
            } else {
                logger.error("Unable to open", e);
            }
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            // The failure goes through the same listener as player errors, so the
            // PlayerEventListener receives onPlaybackError.
            onErrorListener.onError(mediaPlayer, 1, 0);
            ErrorReporter.getInstance().report(e);
        }
    }

    /**
     * With reset true the caller's request is cleared too; with false targetState survives for the
     * player built next. Focus is abandoned only when a player existed.
     */
    public final void releasePlayer(boolean reset) {
        if (mediaPlayer != null) {
            mediaPlayer.reset();
            mediaPlayer.release();
            mediaPlayer = null;
            // The Surface is released after the player that was drawing into it.
            if (surface != null) {
                surface.release();
                surface = null;
            }
            currentState = STATE_IDLE;
            if (reset) targetState = STATE_IDLE;
            ((AudioManager) appContext.getSystemService(Context.AUDIO_SERVICE)).abandonAudioFocus(null);
        }
    }

    @Override
    public int getBufferPercent() {
        return mediaPlayer != null ? bufferPercent : 0;
    }

    @Override
    public long getDuration() {
        if (isInPlaybackState()) {
            return (long) mediaPlayer.getDuration();
        }
        // -1 signals an unknown duration until the player reaches a playback state.
        return -1L;
    }

    @Override
    public long getPosition() {
        if (isInPlaybackState()) {
            return (long) mediaPlayer.getCurrentPosition();
        }
        return 0L;
    }

    @Override
    public int getVideoHeight() {
        return mediaPlayer.getVideoHeight();
    }

    @Override
    public int getVideoWidth() {
        return mediaPlayer.getVideoWidth();
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public final void hide() {
        setVisibility(View.GONE);
    }

    @Override
    public final boolean isPlaying() {
        return isInPlaybackState() && mediaPlayer.isPlaying();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // These values are used as they are until the video size is known; getDefaultSize falls
        // back to the video size, which is 0, only for an UNSPECIFIED spec.
        int defaultSize = View.getDefaultSize(videoWidth, widthMeasureSpec);
        int defaultSize2 = View.getDefaultSize(videoHeight, heightMeasureSpec);
        if (videoWidth > 0 && videoHeight > 0) {
            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int widthSpecSize = View.MeasureSpec.getSize(widthMeasureSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            int heightSpecSize = View.MeasureSpec.getSize(heightMeasureSpec);
            // Both sides fixed: one side shrinks to keep the aspect ratio. Example: a 1280x720
            // video in 1080x1080 gives 1280*1080 > 1080*720, so the height becomes 720*1080/1280 =
            // 607 with integer division, and the view measures 1080x607.
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                defaultSize = widthSpecSize;
                defaultSize2 = heightSpecSize;
                if (videoWidth * defaultSize2 < defaultSize * videoHeight) {
                    defaultSize = (videoWidth * defaultSize2) / videoHeight;
                } else if (videoWidth * defaultSize2 > defaultSize * videoHeight) {
                    defaultSize2 = (videoHeight * defaultSize) / videoWidth;
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // Width fixed: the height follows the aspect ratio, capped by an AT_MOST height
                // limit.
                defaultSize = widthSpecSize;
                defaultSize2 = (videoHeight * defaultSize) / videoWidth;
                if (heightSpecMode == MeasureSpec.AT_MOST && defaultSize2 > heightSpecSize) {
                    defaultSize2 = heightSpecSize;
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // Height fixed: the width follows the aspect ratio, capped by an AT_MOST width
                // limit.
                defaultSize2 = heightSpecSize;
                defaultSize = (videoWidth * defaultSize2) / videoHeight;
                if (widthSpecMode == MeasureSpec.AT_MOST && defaultSize > widthSpecSize) {
                    defaultSize = widthSpecSize;
                }
            } else {
                // Neither side fixed: start from the video's own size, then scale down to fit any
                // AT_MOST bound on height and then on width.
                int i = videoWidth;
                defaultSize2 = videoHeight;
                if (heightSpecMode == MeasureSpec.AT_MOST && defaultSize2 > heightSpecSize) {
                    defaultSize2 = heightSpecSize;
                    defaultSize = (videoWidth * defaultSize2) / videoHeight;
                } else {
                    defaultSize = i;
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && defaultSize > widthSpecSize) {
                    defaultSize = widthSpecSize;
                    defaultSize2 = (videoHeight * widthSpecSize) / videoWidth;
                }
            }
        }
        setMeasuredDimension(defaultSize, defaultSize2);
    }

    @Override
    public final void pause() {
        // Only a player that is actually playing is paused, but targetState is always set, so a
        // player still preparing will not start in onPrepared.
        if (isInPlaybackState() && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            currentState = STATE_PAUSED;
        }
        targetState = STATE_PAUSED;
    }

    @Override
    @SuppressLint({"ObsoleteSdkInt"})
    public final void play() {
        logger.debug("play, mPendingPlaySpeed: " + pendingPlaySpeed + ", LastPlaySpeed: " + lastPlaySpeed);
        // Before preparation this only records targetState; onPrepared calls play() again once the
        // player can start.
        if (isInPlaybackState()) {
            mediaPlayer.start();
            if (pendingPlaySpeed > 0) {
                logger.debug("mPendingPlaySpeed not 0, setPlaySpeed: " + pendingPlaySpeed);
                // The pending speed is applied after start() so it reaches the running player.
                setPlaySpeed(pendingPlaySpeed);
            }
            currentState = STATE_PLAYING;
        } else {
            logger.debug("isInPlaybackState = false ,not play");
        }
        targetState = STATE_PLAYING;
    }

    @Override
    public final void release() {
        releasePlayer(true);
    }

    @Override
    public final void seekTo(long milliseconds) {
        if (isInPlaybackState()) {
            mediaPlayer.seekTo((int) milliseconds);
            pendingSeekPosition = 0;
            return;
        }
        // Outside a playback state the seek is stored and applied from onPrepared or the surface
        // size callback.
        pendingSeekPosition = milliseconds;
    }

    @Override
    public final void show() {
        setVisibility(View.VISIBLE);
    }

    public final MediaPlayer.OnVideoSizeChangedListener videoSizeListener = new MediaPlayer.OnVideoSizeChangedListener() {
        @Override
        public void onVideoSizeChanged(MediaPlayer mp, int w, int h) {
            logger.debug("onVideoSizeChanged, width:" + w + ", height:" + h);
            // The size is read back from the player. A zero dimension, as with audio-only content,
            // skips the relayout that onMeasure would do.
            videoWidth = mp.getVideoWidth();
            videoHeight = mp.getVideoHeight();
            if (videoWidth != 0 && videoHeight != 0) {
                requestLayout();
            }
        }
    };
    public final MediaPlayer.OnPreparedListener preparedListener = new MediaPlayer.OnPreparedListener() {
        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            MediaPlayerVideoView.logger.debug("onPrepared");
            // currentState becomes PREPARED before the listener runs, so getters called from
            // onPrepared see a playback state.
            currentState = STATE_PREPARED;
            videoWidth = mediaPlayer.getVideoWidth();
            videoHeight = mediaPlayer.getVideoHeight();
            if (listener != null) {
                ((VideoPlayerEventHandler) listener).onPrepared();
            }
            // A queued seek is applied before any start, so playback begins at the requested
            // position.
            if (pendingSeekPosition != 0) {
                seekTo(pendingSeekPosition);
            }
            // Both branches start playback when it was requested; the video size only decides
            // whether the size is logged.
            if (videoWidth != 0 && videoHeight != 0) {
                LogHelper.appendAndLog(new StringBuilder("video size: ").append(videoWidth).append("/"), videoHeight, logger);
                // Start as soon as the player is prepared if play was requested
                if (targetState == STATE_PLAYING) {
                    play();
                }
            } else if (targetState == STATE_PLAYING) {
                play();
            }
        }
    };
    public final MediaPlayer.OnCompletionListener completionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaplayer) {
            MediaPlayerVideoView.logger.debug("onCompletion.");
            currentState = STATE_PLAYBACK_COMPLETED;
            targetState = STATE_PLAYBACK_COMPLETED;
            if (listener != null) {
                ((VideoPlayerEventHandler) listener).onPlaybackCompleted();
            }
        }
    };
    public final MediaPlayer.OnInfoListener infoListener = new MediaPlayer.OnInfoListener() {
        @Override
        public boolean onInfo(MediaPlayer mp, int what, int arg2) {
            logger.debug("onInfo. what: " + what + ", arg2: " + arg2);
            if (what == MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                if (listener != null) {
                    ((VideoPlayerEventHandler) listener).onBufferingStart();
                }
                // BUFFERING_END below does not change currentState, so it stays BUFFERING until
                // play(), pause() on a playing player, completion or an error replaces it.
                currentState = STATE_BUFFERING;
            } else if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END) {
                if (listener != null) {
                    ((VideoPlayerEventHandler) listener).onBufferingEnd();
                }
            } else if (what == 3) {
                // First video frame rendered
                if (listener != null) {
                    // When the handler's player reports isStateValid false the event is only
                    // logged; otherwise, if that player is playing, the manager reached through
                    // errorListener.owner and the player itself are both set to Playing.
                    VideoPlayerEventHandler handler = (VideoPlayerEventHandler) listener;
                    Logger2 playerLogger = RemoteVideoPlayer.LOG;
                    RemoteVideoPlayer controller = handler.player;
                    playerLogger.debug("onRenderingStart, isPlaying: " + RemoteVideoPlayer.isVideoPlaying(controller));
                    if (!controller.isStateValid()) {
                        playerLogger.debug("VideoPlayer is in " + controller.state + ", cancel onRenderingStart handling.");
                    } else if (RemoteVideoPlayer.isVideoPlaying(controller)) {
                        // The manager leaves its loading state, as at the end of buffering.
                        BaseVideoPlayManagerImpl.ErrorListener callback = controller.errorListener;
                        if (callback != null) {
                            callback.owner.setVideoPlayState(PlayState.Playing, false, false);
                        }
                        controller.setState(PlayState.Playing);
                    }
                }
            }
            // Returning true marks every info event as handled.
            return true;
        }
    };
    public final MediaPlayer.OnErrorListener errorListener = new MediaPlayer.OnErrorListener() {
        @Override
        public boolean onError(MediaPlayer mediaPlayer, int frameworkErr, int implErr) {
            logger.error("==> onError, framework_err: " + frameworkErr + ", impl_err: " + implErr,
                    null);
            // After an error isInPlaybackState is false, so getters return their defaults and
            // play() only records a request until openVideo runs again.
            currentState = STATE_ERROR;
            targetState = STATE_ERROR;
            if (listener != null) {
                ((VideoPlayerEventHandler) listener).onPlaybackError(0);
            }
            // Returning true stops MediaPlayer from also invoking the completion listener after
            // the error.
            return true;
        }
    };
    public final MediaPlayer.OnBufferingUpdateListener bufferingUpdateListener = new MediaPlayer.OnBufferingUpdateListener() {
        @Override
        public void onBufferingUpdate(MediaPlayer mp, int percent) {
            logger.debug("onBufferingUpdate, percentage: " + percent);
            // The percentage, 0 to 100, is only stored here; getBufferPercent reads it and returns
            // 0 while no player exists.
            bufferPercent = percent;
        }
    };
}
