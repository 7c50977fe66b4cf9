/*
 * Turns route objects into GoogleCastDevice instances that share one controller and passes them to
 * the DeviceRegistry. It is called from the initial scan in detect and from
 * RouteCallback.onRouteChanged, so the same route can be reported more than once;
 * GoogleCastDevice.isSameDevice compares route ids.
 */
package app.cast.device;

import androidx.mediarouter.media.MediaRouter;

import android.os.Build;

import cast.DeviceRegistry;

public final class GoogleCastDeviceHandler {

    public final GoogleCastController controller;
    public final DeviceRegistry listener;

    public GoogleCastDeviceHandler(GoogleCastController controller, DeviceRegistry listener) {
        this.controller = controller;
        this.listener = listener;
    }

    public final void onDeviceAdded(Object o) {
        GoogleCastDeviceDetector.LOG.debug("==============> GoogleCastDeviceDetector > onDeviceAdded > device: " + o);
        // o must be an MediaRouter.RouteInfo, otherwise ClassCastException.
        GoogleCastDevice castDevice = new GoogleCastDevice(controller, (MediaRouter.RouteInfo) o);
        // on API 30+ routes whose id names CastMediaRouteProviderService are not reported
        if (Build.VERSION.SDK_INT >= 30) {
            if (((MediaRouter.RouteInfo) o).getId().contains("CastMediaRouteProviderService")) {
                return;
            }
        }

        // Each call passes a new device object, even for a route that was already reported.
        listener.addDevice(castDevice);
    }
}
