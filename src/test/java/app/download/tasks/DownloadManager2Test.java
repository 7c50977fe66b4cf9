package app.download.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.downloader.db.model.DownloadTaskData;
import com.downloader.model.DownloadEntryData;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.browser.ui.activity.DownloadManagerActivity;
import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.sollevik.feature.browser.ui.activity.MainActivity;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.sollevik.feature.nofication.DownloadResultNotificationHandleEmptyActivity;

import app.download.DownloadDatabase;
import app.media.DownloadMediaUtils;
import app.media2.DownloadFileUtils;
import app.prefs.BrowserPrefs;
import app.download.ui.DownloadedListFragment;
import app.download.ui.DownloadingListFragment;
import app.ui.CleanAdapter;
import app.ui.DownloadListAdapter;
import one.browser.video.downloader.web.navigation.R;
import player.events.DownloadTaskCreator;

// The download manager screen, from the file manager's card: a download that the browser queued is listed as downloading,
// paused and resumed from its row (a pause stays a pause whatever the engine reports late), then
// listed as downloaded, opened in the player from its row, renamed from its menu, shared and deleted with
// its file; a filter tab shows its own layout; the completion notification's tap opens its task.
@RunWith(DeviceStartRunner.class)
public class DownloadManager2Test {
    private final byte[] video = new byte[50_000];
    private final CountDownLatch release = new CountDownLatch(1);
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Each test's application gets its own manager and download database (both are static).
        DownloadManager2.instance = null;
        DownloadDatabase.instance = null;
        new Random(3).nextBytes(video);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/clip.mp4", exchange -> {
            try {
                release.await(20, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            // "cut" breaks off halfway; the retry's range is ignored and the whole file comes again, as many servers do.
            if ("cut".equals(exchange.getRequestURI().getQuery()) && !exchange.getRequestHeaders().containsKey("Range")) {
                exchange.sendResponseHeaders(200, 0);
                exchange.getResponseBody().write(video, 0, video.length / 2);
                exchange.getResponseBody().flush();
                throw new IOException("cut off");
            }
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        release.countDown();
        server.stop(0);
        DownloadManager2.instance = null;
    }

    // Queues clip.mp4 under the given name as the browser's download does and returns its task id, the n-th of the test.
    private long queue(DownloadManager2 manager, String name, long n) throws Exception {
        DownloadEntryData entry = new DownloadEntryData();
        entry.url = base + "/clip.mp4?" + name;
        entry.mimeType = "video/mp4";
        entry.name = name;
        entry.webUrl = base + "/page.html";
        manager.executor.execute(new DownloadTaskCreator(3, manager, Collections.singletonList(entry)));
        // The test's own database.
        return await(() -> manager.taskDao.get(n) == null ? null : n);
    }

    @Test
    public void theDownloadManagerListsPausesResumesRenamesAndDeletes() throws Exception {
        DownloadManager2 manager = DownloadManager2.getInstance(RuntimeEnvironment.getApplication());
        long id = queue(manager, "clip", 1); // video types get no extension (README)
        // The file manager's "Browser downloads" card opens the download manager.
        ShadowEnvironment.addExternalDir("emulated"); // the device's primary storage volume
        FileManagerActivity files = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        await(() -> row(files.recyclerView, CleanAdapter.DownloadsViewHolder.class)).itemView.findViewById(R.id.cl_root_view).performClick();
        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class, started(files, DownloadManagerActivity.class)).setup().get();
        DownloadingListFragment downloading = await(() -> (DownloadingListFragment) activity.getSupportFragmentManager().findFragmentByTag("f0"));
        RecyclerView downloadingList = downloading.requireView().findViewById(R.id.rv_downloading);
        DownloadListAdapter.DownloadViewHolder row = await(() -> row(downloadingList, DownloadListAdapter.DownloadViewHolder.class));
        assertEquals(id, downloading.adapter.items.get(row.getDataPosition()).task.id);
        await(() -> manager.taskDao.get(id).state == 4 ? Boolean.TRUE : null);

        // Paused from the row while the server holds the answer back; the late end stays paused.
        row.pauseStartButton.performClick();
        await(() -> manager.taskDao.get(id).state != 4 ? Boolean.TRUE : null);
        release.countDown();
        await(() -> manager.isRunning(id) ? null : Boolean.TRUE);
        assertEquals(7, manager.taskDao.get(id).state);

        // Resumed from the row: it runs to the end and is listed as downloaded.
        DownloadListAdapter.DownloadViewHolder paused = await(() -> row(downloadingList, DownloadListAdapter.DownloadViewHolder.class));
        paused.pauseStartButton.performClick();
        assertEquals(Boolean.TRUE, await(() -> manager.isTaskFinished(id) ? Boolean.TRUE : null));
        String path = manager.taskDao.get(id).localPath;
        assertArrayEquals(video, Files.readAllBytes(new File(path).toPath()));

        activity.viewPager.setCurrentItem(1, false);
        DownloadedListFragment downloaded = await(() -> (DownloadedListFragment) activity.getSupportFragmentManager().findFragmentByTag("f1"));
        downloads.DownloadListAdapter.ItemHolder item = await(() -> row(downloaded.recyclerView, downloads.DownloadListAdapter.ItemHolder.class));

        // A tap on the row opens the file in the download player.
        item.itemView.performClick();
        assertEquals(id, started(activity, DownloadTaskVideoPlayerActivity.class).getLongExtra("task_id", -1));

        // Rename from the row's menu: the file without an extension keeps the name as typed.
        item.itemView.findViewById(R.id.iv_more_btn).performClick();
        RecyclerView menu = await(() -> dialog(downloaded, "MenuBottomSheetDialogFragment")).requireView().findViewById(R.id.rv_menu_options);
        ArrayList<View> rows = new ArrayList<>();
        row(menu, RecyclerView.ViewHolder.class); // lays the menu out
        menu.findViewsWithText(rows, activity.getString(R.string.rename), View.FIND_VIEWS_WITH_TEXT);
        ((View) rows.get(0).getParent()).performClick();
        ky.SingleEditDialog rename = await(() -> (ky.SingleEditDialog) dialog(downloaded, "RenameFileDialogFragment"));
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        rename.editText.setText("summer trip");
        rename.positiveButton.performClick();
        File renamed = new File(new File(path).getParentFile(), "summer trip");
        assertEquals(renamed.getAbsolutePath(), await(() -> renamed.getAbsolutePath().equals(manager.taskDao.get(id).localPath) ? renamed.getAbsolutePath() : null));
        assertArrayEquals(video, Files.readAllBytes(renamed.toPath()));
        assertFalse(new File(path).exists());

        // Share: long-press selects the row; the bottom bar's share hands the file to a chooser.
        // The download folder is fixed when its class loads (maybe in an earlier test) and isn't under the test's storage
        // root: the root and the provider's paths follow it.
        ShadowEnvironment.setExternalStorageDirectory(new File(DownloadFileUtils.DEFAULT_DOWNLOAD_PATH).getParentFile().getParentFile().toPath());
        ReflectionHelpers.<Map<?, ?>>getStaticField(FileProvider.class, "sCache").clear();
        await(() -> row(downloaded.recyclerView, downloads.DownloadListAdapter.ItemHolder.class)).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
        downloaded.requireView().findViewById(R.id.fl_share).performClick();
        Intent chooser = await(() -> {
            Intent next = shadowOf(activity).getNextStartedActivity();
            return next != null && Intent.ACTION_CHOOSER.equals(next.getAction()) ? next : null;
        });
        Uri shared = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).<Uri>getParcelableArrayListExtra(Intent.EXTRA_STREAM).get(0);
        assertEquals(renamed.getName(), shared.getLastPathSegment());

        // Delete: long-press selects the row; the bottom bar's delete and its confirmation.
        await(() -> row(downloaded.recyclerView, downloads.DownloadListAdapter.ItemHolder.class)).itemView.performLongClick();
        ShadowLooper.idleMainLooper();
        downloaded.requireView().findViewById(R.id.fl_delete).performClick();
        DialogFragment confirm = await(() -> dialog(downloaded, "DeleteDownloadingTaskDialogFragment"));
        confirm.requireView().findViewById(R.id.btn_positive).performClick();
        assertEquals(Boolean.TRUE, await(() -> manager.taskDao.get(id) == null && !renamed.exists() ? Boolean.TRUE : null));

        // The Video filter tab shows its own saved layout: a one-column list where All shows a grid.
        downloaded.requireView().findViewById(R.id.tv_video).performClick();
        assertEquals(1, ((GridLayoutManager) downloaded.recyclerView.getLayoutManager()).getSpanCount());
    }

    // A download whose file was deleted from the device is downloaded again from the dialog that its row's tap
    // shows: it goes back to the queue and stays unread.
    @Test
    public void aDeletedDownloadIsDownloadedAgainFromItsRow() throws Exception {
        DownloadManager2 manager = DownloadManager2.getInstance(RuntimeEnvironment.getApplication());
        release.countDown();
        long id = queue(manager, "clip.mp4", 1);
        assertEquals(Boolean.TRUE, await(() -> manager.isTaskFinished(id) ? Boolean.TRUE : null));
        // The file was on the device's shared storage and is gone, and so is the site (the test writes no file there).
        manager.taskDao.updateLocalPath(id, "/storage/emulated/0/Download/clip.mp4");
        server.stop(0);
        ShadowEnvironment.addExternalDir("emulated");
        FileManagerActivity files = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        await(() -> row(files.recyclerView, CleanAdapter.DownloadsViewHolder.class)).itemView.findViewById(R.id.cl_root_view).performClick();
        DownloadManagerActivity activity = Robolectric.buildActivity(DownloadManagerActivity.class, started(files, DownloadManagerActivity.class)).setup().get();
        activity.viewPager.setCurrentItem(1, false);
        DownloadedListFragment downloaded = await(() -> (DownloadedListFragment) activity.getSupportFragmentManager().findFragmentByTag("f1"));
        await(() -> row(downloaded.recyclerView, downloads.DownloadListAdapter.ItemHolder.class)).itemView.performClick();
        await(() -> dialog(downloaded, "LocalFileDeletedDialogFragment")).requireView().findViewById(R.id.btn_positive).performClick();
        manager.executor.submit(() -> null).get(20, TimeUnit.SECONDS); // the manager's thread took the request
        assertFalse(manager.taskDao.get(id).opened);
    }

    // Renaming a task whose file path is not stored reports a failure instead of crashing.
    @Test
    public void renamingATaskWithoutAFilePathFails() throws Exception {
        DownloadManager2 manager = DownloadManager2.getInstance(RuntimeEnvironment.getApplication());
        long id = queue(manager, "clip", 1);
        manager.taskDao.updateLocalPath(id, null);
        boolean[] failed = {false};
        DownloadMediaUtils.renameDownloadedTask(RuntimeEnvironment.getApplication(), id, "new ", new DownloadMediaUtils.RenameCallback() {
            @Override
            public void onFailure() {
                failed[0] = true;
            }
        });
        assertTrue(failed[0]);
    }

    // A download whose answer breaks off halfway is tried again and ends with the whole file, not the half and the whole.
    @Test
    public void aBrokenOffDownloadEndsWithTheWholeFile() throws Exception {
        DownloadManager2 manager = DownloadManager2.getInstance(RuntimeEnvironment.getApplication());
        release.countDown();
        long id = queue(manager, "cut", 1);
        assertEquals(Boolean.TRUE, await(() -> manager.isTaskFinished(id) ? Boolean.TRUE : null));
        assertArrayEquals(video, Files.readAllBytes(new File(manager.taskDao.get(id).localPath).toPath()));
    }

    @Test
    public void theCompletionNotificationOpensItsTask() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        DownloadManager2 manager = DownloadManager2.getInstance(app);
        release.countDown();
        long id = queue(manager, "clip.mp4", 1);
        assertEquals(Boolean.TRUE, await(() -> manager.isTaskFinished(id) ? Boolean.TRUE : null));

        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification done = await(() -> shadowOf(notifications).getNotification((int) (2000 + id)));
        Intent tap = shadowOf(done.contentIntent).getSavedIntent();
        assertEquals(DownloadResultNotificationHandleEmptyActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals(id, tap.getLongExtra("download_task_id", -1));

        // A user who gets the notification has accepted the policy on the landing screen before.
        BrowserPrefs.prefs.putBoolean(app, "accept_privacy_policy", true);
        DownloadResultNotificationHandleEmptyActivity handler = Robolectric.buildActivity(DownloadResultNotificationHandleEmptyActivity.class, tap).setup().get();
        Intent landing = started(handler, LandingActivity.class);
        assertEquals(id, landing.getLongExtra("download_task_id", -1));
        LandingActivity start = Robolectric.buildActivity(LandingActivity.class, landing).setup().get();
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class, started(start, MainActivity.class)).setup();
        Intent player = started(home.get(), DownloadTaskVideoPlayerActivity.class);
        assertEquals(id, player.getLongExtra("task_id", -1));
        // Closed, so that what its home feed loads after the test lays out no list in the next one.
        home.pause().stop().destroy();
    }

    // A download that ends while a screen is open is told in a banner over it, which goes by itself after 4 s, or when
    // tapped or flung up.
    @Test
    public void theCompletionBannerGoesAwayByItselfAndWhenTapped() throws Exception {
        DownloadManager2 manager = DownloadManager2.getInstance(RuntimeEnvironment.getApplication());
        release.countDown();
        ShadowEnvironment.addExternalDir("emulated");
        FileManagerActivity files = Robolectric.buildActivity(FileManagerActivity.class).setup().get();
        ViewGroup content = files.findViewById(android.R.id.content);
        int screen = content.getChildCount();
        queue(manager, "clip.mp4", 1);
        View banner = await(() -> content.getChildCount() > screen ? content.getChildAt(screen) : null);
        assertEquals("clip.mp4", ((TextView) banner.findViewById(R.id.tv_title)).getText().toString());
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        assertEquals(-1, content.indexOfChild(banner));

        queue(manager, "second.mp4", 2);
        View tapped = await(() -> content.getChildCount() > screen ? content.getChildAt(screen) : null);
        tapped.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(-1, content.indexOfChild(tapped));

        queue(manager, "third.mp4", 3);
        View flung = await(() -> content.getChildCount() > screen ? content.getChildAt(screen) : null);
        long now = SystemClock.uptimeMillis();
        flung.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 200, 0));
        flung.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 100, 110, 0));
        flung.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_UP, 100, 20, 0));
        ShadowLooper.idleMainLooper();
        assertEquals(-1, content.indexOfChild(flung));
        assertFalse(files.isFinishing());
    }

    // The next activity that the given one starts of the given class.
    private static Intent started(Activity from, Class<?> type) throws InterruptedException {
        return await(() -> {
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                    return next;
                }
            }
            return null;
        });
    }

    // The first laid-out row whose holder is of the given type (the lists put ad slots among rows).
    private static <T> T row(RecyclerView list, Class<T> type) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        for (int i = 0; i < list.getChildCount(); i++) {
            RecyclerView.ViewHolder holder = list.getChildViewHolder(list.getChildAt(i));
            if (type.isInstance(holder)) {
                return type.cast(holder);
            }
        }
        return null;
    }

    private static DialogFragment dialog(Fragment host, String tag) {
        Fragment shown = host.getChildFragmentManager().findFragmentByTag(tag);
        return shown != null && shown.getView() != null ? (DialogFragment) shown : null;
    }

    /** The download runs on the manager's threads and answers on the main looper (whose clock runs). */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            T value = result.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        assertNotNull("waited 20 s", null);
        return null;
    }
}
