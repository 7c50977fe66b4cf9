package app.download.tasks;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.downloader.db.model.DownloadTaskData;
import com.downloader.model.DownloadEntryData;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import com.sollevik.DeviceStartRunner;

import app.download.DownloadDatabase;
import app.download.DownloadTaskCursor;
import media.MediaFilter;
import player.events.DownloadTaskCreator;
import task.RemoveItemsTask;

// The download manager's task lifecycle: a task added as the browser's download button adds it is
// stored and listed as downloading (once per url), runs to the end, moves to the downloaded list and is deleted
// with its file from there.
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
        // Each test's application gets its own manager and database.
        DownloadManager2.instance = null;
    }

    @Test
    public void anAddedTaskDownloadsMovesToTheDownloadedListAndIsDeletedWithItsFile() throws Exception {
        DownloadManager2 manager = DownloadManager2.getInstance(RuntimeEnvironment.getApplication());
        DownloadEntryData entry = new DownloadEntryData();
        entry.url = base + "/clip.mp4";
        entry.mimeType = "video/mp4";
        entry.name = "clip.mp4";
        entry.webUrl = base + "/page.html";
        manager.executor.execute(new DownloadTaskCreator(3, manager, Collections.singletonList(entry)));

        List<DownloadTaskData> downloading = await(() -> manager.getTaskDataList().isEmpty() ? null : manager.getTaskDataList());
        assertEquals(1, downloading.size());
        long id = downloading.get(0).id;
        assertEquals(entry.url, downloading.get(0).url);
        // The same url again, while it downloads: no second task.
        manager.executor.execute(new DownloadTaskCreator(3, manager, Collections.singletonList(entry)));
        manager.executor.submit(() -> { }).get(20, TimeUnit.SECONDS);
        assertEquals(1, manager.taskDao.countTasks(null, null));

        release.countDown();
        assertEquals(Boolean.TRUE, await(() -> manager.isTaskFinished(id) ? Boolean.TRUE : null));
        assertEquals(0, manager.getDownloadingCount());
        DownloadTaskData done = manager.taskDao.get(id);
        assertArrayEquals(video, Files.readAllBytes(new File(done.localPath).toPath()));
        try (DownloadTaskCursor downloaded = manager.queryAll(MediaFilter.Video, false)) {
            assertTrue(downloaded.moveToFirst());
            assertEquals(id, downloaded.getId());
        }

        // The downloaded list's delete.
        new RemoveItemsTask(RuntimeEnvironment.getApplication(), new long[]{id}).runInBackground(null);
        assertNull(manager.taskDao.get(id));
        assertFalse(new File(done.localPath).exists());
    }

    // Paused while it downloads (as the downloading list's pause does): the engine's late report
    // that it stopped leaves the task paused, not pausing or back in a working state.
    @Test
    public void aTaskPausedWhileDownloadingStaysPaused() throws Exception {
        DownloadManager2 manager = DownloadManager2.getInstance(RuntimeEnvironment.getApplication());
        DownloadEntryData entry = new DownloadEntryData();
        entry.url = base + "/clip.mp4";
        entry.mimeType = "video/mp4";
        entry.name = "clip.mp4";
        manager.executor.execute(new DownloadTaskCreator(3, manager, Collections.singletonList(entry)));
        long id = await(() -> manager.getTaskDataList().isEmpty() ? null : manager.getTaskDataList().get(0).id);
        assertEquals(Boolean.TRUE, await(() -> manager.taskDao.get(id).state == 4 ? Boolean.TRUE : null));

        manager.executor.execute(() -> manager.setPaused(id, true));
        assertEquals(Boolean.TRUE, await(() -> manager.taskDao.get(id).state != 4 ? Boolean.TRUE : null));
        release.countDown();
        assertEquals(Boolean.TRUE, await(() -> manager.isRunning(id) ? null : Boolean.TRUE));
        assertEquals(7, manager.taskDao.get(id).state);
    }

    private static <T> T await(Supplier<T> result) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            T value = result.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
