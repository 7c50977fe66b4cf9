package app.cast.ui;

import app.qrcode.BeldeVikUploadInfo;

import app.mvp2.Presenter;

/**
 * Callback invoked with the selected device, typed as BeldeVikUploadInfo.
 */
public interface CastDeviceListener  extends Presenter {
    void onDeviceSelected(BeldeVikUploadInfo device);
}
