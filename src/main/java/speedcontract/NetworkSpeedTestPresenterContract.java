package speedcontract;

import app.mvp2.Presenter;

/**
 * The speed test screen's presenter as its screen drives it: the location permission check, the
 * ping probe, the download phase (which hands on to the upload phase), its state, and stopping it.
 */
public interface NetworkSpeedTestPresenterContract extends Presenter {

    void requestPermissions();

    void startSpeedProbe();

    void restartSpeedTest();

    boolean isRunning();

    boolean isTestRunning();

    boolean isReady();

    void cancelTimers();
}
