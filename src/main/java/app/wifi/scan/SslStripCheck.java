package app.wifi.scan;

import com.belrovio.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

import app.lifecycle2.Logger2;
import app.remoteconfig.RemoteConfigManager2;
import results.SecurityCheckResult;
import wifiscan.WifiScanContext;

import one.browser.video.downloader.web.navigation.R;

public final class SslStripCheck implements WifiSecurityMainPresenter.ScanStep {
    public final WifiSecurityMainPresenter presenter;

    public SslStripCheck(WifiSecurityMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void check(WifiSecurityMainPresenter.ScanCallback callback) {
        WifiScanContext context = this.presenter.scanContext;
        ResultForwarder forwarder = new ResultForwarder(this.presenter, callback);
        Logger2 log = WifiScanContext.log;
        HttpURLConnection connection;
        try {
            URL url = new URL(RemoteConfigManager2.getInstance()
                    .getString("app", "SSLStripTestUrl", "http://app.testhost.example/"));
            // openConnection does not touch the network; getResponseCode sends the request, after
            // the timeouts below are set.
            connection = (HttpURLConnection) url.openConnection();
        } catch (IOException io) {
            log.error("==> scanSSLStrip connect failed", io);
            SecurityCheckResult result = new SecurityCheckResult();
            forwarder.accept(result);
            return;
        }
        // 10000 ms each for connecting and for reading.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // Following the redirect would hide the 3xx status and its Location header, which are what
        // this step inspects.
        connection.setInstanceFollowRedirects(false);
        int code;
        try {
            code = connection.getResponseCode();
        } catch (IOException io) {
            log.error("==> scanSSLStrip getResponseCode failed", io);
            connection.disconnect();
            SecurityCheckResult result = new SecurityCheckResult();
            forwarder.accept(result);
            return;
        }
        // A redirect to plain http suggests the connection is being downgraded
        if (code >= 300 && code < 400) {
            // Looks the header up under two spellings before treating it as absent.
            String location = connection.getHeaderField("Location");
            if (location == null) {
                location = connection.getHeaderField("location");
            }
            connection.disconnect();
            if (location != null && location.startsWith("http://")) {
                SecurityCheckResult result = new SecurityCheckResult(context.context.getString(R.string.text_wifi_ssl_strip));
                forwarder.accept(result);
                return;
            }
            SecurityCheckResult result = new SecurityCheckResult();
            forwarder.accept(result);
            return;
        }
        connection.disconnect();
        SecurityCheckResult result = new SecurityCheckResult();
        forwarder.accept(result);
    }
}
