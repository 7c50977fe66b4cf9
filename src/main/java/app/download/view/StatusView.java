/*
 * Callback contract extending Presenter with three no-argument state calls: status, busy and idle.
 */
package app.download.view;

import app.mvp2.Presenter;

public interface StatusView extends Presenter {

    void showStatus();

    void showBusy();

    void showIdle();
}
