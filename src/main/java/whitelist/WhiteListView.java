package whitelist;

import java.util.ArrayList;

import app.mvp.MvpView;
import wifi.WifiScanInfo;

/**
 * The Wi-Fi white list screen: the trusted networks and the other known ones that can be added.
 */
public interface WhiteListView extends MvpView {
    void showLoading();

    void showWhiteList(ArrayList whiteList);

    void showAlternativeWifis(ArrayList alternativeList);

    void removeWhiteListItem(WifiScanInfo item);

    void removeAlternativeItem(WifiScanInfo item);
}
