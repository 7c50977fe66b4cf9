package app.cast.device;

import androidx.mediarouter.media.MediaRouter;

import androidx.annotation.NonNull;

/**
 * Listens to MediaRouter for route events after the initial scan. Only onRouteChanged acts: it
 * reports the route through the handler. Added and removed events are only logged, so a removed
 * route stays in the registry.
 */
public final class RouteCallback extends MediaRouter.Callback {

    public final GoogleCastDeviceHandler deviceHandler;

    public RouteCallback(GoogleCastDeviceHandler deviceHandler) {
        this.deviceHandler = deviceHandler;
    }

    @Override
    public final void onRouteAdded(@NonNull MediaRouter p0, @NonNull MediaRouter.RouteInfo routeInfo) {
        GoogleCastController.LOG.debug("==============> GoogleCastController > onRouteAdded > ");
    }

    @Override
    public final void onRouteChanged(@NonNull MediaRouter p0, @NonNull MediaRouter.RouteInfo routeInfo) {
        // Every change, including a connection-state change, reports the route again as a new
        // device object.
        deviceHandler.onDeviceAdded(routeInfo);
        GoogleCastController.LOG.debug("==============> GoogleCastController > onRouteChanged > add device in onRouteChanged: " + routeInfo);
        GoogleCastController.LOG.debug("==============> GoogleCastController > onRouteChanged > state: " + routeInfo.getConnectionState());
    }

    @Override
    public final void onRouteRemoved(@NonNull MediaRouter p0, @NonNull MediaRouter.RouteInfo routeInfo) {
        GoogleCastController.LOG.debug("==============> GoogleCastController > onRouteRemoved > onCastFailed");
    }
}
