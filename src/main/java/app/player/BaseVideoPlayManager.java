/*
 * Drives playback of an indexed list of videos on either a local or a remote player. A caller
 * assigns a MediaSource2 adapter and a PlaybackQueue, then calls playVideoAtIndex. That call
 * records the index and runs a VideoLoadTask, which resolves the URI in the background and hands
 * it to the player that playerType selects. Play state changes pass through setVideoPlayState,
 * which starts or stops a one-second timer that saves the position through the callback, and on
 * completion picks the next index from the repeat mode and queue. Errors from the active player
 * arrive at ResumeCallbackImpl, which falls back from remote to local playback. After release,
 * state changes, player switches and pending loads stop.
 */
package app.player;

import one.browser.video.downloader.web.navigation.R;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Handler;
import android.view.View;
import android.widget.Toast;

import androidx.annotation.Nullable;

import app.callback2.ListenerAdapter;
import app.core.AppRuntime;
import app.lifecycle.BaseAsyncTask;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.video.VideoPlayer;
import app.cast.CastController;
import app.cast.protocol.CastProtocol;
import app.file2.ForegroundServiceStarter;
import callback.StringUtils;
import com.welvelix.thinkcast.core.HttpServerService;
import io.bidmachine.CastAnswerCallback;
import filemanager.ui.VideoPlayCallback;
import app.model.VideoPlayInfo;
import app.io.IoUtils;

import java.io.IOException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public abstract class BaseVideoPlayManager<VIDEO_MANAGER_CALLBACK extends Controller.FloatingPlayerCallback> implements Controller<VIDEO_MANAGER_CALLBACK> {
    public static final Logger2 LOG = new Logger2("BaseVideoPlayManagerImpl");
    public final Context context;
    /**
     * switchPlayer reads its playingDevice without a null check, so it must be set before a
     * switch.
     */
    public CastController loader;
    public LocalVideoPlayer localPlayer;
    public RemotePlayer remotePlayer;
    /**
     * Chooses which of localPlayer and remotePlayer getCurrentPlayer returns; starts as Local.
     */
    public PlayerError playerType = PlayerError.Local;
    /**
     * Used without a null check by playNext, playPrevious and setCurrentVideoIndex, so it must be
     * set before any video is played.
     */
    public PlaybackQueue playlist;
    public boolean pausedByUser;
    public PlayState playState = PlayState.Unknown;
    /**
     * Play state saved by PlayerEventListener when buffering starts. When buffering ends, Pause
     * here restores Pause and anything else gives Playing, and the field is then reset to null.
     */
    public PlayState stateBeforeBuffering;
    public final AudioManager audioManager;
    public VIDEO_MANAGER_CALLBACK callback;
    /**
     * Non-null only while the progress timer runs, which lets startUpdateTimer skip a second
     * timer.
     */
    public Timer updateTimer;
    /**
     * Created in the constructor, so it posts to the Looper of the constructing thread; timer
     * ticks go through it so positions are read there and not on the Timer thread.
     */
    public final Handler handler;
    /**
     * -1 means no video is selected; setVideoAdapter resets it to -1, and
     * updatePlaybackProgressTime saves nothing while it is negative.
     */
    public int currentVideoIndex = -1;
    public long lastPlayPosition = 0;
    /** Told each position read from the player; null when nothing listens. */
    public Controller.PositionListener positionListener;
    public MediaSource2 adapter;
    /**
     * While true, a switch to Buffering is not shown through onPlayStateChanged.
     */
    public boolean tuning = false;
    public boolean destroyed = false;
    /**
     * Volume applied by restoreVolume; 0 selects the default of 40% of the maximum.
     */
    public int volume = 0;
    /**
     * RepeatSingle replays the same index when a video completes; other modes move to the next
     * entry or back to index 0.
     */
    public RepeatMode repeatMode = RepeatMode.RepeatList;
    /**
     * PlayerEventListener expects a player's resumeListener to be of this type and reaches the
     * manager through it.
     */
    public final ResumeCallbackImpl callbackListener = new ResumeCallbackImpl(this);

    /**
     * On the remote player it shows a toast and switches to local playback, which loads the
     * current index again; on the local player it stops the progress timer and reports the index
     * and error code to the callback.
     */
    public class ResumeCallbackImpl implements Controller.ResumeCallback {
        /**
         * Kept as a field so code holding only the listener, such as PlayerEventListener, can
         * reach the manager.
         */
        final BaseVideoPlayManager manager;

        ResumeCallbackImpl(BaseVideoPlayManager<VIDEO_MANAGER_CALLBACK> manager) {
            this.manager = manager;
        }

        @Override // app.player.Controller.ResumeCallback
        public void onError(int errorCode) {
            if (this.manager.playerType == PlayerError.Remote) {
                Toast.makeText(this.manager.context, this.manager.context.getString(R.string.tc_error), Toast.LENGTH_SHORT).show();
                this.manager.switchPlayer(PlayerError.Local);
                return;
            }
            this.manager.stopUpdateTimer();
            if (this.manager.callback != null) {
                this.manager.callback.onPlayError(this.manager.currentVideoIndex, errorCode);
            }
        }
    }

    /**
     * runInBackground notifies the callback that the old video is left and the new one entered,
     * then resolves the URI; onResult starts the current player at the saved position. The manager
     * is held weakly, so a pending task does not keep a discarded manager alive, and each step
     * returns when it is gone or destroyed.
     */
    public static final class VideoLoadTask extends BaseAsyncTask<Integer, Void, Uri> {
        public final WeakReference<BaseVideoPlayManager<?>> playerRef;
        /**
         * Starts as the manager's index when the task is built, the video being left, and is
         * replaced by the requested index once the leave call is queued.
         */
        public int lastIndex;

        public VideoLoadTask(BaseVideoPlayManager<?> player) {
            this.playerRef = new WeakReference<>(player);
            this.lastIndex = player.currentVideoIndex;
        }

        @Override
        public final Uri runInBackground(Integer... params) {
            BaseVideoPlayManager<?> player = this.playerRef.get();
            if (player == null) {
                return null;
            }
            int index = params[0];
            if (player.destroyed) {
                BaseVideoPlayManager.LOG.debug("Already destroyed, return null");
                return null;
            }
            int previousIndex = this.lastIndex;
            // The leave call is queued only for an index that still fits the adapter, so the -1 of
            // a first load skips it; IndexedCallRunnable mode 0 then calls onLeaveVideo on the
            // main thread.
            if (previousIndex >= 0 && previousIndex < player.adapter.getCount() && player.callback != null) {
                MainThreadRunner.post(new IndexedCallRunnable(player, this.lastIndex, 0));
            }
            if (player.callback != null) {
                // Unlike the leave and enter calls, this one runs directly inside runInBackground,
                // and it gets both the old and the new index.
                player.callback.onVideoIndexChanged(this.lastIndex, index);
            }
            this.lastIndex = index;
            if (player.callback != null) {
                // VaultFolderSortRunnable mode 0 calls onEnterVideo with this index on the main
                // thread.
                MainThreadRunner.post(new VaultFolderSortRunnable(player, index, 0));
            }
            BaseVideoPlayManager.LOG.debug("setCurrentVideoIndex .mCurrentVideoIndex = " + this.lastIndex);
            // Checked again before the adapter is read, since release sets this flag before it
            // closes the adapter.
            if (player.destroyed) {
                BaseVideoPlayManager.LOG.debug("Already destroyed, return null");
                return null;
            }
            // A null URI is only logged by onResult, and nothing is played.
            return player.adapter.getUri(this.lastIndex);
        }

        @Override
        public final void onResult(Uri uri) {
            BaseVideoPlayManager<?> player = this.playerRef.get();
            if (player != null) {
                if (uri == null) {
                    BaseVideoPlayManager.LOG.error("uri is null", null);
                } else if (player.destroyed) {
                    BaseVideoPlayManager.LOG.debug("Already destroyed, return");
                } else {
                    BaseVideoPlayManager.LOG.debug("Load video, uri: " + uri);
                    int startPosition = 0;
                    if (player.callback != null) {
                        // -1 means no saved position: playback starts at 0 and 0 is saved for the
                        // index. A saved value of 42000 starts playback at 42000.
                        int lastSavedPos = player.callback.getLastPlayPosition(this.lastIndex);
                        BaseVideoPlayManager.LOG.debug("lastSavePosition : " + lastSavedPos);
                        if (lastSavedPos != -1) {
                            startPosition = lastSavedPos;
                        } else {
                            player.callback.savePlayPosition(this.lastIndex, 0L);
                        }
                    }
                    // Remote content is served through the local media server
                    if (!uri.toString().startsWith("file://")) {
                        player.startMediaServer();
                    }
                    // The task's index and the adapter's current count are written to the queue
                    // and manager again right before playback.
                    player.setCurrentVideoIndex(this.lastIndex, player.adapter.getCount());
                    player.setVideoPlayState(PlayState.Loading, false, false);
                    // Playback speed comes from the play_speed preference, or 1.0 when it is
                    // absent.
                    SharedPreferences preferences = player.context.getSharedPreferences("th_video_player_config", Context.MODE_PRIVATE);
                    // The player is picked at this moment, so a switch made while the URI was
                    // being resolved is honoured.
                    player.getCurrentPlayer().playVideo(uri, player.adapter.getSubtitle(player.currentVideoIndex), startPosition, player.adapter.isFileExists(this.lastIndex), preferences == null ? 1.0f : preferences.getFloat("play_speed", 1.0f), new VideoPlayCallback(this, startPosition, uri));
                }
            }
        }
    }

    /**
     * The Handler is bound to the calling thread's Looper, so the manager must be built on a
     * thread that has one.
     */
    public BaseVideoPlayManager(Context context) {
        this.context = context;
        this.handler = new Handler();
        this.audioManager = (AudioManager) context.getSystemService("audio");
    }

    /**
     * Swapping in a different adapter closes the old one quietly and clears the index and saved
     * position; passing the same adapter keeps both.
     */
    @Override // app.player.Controller
    public void setVideoAdapter(MediaSource2 videoAdapter) {
        if (this.adapter != videoAdapter) {
            if (this.adapter != null) {
                IoUtils.closeQuietly(this.adapter);
            }
            LOG.debug("resetCurrentVideoIndex");
            this.currentVideoIndex = -1;
            this.lastPlayPosition = 0;
            this.adapter = videoAdapter;
        }
    }

    /**
     * Example: from index 2, playVideoAtIndex(5) sets the queue and manager to 5 and shows the
     * title of 5. It then starts a task holding 2, which sends leave for 2 and enter for 5 before
     * loading 5. With no adapter it only logs.
     */
    @SuppressLint("ObsoleteSdkInt")
    @Override // app.player.Controller
    public void playVideoAtIndex(int i) {
        String str;
        if (this.adapter == null) {
            str = "mAdapter is null";
            LOG.error(str, null);
            return;
        }
        // The load task is created before the index is set, so it keeps the previous index; the
        // index is then set before the task starts.
        VideoLoadTask loadTask = new VideoLoadTask(this);
        setCurrentVideoIndex(i, this.adapter.getCount());
        str = "playVideoAtIndex, videoIndex:" + i + ", count:" + this.adapter.getCount();
        LOG.debug(str);
        onTitleChanged(this.adapter.getName(i));
        AppRuntime.execute(loadTask, new Integer[]{i});
    }

    /**
     * Moves only when the queue reports a next entry. In shuffle mode with order [3, 0, 2],
     * position 0 steps to 2, and 2, the last entry, wraps to 3; a position missing from order
     * yields indexOf -1 and goes to the first entry. In order mode the position grows only while
     * below size - 1, and the resulting index is then played.
     */
    @Override // app.player.Controller
    public final void playNext() {
        if (this.playlist.hasNext()) {
            PlaybackQueue queue = this.playlist;
            if (queue.isShuffleMode()) {
                // Walk the shuffled order, wrapping to its start
                ArrayList order = queue.order;
                int indexOf = order.indexOf(queue.position);
                if (indexOf >= order.size() - 1) {
                    indexOf = 0;
                } else {
                    indexOf++;
                }
                queue.position = (Integer) order.get(indexOf);
            } else {
                int position = queue.position;
                if (position < queue.size - 1) {
                    position++;
                    queue.position = position;
                }
            }
            playVideoAtIndex(queue.position);
        }
    }

    /**
     * Mirrors playNext. With order [3, 0, 2], position 3 is the first entry and wraps to 2, and a
     * position missing from order also goes to the last entry. In order mode the position shrinks
     * only while above 0.
     */
    @Override // app.player.Controller
    public final void playPrevious() {
        if (this.playlist.hasPrevious()) {
            PlaybackQueue queue = this.playlist;
            if (queue.isShuffleMode()) {
                // Walk the shuffled order backwards, wrapping to its end
                ArrayList order = queue.order;
                int indexOf = order.indexOf(queue.position);
                if (indexOf <= 0) {
                    indexOf = order.size() - 1;
                } else {
                    indexOf--;
                }
                queue.position = (Integer) order.get(indexOf);
            } else {
                int position = queue.position;
                if (position > 0) {
                    position--;
                    queue.position = position;
                }
            }
            playVideoAtIndex(queue.position);
        }
    }

    /**
     * Keeps the queue position, queue size and currentVideoIndex equal.
     */
    public void setCurrentVideoIndex(int index, int videoCount) {
        PlaybackQueue queue = this.playlist;
        queue.position = index;
        queue.setSize(videoCount);
        this.currentVideoIndex = index;
    }

    public final int getCurrentVideoIndex() {
        LOG.debug("getCurrentVideoIndex ===" + this.currentVideoIndex);
        return this.currentVideoIndex;
    }

    /**
     * Any type other than Local selects remotePlayer, which is null if never assigned;
     * hidePlayerControls checks for that.
     */
    public final Controller.PlayerListener getCurrentPlayer() {
        PlayerError checkedPlayerType = this.playerType;
        if (checkedPlayerType == PlayerError.Local) {
            return this.localPlayer;
        }
        return this.remotePlayer;
    }

    /**
     * Null while the remote player is active.
     */
    @Nullable
    public final VideoPlayer getVideoView() {
        if (getCurrentPlayer() instanceof LocalVideoPlayer) {
            return (VideoPlayer) ((LocalVideoPlayer) getCurrentPlayer()).videoView;
        }
        return null;
    }

    @Override // app.player.Controller
    public void setVideoPlayState(PlayState newState, boolean notify, boolean force) {
        if (!this.destroyed) {
            LOG.debug("==> setVideoPlayState, state: " + newState);
            PlayState oldState = this.playState;
            this.playState = newState;
            if (newState == PlayState.Completed) {
                LOG.debug("On complete, videoIndex: " + this.currentVideoIndex);
                if (!this.destroyed) {
                    LOG.debug("==> onPlayingComplete, mCurrentVideoIndex: " + this.currentVideoIndex);
                    stopUpdateTimer();
                    VIDEO_MANAGER_CALLBACK currentCallback = this.callback;
                    if (currentCallback != null) {
                        // -1 is saved for the finished index before the next one loads, and the
                        // view is not told of Completed.
                        currentCallback.savePlayPosition(this.currentVideoIndex, -1L);
                    }
                    // Without a next entry in the queue, playback restarts at index 0, with or
                    // without a callback.
                    if (this.repeatMode == RepeatMode.RepeatSingle) {
                        playVideoAtIndex(this.currentVideoIndex);
                    } else if (this.playlist.hasNext()) {
                        playNext();
                    } else if (this.callback != null) {
                        playVideoAtIndex(0);
                    } else {
                        playVideoAtIndex(0);
                    }
                }
            } else {
                PlayState bufferState = PlayState.Buffering;
                // Timer and view act only on an actual change. A remote player keeps the timer
                // running through states other than Released: Playing to Pause on the remote
                // player notifies the view but leaves the timer on.
                if (oldState != newState) {
                    if (newState == PlayState.Playing || newState == bufferState) {
                        startUpdateTimer();
                    } else if (this.playerType == PlayerError.Local) {
                        stopUpdateTimer();
                    } else if (newState == PlayState.Released) {
                        switchPlayer(PlayerError.Local);
                        return;
                    }
                    LOG.debug("set video state: " + newState.toString());
                    // notify reaches the view as fromUser.
                    if (newState == bufferState && this.tuning) {
                        LOG.debug("Don't showing buffering because it is tuning");
                    } else {
                        onPlayStateChanged(newState, notify);
                    }
                } else if (newState == bufferState && !this.tuning) {
                    onPlayStateChanged(newState, false);
                }
            }
        }
    }

    /**
     * The timer is started directly because setVideoPlayState starts it only on a change;
     * updateSoundMode then switches the local view to sound only for audio entries.
     */
    public void onVideoStartPlaying(boolean playFromLastPosition) {
        LOG.debug("onVideoStartPlaying, playFromLastPosition:" + playFromLastPosition);
        startUpdateTimer();
        setVideoPlayState(PlayState.Playing, false, false);
        updateSoundMode(new VideoPlayInfo(this.adapter.getDuration(this.currentVideoIndex), this.adapter.getUri(this.currentVideoIndex), null, this.adapter.isFileExists(this.currentVideoIndex), null, null, this.adapter.getExtras(this.currentVideoIndex)));
    }

    @Override // app.player.Controller
    public void pause(boolean pauseByUser, boolean isTuning) {
        LOG.debug("==> pause, fromUser: " + pauseByUser);
        if (this.playState == PlayState.Pause) {
            LOG.debug("Already paused, don't pause again. State:" + this.playState);
            return;
        }
        getCurrentPlayer().pause(new PauseResultCallback(this, isTuning, pauseByUser));
        if (!getCurrentPlayer().canBeControlledByOtherDevice()) {
            stopUpdateTimer();
        }
        this.pausedByUser = pauseByUser;
    }

    /**
     * Unlike pause it has no state check, and it starts the timer at once instead of waiting for
     * the resume result.
     */
    public final void resume(boolean resumeByUser, boolean isTuning) {
        LOG.debug("==> resume, fromUser: " + resumeByUser);
        getCurrentPlayer().resume(new ResumeResultCallback(this, isTuning, resumeByUser));
        startUpdateTimer();
    }

    /**
     * First tick at once, then every 1000 ms; a running timer is left alone so ticks do not stack.
     */
    public final void startUpdateTimer() {
        if (this.updateTimer == null) {
            LOG.debug("==> startUpdateTimer");
            this.updateTimer = new Timer();
            this.updateTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    BaseVideoPlayManager.this.handler.post(new Runnable() {
                        @Override
                        public void run() {
                            BaseVideoPlayManager.this.updatePlaybackProgressTime();
                        }
                    });
                }
            }, 0, 1000);
        }
    }

    private void updatePlaybackProgressTime() {
        int videoIndex = this.currentVideoIndex;
        if (videoIndex >= 0) {
            VIDEO_MANAGER_CALLBACK currentCallback = this.callback;
            if (currentCallback != null) {
                currentCallback.savePlayPosition(videoIndex, getCurrentPlayer().getPlaybackPosition());
            }
        }
    }

    /**
     * The reference is dropped after cancel because a cancelled Timer cannot schedule again, so
     * startUpdateTimer must build a new one.
     */
    public final void stopUpdateTimer() {
        LOG.debug("==> stopUpdateTimer");
        Timer timer = this.updateTimer;
        if (timer != null) {
            timer.cancel();
            this.updateTimer = null;
        }
    }

    /**
     * Starts the cast file server service (HttpServerService on port 8387) through
     * ForegroundServiceStarter, as CastUriResolver does before it casts a local file; no folder is
     * given here, so the service runs in the foreground without serving one.
     */
    public final void startMediaServer() {
        Intent intent = new Intent(this.context, HttpServerService.class);
        intent.setAction("");
        intent.putExtra("listen_ip", "0.0.0.0");
        intent.putExtra("listen_port", 8387);
        ForegroundServiceStarter.getInstance(this.context).startService(intent, true, false, new StringUtils(14));
    }

    @Override // app.player.Controller
    public void release() {
        VIDEO_MANAGER_CALLBACK currentCallback = this.callback;
        if (currentCallback != null && this.currentVideoIndex >= 0) {
            MediaSource2 currentAdapter = this.adapter;
            if (currentAdapter != null && this.currentVideoIndex < currentAdapter.getCount()) {
                currentCallback.onLeaveVideo(this.currentVideoIndex);
            }
        }
        hidePlayerControls();
        CastController castController = CastController.getInstance();
        castController.release();
        castController.stopPlayback(this.context, null);
        // Set before the adapter is closed. Afterwards, state changes and player switches do
        // nothing, and pending load tasks return early.
        this.destroyed = true;
        MediaSource2 openAdapter = this.adapter;
        if (openAdapter != null && !openAdapter.isClosed()) {
            try {
                this.adapter.close();
            } catch (IOException ex) {
                LOG.error(null, ex);
            }
        }
    }

    /**
     * Stops the current player, if one exists, and the progress timer.
     */
    public final void hidePlayerControls() {
        Controller.PlayerListener player = getCurrentPlayer();
        if (player != null) {
            player.stop(new ListenerAdapter(this, 26));
        }
        stopUpdateTimer();
    }

    @Override // app.player.Controller
    public void switchPlayer(PlayerError switchToPlayType) {
        if (!this.destroyed && this.playerType != switchToPlayType) {
            hidePlayerControls();
            pause(false, false);
            getCurrentPlayer().hide();
            this.playerType = switchToPlayType;
            CastProtocol device = this.loader.playingDevice;
            if (device != null) {
                device.stop(new CastAnswerCallback(null));
            }
            updateMode(this.playerType);
            getCurrentPlayer().show();
            playVideoAtIndex(this.currentVideoIndex);
        }
    }

    /** Shows the new play state on the player's view. */
    public abstract void onPlayStateChanged(PlayState state, boolean fromUser);

    /** Shows the title of the video being played. */
    public abstract void onTitleChanged(String title);

    /** Shows the controls of the player type now in use. */
    public abstract void updateMode(PlayerError sourceType);

    /**
     * A stored volume of 0 selects 40% of the stream maximum, truncated to an int: a maximum of 15
     * gives 6. Flags 0 set the level without showing the volume panel.
     */
    public final void restoreVolume() {
        AudioManager manager = this.audioManager;
        LOG.debug("max music volume: " + manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC));
        int i = this.volume;
        if (i != 0) {
            manager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
            return;
        }
        manager.setStreamVolume(AudioManager.STREAM_MUSIC, (int) (manager.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 0.4f), 0);
    }

    /**
     * Only the local player is affected; when its view does not exist yet, it only logs.
     */
    public void updateSoundMode(VideoPlayInfo mediaEntry) {
        if (this.playerType == PlayerError.Local) {
            LocalVideoPlayer player = this.localPlayer;
            boolean audioOnly = mediaEntry.isAudio;
            View videoView = player.videoView;
            if (videoView == null) {
                LocalVideoPlayer.logger.debug("VideoView not created");
            } else {
                ((VideoPlayer) videoView).setOnlySound(audioOnly);
            }
        }
    }
}
