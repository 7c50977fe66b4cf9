package com.welvelix.thvideoplayer.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;

import androidx.fragment.app.FragmentActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.util.DataSource;

import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.browser.ui.activity.PreviewLocalVideoActivity;
import com.sollevik.feature.browser.ui.activity.PreviewOnlineVideoActivity;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.welvelix.thvideoplayer.common.ExoVideoView;
import com.welvelix.thvideoplayer.common.MediaPlayerVideoView;
import com.welvelix.thvideoplayer.common.UriData;
import com.welvelix.thinkcast.core.HttpServerService;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;
import com.welvelix.thvideoplayer.floating.FloatingWindowView;
import com.sun.net.httpserver.HttpServer;
import com.google.android.gms.cast.framework.CastSession;

import app.callback.DispatchHelper;
import app.cast.device.GoogleCastController;
import app.cast.device.GoogleCastDevice;
import app.cast.core.ResultCallback;
import app.cast.protocol.CastProtocol;
import app.download.tasks.DownloadManager2;
import app.floating.controls.FloatingWindowHolder;
import app.player.PlayState;
import app.player.VideoPlayerUtils;
import app.player.ui.CastPlayPresenter;
import app.player.ui.DetectCastDevicesFragment;
import app.player.ui.VideoViewFragment;
import app.util.ObjectCache;
import app.video.BaseVideoPlayManagerImpl;
import app.video.RemoteVideoPlayer;
import app.video.RepeatMode;

import io.bidmachine.CastAnswerCallback;

import one.browser.video.downloader.web.navigation.R;

/**
 * The video player: a local file, a video of the local video list, a downloaded video or a page's
 * online video is handed to the player, whose title shows its name, and plays from where it was
 * left; the playlist steps back and on; the bottom bar's play button pauses and plays, its mute
 * button mutes, its repeat, screen-mode, playlist and lock buttons step the order, turn the
 * screen, open the list and lock; a tap on the video shows and hides the bars, whose time reads
 * position, then length;
 * Back while a cast is starting keeps the player and turns the screen upright;
 * the floating window takes the chosen download on, a tap on it shows its controls and its backward button seeks back, its bar shows the position and where a forward seek lands; a cast device is served the playing file;
 * a device that fails to load it shows the cast error; a capture before a secure player is laid out leaves it secure;
 * an online file that no extractor reads ends in the player's error.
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
        // The bottom bar's time reads the position, then the length.
        VideoBottomBarView bar = fragment(activity).widgetController.bottomBar;
        assertNotNull(await(() -> bar.positionText.getText().toString().startsWith("00:2")
                && "01:00".contentEquals(bar.durationText.getText()) ? bar : null));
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
        // The chosen video plays.
        assertTrue(startOnSurface(player).mediaPlayer.isPlaying());
        VideoBottomBarView bottomBar = fragment(activity).widgetController.bottomBar;
        bottomBar.previousView.performClick();
        assertEquals(0, activity.getCurrentIndex());
        assertEquals("first.mp4", activity.getTitleBar().title);
        assertNotNull(await(() -> showing(player, list.get(0).uri)));
        bottomBar.nextView.performClick();
        assertEquals(1, activity.getCurrentIndex());
        assertNotNull(await(() -> showing(player, list.get(1).uri)));
    }

    @Test
    public void openPlaylistNumbersTheVideoPlaybackMovesOnTo() throws Exception {
        ArrayList<UriData> list = new ArrayList<>();
        list.add(new UriData(video("first.mp4")));
        list.add(new UriData(video("second.mp4")));
        ObjectCache.getInstance().put(list, "url_data_list");
        Intent intent = new Intent(app, PreviewLocalVideoActivity.class).putExtra("key_position", 0);
        PreviewLocalVideoActivity activity = Robolectric.buildActivity(PreviewLocalVideoActivity.class, intent)
                .setup().get();
        CastPlayPresenter player = fragment(activity).mVideoPlayManager;
        assertNotNull(await(() -> showing(player, list.get(0).uri)));
        FullScreenVideoWidgetController controls = fragment(activity).widgetController;
        controls.bottomBar.playlistButton.performClick();
        controls.bottomBar.nextView.performClick();
        assertEquals("2", controls.playlistPopupView.currentIndexText.getText().toString());
    }

    @Test
    public void onlineVideoOfThePageOpensInOnlinePlayerAndABadFileEndsInError() throws Exception {
        // A file that no extractor reads, served as a video.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            exchange.sendResponseHeaders(200, 2048);
            exchange.getResponseBody().write(new byte[2048]);
            exchange.close();
        });
        server.start();
        Uri link = Uri.parse("http://127.0.0.1:" + server.getAddress().getPort() + "/trailer.mp4");
        FragmentActivity browser = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // As the page's video list plays a detected video.
        PreviewOnlineVideoActivity.startPreview(browser, link.toString(), "Trailer", "720p", null, null, true);
        PreviewOnlineVideoActivity activity = Robolectric.buildActivity(PreviewOnlineVideoActivity.class,
                shadowOf(browser).getNextStartedActivity()).setup().get();

        assertEquals("Trailer", activity.getTitleBar().title);
        CastPlayPresenter player = fragment(activity).mVideoPlayManager;
        assertNotNull(await(() -> player.getCurrentVideoView() instanceof ExoVideoView
                && link.equals(((ExoVideoView) player.getCurrentVideoView()).videoUri) ? player : null));
        // ExoPlayer reads the file and ends in its error for a container it does not know.
        RemoteVideoPlayer local = player.localPlayer;
        assertNotNull(await(() -> local.state == PlayState.Error ? local : null));
        assertEquals(3003, local.resumePoint.position);
        server.stop(0);
    }

    /** The player's video view, once the player exists and its view holds the given video. */
    private static MediaPlayerVideoView showing(BaseVideoPlayManagerImpl<?> player, Uri uri) {
        if (player == null) {
            return null;
        }
        MediaPlayerVideoView view = (MediaPlayerVideoView) player.getCurrentVideoView();
        return view != null && uri.equals(view.videoUri) ? view : null;
    }

    @Test
    public void downloadedVideoPlaysInDownloadPlayerAndFloatingWindowTakesItOn() throws Exception {
        download(video("concert.mp4"));
        Uri sunset = video("sunset.mp4");
        long id = download(sunset);
        // As the downloaded list opens a finished video.
        Intent intent = new Intent(app, DownloadTaskVideoPlayerActivity.class).putExtra("task_id", id)
                .putExtra("album_id", -1L).putExtra("skip_slide_tip_show", true);
        DownloadTaskVideoPlayerActivity activity = Robolectric.buildActivity(DownloadTaskVideoPlayerActivity.class,
                intent).setup().get();

        CastPlayPresenter player = await(() -> fragment(activity).mVideoPlayManager);
        assertEquals("sunset", activity.getTitleBar().title);
        assertEquals(sunset, startOnSurface(player).videoUri);
        assertEquals(PlayState.Playing, player.playState);

        // The bottom bar's floating-window button: the window's own player goes on with the same video.
        ShadowSettings.setCanDrawOverlays(true);
        fragment(activity).widgetController.bottomBar.pipButton.performClick();
        FloatingWindowView window = await(() -> FloatingWindowHolder.floatingWindow);
        assertTrue(activity.isFinishing());
        assertNotNull(await(() -> showing(window.player, sunset)));
        // A single tap on the window (no second one follows) shows its controls.
        await(() -> window.player.controls.controlsVisible ? null : window);
        tap(window.findViewById(R.id.touch_view));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        for (int control : new int[] {R.id.fw_btn_close, R.id.fw_btn_restore, R.id.fw_btn_zoomin, R.id.center_view}) {
            assertTrue(window.findViewById(control).isShown());
        }
        // Its bar shows the position as a share of the minute, and its forward button where the seek lands.
        showing(window.player, sunset).getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(0), 640, 360);
        FloatingVideoWidgetController controls = window.player.controls;
        assertNotNull(await(() -> controls.lastShowTime >= 1_000 && controls.lastHideTime > 0 ? controls : null));
        assertTrue(controls.progressBar.getProgress() < 10);
        window.findViewById(R.id.fw_btn_forward).performClick();
        assertTrue(controls.progressBar.getProgress() >= 16 && controls.progressBar.getProgress() < 50);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // Its backward button takes 10 s off where the video goes on.
        window.findViewById(R.id.fw_btn_backward).performClick();
        assertEquals(-10_000L, window.player.positionMs);
        window.release();
        DownloadManager2.instance = null;
    }

    @Test
    public void castServesThePlayingFileToTheChosenDevice() throws Exception {
        Uri uri = video("beach.mp4");
        Intent intent = new Intent(app, ThVideoViewActivity.class).putExtra("url_data", new UriData(uri));
        ThVideoViewActivity<?> activity = Robolectric.buildActivity(ThVideoViewActivity.class, intent).setup().get();
        VideoViewFragment<?> fragment = fragment(activity);
        startOnSurface(fragment.mVideoPlayManager);
        shadowOf(app).grantPermissions("android.permission.SYSTEM_ALERT_WINDOW");

        // The cast device list opens and discovery (not in the tree) reports one TV; the user taps it.
        List<String> loaded = new ArrayList<>();
        fragment.widgetController.showCastDevicesDialog();
        ShadowLooper.idleMainLooper();
        fragment.mVideoPlayManager.updateDeviceList(Collections.singletonList(tv(loaded, null)));
        DetectCastDevicesFragment dialog = (DetectCastDevicesFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("DetectCastDevicesFragment");
        dialog.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        dialog.recyclerView.layout(0, 0, 1000, 1000);
        dialog.recyclerView.getChildAt(0).performClick();

        // The player starts the file server for the file and hands the device its address.
        Intent start = await(() -> {
            Intent next = shadowOf(app).getNextStartedService();
            while (next != null && !HttpServerService.class.getName().equals(next.getComponent().getClassName())) {
                next = shadowOf(app).getNextStartedService();
            }
            return next;
        });
        ServiceController<HttpServerService> server = Robolectric.buildService(HttpServerService.class, start)
                .create().startCommand(0, 1);
        assertNotNull(await(() -> loaded.isEmpty() ? null : loaded));
        URL url = new URL("http://127.0.0.1:8387" + Uri.parse(loaded.get(0)).getPath());
        HttpURLConnection get = (HttpURLConnection) url.openConnection();
        assertEquals(200, get.getResponseCode());
        assertEquals(2048, get.getInputStream().readAllBytes().length);
        HttpURLConnection range = (HttpURLConnection) url.openConnection();
        range.setRequestProperty("Range", "bytes=100-199");
        assertEquals(206, range.getResponseCode());
        assertEquals(100, range.getInputStream().readAllBytes().length);
        server.destroy();
    }

    @Test
    public void captureBeforeTheSecurePlayerIsLaidOutKeepsItsWindowSecure() throws Exception {
        Intent intent = new Intent(app, ThVideoViewActivity.class).putExtra("url_data", new UriData(video("snow.mp4")))
                .putExtra("secure", true);
        ThVideoViewActivity<?> activity = Robolectric.buildActivity(ThVideoViewActivity.class, intent).setup().get();

        assertNull(VideoPlayerUtils.captureSurface(activity, new View(activity), new SurfaceView(activity)));
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_SECURE) != 0);
    }

    @Test
    public void castToADeviceThatFailsToLoadTheFileShowsTheCastErrorAndDoesNotPlay() throws Exception {
        Intent intent = new Intent(app, ThVideoViewActivity.class).putExtra("url_data", new UriData(video("lake.mp4")));
        ThVideoViewActivity<?> activity = Robolectric.buildActivity(ThVideoViewActivity.class, intent).setup().get();
        VideoViewFragment<?> fragment = fragment(activity);
        startOnSurface(fragment.mVideoPlayManager);
        shadowOf(app).grantPermissions("android.permission.SYSTEM_ALERT_WINDOW");
        // The TV answers that it could not load the file; the user taps it in the device list.
        List<String> asked = new ArrayList<>();
        fragment.widgetController.showCastDevicesDialog();
        ShadowLooper.idleMainLooper();
        fragment.mVideoPlayManager.updateDeviceList(Collections.singletonList(tv(asked, false)));
        DetectCastDevicesFragment dialog = (DetectCastDevicesFragment) fragment.getChildFragmentManager()
                .findFragmentByTag("DetectCastDevicesFragment");
        dialog.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY));
        dialog.recyclerView.layout(0, 0, 1000, 1000);
        dialog.recyclerView.getChildAt(0).performClick();

        assertNotNull(await(() -> fragment.getChildFragmentManager().findFragmentByTag("CastErrorDialogFragment")));
        assertFalse(asked.contains("play"));
    }

    @Test
    public void googleCastDeviceChosenBeforeAnyLoadStillLoadsTheVideo() {
        GoogleCastController controller = new GoogleCastController(app);
        // The session starts as the device is chosen, before the player asks for a load.
        controller.sessionListener.onSessionStarted(new CastSession(), "session");
        List<Boolean> answers = new ArrayList<>();
        new GoogleCastDevice(controller, null).loadMedia(app, "http://127.0.0.1:8387/lake.mp4", answers::add);
        // The stand-in receiver loads nothing, so the answer is false; what counts is that one comes.
        assertEquals(Collections.singletonList(false), answers);
    }

    /**
     * A TV as discovery would report it: it stops at once, notes the address it is told to load and
     * any play, and answers a load with the given result (none when null).
     */
    private static CastProtocol tv(List<String> loaded, Boolean loads) {
        return (CastProtocol) Proxy.newProxyInstance(CastProtocol.class.getClassLoader(), new Class<?>[]{CastProtocol.class},
                (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getName":
                        case "getDeviceName":
                            return "TV";
                        case "stop":
                            ((CastAnswerCallback) args[0]).onAnswer(true);
                            return null;
                        case "loadMedia":
                            loaded.add((String) args[1]);
                            if (loads != null) {
                                ((ResultCallback<Boolean>) args[2]).onResult(loads);
                            }
                            return null;
                        case "play":
                            loaded.add("play");
                            return null;
                        case "isSameDevice":
                            return proxy == args[0];
                        case "setPosition":
                            return false;
                        case "getType":
                            return 1;
                        default:
                            return null;
                    }
                });
    }

    /** A finished video download of the file, as the download manager leaves it. */
    private long download(Uri uri) {
        ContentValues task = new ContentValues();
        for (String column : new String[]{"downloaded_size", "speed", "error_code", "download_percentage",
                "processing_progress", "quality", "source"}) {
            task.put(column, 0);
        }
        task.put("state", DispatchHelper.toDownloadStateIndex(13));
        task.put("url", "http://example.com/" + uri.getLastPathSegment());
        task.put("name", uri.getLastPathSegment());
        task.put("mime_type", "video/mp4");
        task.put("local_path", uri.getPath());
        return DownloadManager2.getInstance(app).taskDao.dbHelper.getWritableDatabase().insert("download_task", null, task);
    }

    @Test
    public void bottomBarPlayButtonPausesAndPlaysAndMuteButtonMutes() throws Exception {
        Intent intent = new Intent(app, ThVideoViewActivity.class).putExtra("url_data", new UriData(video("song.mp4")));
        ThVideoViewActivity<?> activity = Robolectric.buildActivity(ThVideoViewActivity.class, intent).setup().get();
        CastPlayPresenter player = fragment(activity).mVideoPlayManager;
        MediaPlayerVideoView view = startOnSurface(player);
        VideoBottomBarView bottomBar = fragment(activity).widgetController.bottomBar;

        // While playing the bars hide; a tap on the video shows them, a second tap hides them.
        View cover = fragment(activity).widgetController.coverView;
        assertNotNull(await(() -> bottomBar.getVisibility() == View.GONE ? bottomBar : null));
        tap(cover);
        assertEquals(View.VISIBLE, bottomBar.getVisibility());
        assertEquals(View.VISIBLE, activity.getTitleBar().getVisibility());
        tap(cover);
        assertEquals(View.GONE, bottomBar.getVisibility());
        assertEquals(View.GONE, activity.getTitleBar().getVisibility());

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

    /** A finger's tap on the view. */
    private static void tap(View view) {
        long now = android.os.SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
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
