/*
 * Receives updates for one provider and ends the whole request on the first fix. It reports the
 * coordinates, cancels the owner's timeout, drops pending main-thread posts and unregisters every
 * listener in the owner's shared list, including the listener for the other provider.
 */
package app.location;

import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.Timer;

import weather.GeoRequestParamInfo;

public final class LocationUpdateListener implements LocationListener {
    public final LocationHelper owner;
    public final LocationHelper.LocationCallback callback;
    public final LocationManager locationManager;

    public LocationUpdateListener(LocationHelper owner, LocationHelper.LocationCallback callback, LocationManager locationManager) {
        this.owner = owner;
        this.callback = callback;
        this.locationManager = locationManager;
    }

    @Override
    public final void onLocationChanged(@NonNull Location location) {
        LocationHelper.LOG.debug("Location updated: " + location);
        // Coordinates are passed as strings, longitude first, so 116.4 becomes "116.4"; the
        // callback runs before the cleanup below.
        callback.onLocation(new GeoRequestParamInfo(location.getLongitude() + "", location.getLatitude() + ""));

        Timer timer = owner.timeoutTimer;
        if (timer != null) {
            timer.cancel();
            owner.timeoutTimer = null;
        }
        // Drops a timeout result that is already queued, so the callback does not get null as
        // well.
        owner.mainHandler.removeCallbacksAndMessages(null);

        ArrayList listeners = owner.listeners;
        for (Object listener : listeners) {
            locationManager.removeUpdates((LocationListener) listener);
        }
        listeners.clear();
    }

    @Override
    public final void onProviderDisabled(@NonNull String provider) {}

    @Override
    public final void onProviderEnabled(@NonNull String provider) {}

    @Override
    public final void onStatusChanged(String provider, int status, Bundle extras) {}
}
