package app.contract;

import app.mvp2.Presenter;

/**
 * The speed test's preparation screen's presenter as that screen drives it: prepare() once on first
 * creation, startTest() once the permissions are granted, refresh() after each change of network.
 */
public interface PrepareSpeedTestPresenter extends Presenter {

    void prepare();

    void startTest();

    void refresh();
}
