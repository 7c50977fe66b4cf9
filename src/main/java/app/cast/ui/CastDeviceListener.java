package app.cast.ui;

import qrscan.result.BeldeVikUploadInfo;

import app.ui.base.DialogParams;

/**
 * Callback invoked with the selected device, typed as BeldeVikUploadInfo.
 */
public interface CastDeviceListener  extends DialogParams {
    void onDeviceSelected(BeldeVikUploadInfo device);
}
