/*
 * Plays entries from a MediaCursor on either the local player or a cast player, and playLocation
 * decides which one getCurrentPlayer returns. playVideoAtIndex updates the index in PlayOrder and
 * starts a LoadVideoTask. That task notifies the delegate and resolves the Uri in the background,
 * then reads a saved start position and speed and calls prepare on the current player. Player
 * events come back through ErrorListener and setVideoPlayState, which run a one-second poll Timer.
 * When an entry completes, the next index is chosen by repeatMode and the playlist.
 */
package app.video;

import app.player.PlayerError;

import app.player.PlayState;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.ads.callbacks.IndexedRunnable;
import app.cast.CastController;
import app.cast.protocol.CastProtocol;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.model.VideoPlayInfo;
import app.logging.DebugLog;
import app.task.AsyncTaskWrapper;
import app.io.IoUtils;
import app.util.TaskUtils;
import io.bidmachine.AdLifecycleCallback;
import one.browser.video.downloader.web.navigation.R;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Its state is kept in public fields, which the nested tasks, the runnables and
 * VideoPlayerEventHandler read and write directly.
 */
public abstract class BaseVideoPlayManagerImpl<VIDEO_MANAGER_CALLBACK extends PlayerListener.PlaybackListener> implements app.video.PlayerListener<VIDEO_MANAGER_CALLBACK> {
    public static final Logger2 LOG = new Logger2("BaseVideoPlayManagerImpl");
    public final Context context;
    public final AudioManager audioManager;
    public final Handler mainHandler;

    /**
     * Holds the index and the optional shuffle order used by playNext and playPrevious.
     * setCurrentVideoIndex writes into it without a null check, so it must be set before any video
     * is played.
     */
    public PlayOrder playlist;
    public BasePlaybackListener videoPlayerDelegate;
    public RemoteVideoPlayer localPlayer;

    public CastVideoPlayer remotePlayer;
    /**
     * getCurrentPlayer returns localPlayer while this is PlayerError.Local and remotePlayer
     * otherwise; in the shown code only switchMode changes it.
     */
    public PlayerError playLocation = PlayerError.Local;
    public PlayState playState = PlayState.Unknown;

    /**
     * Mirrors playlist.index after setCurrentVideoIndex; setAdapter resets it and currentPosition
     * to 0.
     */
    public int currentVideoIndex = 0;
    public long currentPosition = 0;
    public boolean pausedByUser;
    /**
     * While true, setVideoPlayState records Buffering but does not forward it to
     * onPlayerStateChanged.
     */
    public boolean isTuning = false;
    public boolean isDestroyed = false;
    public MediaCursor adapter;
    /**
     * Zero means no preset, and restoreVolume then falls back to 40% of the stream maximum.
     */
    public int presetVolume = 0;
    /**
     * Saved by onBufferingStart and cleared by onBufferingEnd, which restores Pause when it held
     * Pause and Playing otherwise.
     */
    public PlayState stateBeforeBuffering;
    /**
     * Non-null exactly while the state poll is scheduled; startUpdateTimer uses it as its guard
     * against a second Timer.
     */
    public Timer updateTimer;
    public CastController playerManager;
    public RepeatMode repeatMode = RepeatMode.RepeatList;
    /**
     * VideoLoadCallback runs it once and clears it after prepare reports back; stopCurrentPlayer
     * and resume clear it without running it.
     */
    public PendingAction pendingAction;
    /**
     * VideoPlayerEventHandler reaches this manager through an ErrorListener's owner field.
     */
    public final ErrorListener errorListener = new ErrorListener(this);

    /**
     * new Handler() binds to the calling thread's looper, so mainHandler only posts to the main
     * thread if the manager is built there.
     */
    public BaseVideoPlayManagerImpl(Context context) {
        this.context = context;
        this.mainHandler = new Handler();
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
    }

    /**
     * Reports the current index to onProgress only when it lies inside the adapter's range. It
     * then stops the active player and timer, releases the cast controller and its playing device,
     * marks the manager destroyed and closes the adapter, logging any IOException.
     */
    @Override
    public void release() {
        if (videoPlayerDelegate != null && currentVideoIndex >= 0 && adapter != null && currentVideoIndex < adapter.getCount()) {
            videoPlayerDelegate.onProgress(currentVideoIndex);
        }

        stopCurrentPlayer();

        CastController castController = CastController.getInstance();
        castController.release();
        castController.stopPlay(context, null);
        CastProtocol castDevice = castController.playingDevice;
        if (castDevice != null) {
            castDevice.release();
        }
        // This is set before the adapter is closed. Once it is true, state changes, mode switches,
        // completion handling and load results are all ignored.
        isDestroyed = true;
        if (adapter != null && !adapter.isClosed()) {
            try {
                adapter.close();
            } catch (IOException e) {
                LOG.error(null, e);
            }
        }
    }

    public final int getCurrentVideoIndex() {
        LOG.info("getCurrentVideoIndex ===" + currentVideoIndex);
        return currentVideoIndex;
    }

    public final PlayerListener.PlayerControls getCurrentPlayer() {
        if (playLocation == PlayerError.Local) {
            return localPlayer;
        }
        return remotePlayer;
    }

    /**
     * instanceof is false for null, so this also returns null when no current player exists.
     */
    @Nullable
    public final VideoPlayer getCurrentVideoView() {
        if (getCurrentPlayer() instanceof RemoteVideoPlayer) {
            return (VideoPlayer) ((RemoteVideoPlayer) getCurrentPlayer()).videoView;
        }
        return null;
    }

    /**
     * 跟{@link #setVideoPlayState}相比，这个方法仅在视频真正成功播放时被调用
     */
    public void onVideoStartPlaying(boolean playFromLastPosition) {
        // Starts the timer, moves to Playing and passes the entry's audio flag to
        // updateSoundOnlyMode; playFromLastPosition is only logged, and adapter must be non-null.
        LOG.info("onVideoStartPlaying, playFromLastPosition:" + playFromLastPosition);
        startUpdateTimer();

        setVideoPlayState(PlayState.Playing, false, false);
        MediaCursor adapter = this.adapter;
        // updateSoundOnlyMode reads only the isAudio field of this VideoPlayInfo.
        updateSoundOnlyMode(new VideoPlayInfo(adapter.getDurationAt(currentVideoIndex),
                adapter.getUri(currentVideoIndex),
                null,
                adapter.isAudio(currentVideoIndex),
                null,
                null, adapter.getExtras(currentVideoIndex)));
    }

    /**
     * Pausing happens through the player: it gets a PauseCallback carrying both flags. A repeat
     * call while playState is already Pause returns before touching the player or pausedByUser.
     */
    @Override
    public void pause(final boolean fromUser, final boolean cleanStopFlag) {
        DebugLog.log("==> pause, fromUser: ", fromUser, LOG);
        // already paused, don't pause again
        if (playState == PlayState.Pause) {
            LOG.info("Already paused, don't pause again. State:" + playState);
            return;
        }
        getCurrentPlayer().setPauseCallback(new PauseCallback(this, cleanStopFlag, fromUser));
        if (!getCurrentPlayer().isReady()) {
            // we should stop update timer right away if player is not ready
            stopUpdateTimer();
        }
        pausedByUser = fromUser;
    }

    /**
     * Advances only when playlist.hasNext(). Example in random mode: with order [2,0,1] and index
     * 1, the position is 2, which is the last, so it wraps to position 0 and the index becomes 2.
     */
    public final void playNext() {
        if (playlist.hasNext()) {
            PlayOrder order = this.playlist;
            ArrayList shuffleOrder = order.order;
            if (order.isRandomMode()) {
                // move to the next entry of the shuffled order, wrapping around at its end
                int indexOf = shuffleOrder.indexOf(order.index);
                // If the index is missing from the shuffle order, indexOf is -1, the else branch
                // runs, and the increment lands on the first entry.
                if (indexOf >= shuffleOrder.size() - 1) {
                    indexOf = 0;
                } else {
                    indexOf++;
                }
                order.index = (Integer) shuffleOrder.get(indexOf);
            } else {
                int index = order.index;
                // In sequential mode the index never goes past count - 1.
                if (index < order.count - 1) {
                    index++;
                    order.index = index;
                }
            }
            playVideoAtIndex(order.index);
        }
    }

    public final void playPrevious() {
        if (playlist.hasPrevious()) {
            PlayOrder order = this.playlist;
            ArrayList shuffleOrder = order.order;
            if (order.isRandomMode()) {
                // move to the previous entry of the shuffled order, wrapping around at its start
                int indexOf = shuffleOrder.indexOf(order.index);
                // An indexOf of -1 also takes this branch, so a missing index lands on the last
                // entry of the shuffle order.
                if (indexOf <= 0) {
                    indexOf = shuffleOrder.size() - 1;
                } else {
                    indexOf--;
                }
                order.index = (Integer) shuffleOrder.get(indexOf);
            } else {
                int index = order.index;
                // In sequential mode the index never goes below 0.
                if (index > 0) {
                    index--;
                    order.index = index;
                }
            }
            playVideoAtIndex(order.index);
        }
    }

    /**
     * The index is committed synchronously, so currentVideoIndex shows the request before loading
     * finishes. videoIndex is not range-checked here and goes straight to the adapter's getName.
     * Returns after logging when no adapter is set.
     */
    @SuppressLint("ObsoleteSdkInt")
    public final void playVideoAtIndex(int videoIndex) {
        MediaCursor adapter = this.adapter;
        if (adapter == null) {
            LOG.error("mAdapter is null", null);
            return;
        }

        int previousIndex = currentVideoIndex;
        setCurrentVideoIndex(videoIndex, adapter.getCount());

        LOG.info("playVideoAtIndex, videoIndex:" + videoIndex + ", count:" + this.adapter.getCount());

        onTitleChanged(this.adapter.getName(videoIndex));

        // The parameters are {requested, previous}, and runInBackground reads them in that order
        // to tell the delegate about the entry being left.
        TaskUtils.executeParallel(new LoadVideoTask(this), new Integer[]{videoIndex, previousIndex});
    }

    /**
     * 停止现在正在播放的播放器(有可能是本地播放器，也有可能是远程播放器)和stopUpdateTimer
     */
    public final void stopCurrentPlayer() {
        // stopPlay playback
        pendingAction = null;

        // Clearing pendingAction first keeps an action queued for the stopped load from running.
        // The current player, if any, then gets a new AdLifecycleCallback wrapping this manager
        // through setInterstitialListener.
        PlayerListener.PlayerControls currPlayer = getCurrentPlayer();
        if (currPlayer != null) {
            currPlayer.setInterstitialListener(new AdLifecycleCallback(this));
        }

        stopUpdateTimer();
    }

    /**
     * The player receives a ResumeCallback through setMediaItem and resumes on its own side, while
     * the timer starts at once. Any queued pendingAction is dropped.
     */
    public final void resume(final boolean shouldHideInterstitialAd, final boolean cleanStopFlag) {
        DebugLog.log("==> resume, fromUser: ", shouldHideInterstitialAd, LOG);
        pendingAction = null;

        getCurrentPlayer().setMediaItem(new ResumeCallback(this, cleanStopFlag, shouldHideInterstitialAd));

        startUpdateTimer();
    }

    /**
     * Passing the current instance does nothing. Otherwise the old adapter is closed quietly and
     * the index and position go back to 0. The playlist size is updated only later, in
     * setCurrentVideoIndex.
     */
    public void setAdapter(MediaCursor adapter) {
        if (this.adapter == adapter) {
            return;
        }
        if (this.adapter != null) {
            IoUtils.closeQuietly(this.adapter);
        }
        LOG.info("resetCurrentVideoIndex");
        currentVideoIndex = 0;
        currentPosition = 0;

        this.adapter = adapter;
    }

    /**
     * Keeps playlist.index, the playlist size and currentVideoIndex in step; playlist must be
     * non-null.
     */
    public void setCurrentVideoIndex(int videoIndex, int count) {
        PlayOrder playlist = this.playlist;
        playlist.index = videoIndex;
        playlist.setSize(count);
        this.currentVideoIndex = videoIndex;
    }


    /**
     * 视频播放状态发生改变时调用
     */
    public void setVideoPlayState(PlayState playState, boolean waitForPlayerReady, boolean wasPlaying) {

        // Completed always goes to onPlayingComplete, even when repeated. Other states are acted
        // on only when they differ from the previous one, except a repeated Buffering, which is
        // passed on again unless tuning. wasPlaying is not read.
        if (isDestroyed) {
            return;
        }

        LOG.info("==> setVideoPlayState, state: " + playState);
        PlayState previousState = this.playState;
        this.playState = playState;

        if (playState == PlayState.Completed) {
            LOG.info("On complete, videoIndex: " + currentVideoIndex);
            onPlayingComplete();
        } else if (previousState != playState) {
            // Playing and Buffering keep the one-second poll running; in local mode every other
            // state stops it.
            if (playState == PlayState.Playing || playState == PlayState.Buffering) {
                startUpdateTimer();
            } else if (playLocation == PlayerError.Local) {
                stopUpdateTimer();
            } else if (playState == PlayState.Error) {
                final PlayerListener.PlaybackListener videoPlayerDelegate = this.videoPlayerDelegate;
                if (videoPlayerDelegate == null || !videoPlayerDelegate.onRemotePlayError(0)) {
                    final Context context = this.context;
                    Toast.makeText(context, context.getString(R.string.message_play_on_tv_failed), Toast.LENGTH_SHORT).show();
                    switchMode(PlayerError.Local);
                }
                return;
            }

            LOG.info("set video state: " + playState.toString());

            final boolean isTuninig = this.isTuning;
            // While tuning, a change to Buffering is stored in playState but not forwarded.
            if (playState == PlayState.Buffering && isTuninig) {
                LOG.info("Don't showing buffering because it is tuning");
            } else {
                onPlayerStateChanged(playState, waitForPlayerReady);
            }
        } else if (playState == PlayState.Buffering && !isTuning) {
            onPlayerStateChanged(playState, false);
        }
    }

    /**
     * Saves position -1 for the finished entry, which is the value onResult treats as done and
     * resets to 0. Then RepeatSingle replays the same index, hasNext plays the next entry, and
     * otherwise index 0 plays.
     */
    private void onPlayingComplete() {
        if (isDestroyed) {
            return;
        }
        LOG.info("==> onPlayingComplete, mCurrentVideoIndex: " + currentVideoIndex);

        stopUpdateTimer();
        long position = -1;
        if (videoPlayerDelegate != null) {
            videoPlayerDelegate.saveProgress(currentVideoIndex, position);
        }

        // With no next entry, both remaining branches restart at index 0.
        if (repeatMode == RepeatMode.RepeatSingle) {  // repeat single video
            playVideoAtIndex(currentVideoIndex);
        } else if (playlist.hasNext()) {                   // play next video
            playNext();
        } else if (videoPlayerDelegate != null) {
            playVideoAtIndex(0);
        } else {                                            // repeat all
            playVideoAtIndex(0);
        }

    }

    /**
     * The first tick runs immediately and later ticks follow every 1000 ms on the Timer's own
     * thread. StateUpdateTask only posts to mainHandler, so the poll work runs on the handler's
     * thread.
     */
    public final void startUpdateTimer() {
        if (updateTimer != null) {
            // if already created, don't create again.
            return;
        }
        LOG.info("==> startUpdateTimer");
        updateTimer = new Timer();
        updateTimer.schedule(new StateUpdateTask(this), 0, 1000);
    }

    /** Polls the current player for its state; IndexedRunnable kind 1 does the work. */
    public static final class StateUpdateTask extends TimerTask {
        public final BaseVideoPlayManagerImpl manager;

        public StateUpdateTask(BaseVideoPlayManagerImpl manager) {
            this.manager = manager;
        }

        @Override
        public final void run() {
            // Each tick posts an IndexedRunnable of kind 1, so a tick already posted before
            // stopUpdateTimer can still run after it.
            manager.mainHandler.post(new IndexedRunnable(this, 1));
        }
    }

    /**
     * With no timer this only logs. A cancelled Timer cannot be scheduled again, so the field is
     * cleared to let startUpdateTimer build a fresh one.
     */
    public final void stopUpdateTimer() {
        LOG.info("==> stopUpdateTimer");
        if (updateTimer != null) {
            updateTimer.cancel();
            updateTimer = null;
        }
    }

    /**
     * Does nothing when destroyed or already at the target. The old player is stopped, paused and
     * hidden while playLocation still points at it. Only then does playLocation change, so the
     * later getCurrentPlayer calls reach the new player, which is shown and reloaded at the
     * current index. playerManager must be set.
     */
    public void switchMode(PlayerError to) {
        if (isDestroyed) {
            LOG.info("==============> BaseVideoPlayManagerImpl > switchMode > destroyed, return");
            return;
        }
        LOG.info("==============> BaseVideoPlayManagerImpl > switchMode > curr location: " + playLocation + ", expected location: " + to);
        if (playLocation != to) {

            stopCurrentPlayer();

            boolean cleanStopFlag = false;
            pause(false, cleanStopFlag);
            getCurrentPlayer().hide();

            playLocation = to;
            CastProtocol device = playerManager.playingDevice;
            if (device != null) {
                device.stop(new io.bidmachine.CastAnswerCallback(null));
            }

            onStateChanged(playLocation);
            getCurrentPlayer().show();
            playVideoAtIndex(currentVideoIndex);
        }
    }

    /**
     * 重新声音到播放时的状态
     */
    public final void restoreVolume() {
        // With presetVolume 0 the music stream gets 40% of its maximum, truncated: a max of 15
        // gives (int) 6.0 = 6, and 16 gives (int) 6.4 = 6. Flags 0 asks for no volume UI.
        AudioManager audioManager = this.audioManager;
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        LOG.info("max music volume: " + maxVolume);
        int presetVolume = this.presetVolume;
        if (presetVolume != 0) {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, presetVolume, 0);
        } else {
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (maxVolume * 0.4f), 0);
        }
    }

    /**
     * Acts only in local mode, and returns after logging when the local player's view has not been
     * created yet.
     */
    public void updateSoundOnlyMode(VideoPlayInfo videoPlayInfo) {
        if (playLocation == PlayerError.Local) {
            RemoteVideoPlayer localPlayer = this.localPlayer;
            boolean onlySound = videoPlayInfo.isAudio;
            View videoView = localPlayer.videoView;
            if (videoView == null) {
                RemoteVideoPlayer.LOG.info("VideoView not created");
                return;
            }
            ((VideoPlayer) videoView).setOnlySound(onlySound);
        }
    }

    /**
     * Holds the manager weakly, so a pending load does not keep it reachable. Each stage returns
     * early once the manager is collected or destroyed.
     */
    public static final class LoadVideoTask extends AsyncTaskWrapper {

        public int loadedIndex;
        public final WeakReference<BaseVideoPlayManagerImpl<?>> managerRef;

        public LoadVideoTask(BaseVideoPlayManagerImpl<?> manager) {
            managerRef = new WeakReference<>(manager);
        }

        @Override
        public final Object runInBackground(Object[] objects) {
            // With a single parameter, the previous index falls back to currentVideoIndex.
            // playVideoAtIndex has already set it to the request, so no onProgress is sent.
            Integer[] params = (Integer[]) objects;
            BaseVideoPlayManagerImpl<?> manager = managerRef.get();
            if (manager == null) {
                return null;
            }

            int videoIndex = params[0];

            if (manager.isDestroyed) {
                LOG.info("Already destroyed, return null");
                return null;
            }

            // 检查当前播放位置通知 host
            loadedIndex = params.length > 1 ? params[1] : manager.currentVideoIndex;
            // loadedIndex briefly holds the index that was current before the request. If that
            // differs from the requested one and is in range, the delegate gets onProgress for it.
            if (loadedIndex != videoIndex && (loadedIndex >= 0 && loadedIndex < manager.adapter.getCount())) {
                if (manager.videoPlayerDelegate != null) {
                    // The delegate callback is posted to the main thread instead of being called
                    // from this background thread.
                    MainThreadHandler.post(new SeekRunnable(
                            manager,
                            loadedIndex));
                }
            }

            // 更新缓冲进度

            PlayerListener.PlaybackListener delegate = manager.videoPlayerDelegate;
            if (delegate != null) {
                // This call is made directly on the background thread with the previous and
                // requested indexes.
                delegate.onBufferUpdate(loadedIndex, videoIndex);
            }

            // From here loadedIndex is the requested index, which onResult and VideoLoadCallback
            // rely on.
            loadedIndex = videoIndex;

            if (manager.videoPlayerDelegate != null) {
                MainThreadHandler.post(new IndexChangedRunnable(
                        manager,
                        videoIndex
                ));
            }

            LOG.info("setCurrentVideoIndex .mCurrentVideoIndex = " + loadedIndex);

            if (manager.isDestroyed) {
                LOG.info("Already destroyed, return null");
                return null;
            }

            // A null Uri makes onResult stop after logging.
            return manager.adapter.getUri(loadedIndex);
        }

        /**
         * Works out a start position and then prepares the current player. When
         * auto_play_last_position_enabled is true or absent, the saved position is looked up under
         * the entry's path, or under the Uri's path if that is empty. No key or no delegate means
         * start at 0.
         */
        @Override
        public final void onResult(Object result) {
            Uri uri = (Uri) result;

            BaseVideoPlayManagerImpl<?> manager = managerRef.get();
            if (manager == null) {
                return;
            }

            if (uri == null) {
                LOG.error("uri is null", null);
                return;
            }

            if (manager.isDestroyed) {
                LOG.info("Already destroyed, return");
                return;
            }

            LOG.info("Load video, uri: " + uri);

            int startPosition = 0;
            BasePlaybackListener delegate = manager.videoPlayerDelegate;
            if (delegate != null) {
                final int videoIndex = loadedIndex;
                final Context delegateContext = delegate.context;
                final SharedPreferences config = delegateContext.getSharedPreferences("th_video_player_config", Context.MODE_PRIVATE);
                if (config == null || config.getBoolean("auto_play_last_position_enabled", true)) {
                    // The delegate's callback is cast to the manager type, and that owner's
                    // adapter supplies the progress key.
                    BaseVideoPlayManagerImpl<?> owner = (BaseVideoPlayManagerImpl<?>) delegate.callback;
                    // progress is stored under the video's key, or its path when there is no key
                    String progressKey = owner.adapter.getPath(videoIndex);
                    if (TextUtils.isEmpty(progressKey)) {
                        progressKey = owner.adapter.getUri(videoIndex).getPath();
                    }
                    if (!TextUtils.isEmpty(progressKey)) {
                        final SharedPreferences progress = delegateContext.getSharedPreferences("ThVideoPlayProgress", Context.MODE_PRIVATE);
                        startPosition = progress != null ? progress.getInt(progressKey, 0) : 0;
                    }
                }

                LOG.debug("lastSavePosition : " + startPosition);
                if (startPosition == -1) {
                    // the value indicate playback has been done, reset position to zero
                    startPosition = 0;
                    // save new progress
                    manager.videoPlayerDelegate.saveProgress(loadedIndex, startPosition);
                }
            }

            // Commits this load's index before Loading is announced, so the subtitle below is read
            // for the same entry.
            manager.setCurrentVideoIndex(loadedIndex, manager.adapter.getCount());
            manager.setVideoPlayState(PlayState.Loading, false, false);
            PlayerListener.PlayerControls player = manager.getCurrentPlayer();
            MediaCursor adapter = manager.adapter;
            final String subtitle = adapter.getSubtitle(manager.currentVideoIndex);
            final Context context = manager.context;
            final SharedPreferences sharedPreferences = context.getSharedPreferences("th_video_player_config",Context.MODE_PRIVATE);
            final float speed = sharedPreferences != null ?sharedPreferences.getFloat("play_speed",1.0f):1.0f;
            // prepare receives the start position and a speed that defaults to 1.0;
            // VideoLoadCallback finishes the load when the player reports back.
            player.prepare(uri, subtitle, startPosition, adapter.isAudio(loadedIndex), speed,new VideoLoadCallback(this, manager, startPosition, uri));
        }

    }

    /**
     * VideoPlayerEventHandler also reads owner to update the manager's buffering and play state
     * directly.
     */
    public static final class ErrorListener {
        public final BaseVideoPlayManagerImpl owner;

        public ErrorListener(BaseVideoPlayManagerImpl manager) {
            this.owner = manager;
        }

        /**
         * In remote mode, an error the delegate does not handle shows a toast and switches to the
         * local player. In local mode the timer stops and the code goes to the delegate's
         * onVideoSizeChanged with the current index.
         */
        public final void onError(int errorCode) {
            BaseVideoPlayManagerImpl manager = this.owner;
            if (manager.playLocation == PlayerError.Remote) {
                LOG.info("==============> BaseVideoPlayManagerImpl > onError > remote");
                PlayerListener.PlaybackListener delegate = manager.videoPlayerDelegate;
                if (delegate == null || !delegate.onRemotePlayError(errorCode)) {
                    Context context = manager.context;
                    Toast.makeText(context, context.getString(R.string.message_play_on_tv_failed), Toast.LENGTH_SHORT).show();
                    manager.switchMode(PlayerError.Local);
                    return;
                }
            } else {
                LOG.info("==============> BaseVideoPlayManagerImpl > onError > local");
                manager.stopUpdateTimer();
                PlayerListener.PlaybackListener delegate = manager.videoPlayerDelegate;
                if (delegate != null) {
                    delegate.onVideoSizeChanged(manager.currentVideoIndex, errorCode);
                }
            }
        }
    }
}
