/*
 * Plays a video inside the given container through an ExoVideoView or a MediaPlayerVideoView and
 * answers control requests through callbacks. prepare builds the view, passes headers and cookies
 * to it and sets the state to Loading. Every other control needs a view, and most also need a
 * state other than Unknown or Released. A seek is three calls in order. pausePlayback records
 * whether playback ran, pauses, and saves the volume before setting it to 0. seekTo2 moves during
 * the drag. playAt seeks, resumes if needed and restores the volume. The listener-named methods
 * report duration, position, buffered progress and state.
 */
package app.video;

import app.player.PlayState;
import android.annotation.SuppressLint;
import android.content.Context;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.callbacks.NativeAdBinder;
import app.lifecycle2.ErrorReporter;
import app.lifecycle2.Logger2;
import androidx.core.content.ContextCompat;
import util.JsonUtils;
import app.util.SystemUtils;

import com.welvelix.thvideoplayer.common.ExoVideoView;
import com.welvelix.thvideoplayer.common.MediaPlayerVideoView;


import java.net.HttpCookie;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import sg.bigo.ads.R;

public final class RemoteVideoPlayer implements PlayerListener.PlayerControls {
    public static final Logger2 log = new Logger2(Logger2.buildTag(""));
    public static final Logger2 LOG = log;

    @NonNull
    public final Context context;
    @NonNull
    public final RelativeLayout container;
    public final boolean useExo;

    @Nullable
    public VideoLoadCallback playCallback;
    @Nullable
    public View videoView;
    @Nullable
    public View overlayView;

    @Nullable
    public SeekSnapshot resumePoint;
    @Nullable
    public BaseVideoPlayManagerImpl.ErrorListener errorListener;

    @NonNull
    public PlayState state = PlayState.Unknown;
    public long lastPosition = 0;
    public boolean seeking;
    public boolean resumeAfterSeek;
    @Nullable
    public PlayState stateBeforeSeek;
    public float savedVolume = -1;
    public int initPosition = 0;

    public RemoteVideoPlayer(@NonNull Context context, @NonNull RelativeLayout container, boolean useExo) {
        this.context = context;
        this.container = container;
        this.useExo = useExo;
    }

    /**
     * Treats a missing view as not playing instead of failing.
     */
    public static boolean isVideoPlaying(@NonNull RemoteVideoPlayer player) {
        if (player.videoView != null) {
            return ((VideoPlayer) player.videoView).isPlaying();
        } else {
            log.debug("VideoView not created, isPlaying");
            return false;
        }
    }

    /**
     * The state is Unknown before any prepare and Released after stop. In both, controls that need
     * a loaded video are refused.
     */
    public final boolean isStateValid() {
        return state != PlayState.Unknown
                && state != PlayState.Released;
    }

    @Override
    public final void prepare(@Nullable Uri uri,
                               @Nullable String headersStr,
                               int initPosition,
                               boolean onlySound,
                               float speed,
                               VideoLoadCallback callback) {
        log.debug("==> playVideo, uri: " + uri + ", initPosition: " + initPosition);
        // A null URI returns without calling the callback, and the current view is left as it is.
        if (uri == null) {
            return;
        }

        // The old view is released before the container is cleared, so it is not dropped while
        // still open.
        if (videoView != null) {
            ((VideoPlayer) videoView).release();
            videoView = null;
        }

        videoView = useExo ? new ExoVideoView(context) : new MediaPlayerVideoView(context);
        container.removeAllViews();
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        container.addView(videoView, params);

        // A black overlay is stacked over the video with the same full-size params. It is visible
        // only for the MediaPlayer-based view.
        overlayView = new View(container.getContext());
        overlayView.setBackgroundColor(
            ContextCompat.getColor(container.getContext(), R.color.black)
        );
        overlayView.setVisibility(useExo ? View.GONE : View.VISIBLE);
        container.addView(overlayView, params);

        log.debug("==> initViewAction");
        if (videoView == null) {
            log.debug("VideoView not created");
        } else {
            ((VideoPlayer) videoView).setListener(new VideoPlayerEventHandler(this));
        }
        ((VideoPlayer) videoView).setOnlySound(onlySound);
        ((VideoPlayer) videoView).setPlaySpeed(speed);

        // The order matters. The start position is stored, the resume snapshot cleared and
        // lastPosition set to -1 first. Then setState runs, and it only takes effect because the
        // view now exists.
        this.initPosition = initPosition;
        resetPlayer();
        lastPosition = -1L;
        setState(PlayState.Loading);

        try {
            HashMap<String, String> headers = null;
            if (headersStr != null) {
                // Headers come as a JSON object; every value is kept as its string form
                try {
                    JSONObject object = new JSONObject(headersStr);
                    headers = new HashMap<>();
                    Iterator<String> keys = object.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        headers.put(key, object.get(key).toString());
                    }
                } catch (JSONException ex) {
                    JsonUtils.log.error(null, ex);
                    headers = null;
                }
            }
            List<HttpCookie> cookies = null;
            // Lowercasing makes the scheme test case-insensitive, but the cookie lookup uses the
            // URI as given.
            String uriStr = uri.toString().toLowerCase();
            if (uriStr.startsWith("http://")
                    || uriStr.startsWith("https://")) {
                String cookiesStr = CookieManager.getInstance().getCookie(uri.toString());
                // With no stored cookies, getCookie returns null and HttpCookie.parse throws
                // NullPointerException. That is caught, and the video opens without cookies.
                try {
                    cookies = HttpCookie.parse(cookiesStr);
                } catch (IllegalArgumentException | NullPointerException ex) {
                    log.error(null, ex);
                }
            }
            ((VideoPlayer) videoView).open(uri, headers, cookies);
            // The callback is kept only after open succeeds. An exception from building the
            // headers or cookies, or from opening, is reported and answered with false instead.
            playCallback = callback;
        } catch (Exception ex) {
            log.error(null, ex);
            ErrorReporter.getInstance().report(ex);
            callback.onComplete(false);
        }
    }

    @Override
    public final boolean isFullscreen() {
        // True once prepare has created a view. Stop does not clear the view, so a released player
        // still returns true.
        return videoView != null;
    }

    @Override
    public final void show() {
        if (videoView != null) {
            ((VideoPlayer) videoView).show();
        } else {
            log.debug("VideoView not created, show");
        }
    }

    @Override
    public final void hide() {
        if (videoView != null) {
            ((VideoPlayer) videoView).hide();
        } else {
            log.debug("VideoView not created, hide");
        }
    }

    @Override
    public final void setVideoListener(PlayerListener.ValueCallback2 callback) {
        // Reports the view's duration while the state is valid and 0 otherwise, both flagged as
        // success. Without a view the callback is not called.
        if (videoView != null) {
            long duration = ((VideoPlayer) videoView).getDuration();
            log.debug("==> getDuration, " + duration);
            if (isStateValid()) {
                callback.onResult(duration, true);
            } else {
                log.debug("VideoPlayer is in " + state + ", return duration as 0");
                callback.onResult(0L, true);
            }
        } else {
            log.debug("VideoView not created");
        }
    }

    @Override
    public final void setTrackListener(NativeAdBinder callback) {
        if (videoView != null) {
            long position = ((VideoPlayer) videoView).getPosition();
            // A reading of 0 while an earlier position is known counts as stale: after a seek to
            // 30000 ms, a 0 reading reports 30000. Any other reading, including 0 when none is
            // known, becomes the new lastPosition.
            if (position == 0 && lastPosition > 0) {
                position = lastPosition;
            } else {
                lastPosition = position;
            }
            callback.onResult(position, true);
            log.verbose("getCurrentPosition:" + position);
        } else {
            log.debug("VideoView not created, getCurrentPosition");
        }
    }

    @Override
    public final void setAdListener(PlayerListener.ValueCallback2 callback) {
        if (videoView != null) {
            log.verbose("==> getBufferedProgress, " + ((VideoPlayer) videoView).getBufferPercent());
            if (isStateValid()) {
                // Buffered progress is the buffer percent applied to the duration, then truncated:
                // 40 percent of 120000 ms gives 48000.
                int progress = (int) (((VideoPlayer) videoView).getBufferPercent() / 100.0 *
                        ((VideoPlayer) videoView).getDuration());
                callback.onResult(progress, true);
            } else {
                log.debug("VideoPlayer is in " + state + ", return buffered progress as 0");
                callback.onResult(0, true);
            }
        } else {
            log.debug("VideoView not created");
        }
    }

    @Override
    @SuppressLint("ObsoleteSdkInt")
    public final void setPlaySpeed(float speed) {
        if (videoView != null) {
            ((VideoPlayer) videoView).setPlaySpeed(speed);
        }
    }

    @Override
    public final boolean isReady() {
        if (videoView != null) {
            if (isStateValid()) {
                long position = ((VideoPlayer) videoView).getPosition();
                // Ready needs a valid state and a position past 0, so a loaded but unstarted video
                // reports false.
                return position > 0;
            } else {
                log.debug("VideoPlayer is in " + state + ", return canBeControlledByOtherDevice as false");
                return false;
            }
        } else {
            log.debug("VideoView not created");
            return false;
        }
    }

    @Override
    public final void resetPlayer() {
        // Clears the resume snapshot that setMediaItem would otherwise report.
        resumePoint = null;
    }

    @Override
    public final void pausePlayback() {
        log.debug("startSeeking");
        if (videoView == null) {
            log.debug("VideoView not created");
            return;
        }

        if (isStateValid()) {
            // A running video is paused through setPauseCallback, which sets the state to Pause,
            // and resumeAfterSeek tells playAt to restart it.
            if (state == PlayState.Playing) {
                resumeAfterSeek = true;
                setPauseCallback(null);
            } else {
                resumeAfterSeek = false;
            }

            // Remember the music stream volume as a fraction of its maximum
            AudioManager audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
            float volume;
            if (audioManager == null) {
                volume = 0.0F;
            } else {
                int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
                // For example, 7 of 15 steps is kept as about 0.467. playAt or stop later passes
                // that fraction back to SystemUtils.setVolume.
                volume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 1.0F / maxVolume;
            }
            savedVolume = volume;
            SystemUtils.setVolume(0, context);
            // seeking stays true until playAt clears it.
            seeking = true;
        } else {
            log.debug("VideoPlayer is in " + state + ", cancel startSeeking");
        }
    }

    @Override
    public final void seekTo2(long millis) {
        if (videoView == null) {
            log.debug("VideoView not created");
            return;
        }

        log.debug("onSeeking, millis: " + millis);
        if (isStateValid()) {
            // The move is applied first, then remembered as lastPosition for the position reader.
            seekTo3(millis);
            lastPosition = millis;
        } else {
            log.debug("VideoPlayer is in " + state + ", cancel startSeeking");
        }
    }

    @Override
    public final void playAt(long millis, PlayerListener.BooleanCallback callback) {
        if (videoView == null) {
            log.debug("VideoView not created");
            return;
        }

        log.debug("stopSeeking, millis: " + millis);
        if (isStateValid()) {
            // Ends the seek that pausePlayback started. The position is stored before the seek so
            // the position reader sees it at once.
            lastPosition = millis;
            seekTo3(millis);
            // Resumes only when pausePlayback found the video playing. The flag is reset so the
            // next seek starts fresh.
            if (resumeAfterSeek) {
                log.debug("Resume after stopSeeking");
                setMediaItem(null);
                resumeAfterSeek = false;
                stateBeforeSeek = PlayState.Playing;
            }
            // Restores the saved volume fraction, then sets savedVolume to 0 so stop does not
            // restore it again.
            SystemUtils.setVolume(savedVolume, context);
            savedVolume = 0;
            if (callback != null) {
                callback.onComplete(true);
            }
            seeking = false;
        } else {
            log.debug("VideoPlayer is in " + state + ", cancel stopSeeking");
        }
    }

    @Override
    public final void setPauseCallback(@Nullable PauseCallback callback) {
        log.debug("==> pause");
        if (videoView == null) {
            log.debug("VideoView not created");
            if (callback != null) {
                callback.onComplete(false);
            }
            return;
        }

        // Pauses and records Pause. The optional callback gets true here, and false when there is
        // no view or the state is invalid.
        if (isStateValid()) {
            ((VideoPlayer) videoView).pause();
            setState(PlayState.Pause);
            if (callback != null) {
                callback.onComplete(true);
            }
        } else {
            log.debug("VideoPlayer is in " + state + ", cancel pause");
            if (callback != null) {
                callback.onComplete(false);
            }
        }
    }

    @Override
    public final void setMediaItem(@Nullable ResumeCallback callback) {
        log.debug("==> resume");
        if (videoView == null) {
            log.debug("VideoView not created");
            return;
        }

        if (isStateValid()) {
            // A pending resume snapshot's position goes to the error listener before playback
            // starts.
            if (resumePoint != null && errorListener != null) {
                errorListener.onError(resumePoint.position);
            }
            ((VideoPlayer) videoView).play();
            setState(((VideoPlayer) videoView).isPrepared()
                    ? PlayState.Buffering
                    : PlayState.Playing);
            if (callback != null) {
                callback.onComplete(true);
            }
        } else {
            log.debug("VideoPlayer is in " + state + ", cancel resume");
        }
    }

    @Override
    public final void setStateListener(PlayerListener.ValueCallback2<PlayState> callback) {
        log.debug("==> getState, mState: " + state);
        if (videoView != null) {
            // Reports the stored state. Without a view the callback is not called.
            callback.onResult(state, true);
        } else {
            log.debug("VideoView not created");
        }
    }

    @Override
    public final void setInterstitialListener(PlayerListener.BooleanCallback callback) {
        log.debug("==> stop");
        if (videoView == null) {
            log.debug("VideoView not created");
            return;
        }

        // Releases the view and sets Released, which makes isStateValid false until prepare runs
        // again. The view object itself stays in place.
        if (isStateValid()) {
            ((VideoPlayer) videoView).release();
            setState(PlayState.Released);
            // Only a positive fraction is restored, so the initial -1 and the 0 left by playAt
            // both skip this.
            if (savedVolume > 0) {
                SystemUtils.setVolume(savedVolume, context);
                savedVolume = 0;
            }
            // The callback is called only on success; with no view or an invalid state it is not
            // called.
            callback.onComplete(true);
        } else {
            log.debug("VideoPlayer is in " + state + ", cancel stop");
        }
    }

    /**
     * Seek step shared by seekTo2 and playAt. It repeats their checks, so it is also safe to call
     * alone.
     */
    public final void seekTo3(long millis) {
        if (videoView == null) {
            log.debug("VideoView not created");
            return;
        }

        log.debug("seekTo, millis: " + millis);
        if (isStateValid()) {
            ((VideoPlayer) videoView).seekTo(millis);
        } else {
            log.debug("VideoPlayer is in " + state + ", cancel seekTo");
        }
    }

    /**
     * Holds a resume position that setMediaItem hands to the error listener when present.
     */
    public static final class SeekSnapshot {
        public int position;
    }

    /**
     * Synchronized so that state writes from different threads do not interleave. A call before
     * any view exists is dropped, which is why prepare sets Loading only after creating the view.
     */
    public final synchronized void setState(@NonNull PlayState state) {
        log.debug("setState:" + state);
        if (videoView == null) {
            log.debug("VideoView not created");
        } else {
            this.state = state;
        }
    }
}
