/*
 * Scan step that looks for TLS interception: it opens an HTTPS connection to a remotely configured
 * URL and inspects the server's certificate chain. The connection only supplies the certificates
 * and is closed right after. The result is clean if the subject name of an X.509 certificate
 * contains the configured trusted host name, and flagged otherwise. IO failures are split: an
 * SSLException counts as interception, any other error gives a clean result. Each outcome is
 * posted to the presenter's handler and then given to the callback.
 */
package app.wifi.scan;

import app.dispatch4.TaskDispatcher2;

import com.belrovio.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import java.io.IOException;
import java.net.URL;
import java.security.Principal;
import java.security.cert.Certificate;
import java.security.cert.X509Certificate;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLException;

import app.remoteconfig.RemoteConfigManager2;
import results.SecurityCheckResult;
import wifiscan.WifiScanContext;

import one.browser.video.downloader.web.navigation.R;

public final class SslSplitCheck implements WifiSecurityMainPresenter.ScanStep {
    public final WifiSecurityMainPresenter presenter;

    public SslSplitCheck(WifiSecurityMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void check(WifiSecurityMainPresenter.ScanCallback callback) {
        WifiScanContext context = this.presenter.scanContext;
        try {
            URL url = new URL(RemoteConfigManager2.getInstance()
                    .getString("app", "SSLSplitTestUrl", "https://app.testhost.example/"));
            HttpsURLConnection connection = (HttpsURLConnection) url.openConnection();
            // connect runs the TLS handshake, so a certificate chain the platform rejects throws
            // here instead of reaching the loop.
            connection.connect();
            Certificate[] certificates = connection.getServerCertificates();
            connection.disconnect();
            // Untrusted unless a certificate names the trusted host
            SecurityCheckResult result = new SecurityCheckResult(context.context.getString(R.string.text_wifi_ssl_split));
            // A subject match ends the search with a clean result; each X.509 certificate that
            // does not match resets the flagged one, and other certificate types are skipped. If
            // the leaf names the host, the first entry decides; if no subject matches, the flagged
            // result stays.
            for (Certificate certificate : certificates) {
                if (!(certificate instanceof X509Certificate)) continue;
                Principal principal = ((X509Certificate) certificate).getSubjectDN();
                // String.valueOf turns a null name into text, and contains is a substring test, so
                // a subject that merely includes the configured host also matches.
                if (principal != null &&
                        String.valueOf(principal.getName()).contains(RemoteConfigManager2.getInstance()
                                .getString("app", "SSLSplitTrustHostName", "app.testhost.example"))) {
                    result = new SecurityCheckResult();
                    break;
                }
                result = new SecurityCheckResult(context.context.getString(R.string.text_wifi_ssl_split));
            }
            SecurityCheckResult fin = result;
            this.presenter.handler.post(new TaskDispatcher2(11, this.presenter, fin));
            callback.accept(result);
            return;
        } catch (IOException io) {
            WifiScanContext.log.error("==> scanSSLSplit connect failed", io);
            // A certificate the connection refuses ends in an SSL exception: the split this step looks for
            SecurityCheckResult result = io instanceof SSLException
                    ? new SecurityCheckResult(context.context.getString(R.string.text_wifi_ssl_split)) : new SecurityCheckResult();
            this.presenter.handler.post(new TaskDispatcher2(11, this.presenter, result));
            callback.accept(result);
        }
    }
}
