/*
 * View for media state: buffering flag, progress, device name, media URL and a ProductInfo
 * request, plus the Context it runs in.
 */
package app.cast.ui;

import android.content.Context;

import qrscan.result.ProductInfo;

import app.mvp.MvpView;

public interface CastMediaView extends MvpView {
    void setBuffering(boolean buffering);
    void showProgress();
    void showDeviceName(String deviceName);
    void showMediaUrl(String url);
    void showRequest(ProductInfo request);
    Context getContext();
}
