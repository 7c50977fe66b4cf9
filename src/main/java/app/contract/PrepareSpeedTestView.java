package app.contract;

import app.mvp.MvpView;

/**
 * The speed test's preparation screen as its presenter drives it: the permission outcome, the
 * network's changes, and where the device is.
 */
public interface PrepareSpeedTestView extends MvpView {

    void onPermissionResult(boolean granted);

    void onNetworkRefresh();

    void onNetworkConnected();

    void onError(String errorMessage);

    void onCountryUpdated(String country, boolean isCode);

    void onCityUpdated(String cityName);
}
