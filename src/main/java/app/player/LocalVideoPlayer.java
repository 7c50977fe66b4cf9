/*
 * Plays video on the device inside a RelativeLayout and implements Controller.PlayerListener for
 * local playback. playVideo must run first: it builds an ExoVideoView or MediaPlayerVideoView,
 * attaches a PlayerEventListener, sets the state to Loading and opens the URI with parsed headers
 * and WebView cookies. Later calls return early while no view exists or while the state is Unknown
 * or Released. Seeking uses a fixed sequence. startSeeking pauses a playing video and mutes it
 * while saving the volume ratio, onSeeking moves during the drag, and stopSeeking does the final
 * seek, resumes if startSeeking paused, and restores the volume.
 */
package app.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.RelativeLayout;

import com.welvelix.thvideoplayer.common.ExoVideoView;
import com.welvelix.thvideoplayer.common.MediaPlayerVideoView;
import app.video.VideoPlayer;

import java.net.HttpCookie;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.log2.CrashReporter;
import app.lifecycle2.Logger2;
import androidx.core.content.ContextCompat;
import filemanager.ui.VideoPlayCallback;
import app.file2.AppUtils;
import app.file2.UrlUtils;

import one.browser.video.downloader.web.navigation.R;

public final class LocalVideoPlayer implements Controller.PlayerListener {
    public static final Logger2 logger = new Logger2(Logger2.createTag(""));

    public final Context context;
    public final RelativeLayout container;
    /**
     * Overlay added above the video view with the same full-size layout params. It is visible only
     * in MediaPlayerVideoView mode.
     */
    public View maskView;

    public Controller.ResumeCallback resumeListener;
    public Controller.CompletionCallback prepareCallback;
    /**
     * Starts as Unknown. isInPlaybackState treats Unknown and Released as "no playback", and
     * setState only changes this value once a view exists.
     */
    public PlayState state;
    public final boolean useExoPlayer;
    public PlayState pendingState;
    /**
     * Music-stream volume ratio (0..1) saved by startSeeking and restored after seeking or on
     * stop. stop restores it only when it is above 0, and both restore paths then set it to 0.
     */
    public float savedVolume = -1.0F;
    /**
     * Last known or requested position in milliseconds. playVideo resets it to -1, so a new video
     * has no stale seek target that getCurrentPosition could substitute.
     */
    public long seekPosition;
    public int initPosition = 0;

    /**
     * The flag is fixed for the instance's lifetime and decides which view class every playVideo
     * call creates.
     */
    public LocalVideoPlayer(Context context, RelativeLayout layout, boolean use) {
        this.state = PlayState.Unknown;
        this.context = context;
        this.container = layout;
        this.useExoPlayer = use;
    }

    /**
     * Final step of a seek gesture. It seeks, resumes only when startSeeking paused a playing
     * video, restores the saved volume, and then reports true to the callback if one is given.
     */
    @Override
    public final void stopSeeking(final long pos, final Controller.CompletionCallback callCompletion) {
        String msg;
        if (videoView == null) {
            msg = "VideoView not created";
            logger.debug(msg);
            return;
        }
        msg = "stopSeeking, millis: " + pos;
        logger.debug(msg);
        if (!isInPlaybackState()) {
            msg = "VideoPlayer is in " + state + ", cancel stopSeeking";
            logger.debug(msg);
            return;
        }

        // Recorded before the seek so that getCurrentPosition can report this target while the
        // player still reads 0.
        seekPosition = pos;
        seekTo(pos);
        if (resumeAfterSeek) {
            msg = "Resume after stopSeeking";
            logger.debug(msg);
            resume(null);
            resumeAfterSeek = false;
            pendingState = PlayState.Playing;
        }
        // Assumes startSeeking saved the ratio first. Afterward, savedVolume is 0, so a later stop
        // does not restore it again.
        AppUtils.setVolume(savedVolume, context);
        savedVolume = 0.0F;
        if (callCompletion != null) {
            callCompletion.onComplete(true);
        }
    }

    /**
     * Reports 0 instead of asking the view while no playback is active, for example after stop. No
     * callback is made at all while no view exists.
     */
    @Override
    public final void getDuration(final Controller.StateCallback<Long> opt) {
        if (videoView == null) {
            logger.debug("VideoView not created");
            return;
        }
        String msg = "==> getDuration, " + ((VideoPlayer) videoView).getDuration();
        logger.debug(msg);
        if(!isInPlaybackState()) {
            msg = "VideoPlayer is in " + state + ", return duration as 0";
            logger.debug(msg);
            opt.onResult(0L, true);
        } else {
            opt.onResult(((VideoPlayer) videoView).getDuration(), true);
        }

    }

    /**
     * Runs without a state check, so a speed set before or during loading still reaches the view.
     */
    @Override
    @SuppressLint("ObsoleteSdkInt")
    public final void setPlaySpeed(final float speed) {
        if (videoView != null) {
            ((VideoPlayer) videoView).setPlaySpeed(speed);
        }

    }

    @Override
    public final void hide() {
        if (videoView == null) {
            logger.debug("VideoView not created, hide");
        } else {
            ((VideoPlayer) videoView).hide();
        }
    }

    @Override
    public final void show() {
        if (videoView == null) {
            logger.debug("VideoView not created, show");
        } else {
            ((VideoPlayer) videoView).show();
        }
    }

    /**
     * Intermediate seek during a drag. It keeps seekPosition in step with each move, so position
     * queries follow the thumb.
     */
    @Override
    public final void onSeeking(final long pos) {
        String msg;
        if (videoView == null) {
            msg = "VideoView not created";
            logger.debug(msg);
        } else {
            msg = "onSeeking, millis: " + pos;
            logger.debug(msg);
            if (!isInPlaybackState()) {
                msg = "VideoPlayer is in " + state + ", cancel startSeeking";
                logger.debug(msg);
            } else {
                seekTo(pos);
                seekPosition = pos;
            }
        }

    }

    /**
     * Reads the view directly without a state check, and returns 0 when no view exists.
     */
    @Override
    public final long getPlaybackPosition() {
        return videoView == null ? 0L : ((VideoPlayer) videoView).getPosition();
    }

    /**
     * Reports buffering as milliseconds of buffered media, not as a percentage.
     */
    @Override
    public final void getBufferedProgress(final Controller.StateCallback<Integer> l) {
        if (videoView == null) {
            logger.debug("VideoView not created");
            return;
        }
        String msg = "==> getBufferedProgress, " + ((VideoPlayer) videoView).getBufferPercent();
        logger.verbose(msg);
        if(!isInPlaybackState()) {
            msg = "VideoPlayer is in " + state + ", return buffered progress as 0";
            logger.debug(msg);
            l.onResult(0, true);
        } else {
            // The percent becomes a share of the duration. For example, 40 percent of a 120000 ms
            // video gives (40 / 100) × 120000 = 48000.
            l.onResult((int)(((double) ((VideoPlayer) videoView).getBufferPercent() / 100.0D) * (double) ((VideoPlayer) videoView).getDuration()), true);
        }

    }

    /**
     * Plays again after a pause. The callback receives true only when the view exists and playback
     * is active. Otherwise, it is never called.
     */
    @Override
    public final void resume(final ResumeResultCallback cb) {
        String msg = "==> resume";
        logger.debug(msg);
        if(videoView == null) {
            msg = "VideoView not created";
            logger.debug(msg);
        } else if(!isInPlaybackState()) {
            msg = "VideoPlayer is in " + state + ", cancel resume";
            logger.debug(msg);
        } else {
            // When a play index is stored, resumeListener receives that index before playback
            // restarts.
            if (playIndex != null) {
                if (resumeListener != null) {
                    int idx = playIndex.index;
                    resumeListener.onError(idx);
                }
            }
            ((VideoPlayer) videoView).play();
            PlayState newState = ((VideoPlayer) videoView).isPrepared() ? PlayState.Buffering : PlayState.Playing;
            setState(newState);
            if(cb != null) {
                cb.onComplete(true);
            }
        }
    }

    /**
     * Pauses the view and sets the state to Pause. With no view, or in Unknown or Released state,
     * nothing happens and the callback is never called.
     */
    @Override
    public final void pause(final PauseResultCallback cb) {
        String msg = "==> pause";
        logger.debug(msg);
        if(videoView == null) {
            msg = "VideoView not created";
            logger.debug(msg);
        } else if(!isInPlaybackState()) {
            msg = "VideoPlayer is in " + state + ", cancel pause";
            logger.debug(msg);
        } else {
            ((VideoPlayer) videoView).pause();
            PlayState newState = PlayState.Pause;
            setState(newState);
            if(cb != null) {
                cb.onComplete(true);
            }
        }
    }

    /**
     * Releases the view and sets the state to Released, which makes every later state-checked call
     * return early until playVideo runs again.
     */
    @Override
    public final void stop(final Controller.CompletionCallback cb) {
        String msg = "==> stop";
        logger.debug(msg);
        if (videoView == null) {
            msg = "VideoView not created";
            logger.debug(msg);
        } else if(!isInPlaybackState()) {
            msg = "VideoPlayer is in " + state + ", cancel stop";
            logger.debug(msg);
        } else {
            ((VideoPlayer) videoView).release();
            PlayState newState = PlayState.Released;
            setState(newState);
            // Restores the volume if stop arrives during a seek gesture, while startSeeking has
            // muted the stream.
            if(savedVolume > 0.0F) {
                AppUtils.setVolume(savedVolume, context);
                savedVolume = 0.0F;
            }
            cb.onComplete(true);
        }
    }

    /**
     * With no view, the callback is never called, so callers must not wait for a result before
     * playVideo.
     */
    @Override
    public final void getState(final Controller.StateCallback<PlayState> stateCallback) {
        String msg = "==> getState, mState: " + state;
        logger.debug(msg);
        if(videoView == null) {
            msg = "VideoView not created";
            logger.debug(msg);
        } else {
            stateCallback.onResult(state, true);
        }
    }

    /**
     * Reports the view's position. If it reads 0 right after a seek, the last seek target is
     * reported instead.
     */
    @Override
    public final void getCurrentPosition(final Controller.StateCallback<Long> longCallback) {
        String msg;
        if(videoView == null) {
            msg = "VideoView not created, getCurrentPosition";
            logger.debug(msg);
        } else {
            long currentPos = ((VideoPlayer) videoView).getPosition();
            // For example, after stopSeeking(30000), a player still reading 0 yields 30000. Any
            // nonzero reading, or a target that is 0 or below, replaces seekPosition with the live
            // value.
            if(currentPos == 0L && seekPosition > 0L) {
                currentPos = seekPosition;
            } else {
                seekPosition = currentPos;
            }

            longCallback.onResult(currentPos, true);
            msg = "getCurrentPosition:" + currentPos;
            logger.verbose(msg);
        }

    }

    /**
     * Starts a seek gesture. It remembers whether playback was running, pauses it, and saves the
     * volume before muting.
     */
    @Override
    public final void startSeeking() {
        String msg = "startSeeking";
        logger.debug(msg);
        if (videoView == null) {
            msg = "VideoView not created";
            logger.debug(msg);
        } else if (!isInPlaybackState()) {
            msg = "VideoPlayer is in " + state + ", cancel startSeeking";
            logger.debug(msg);
        } else {
            // Only a Playing state asks for a resume after the seek. If the video was paused or
            // loading, it stays that way when the seek ends.
            if (state == PlayState.Playing) {
                resumeAfterSeek = true;
                pause((PauseResultCallback) null);
            } else {
                resumeAfterSeek = false;
            }

            // Remember the current music volume ratio, then mute while seeking
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            float volumeRatio;
            // With no AudioManager, the saved ratio is 0, so stopSeeking sets the volume to 0 and
            // stop skips the restore.
            if (audioManager == null) {
                volumeRatio = 0.0F;
            } else {
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // Ratio of the current to the maximum music-stream volume. For example, 6 of 15
                // gives 0.4.
                volumeRatio = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 1.0F / maxVolume;
            }
            savedVolume = volumeRatio;
            // Mutes through AppUtils for the whole drag, so the sound from seeks inside onSeeking
            // is not heard.
            AppUtils.setVolume(0.0F, context);
        }

    }

    /**
     * Synchronized so that state changes from player callbacks and from control calls do not
     * interleave.
     */
    public final synchronized void setState(PlayState state) {
        String tag = "setState:" + state;
        logger.debug(tag);
        // While no view exists, the requested state is logged and dropped, and the current state
        // stays as it was.
        if (videoView == null) {
            tag = "VideoView not created";
            logger.debug(tag);
        } else {
            this.state = state;
        }

    }

    /**
     * True only while playback is active and the view has moved past position 0.
     */
    @Override
    public final boolean canBeControlledByOtherDevice() {
        if (videoView == null) {
            logger.debug("VideoView not created");
            return false;
        } else if (!isInPlaybackState()) {
            String msg = "VideoPlayer is in " + state + ", return canBeControlledByOtherDevice as false";
            logger.debug(msg);
            return false;
        } else {
            return ((VideoPlayer) videoView).getPosition() > 0L;
        }
    }

    /**
     * Replaces any current video with a new view for the URI and starts opening it. A null URI
     * returns at once without calling the callback.
     */
    @Override
    public final void playVideo(final Uri uri, final String httpHeaderJson, final int initPosition, final boolean apl_onlySound, final float con, VideoPlayCallback callback) {
        String msg = "==> playVideo, uri: " + uri + ", initPosition: " + initPosition;
        logger.debug(msg);
        if (uri == null) {
            return;
        }

        boolean useExoPlayer = this.useExoPlayer;
        if (useExoPlayer) {
            videoView = new ExoVideoView(context);
        } else {
            videoView = new MediaPlayerVideoView(context);
        }

        RelativeLayout.LayoutParams params;

        // Removing all views drops the previous video view and mask, so each call leaves exactly
        // one view and one mask in the container.
        container.removeAllViews();
        params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(videoView, params);
        maskView = new View(container.getContext());
        maskView.setBackgroundColor(ContextCompat.getColor(container.getContext(), R.color.video_mask));
        byte visibility;
        // The mask is hidden in ExoVideoView mode and shown in MediaPlayerVideoView mode.
        if (useExoPlayer) {
            visibility = View.GONE;
        } else {
            visibility = View.VISIBLE;
        }

        maskView.setVisibility(visibility);
        container.addView(maskView, params);
        logger.debug("==> initViewAction");
        if(videoView == null) {
            msg = "VideoView not created";
            logger.debug(msg);
        } else {
            ((VideoPlayer) videoView).setListener(new PlayerEventListener(LocalVideoPlayer.this));
        }

        ((VideoPlayer) videoView).setOnlySound(apl_onlySound);
        ((VideoPlayer) videoView).setPlaySpeed(con);
        // The index, seek target and state are reset before open, so callbacks from the new video
        // do not see values from the previous one.
        this.initPosition = initPosition;
        playIndex = null;
        seekPosition = -1L;
        PlayState playState = PlayState.Loading;
        setState(playState);
        try {
            HashMap<String, String> headerMap = null;
            // For example, {"Referer":"x"} becomes the map Referer→x. Malformed JSON is logged and
            // playback continues with no headers.
            if (httpHeaderJson != null) {
                // Header JSON object -> map of header name to value
                try {
                    JSONObject headerObject = new JSONObject(httpHeaderJson);
                    headerMap = new HashMap<>();
                    Iterator<String> keys = headerObject.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        headerMap.put(key, headerObject.get(key).toString());
                    }
                } catch (JSONException e) {
                    UrlUtils.logger.error((String) null, e);
                    headerMap = null;
                }
            }
            String lowerPath = uri.toString().toLowerCase();
            List<HttpCookie> cookies = null;
            // Only http and https URIs get cookies, and the scheme match ignores case. Other
            // schemes open with a null cookie list.
            if (!lowerPath.startsWith("http://") && !lowerPath.startsWith("https://")) {
                cookies = null;
            } else {
                // Takes the cookies that the app's WebView holds for this URL. A missing or
                // malformed cookie string is caught, and the cookies stay null.
                String cookieString = CookieManager.getInstance().getCookie(uri.toString());
                try {
                    // 将 Cookie 字符串解析为 List<HttpCookie>
                    cookies = HttpCookie.parse(cookieString);
                } catch (IllegalArgumentException | NullPointerException e) {
                    // 捕获异常并打印日志
                    logger.error((String)null, e);
                }
            }

            ((VideoPlayer) videoView).open(uri, headerMap, cookies);
            // Stored only after open returns without throwing. If open throws, the callback
            // receives false at once and is not kept.
            prepareCallback = callback;
        } catch (Exception e) {
            logger.error((String)null, e);
            CrashReporter.getInstance().report(e);
            callback.onComplete(false);
        }
    }

    /**
     * Static helper that reports false while no view exists, instead of failing on a missing view.
     */
    public static boolean isVideoPlaying(LocalVideoPlayer instance) {
        final View videoView = instance.videoView;
        if (videoView == null) {
            logger.debug("VideoView not created, isPlaying");
            return false;
        } else {
            return ((VideoPlayer)videoView).isPlaying();
        }
    }

    /**
     * True for every state except Unknown and Released, so Loading and Pause count as active
     * playback.
     */
    public final boolean isInPlaybackState() {
        PlayState current = state;
        boolean ret;
        if (current != PlayState.Unknown && current != PlayState.Released) {
            ret = true;
        } else {
            ret = false;
        }

        return ret;
    }

    /**
     * Shared by onSeeking and stopSeeking. It applies the same view and state checks before the
     * view seeks.
     */
    public final void seekTo(long pos) {
        if(videoView == null) {
            String msg = "VideoView not created";
            logger.debug(msg);
        } else {
            String msg = "seekTo, millis: " + pos;
            logger.debug(msg);
            if(!isInPlaybackState()) {
                msg = "VideoPlayer is in " + state + ", cancel seekTo";
                logger.debug(msg);
            } else {
                ((VideoPlayer) videoView).seekTo(pos);
            }
        }

    }

    @Override
    public final void clearPlayIndex() {
        playIndex = null;
    }

    /**
     * Holds the index passed to resumeListener on resume. It is cleared by clearPlayIndex and by
     * each playVideo call.
     */
    public static final class PlayIndex {
        public int index;
    }

    public PlayIndex playIndex;
    /**
     * Either an ExoVideoView or a MediaPlayerVideoView. Every use casts it to VideoPlayer.
     */
    public View videoView;
    /**
     * Set by startSeeking when it pauses a playing video, and cleared by stopSeeking after
     * resuming.
     */
    public boolean resumeAfterSeek;

}
