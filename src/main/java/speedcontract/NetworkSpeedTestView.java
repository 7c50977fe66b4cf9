package speedcontract;

import app.mvp.MvpView;

/**
 * The speed test screen as its presenter drives it: the gauge's start, each phase's progress,
 * result and failure, and the address lookup's outcome.
 */
public interface NetworkSpeedTestView extends MvpView {

    void onTestStart();

    void onGaugeInit(boolean success);

    void onDownloadProgress(long speed);

    void onDownloadComplete(long speed);

    void onDownloadFailed();

    void onUploadProgress(long speed);

    void onUploadFailed();

    void onUploadComplete(long speed);

    void onErrorReset();

    void showUnknownNetworkInfo();

    void showLocation(String ip, String countryCode);
}
