package app.cast.device;

import app.async.r0_2;

import androidx.annotation.NonNull;

/**
 * Reports routes to the device handler on change; additions and removals are only logged.
 */
public final class RouteCallback extends r0_2.a_2 {

    public final GoogleCastDeviceHandler deviceHandler;

    public RouteCallback(GoogleCastDeviceHandler deviceHandler) {
        this.deviceHandler = deviceHandler;
    }

    @Override
    public final void onRouteAdded(@NonNull r0_2 p0, @NonNull r0_2.g_2 routeInfo) {
        GoogleCastController.LOG.debug("==============> GoogleCastController > onRouteAdded > ");
    }

    /**
     * Every change reports the route again, so the registry can receive the same route repeatedly.
     */
    @Override
    public final void onRouteChanged(@NonNull r0_2 p0, @NonNull r0_2.g_2 routeInfo) {
        deviceHandler.onDeviceAdded(routeInfo);
        GoogleCastController.LOG.debug("==============> GoogleCastController > onRouteChanged > add device in onRouteChanged: " + routeInfo);
        GoogleCastController.LOG.debug("==============> GoogleCastController > onRouteChanged > state: " + routeInfo.i);
    }

    @Override
    public final void onRouteRemoved(@NonNull r0_2 p0, @NonNull r0_2.g_2 routeInfo) {
        GoogleCastController.LOG.debug("==============> GoogleCastController > onRouteRemoved > onCastFailed");
    }
}
