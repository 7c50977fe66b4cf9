/*
 * Scan step that grades the encryption of the Wi-Fi network the device is connected to. It takes
 * the current SSID, walks the scan results for entries with that name, and stops at the first
 * whose capabilities string decides the case. WPA2 or WPA3 gives a clean result, and older or
 * missing security gives a weak-encryption message. With no scan results the outcome is unknown
 * encryption. Whatever the outcome, it is posted to the presenter's handler and then passed to the
 * callback.
 */
package app.wifi.scan;

import app.dispatch4.DispatchTask;

import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;

import com.belrovio.wifisecurity.ui.presenter.WifiSecurityMainPresenter;

import java.util.List;
import java.util.Objects;

import results.SecurityCheckResult;

import one.browser.video.downloader.web.navigation.R;

public final class WifiEncryptionCheck implements WifiSecurityMainPresenter.ScanStep {
    public final WifiSecurityMainPresenter presenter;

    public WifiEncryptionCheck(WifiSecurityMainPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void check(WifiSecurityMainPresenter.ScanCallback callback) {
        Context context = this.presenter.scanContext.context;
        WifiManager wifimanager = (WifiManager) context.getApplicationContext().getSystemService("wifi");
        android.net.wifi.WifiInfo info = wifimanager.getConnectionInfo();
        // getSSID wraps a UTF-8 name in double quotes, so quotes are stripped on both sides before
        // comparing.
        String ssid = info.getSSID().replace("\"", "");
        List<ScanResult> scanResults = wifimanager.getScanResults();
        // Without scan data the network cannot be graded, so the step ends here.
        if (scanResults == null || scanResults.isEmpty()) {
            SecurityCheckResult securityCheckResult = new SecurityCheckResult(context.getString(R.string.text_wifi_unknown_encryption));
            this.presenter.handler.post(new DispatchTask(13, this.presenter, securityCheckResult));
            callback.accept(securityCheckResult);
            return;
        }
        // Default when no entry matches the SSID, or a match lists only other security tokens such
        // as RSN, EAP, SAE, OWE or PSK.
        SecurityCheckResult result = new SecurityCheckResult(context.getString(R.string.text_wifi_unknown_encryption));
        for (ScanResult r : scanResults) {
            String s = r.SSID;
            if (!Objects.equals(s.replace("\"", ""), ssid)) continue;
            String capabilities = r.capabilities;
            // Tested first because "WPA" is a substring of WPA2 and WPA3: "[WPA2-PSK-CCMP][ESS]"
            // is clean here, while "[WPA-PSK-TKIP][ESS]" falls to the weak branch.
            if (capabilities.contains("WPA2") || capabilities.contains("WPA3")) {
                result = new SecurityCheckResult();
                break;
            } else if (capabilities.contains("OPEN") || capabilities.contains("WPA") || capabilities.contains("WEP")
                    || !capabilities.matches(".*(RSN|EAP|SAE|OWE|PSK).*")) {
                result = new SecurityCheckResult(context.getString(R.string.text_wifi_weak_encryption));
                break;
            }
        }
        this.presenter.handler.post(new DispatchTask(13, this.presenter, result));
        callback.accept(result);
    }
}
