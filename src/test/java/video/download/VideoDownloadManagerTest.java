/*
 * Runs a loopback HTTP server that serves a fixed 100,000-byte body at /video.mp4 and a bare 404
 * at /gone.mp4, then drives the download manager singleton against those two paths. Each test
 * resets the manager's static instance and the application that MainThreadRunner uses, so
 * getInstance builds a fresh manager. Results are awaited rather than read right after
 * startDownload: the first test waits on a latch, and the other two poll every 50 ms for up to 20
 * seconds.
 */
package video.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Random;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.callback.DebugFlags;
import app.log2.MainThreadRunner;
import task.VideoTaskItem;
import videodownload.store.VideoDownloadDatabaseHelper;

// The video downloader: a url is fetched into the task's file, falling back to the media's other
// urls when one fails, and a task whose urls all fail ends in the error state. A database that an
// earlier version made is brought up to date, so the downloads' rows are still stored.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class VideoDownloadManagerTest {
    private final byte[] video = new byte[100_000];
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // Seed 7 makes the payload the same on every run, so a byte-for-byte mismatch can be
        // reproduced.
        new Random(7).nextBytes(video);
        // Port 0 lets the system pick a free port, and backlog 0 takes the system default.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/video.mp4", exchange -> {
            exchange.getResponseHeaders().add("Content-Type", "video/mp4");
            // The declared length is the body's exact size of 100,000 bytes, so the client gets a
            // fixed-length response rather than a chunked one.
            exchange.sendResponseHeaders(200, video.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(video);
            }
        });
        server.createContext("/gone.mp4", exchange -> {
            // Length -1 sends the status with no body.
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        server.start();
        // Built from the port that was actually bound, since it is not known until the server
        // starts.
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        MainThreadRunner.application = RuntimeEnvironment.getApplication();
        // Clearing the static instance keeps a manager from an earlier test, with its listener and
        // store, from leaking into this one.
        VideoDownloadManager.instance = null;
    }

    @After
    public void tearDown() {
        // A delay of 0 stops the server at once, without waiting for open exchanges.
        server.stop(0);
    }

    @Test
    public void downloadsTheFirstUrlThatAnswers() throws Exception {
        VideoDownloadManager manager = VideoDownloadManager.getInstance();
        CountDownLatch done = new CountDownLatch(1);
        VideoTaskItem[] finished = new VideoTaskItem[1];
        // Only success counts the latch down, so a task that fails leaves the await below to time
        // out.
        manager.listener = new DebugFlags() {
            @Override
            public void onDownloadSuccess(VideoTaskItem item) {
                finished[0] = item;
                done.countDown();
            }
        };
        VideoTaskItem item = new VideoTaskItem(base + "/gone.mp4");
        // The item's own url answers 404, so the file can only be fetched if the manager falls
        // back to the url in this list.
        manager.startDownload(item, null, Collections.singletonList(base + "/video.mp4"));

        // await returns false when 20 seconds pass without a success, which fails the test.
        assertTrue(done.await(20, TimeUnit.SECONDS));
        assertEquals(5, finished[0].state);
        // Comparing with the served array checks that the whole body was written to the task's
        // local file.
        assertArrayEquals(video, Files.readAllBytes(new File(finished[0].localFile).toPath()));
    }

    @Test
    public void aDatabaseOfTheFirstVersionStillStoresTheDownloads() throws Exception {
        // the table as the first version of the database made it
        File path = RuntimeEnvironment.getApplication().getDatabasePath("video_download_info.db");
        // The database directory may not exist yet in the test sandbox.
        path.getParentFile().mkdirs();
        SQLiteDatabase old = SQLiteDatabase.openOrCreateDatabase(path, null);
        old.execSQL("CREATE TABLE video_download_info(_id INTEGER PRIMARY KEY AUTOINCREMENT, video_url TEXT, mime_type TEXT, "
                + "download_time BIGINT, percent REAL, task_state TEXT, video_type TINYINT, cached_length BIGINT, "
                + "total_length BIGINT, cached_ts INTEGER, total_ts INTEGER, completed TINYINT, file_name TEXT Default 0, file_path TEXT)");
        // Marking the file as version 1 makes the manager's helper treat it as an older schema
        // when it opens it.
        old.setVersion(1);
        old.close();

        VideoDownloadManager manager = VideoDownloadManager.getInstance();
        VideoTaskItem item = new VideoTaskItem(base + "/video.mp4");
        manager.startDownload(item, null, null);
        // Reading through the manager's own helper queries the same file the manager writes to.
        SQLiteDatabase db = ((VideoDownloadDatabaseHelper) manager.store.helper).getReadableDatabase();
        String state = null;
        // The state column is TEXT, so the loop compares against the string "5" and stops on it or
        // at the deadline.
        for (long end = System.currentTimeMillis() + 20_000; !"5".equals(state) && System.currentTimeMillis() < end; Thread.sleep(50)) {
            try (Cursor row = db.query("video_download_info", new String[]{"task_state"}, "video_url = ?", new String[]{item.url}, null, null, null)) {
                // A null state means the row has not been written yet, and polling goes on.
                state = row.moveToFirst() ? row.getString(0) : null;
            }
        }
        assertEquals("5", state);
    }

    @Test
    public void aTaskWhoseUrlsAllFailEndsInError() throws Exception {
        VideoTaskItem item = new VideoTaskItem(base + "/gone.mp4");
        VideoDownloadManager.getInstance().startDownload(item, null, null);

        long end = System.currentTimeMillis() + 20_000;
        // The manager updates this same item object, so its state field is polled directly.
        while (item.state != 6 && System.currentTimeMillis() < end) {
            Thread.sleep(50);
        }
        assertEquals(6, item.state);
    }
}
