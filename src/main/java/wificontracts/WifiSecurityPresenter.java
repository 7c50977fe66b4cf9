package wificontracts;

import app.mvp2.Presenter;

/**
 * Checks the Wi-Fi network of the screen: told when the views are bound, when the network is shown,
 * when location is available again and when the user confirms.
 */
public interface WifiSecurityPresenter extends Presenter {
    void onViewCreated();

    void onRiskWifiShown();

    void onLocationRestored();

    void onConfirmed();
}
