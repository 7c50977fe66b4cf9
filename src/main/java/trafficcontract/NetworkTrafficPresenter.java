package trafficcontract;

import app.mvp2.Presenter;

/**
 * The presenter of the network traffic screen. Scan type: 0 this month, 1 the last 30 days, 2 the
 * last 24 hours.
 */
public interface NetworkTrafficPresenter extends Presenter {

    void startScan(int scanType, long minimumScanTimeMillis);

    void cancelScan();
}
