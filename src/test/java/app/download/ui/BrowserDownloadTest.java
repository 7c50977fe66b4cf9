package app.download.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.PowerManager;
import android.view.MotionEvent;
import android.view.View;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.downloader.db.model.DownloadTaskData;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.Random;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Supplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import com.sollevik.DeviceStartRunner;
import com.sollevik.feature.browser.ui.activity.MainActivity;

import app.browser.videolist.MediaSelectFragment;
import app.download.DownloadDatabase;
import app.download.tasks.DownloadController;
import app.download.tasks.DownloadManager2;
import app.tasks5.WebMediaDetector;
import one.browser.video.downloader.web.navigation.R;

/**
 * Downloads from the browser tab, with files served at 127.0.0.1: a link that the WebView hands to
 * its download listener is confirmed in the download dialog and downloaded from its own url; the
 * videos that the page's detection script reports are counted on the tab's button, listed in the
 * select sheet, and the selected ones downloaded.
 */
@RunWith(DeviceStartRunner.class)
public class BrowserDownloadTest {
    private final byte[] body = new byte[400_000];
    private HttpServer server;
    private String base;

    @Before
    public void setUp() throws Exception {
        DownloadManager2.instance = null;
        DownloadDatabase.instance = null;
        DownloadController.instance = null;
        new Random(9).nextBytes(body);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            exchange.getResponseHeaders().add("Content-Type", path.endsWith(".pdf") ? "application/pdf" : "video/mp4");
            // Each file its own length (the detector takes two videos of one size for one video),
            // over 300 KB (it passes smaller ones by).
            int length = body.length - path.length();
            exchange.sendResponseHeaders(200, "HEAD".equals(exchange.getRequestMethod()) ? -1 : length);
            try (OutputStream out = exchange.getResponseBody()) {
                if (!"HEAD".equals(exchange.getRequestMethod())) {
                    out.write(body, 0, length);
                }
            }
        });
        server.start();
        base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    @After
    public void tearDown() {
        server.stop(0);
        DownloadManager2.instance = null;
    }

    @Test
    public void aLinkFromTheDownloadListenerIsConfirmedAndDownloadedFromItsUrl() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebBrowserTabFragment tab = await(() -> main.getCurrentTabFragment() != null && main.getCurrentTabFragment().webView != null ? main.getCurrentTabFragment() : null);
        String url = base + "/files/report.pdf";
        shadowOf(tab.webView).getDownloadListener().onDownloadStart(url, "Mozilla/5.0", "attachment", "application/pdf", body.length);

        DialogFragment confirm = await(() -> dialog(main.getSupportFragmentManager(), "DownloadConfirmDialogFragment"));
        confirm.requireView().findViewById(R.id.btn_positive).performClick();

        DownloadManager2 manager = DownloadManager2.getInstance(main);
        DownloadTaskData task = await(() -> manager.taskDao.get(1));
        assertEquals(url, task.url);
        await(() -> manager.isTaskFinished(task.id) ? Boolean.TRUE : null);
        assertArrayEquals(java.util.Arrays.copyOf(body, body.length - "/files/report.pdf".length()), Files.readAllBytes(new File(manager.taskDao.get(task.id).localPath).toPath()));
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPagesVideosAreCountedOnTheTabAndTheSelectedOnesDownload() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        WebBrowserTabFragment tab = await(() -> main.getCurrentTabFragment() != null && main.getCurrentTabFragment().webView != null ? main.getCurrentTabFragment() : null);
        String page = base + "/page.html";
        tab.webView.loadUrl(page);
        // the tab shows the page, as its page callbacks report it
        tab.updateForUrl(page);
        // The detection script's report of each of the page's three videos (their type is asked of
        // the server).
        WebMediaDetector.VideoDownloadJsBridge bridge = (WebMediaDetector.VideoDownloadJsBridge) shadowOf(tab.webView).getJavascriptInterface("ThVideoDownloadJs");
        for (String name : new String[]{"sea", "sunset", "concert"}) {
            bridge.onVideoListFetched("{\"web_url\":\"" + page + "\",\"title\":\"" + name + "\",\"video_url_list\":"
                    + "[{\"video_url\":\"" + base + "/v/" + name + ".mp4\",\"quality\":\"720\"}]}");
        }
        View count = tab.movableFabLayout.detectedVideosCountTv;
        await(() -> count.getVisibility() == View.VISIBLE && "3".contentEquals(((android.widget.TextView) count).getText()) ? Boolean.TRUE : null);

        // a finger's tap on the video button
        int[] at = new int[2];
        View fab = tab.movableFabLayout.detectedVideoFab;
        fab.getLocationOnScreen(at);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            main.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + fab.getWidth() / 2f, at[1] + fab.getHeight() / 2f, 0));
        }
        MediaSelectFragment sheet = (MediaSelectFragment) await(() -> dialog(tab.getChildFragmentManager(), "ImageAndVideoSelectDialog"));
        await(() -> sheet.mediaAdapter.getItemCount() > 0 ? Boolean.TRUE : null);
        if (!sheet.videoSelectBar.selectAllCheckBox.isChecked()) {
            sheet.videoSelectBar.selectAllCheckBox.performClick();
        }
        // Downloads may run in the background (allowed before); the disclaimer is accepted.
        shadowOf((PowerManager) main.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(main.getPackageName(), true);
        sheet.downloadButton.performClick();
        DialogFragment disclaimer = await(() -> dialog(sheet.getChildFragmentManager(), "DownloadDisclaimerDialogFragment"));
        // Accept reads: its white text on a filled background, as the sheet draws it
        View sheetView = disclaimer.requireView();
        View accept = sheetView.findViewById(R.id.btn_positive);
        assertTrue(accept.isShown() && accept.getWidth() > 0);
        Bitmap drawn = Bitmap.createBitmap(sheetView.getWidth(), sheetView.getHeight(), Bitmap.Config.ARGB_8888);
        sheetView.draw(new Canvas(drawn));
        int[] sheetAt = new int[2];
        accept.getLocationInWindow(at);
        sheetView.getLocationInWindow(sheetAt);
        assertEquals(0xFF, Color.alpha(drawn.getPixel(at[0] - sheetAt[0] + 4, at[1] - sheetAt[1] + accept.getHeight() / 2)));
        accept.performClick();

        DownloadManager2 manager = DownloadManager2.getInstance(main);
        Set<String> queued = await(() -> {
            Set<String> urls = new TreeSet<>();
            for (long id = 1; id <= 3; id++) {
                DownloadTaskData task = manager.taskDao.get(id);
                if (task == null) {
                    return null;
                }
                urls.add(task.url);
            }
            return urls;
        });
        assertEquals(new TreeSet<>(java.util.Arrays.asList(base + "/v/concert.mp4", base + "/v/sea.mp4", base + "/v/sunset.mp4")), queued);
        // They download to the end within the test (a download left running would go on into the next test).
        for (long id = 1; id <= 3; id++) {
            long task = id;
            await(() -> manager.isTaskFinished(task) ? Boolean.TRUE : null);
        }
    }

    private static DialogFragment dialog(FragmentManager manager, String tag) {
        Fragment shown = manager.findFragmentByTag(tag);
        return shown != null && shown.getView() != null ? (DialogFragment) shown : null;
    }

    /** The work runs on background threads and answers on the main looper. */
    private static <T> T await(Supplier<T> result) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            ShadowLooper.idleMainLooper();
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
