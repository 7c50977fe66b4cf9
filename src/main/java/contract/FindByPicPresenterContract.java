package contract;

import app.mvp2.Presenter;
import app.qrcode.BeldeVikUploadInfo;

/**
 * The presenter of FindByPicActivity: it is handed the picture that was taken or picked, with what
 * is known of it, to look it up.
 */
public interface FindByPicPresenterContract extends Presenter {
    void onDeviceSelected(BeldeVikUploadInfo deviceInfo);
}
