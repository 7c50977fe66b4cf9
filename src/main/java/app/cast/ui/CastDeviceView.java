package app.cast.ui;

import java.util.Set;

import app.ui.base.DialogParams;

/**
 * View contract for listing cast devices and showing or hiding a loading indicator.
 */
public interface CastDeviceView  extends DialogParams {
    void showDevices(Set devices);
    void showLoading();
    void hideLoading();

}
