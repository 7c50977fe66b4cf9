package app.cast.device;

import app.async.r0_2;

import android.content.Context;

import java.util.ArrayList;

import app.lifecycle2.Logger2;

import app.cast.DeviceRegistry;

import app.cast.protocol.DeviceDetector;

/**
 * Each detect call creates a new controller and session listener; stop does nothing, so teardown
 * only comes from a device's release or a session end.
 */
public final class GoogleCastDeviceDetector implements DeviceDetector {

    public static final Logger2 LOG = new Logger2("GoogleCastDeviceDetector");

    @Override
    public final void detect(Context context, DeviceRegistry listener) {
        GoogleCastController controller = new GoogleCastController(context);
        GoogleCastDeviceHandler handler = new GoogleCastDeviceHandler(controller, listener);
        r0_2.d(context);
        ArrayList routes = r0_2.f();
        for (final Object o : routes) {
            r0_2.g_2 route = (r0_2.g_2) o;
            // Only routes matching the Cast selector are reported in this initial pass.
            if (route.h(controller.mediaRouter)) {
                handler.onDeviceAdded(route);
                GoogleCastController.LOG.debug("==============> GoogleCastController > detect > add device in loop: " + route);
            }
        }

        controller.routeCallback = new RouteCallback(handler);

        // keep receiving route changes for the Cast selector
        r0_2 router = r0_2.d(context);
        router.a(controller.mediaRouter, controller.routeCallback, 4);
    }

    @Override
    public final void stop() {
    }
}
