/*
 * Finds Cast routes and reports them as devices. Each detect call creates a new controller, wraps
 * it in a GoogleCastDeviceHandler, and reports every currently known route that matches the
 * controller's selector. It then registers a RouteCallback for later route changes and stores it
 * on the controller, so that disconnect can remove it. stop does nothing.
 */
package app.cast.device;

import androidx.mediarouter.media.MediaRouter;

import android.content.Context;

import java.util.List;

import app.lifecycle2.Logger2;

import cast.DeviceRegistry;

import app.cast.protocol.DeviceDetector;

public final class GoogleCastDeviceDetector implements DeviceDetector {

    public static final Logger2 LOG = new Logger2("GoogleCastDeviceDetector");

    @Override
    public final void detect(Context context, DeviceRegistry listener) {
        // A fresh controller per call, which also registers its own session listener on
        // construction.
        GoogleCastController controller = new GoogleCastController(context);
        GoogleCastDeviceHandler handler = new GoogleCastDeviceHandler(controller, listener);
        List<MediaRouter.RouteInfo> routes = MediaRouter.getInstance(context).getRoutes();
        for (final Object o : routes) {
            MediaRouter.RouteInfo route = (MediaRouter.RouteInfo) o;
            // Routes that do not match the Cast selector are skipped in this initial pass.
            if (route.matchesSelector(controller.mediaRouter)) {
                handler.onDeviceAdded(route);
                GoogleCastController.LOG.debug("==============> GoogleCastController > detect > add device in loop: " + route);
            }
        }

        // Stored before registration so that disconnect can unregister the same callback object.
        controller.routeCallback = new RouteCallback(handler);

        // keep receiving route changes for the Cast selector
        MediaRouter router = MediaRouter.getInstance(context);
        router.addCallback(controller.mediaRouter, controller.routeCallback, 4);
    }

    @Override
    public final void stop() {
    }
}
