package whitelist;

import app.mvp2.Presenter;
import wifi.WifiScanInfo;

/**
 * Loads the Wi-Fi white list and the known networks not on it, and adds to or removes from the
 * list.
 */
public interface WhiteListPresenter extends Presenter {
    void loadWhiteList();

    void loadAvailableWifis();

    void removeWhiteList(WifiScanInfo item);

    void addWhiteList(WifiScanInfo item);
}
