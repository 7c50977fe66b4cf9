/*
 * Drives WifiSecurityMainActivity under Robolectric with a faked Wi-Fi connection to "Home". The
 * remote config's test hosts point at local HTTP(S) servers, so each check meets a known answer.
 * Each test builds the screen and waits for the scan's record to reach the WifiSecurityStore's
 * DAO. It then reads that record and the screen's views, or follows the result card to the white
 * list. connectToHome must run before the activity is built, since the scan starts during setup().
 * Every server it returns is stopped in a finally block.
 */
package com.belrovio.wifisecurity.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.cert.Certificate;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.security.auth.x500.X500Principal;

import org.bouncycastle.x509.X509V1CertificateGenerator;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import app.remoteconfig.RemoteConfigHelper;
import com.sollevik.DeviceStartRunner;
import one.browser.video.downloader.web.navigation.R;
import wifi.WifiScanInfo;
import wifi.scan.db.ScanDatabase;
import wifi.scan.db.WifiScanDao;
import wifi.security.WifiSecurityStore;

/**
 * The Wi-Fi security scan: on a connected network the screen runs its four checks (net access,
 * encryption, SSL strip, SSL split) against the test hosts of the remote config, records the
 * network and shows the risks found, or a safe result whose card leads to the white list.
 */
@RunWith(DeviceStartRunner.class)
public class WifiSecurityMainActivityTest {

    /**
     * Runs both before and after each test, so a test never finds a store from an earlier test and
     * never leaves one behind.
     */
    @Before
    @After
    public void freshStore() {
        // The store and its database helper are process-wide; each test's application gets its own.
        WifiSecurityStore.instance = null;
        // Without this reset the next store would reuse a database opened for the previous test's
        // application.
        ScanDatabase.mInstance = null;
    }

    /**
     * The strip server answers 302 and the split url is a closed port. The assertions expect only
     * the SSL-strip risk: the refused split connection adds no risk item.
     */
    @Test
    public void scanOfTheConnectedNetworkRecordsAndShowsItsRisks() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The SSL-strip probe's url answers with a redirect to plain http, as a downgrading network does.
        HttpServer server = connectToHome(true, "https://127.0.0.1:" + closedPort() + "/");
        try {
            // setup() takes the activity through create, start and resume, which starts the scan.
            WifiSecurityMainActivity activity = Robolectric.buildActivity(WifiSecurityMainActivity.class).setup().get();
            // setSSID stored the name in quotes, as Android reports it; the screen shows it
            // without them.
            assertEquals("Home", activity.wifiNameText.getText().toString());
            WifiSecurityStore store = WifiSecurityStore.getInstance(app);
            // The checks run off the main thread, so the record appears only after several looper
            // rounds.
            await(() -> store.wifiRepository.existsBySsid("Home"));
            // The results are revealed 7.5 to 9 s after the network was shown.
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);

            // With the store reset and nothing else inserted, the only record not on the white
            // list is Home's.
            WifiScanInfo record = (WifiScanInfo) store.wifiRepository.getNotInWhiteList().get(0);
            assertEquals("Home", record.ssid);
            assertTrue(record.isRisk);
            assertEquals(app.getString(R.string.text_wifi_ssl_strip), record.riskInfo);
            assertEquals(View.VISIBLE, activity.riskResultView.getVisibility());
            RecyclerView risks = activity.findViewById(R.id.rv_risk_items);
            // Exactly one row, the strip risk, so the refused split probe produced no row.
            assertEquals(1, risks.getAdapter().getItemCount());
        } finally {
            // stop(0) closes the server at once instead of waiting for open exchanges.
            server.stop(0);
        }
    }

    /**
     * Both servers answer without a fault, so the scan ends in the no-risk result. The two records
     * inserted first are the ones the white list later counts.
     */
    @Test
    public void safeResultCardOpensTheWhiteListWhereRemoveUpdatesTheCount() throws Exception {
        // Fetching the store before the activity creates it for this test's application, since
        // freshStore cleared the old one.
        WifiScanDao dao = WifiSecurityStore.getInstance(RuntimeEnvironment.getApplication()).wifiRepository;
        dao.insert2(new WifiScanInfo(true, "Office", 100L, false, null));
        dao.insert2(new WifiScanInfo(true, "Cafe", 200L, false, null));
        HttpServer server = connectToHome(false, "https://127.0.0.1:" + closedPort() + "/");
        WifiSecurityMainActivity scan;
        try {
            scan = Robolectric.buildActivity(WifiSecurityMainActivity.class).setup().get();
            await(() -> dao.existsBySsid("Home"));
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            // The result fragment exists only after the results are revealed, and its view only
            // after it has been added.
            await(() -> scan.taskFragment != null && scan.taskFragment.getView() != null);
        } finally {
            server.stop(0);
        }
        // The safe result's card holds the way to the white list.
        assertEquals(View.VISIBLE, scan.safeResultContainer.getVisibility());
        // The result page covers the screen under it: nothing of it shows between the cards.
        assertEquals(255, ((ColorDrawable) scan.taskFragment.getView().getBackground()).getAlpha());
        // Finds every view whose text matches "White list"; the first match is taken as the card's
        // button.
        ArrayList<View> buttons = new ArrayList<>();
        scan.taskFragment.getView().findViewsWithText(buttons, "White list", View.FIND_VIEWS_WITH_TEXT);
        buttons.get(0).performClick();
        // Robolectric records the started intent instead of launching it, so the white list screen
        // is built from it by hand.
        Intent open = shadowOf(scan).getNextStartedActivity();

        WifiSecurityWhiteListActivity activity = Robolectric.buildActivity(WifiSecurityWhiteListActivity.class, open).setup().get();
        // Two, the Office and Cafe records; Home, scanned but not white-listed, is not counted.
        await(() -> "2".contentEquals(activity.mWhiteListCountView.getText()));
        RecyclerView list = activity.mWhiteListRecyclerView;
        // A fixed 480 by 800 measure and layout makes the RecyclerView bind rows, so getChildAt(0)
        // returns a row.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        String removed = ((TextView) list.getChildAt(0).findViewById(R.id.tv_label)).getText().toString();

        list.getChildAt(0).findViewById(R.id.btn_remove).performClick();
        await(() -> "1".contentEquals(activity.mWhiteListCountView.getText()));
        assertEquals("1", activity.mWhiteListCountView.getText().toString());
        // The one entry left on the white list is not the one just removed.
        assertNotEquals(removed, ((WifiScanInfo) dao.getWhiteList().get(0)).ssid);
        // Off the white list, it stays a known network.
        assertTrue(dao.existsBySsid(removed));
    }

    /**
     * The interceptor serves a self-signed certificate, and the strip server answers 200. The only
     * risk the record can carry is therefore the SSL split.
     */
    @Test
    public void aCertificateTheConnectionRefusesIsReportedAsSslSplit() throws Exception {
        // The SSL-split probe's url is answered by a server whose certificate no one vouches for,
        // as an intercepting network's is.
        KeyPair key = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // Issuer and subject are the same name, and the certificate is signed with its own key, so
        // nothing vouches for it.
        X509V1CertificateGenerator generator = new X509V1CertificateGenerator();
        generator.setSerialNumber(BigInteger.ONE);
        generator.setIssuerDN(new X500Principal("CN=127.0.0.1"));
        generator.setSubjectDN(new X500Principal("CN=127.0.0.1"));
        // 86,400,000 ms is one day, so the certificate is valid from a day before now until a day
        // after.
        generator.setNotBefore(new Date(System.currentTimeMillis() - 86_400_000L));
        generator.setNotAfter(new Date(System.currentTimeMillis() + 86_400_000L));
        generator.setPublicKey(key.getPublic());
        generator.setSignatureAlgorithm("SHA256WithRSA");
        // load(null, null) starts an empty in-memory PKCS12 store to hold the key and certificate.
        KeyStore keys = KeyStore.getInstance("PKCS12");
        keys.load(null, null);
        // The "pw" password here must match the one given to the key manager factory below, or
        // init fails.
        keys.setKeyEntry("interceptor", key.getPrivate(), "pw".toCharArray(), new Certificate[] {generator.generate(key.getPrivate())});
        KeyManagerFactory managers = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        managers.init(keys, "pw".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        // Null trust managers and random source take the JSSE defaults; the server needs only its
        // key managers.
        ssl.init(managers.getKeyManagers(), null, null);
        // Port 0 lets the system pick a free port, read back from getAddress() below.
        HttpsServer interceptor = HttpsServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        interceptor.setHttpsConfigurator(new HttpsConfigurator(ssl));
        interceptor.createContext("/", exchange -> {
            // A length of -1 sends the 200 with no body.
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        interceptor.start();
        HttpServer server = connectToHome(false, "https://127.0.0.1:" + interceptor.getAddress().getPort() + "/");
        try {
            // The activity is not kept, since only the stored record is checked.
            Robolectric.buildActivity(WifiSecurityMainActivity.class).setup();
            WifiSecurityStore store = WifiSecurityStore.getInstance(RuntimeEnvironment.getApplication());
            await(() -> store.wifiRepository.existsBySsid("Home"));
            WifiScanInfo record = (WifiScanInfo) store.wifiRepository.getNotInWhiteList().get(0);
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.text_wifi_ssl_split), record.riskInfo);
        } finally {
            server.stop(0);
            // Both servers are stopped, even when an assertion fails.
            interceptor.stop(0);
        }
    }

    /**
     * Connected to "Home", which the last Wi-Fi scan saw with WPA2; the remote config's test hosts are
     * a local server, whose SSL-strip url redirects to plain http when the network strips, and the
     * SSL-split url.
     */
    private static HttpServer connectToHome(boolean strips, String splitUrl) throws Exception {
        // The shadows below are set on this test's application, the same one the activity is built
        // in.
        Application app = RuntimeEnvironment.getApplication();
        // The remote config gets ready once the start's fetch has answered.
        ShadowLooper.idleMainLooper();
        // Bound to loopback on a free port; the strip url built below carries that port.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            // The redirect to a plain-http url stands for a stripping network. Without strips the
            // answer is a plain 200.
            if (strips) {
                exchange.getResponseHeaders().add("Location", "http://127.0.0.1/");
            }
            // Content length -1 means the response has no body.
            exchange.sendResponseHeaders(strips ? 302 : 200, -1);
            exchange.close();
        });
        server.start();
        String local = "127.0.0.1:" + server.getAddress().getPort() + "/";
        // Replaces the whole defaults cache of Firebase Remote Config with three keys. It runs
        // after the looper was idled, so these values are put once the config is ready.
        RemoteConfigHelper.firebaseConfig.defaultConfigsCache.put(ConfigContainer.newBuilder().replaceConfigsWith(
                new JSONObject().put("app_NetAccessibleTestAddress", "127.0.0.1")
                        .put("app_SSLStripTestUrl", "http://" + local).put("app_SSLSplitTestUrl", splitUrl)).build());
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        wifi.setWifiEnabled(true);
        WifiInfo info = ShadowWifiInfo.newInstance();
        // Android reports a connected SSID wrapped in double quotes, so the shadow is given it
        // that way.
        shadowOf(info).setSSID("\"Home\"");
        shadowOf(wifi).setConnectionInfo(info);
        // The scan result pairs the SSID with a WPA2-PSK capabilities string, at -50 dBm on 2412
        // MHz.
        shadowOf(wifi).setScanResults(Arrays.asList(ShadowScanResult.newInstance("Home", "00:11:22:33:44:55", "[WPA2-PSK-CCMP][ESS]", -50, 2412)));
        // The active network is reported as connected Wi-Fi, which the screen needs before it
        // scans.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        // Returned so the caller can stop it in its finally block.
        return server;
    }

    /** The checks and the lists' loads run on executors and answer on the main looper. */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 300 rounds, each advancing the main looper 100 ms and sleeping 50 ms of real
        // time. That is about 15 s real and 30 s looper time. It returns without failing if the
        // condition never holds, leaving the next assertion to fail.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
    }

    /**
     * Binds a free port and closes it at once, so a later connection there is normally refused.
     */
    private static int closedPort() throws IOException {
        try (ServerSocket socket = new ServerSocket(0)) {
            return socket.getLocalPort();
        }
    }
}
