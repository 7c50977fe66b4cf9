package com.belrovio.networkspeed.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.SystemClock;
import android.view.View;

import com.belrovio.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.ServerSocket;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import okhttp3.OkHttpClient;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.transfer.TransferUtils;
import com.sollevik.DeviceStartRunner;
import one.browser.video.downloader.web.navigation.R;
import speedtest.SpeedTester;

/**
 * The network speed test. Its servers are fixed https addresses in SpeedTester with no setting, so
 * no run here reaches them: the JVM's proxy is a local socket, and the screen's run sees a server
 * that never answers or a network that refuses (the address lookup is always refused). The tester's measurement is checked against a local
 * server through the client that startDownload takes.
 */
@RunWith(DeviceStartRunner.class)
public class NetworkSpeedTestMainActivityTest {
    private final ProxySelector systemProxy = ProxySelector.getDefault();
    private ServerSocket proxy;

    @After
    public void restoreProxy() throws IOException {
        ProxySelector.setDefault(systemProxy);
        if (proxy != null) {
            proxy.close();
        }
    }

    @Test
    public void runGoesThroughBothPhasesAndRecordsTheResult() throws Exception {
        NetworkSpeedTestMainActivity activity = startRun(true);
        // Each phase lasts the tester's 15 s window; the silent server gives no bytes, so the
        // speeds stay as set here (bits per second), and read in decimal units.
        SpeedTester.getInstance().downloadSpeed = 67_100_000L;
        SpeedTester.getInstance().uploadSpeed = 512_000L;
        ShadowLooper.idleMainLooper(16, TimeUnit.SECONDS);
        assertTrue(activity.downloadSuccess);
        assertEquals("67.1 Mbps", activity.downloadSpeedView.getText().toString());
        ShadowLooper.idleMainLooper(17, TimeUnit.SECONDS);

        assertTrue(activity.uploadSuccess);
        assertEquals("512.0 Kbps", activity.uploadSpeedView.getText().toString());
        assertTrue(activity.getSharedPreferences("network_speed_test", 0).contains("last_network_speed_test_time"));
        // The gauge gives way to the restart button.
        assertEquals(View.INVISIBLE, activity.gaugeView.getVisibility());
        assertEquals(View.VISIBLE, activity.lottieContainer.getVisibility());
        // The address lookup found no network, so the location row reads unknown; a trace answer fills it.
        assertEquals(View.VISIBLE, activity.locationLayout.getVisibility());
        assertEquals(activity.getString(R.string.text_unknown), activity.ipInfoView.getText().toString());
        SpeedTester tester = SpeedTester.getInstance();
        Request trace = tester.pingCall.request();
        tester.new Listener(TransferUtils.createClient(), trace).onResponse(tester.pingCall, new Response.Builder().request(trace)
                .protocol(Protocol.HTTP_1_1).code(200).message("OK").body(ResponseBody.create("ip=192.0.2.7\nloc=NO\n", null)).build());
        ShadowLooper.idleMainLooper();
        assertEquals("192.0.2.7", activity.ipInfoView.getText().toString());
        assertEquals(new Locale("", "NO").getDisplayCountry(), activity.locationInfoView.getText().toString());

        // Test again starts another run, with its own retries, whatever an earlier run spent.
        SpeedTester.getInstance().downloadRetryCount = 4;
        SpeedTester.getInstance().uploadRetryCount = 4;
        activity.findViewById(R.id.lottie_container).performClick();
        assertEquals(View.VISIBLE, activity.gaugeView.getVisibility());
        assertEquals(0, SpeedTester.getInstance().downloadRetryCount);
        // its upload phase follows the download window
        ShadowLooper.idleMainLooper(17, TimeUnit.SECONDS);
        assertEquals(0, SpeedTester.getInstance().uploadRetryCount);
    }

    @Test
    public void refusedDownloadStopsTheRunWithoutAResult() throws Exception {
        NetworkSpeedTestMainActivity activity = startRun(false);
        NetworkSpeedTestPresenter presenter = (NetworkSpeedTestPresenter) activity.presenterDelegate.getPresenter();
        for (int i = 0; i < 100 && activity.errorText.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(View.VISIBLE, activity.errorText.getVisibility());
        assertFalse(presenter.isTestRunning());
        // The download phase's timer was stopped: no result and no upload follow.
        ShadowLooper.idleMainLooper(40, TimeUnit.SECONDS);
        assertFalse(activity.downloadSuccess);
        assertFalse(activity.getSharedPreferences("network_speed_test", 0).contains("last_network_speed_test_time"));
    }

    @Test
    public void testerCountsEveryRoundOfItsWindowInBitsPerSecond() throws Exception {
        AtomicInteger rounds = new AtomicInteger();
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            rounds.incrementAndGet();
            exchange.sendResponseHeaders(200, 100000);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(new byte[100000]);
            }
        });
        server.start();
        // The request for the fixed download address goes to the local server.
        OkHttpClient client = TransferUtils.createClient().newBuilder().proxy(Proxy.NO_PROXY).addInterceptor(chain ->
                chain.proceed(chain.request().newBuilder().url(chain.request().url().newBuilder().scheme("http")
                        .host("127.0.0.1").port(server.getAddress().getPort()).build()).build())).build();
        SpeedTester tester = SpeedTester.getInstance();
        tester.timeoutMs = 1000;
        tester.downloadedBytes = 0;
        tester.downloadStartTime = SystemClock.elapsedRealtime();
        try {
            tester.startDownload(client);
            // The window runs on the device clock, which moves while the body streams.
            for (int i = 0; i < 100 && (SystemClock.elapsedRealtime() - tester.downloadStartTime < 1500 || tester.testing); i++) {
                ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
                Thread.sleep(20);
            }
        } finally {
            server.stop(0);
        }
        // A body that ends inside the window starts another round, and the bytes of all add up.
        assertTrue(rounds.get() >= 2);
        assertTrue(tester.downloadedBytes > 100000);
        // Bytes per millisecond times 8000, over at least the whole window.
        assertTrue(tester.downloadSpeed > 0 && tester.downloadSpeed <= tester.downloadedBytes * 8);
    }

    /**
     * Starts the screen with location granted; its gauge intro starts the address lookup, which is
     * refused, and the download phase.
     */
    private NetworkSpeedTestMainActivity startRun(boolean serverSilent) throws IOException, InterruptedException {
        int refused;
        try (ServerSocket closed = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"))) {
            refused = closed.getLocalPort();
        }
        proxy = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        int port = serverSilent ? proxy.getLocalPort() : refused;
        ProxySelector.setDefault(new ProxySelector() {
            @Override
            public List<Proxy> select(URI uri) {
                return Collections.singletonList(new Proxy(Proxy.Type.HTTP, new InetSocketAddress("127.0.0.1",
                        "cloudflare.com".equals(uri.getHost()) ? refused : port)));
            }

            @Override
            public void connectFailed(URI uri, SocketAddress address, IOException e) {
            }
        });
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NetworkSpeedTestMainActivity activity = Robolectric.buildActivity(NetworkSpeedTestMainActivity.class).setup().get();
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The refused lookup's retries answer on the main looper.
        for (int i = 0; i < 100 && activity.locationLayout.getVisibility() != View.VISIBLE; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
        return activity;
    }
}
