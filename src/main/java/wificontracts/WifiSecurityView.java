package wificontracts;

import java.util.Vector;

import app.mvp.MvpView;
import wifi.WifiScanStatus;

/**
 * The Wi-Fi security screen: the network state, the four checks revealed one by one, and the
 * overall result.
 */
public interface WifiSecurityView extends MvpView {
    void showNetAccessStep(WifiScanStatus status);

    void showAuthStep(WifiScanStatus status);

    void showSslStripStep(WifiScanStatus status);

    void showSslSplitStep(WifiScanStatus status);

    void showSafeResult();

    void showWifiNotAvailable();

    void showWifiNotConnected();

    void showRiskWifi(String ssid);

    void showLocationNotAvailable();

    void hideLocationNotAvailable();

    void onConfirmResult(boolean confirmed);

    void startScanAnimation();

    void showScanResult(Vector results);
}
