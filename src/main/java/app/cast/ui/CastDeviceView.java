/*
 * View that shows the devices found, as a raw Set, and switches a loading indicator on and off.
 */
package app.cast.ui;

import java.util.Set;

import app.mvp2.Presenter;

public interface CastDeviceView  extends Presenter {
    void showDevices(Set devices);
    void showLoading();
    void hideLoading();

}
