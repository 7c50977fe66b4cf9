/*
 * Stores a kind code and four objects whose meaning depends on that kind. Kind 0 passes them to a
 * static method of a_2 as the instance, a placement type and two strings. Any other kind treats
 * them as a location listener, manager, callback and location. It stops updates on the manager,
 * reports the coordinates through the callback and then finishes the listener's outer requester.
 */
package io.bidmachine.rendering.internal.adform.html;

import android.location.Location;
import android.location.LocationManager;

import io.bidmachine.iab.mraid.MraidPlacementType;

import permission.PermissionRequester;

import weather.GeoRequestParamInfo;

public final class e_2 implements Runnable {

    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public e_2(Object first, Object second, Object third, Object fourth, int kind) {
        this.a = kind;
        this.b = first;
        this.c = second;
        this.d = third;
        this.e = fourth;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                a_2.G(
                        (a_2) this.b,
                        (MraidPlacementType) this.c,
                        (String) this.d,
                        (String) this.e
                );
                return;
            default:
                PermissionRequester.LocationUpdateListener listener = (PermissionRequester.LocationUpdateListener) this.b;
                LocationManager locationManager = (LocationManager) this.c;
                PermissionRequester.LocationCallback callback = (PermissionRequester.LocationCallback) this.d;
                Location location = (Location) this.e;
                PermissionRequester requester = listener.outer;
                requester.stopUpdates(locationManager);
                // Longitude is the first argument and latitude the second, each turned into its
                // decimal string by concatenation, so 13.4 and 52.5 become "13.4" and "52.5".
                callback.onResult(
                        new GeoRequestParamInfo(
                                "" + location.getLongitude(),
                                "" + location.getLatitude()
                        )
                );
                requester.finish();
                return;
        }
    }
}
