/*
 * Scan step that decides whether the network reaches the outside by probing a remotely configured
 * host up to five times. An empty result means no problem was found; otherwise the result carries
 * the no-access message. Either result is posted to the presenter's handler and then passed to the
 * callback.
 */
package app.wifi.scan;

import app.dispatch4.DispatchRunnable10;

import com.belrovio.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import java.io.IOException;
import java.net.InetAddress;

import app.remoteconfig.RemoteConfigManager2;
import results.SecurityCheckResult;
import wifiscan.WifiScanContext;

import one.browser.video.downloader.web.navigation.R;

public final class NetAccessCheck implements WifiSecurityMainPresenter.ScanStep {
    public final WifiSecurityMainPresenter presenter;

    public NetAccessCheck(WifiSecurityMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void check(WifiSecurityMainPresenter.ScanCallback callback) {
        // Up to five attempts to reach the configured test address
        boolean reachable = false;
        for (int i = 0; i < 5; i++) {
            try {
                // isReachable waits up to 3000 ms per try, so five failed tries take about 15
                // seconds plus name lookups; the host is read from remote config on each try.
                reachable = InetAddress.getByName(RemoteConfigManager2.getInstance()
                        .getString("app", "NetAccessibleTestAddress", "www.google.com")).isReachable(3000);
                if (reachable) {
                    break;
                }
            } catch (IOException e) {
                WifiScanContext.log.warn("==> scanNetAccess check reachable failed");
            }
        }
        SecurityCheckResult result;
        if (reachable) {
            result = new SecurityCheckResult();
            this.presenter.handler.post(new DispatchRunnable10(11, this.presenter, result));
            callback.accept(result);
            return;
        }
        result = new SecurityCheckResult(this.presenter.scanContext.context.getString(R.string.text_wifi_no_net_access));
        this.presenter.handler.post(new DispatchRunnable10(11, this.presenter, result));
        callback.accept(result);
    }
}
