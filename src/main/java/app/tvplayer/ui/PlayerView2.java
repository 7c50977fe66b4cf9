package app.tvplayer.ui;

import tvcast.AdResponse;
import tvcast.ListType;

import android.content.Context;

import androidx.annotation.Nullable;

import java.util.ArrayList;

import devices.DeviceInfo;
import devices.DeviceList;
import app.mvp.MvpView;

/**
 * View contract a presenter drives for device search, the device list, progress, messages and ads.
 */
public interface PlayerView2 extends MvpView {
    void refresh();

    void startSearch();

    void stopSearch();

    void showEmpty();

    void showList(ArrayList cache, ListType type);

    void showProgress();

    void hideProgress();

    void showMessage(int code, String message);

    void showControls();

    void hideControls();

    void bindDevice(DeviceInfo device);

    void bindDeviceList(DeviceList adapter);

    /**
     * Nullable, so callers must handle a missing title.
     */
    @Nullable
    String getTitle();

    void reset();

    void showNoNetwork();

    void showError(String toast);

    void showDetails();

    void showRetry();

    void dismiss();

    Context getContext();

    void showAd(AdResponse adResponse);
}
