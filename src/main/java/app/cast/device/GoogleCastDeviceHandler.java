package app.cast.device;

import app.async.r0_2;

import android.os.Build;

import app.cast.DeviceRegistry;

/**
 * Wraps routes as GoogleCastDevice instances on one shared controller and adds them to the
 * registry.
 */
public final class GoogleCastDeviceHandler {

    public final GoogleCastController controller;
    public final DeviceRegistry listener;

    public GoogleCastDeviceHandler(GoogleCastController controller, DeviceRegistry listener) {
        this.controller = controller;
        this.listener = listener;
    }

    public final void onDeviceAdded(Object o) {
        GoogleCastDeviceDetector.LOG.debug("==============> GoogleCastDeviceDetector > onDeviceAdded > device: " + o);
        // o must be an r0_2.g_2, otherwise ClassCastException.
        GoogleCastDevice castDevice = new GoogleCastDevice(controller, (r0_2.g_2) o);
        // on API 30+ routes whose id names CastMediaRouteProviderService are not reported
        if (Build.VERSION.SDK_INT >= 30) {
            if (((r0_2.g_2) o).c.contains("CastMediaRouteProviderService")) {
                return;
            }
        }

        listener.addDevice(castDevice);
    }
}
