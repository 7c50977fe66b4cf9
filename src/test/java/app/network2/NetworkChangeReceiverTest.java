package app.network2;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.downloader.model.DownloadEntryData;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Random;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

import com.sollevik.DeviceStartRunner;

import app.download.DownloadDatabase;
import app.download.DownloadTaskCursor;
import app.download.tasks.DownloadManager2;
import player.events.DownloadTaskCreator;

// The connectivity receiver that the program's start registers: a download that failed is
// resumed when a connectivity broadcast tells of a network, and runs to the end.
@RunWith(DeviceStartRunner.class)
public class NetworkChangeReceiverTest {
    private final byte[] video = new byte[30_000];
    private volatile boolean serving;
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        // This test's application gets its own manager and download database (both are static).
        DownloadManager2.instance = null;
        DownloadDatabase.instance = null;
        new Random(5).nextBytes(video);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        // Unreachable (every request fails) until serving is set.
        server.createContext("/clip.mp4", exchange -> {
            if (!serving) {
                exchange.sendResponseHeaders(503, -1);
                exchange.close();
                return;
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
        server.stop(0);
        DownloadManager2.instance = null;
        DownloadDatabase.instance = null;
    }

    @Test
    public void aFailedDownloadResumesWhenTheNetworkComesBack() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        DownloadManager2 manager = DownloadManager2.getInstance(app);
        DownloadEntryData entry = new DownloadEntryData();
        entry.url = base + "/clip.mp4";
        entry.mimeType = "video/mp4";
        entry.name = "clip.mp4";
        manager.executor.execute(new DownloadTaskCreator(3, manager, Collections.singletonList(entry)));
        // The refused download may fail before it is ever seen downloading, so the task is looked
        // up among the failed (10) ones too.
        long id = await(() -> {
            DownloadTaskCursor cursor = manager.taskDao.queryByStates(new int[]{1, 2, 3, 4, 6, 10, 12});
            try {
                return cursor.moveToNext() ? cursor.toTaskData().id : null;
            } finally {
                cursor.close();
            }
        });
        assertEquals(Boolean.TRUE, await(() -> manager.taskDao.get(id).state == 10 && !manager.isRunning(id) ? Boolean.TRUE : null));

        serving = true;
        broadcast(app, new Intent(ConnectivityManager.CONNECTIVITY_ACTION));

        assertEquals(Boolean.TRUE, await(() -> manager.isTaskFinished(id) ? Boolean.TRUE : null));
        assertArrayEquals(video, Files.readAllBytes(new File(manager.taskDao.get(id).localPath).toPath()));
    }

    /**
     * Hands the intent to each receiver registered for its action, as the system's broadcast does
     * (Robolectric's own delivery needs Guava's failureaccess, which the class path lacks).
     */
    public static void broadcast(Application app, Intent intent) {
        for (ShadowApplication.Wrapper registered : shadowOf(app).getRegisteredReceivers()) {
            if (registered.intentFilter.hasAction(intent.getAction())) {
                registered.broadcastReceiver.onReceive(app, intent);
            }
        }
    }

    /** The download runs on the manager's threads and answers on the main looper. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
            T value = result.get();
            if (value != null) {
                return value;
            }
            Thread.sleep(50);
        }
        return null;
    }
}
