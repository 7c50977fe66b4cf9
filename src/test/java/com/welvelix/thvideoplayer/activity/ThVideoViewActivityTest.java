package com.welvelix.thvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.view.View;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.browser.ui.activity.PreviewLocalVideoActivity;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.welvelix.thvideoplayer.common.MediaPlayerVideoView;
import com.welvelix.thvideoplayer.common.UriData;
import com.welvelix.thvideoplayer.floating.FloatingWindowView;

import app.callback.DispatchHelper;
import app.download.tasks.DownloadManager2;
import app.floating.controls.FloatingWindowHolder;
import app.player.PlayState;
import app.player.ui.CastPlayPresenter;
import app.player.ui.VideoViewFragment;
import app.util.ObjectCache;
import app.video.RepeatMode;

/**
 * The video player: a local file, a video of the local video list or a downloaded video is handed
 * to the player, whose title shows its name, and plays from where it was left; the playlist steps
 * back and on; the bottom bar's play button pauses and plays, its mute button mutes, its repeat,
 * screen-mode, playlist and lock buttons step the order, turn the screen, open the list and lock;
 * Back while a cast is starting keeps the player and turns the screen upright;
 * the floating window takes the video on.
 */
@RunWith(DeviceStartRunner.class)
public class ThVideoViewActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void videoFileOpenedFromFileListPlaysFromWhereItWasLeft() throws Exception {
        Uri uri = video("holiday.mp4");
        app.getSharedPreferences("ThVideoPlayProgress", 0).edit().putInt(uri.getPath(), 20_000).commit();
        // As the file explorer's documents list opens a video file.
        Intent intent = new Intent(app, ThVideoViewActivity.class).putExtra("url_data", new UriData(uri));
        ThVideoViewActivity<?> activity = Robolectric.buildActivity(ThVideoViewActivity.class, intent).setup().get();

        CastPlayPresenter player = fragment(activity).mVideoPlayManager;
        assertEquals("holiday.mp4", activity.getTitleBar().title);
        MediaPlayerVideoView view = startOnSurface(player);
        assertEquals(uri, view.videoUri);
        assertEquals(PlayState.Playing, player.playState);
        assertTrue(view.mediaPlayer.isPlaying() && view.mediaPlayer.getCurrentPosition() >= 20_000);
        // The player saves its position as it plays.
        assertNotNull(await(() -> app.getSharedPreferences("ThVideoPlayProgress", 0)
                .getInt(uri.getPath(), 0) > 20_000 ? uri : null));
    }

    @Test
    public void localVideoListPlaysChosenVideoAndStepsBackAndOn() throws Exception {
        ArrayList<UriData> list = new ArrayList<>();
        list.add(new UriData(video("first.mp4")));
        list.add(new UriData(video("second.mp4")));
        // As the local video list opens the video at position 1 of its list.
        ObjectCache.getInstance().put(list, "url_data_list");
        Intent intent = new Intent(app, PreviewLocalVideoActivity.class).putExtra("key_position", 1);
        PreviewLocalVideoActivity activity = Robolectric.buildActivity(PreviewLocalVideoActivity.class, intent)
                .setup().get();

        assertEquals(1, activity.getCurrentIndex());
        assertEquals("second.mp4", activity.getTitleBar().title);
        // Each video loads on a parallel background task, so the test lets one load end before
        // the next step.
        CastPlayPresenter player = fragment(activity).mVideoPlayManager;
        assertNotNull(await(() -> showing(player, list.get(1).uri)));
        VideoBottomBarView bottomBar = fragment(activity).widgetController.bottomBar;
        bottomBar.previousView.performClick();
        assertEquals(0, activity.getCurrentIndex());
        assertEquals("first.mp4", activity.getTitleBar().title);
        assertNotNull(await(() -> showing(player, list.get(0).uri)));
        bottomBar.nextView.performClick();
        assertEquals(1, activity.getCurrentIndex());
        assertNotNull(await(() -> showing(player, list.get(1).uri)));
    }

    /** The player's video view, once it holds the given video. */
    private static MediaPlayerVideoView showing(CastPlayPresenter player, Uri uri) {
        MediaPlayerVideoView view = (MediaPlayerVideoView) player.getCurrentVideoView();
        return view != null && uri.equals(view.videoUri) ? view : null;
    }

    @Test
    public void downloadedVideoPlaysInDownloadPlayer() throws Exception {
        Uri uri = video("clip.mp4");
        // A finished video download, as the download manager leaves it.
        ContentValues task = new ContentValues();
        for (String column : new String[]{"downloaded_size", "speed", "error_code", "download_percentage",
                "processing_progress", "quality", "source"}) {
            task.put(column, 0);
        }
        task.put("state", DispatchHelper.toDownloadStateIndex(13));
        task.put("url", "http://example.com/clip.mp4");
        task.put("name", "clip.mp4");
        task.put("mime_type", "video/mp4");
        task.put("local_path", uri.getPath());
        DownloadManager2 manager = DownloadManager2.getInstance(app);
        long id = manager.taskDao.dbHelper.getWritableDatabase().insert("download_task", null, task);
        // As the downloaded list opens a finished video.
        Intent intent = new Intent(app, DownloadTaskVideoPlayerActivity.class).putExtra("task_id", id)
                .putExtra("album_id", -1L).putExtra("skip_slide_tip_show", true);
        DownloadTaskVideoPlayerActivity activity = Robolectric.buildActivity(DownloadTaskVideoPlayerActivity.class,
                intent).setup().get();

        CastPlayPresenter player = await(() -> fragment(activity).mVideoPlayManager);
        assertEquals("clip", activity.getTitleBar().title);
        assertEquals(uri, startOnSurface(player).videoUri);
        assertEquals(PlayState.Playing, player.playState);
        DownloadManager2.instance = null;
    }

    @Test
    public void floatingWindowButtonMovesPlaybackIntoFloatingWindow() throws Exception {
        Uri uri = video("walk.mp4");
        ShadowSettings.setCanDrawOverlays(true);
        Intent intent = new Intent(app, ThVideoViewActivity.class).putExtra("url_data", new UriData(uri));
        ThVideoViewActivity<?> activity = Robolectric.buildActivity(ThVideoViewActivity.class, intent).setup().get();
        startOnSurface(fragment(activity).mVideoPlayManager);

        fragment(activity).widgetController.bottomBar.pipButton.performClick();
        FloatingWindowView window = await(() -> FloatingWindowHolder.floatingWindow);
        assertTrue(activity.isFinishing());
        // The floating window's own player takes the video on.
        assertEquals(uri, await(() -> (MediaPlayerVideoView) window.player.getCurrentVideoView()).videoUri);
        window.release();
    }

    @Test
    public void bottomBarPlayButtonPausesAndPlaysAndMuteButtonMutes() throws Exception {
        Intent intent = new Intent(app, ThVideoViewActivity.class).putExtra("url_data", new UriData(video("song.mp4")));
        ThVideoViewActivity<?> activity = Robolectric.buildActivity(ThVideoViewActivity.class, intent).setup().get();
        CastPlayPresenter player = fragment(activity).mVideoPlayManager;
        MediaPlayerVideoView view = startOnSurface(player);
        VideoBottomBarView bottomBar = fragment(activity).widgetController.bottomBar;

        // The bar shows the player's state; its play button pauses while it shows Playing.
        bottomBar.playButton.performClick();
        assertNotNull(await(() -> bottomBar.state == VideoBottomBarView.State.Paused ? view : null));
        assertEquals(PlayState.Pause, player.playState);
        assertFalse(view.mediaPlayer.isPlaying());
        bottomBar.playButton.performClick();
        assertNotNull(await(() -> bottomBar.state == VideoBottomBarView.State.Playing ? view : null));
        assertTrue(view.mediaPlayer.isPlaying());

        AudioManager audio = player.audioManager;
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 5, 0);
        bottomBar.muteButton.performClick();
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertTrue(bottomBar.muteButton.isSelected());
        // A second tap brings the volume back.
        bottomBar.muteButton.performClick();
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(bottomBar.muteButton.isSelected());
    }

    @Test
    public void bottomBarRepeatScreenModePlaylistAndLockButtons() throws Exception {
        Intent intent = new Intent(app, ThVideoViewActivity.class).putExtra("url_data", new UriData(video("trip.mp4")));
        ThVideoViewActivity<?> activity = Robolectric.buildActivity(ThVideoViewActivity.class, intent).setup().get();
        VideoViewFragment<?> fragment = fragment(activity);
        startOnSurface(fragment.mVideoPlayManager);
        FullScreenVideoWidgetController controls = fragment.widgetController;
        VideoBottomBarView bottomBar = controls.bottomBar;

        // The repeat button steps the play order on and the screen stores it.
        bottomBar.repeatModeButton.performClick();
        assertEquals(RepeatMode.RepeatSingle, fragment.mVideoPlayManager.repeatMode);
        // The screen-mode (rotate) button turns the screen to landscape a moment after the tap.
        bottomBar.screenModeView.performClick();
        assertNotNull(await(() -> activity.getRequestedOrientation()
                == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE ? activity : null));
        // Back while a cast is starting leaves the player open and turns the screen upright again.
        fragment.mVideoPlayManager.isCasting = true;
        activity.getOnBackPressedDispatcher().onBackPressed();
        assertNotNull(await(() -> activity.getRequestedOrientation()
                == ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT ? activity : null));
        assertFalse(fragment.mVideoPlayManager.isCasting || activity.isFinishing());
        // The playlist button opens the list over the player.
        bottomBar.playlistButton.performClick();
        PlaylistPopupView playlist = controls.playlistPopupView;
        assertNotNull(playlist.getParent());
        assertEquals("1", playlist.totalCountText.getText().toString());
        // The lock button locks the screen: the bars hide and only the lock view shows.
        bottomBar.lockButton.performClick();
        assertTrue(fragment.isViewLocked);
        assertEquals(View.GONE, bottomBar.getVisibility());
        assertEquals(View.VISIBLE, controls.lockView.getVisibility());
    }

    /** A small video file in app storage that the media shadow knows as one minute long. */
    private Uri video(String name) throws IOException {
        File file = new File(app.getFilesDir(), name);
        Files.write(file.toPath(), new byte[2048]);
        Uri uri = Uri.fromFile(file);
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri, null, null),
                new ShadowMediaPlayer.MediaInfo(60_000, 0));
        return uri;
    }

    private static VideoViewFragment<?> fragment(ThVideoViewActivity<?> activity) {
        return (VideoViewFragment<?>) activity.getSupportFragmentManager().findFragmentByTag("VIDEO_FRAGMENT");
    }

    /** The video view gets its surface as on a device, and the player opens the file. */
    private static MediaPlayerVideoView startOnSurface(CastPlayPresenter player) throws InterruptedException {
        MediaPlayerVideoView view = await(() -> (MediaPlayerVideoView) player.getCurrentVideoView());
        view.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        await(() -> view.mediaPlayer != null && view.mediaPlayer.isPlaying() ? view : null);
        return view;
    }

    /** The player loads each video on a background task and answers on the main looper. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        for (int i = 0; i < 200; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            T value = result.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
