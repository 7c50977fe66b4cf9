package permission;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import io.bidmachine.rendering.internal.adform.html.e_2;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import app.lifecycle2.Logger2;

import weather.GeoRequestParamInfo;
import weather2.NetworkUtils;

/**
 * Asks for the location permission through the launcher that the screen registers in onCreate, and
 * fetches one location fix through LocationManager (GPS and, while a network is up, the network
 * provider). The first fix, or null after the timeout, goes to the callback; then all updates stop.
 */
public final class PermissionRequester {
    public static final Logger2 LOG = Logger2.create(PermissionRequester.class);
    public static final Logger2 logger = LOG;

    /** Time after which a fetch with no fix reports null. */
    public static final long LOCATION_TIMEOUT_MILLIS = 10000L;

    /** Result of the permission request: true when every requested permission was granted. */
    public interface Callback {
        void onPermissionResult(boolean granted);
    }

    /** Result of the location permission request. */
    public interface ResultCallback {
        void onLocationPermissionResult(boolean allGranted);
    }

    /** Result of a fetch: the coordinates, or null when no fix came in time. */
    public interface LocationCallback {
        void onResult(@Nullable GeoRequestParamInfo info);
    }

    /** One fetch: its requester, its callback and the manager that serves it. */
    public static final class Request {
        public final PermissionRequester requester;
        public final LocationCallback callback;
        public LocationManager locationManager;

        public Request(PermissionRequester requester, LocationCallback callback) {
            this.requester = requester;
            this.callback = callback;
        }
    }

    /** Listens to one provider; the first fix ends the whole fetch. */
    public static final class LocationUpdateListener implements LocationListener {
        public final PermissionRequester outer;
        public final Request request;

        public LocationUpdateListener(PermissionRequester outer, Request request) {
            this.outer = outer;
            this.request = request;
        }

        @Override
        public void onLocationChanged(@NonNull Location location) {
            LOG.debug("Location updated: " + location);
            // Only the first fix of the current fetch is delivered.
            if (outer.pending != request) {
                return;
            }
            outer.pending = null;
            outer.handler.post(new e_2(this, request.locationManager, request.callback, location, 1));
        }

        @Override
        public void onProviderDisabled(@NonNull String provider) {}

        @Override
        public void onProviderEnabled(@NonNull String provider) {}

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final ArrayList<LocationUpdateListener> listeners = new ArrayList<>();
    @Nullable
    public ActivityResultLauncher<String[]> launcher;
    @Nullable
    public Timer timeoutTimer;
    @Nullable
    public Request pending;

    public PermissionRequester(@NonNull LifecycleOwner owner) {
        // A fetch still running when the screen goes away is stopped.
        owner.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner lifecycleOwner) {
                Request request = pending;
                if (request != null && request.locationManager != null) {
                    stopUpdates(request.locationManager);
                }
                finish();
            }
        });
    }

    /** Asks for fine and coarse location; the launcher's callback hears the result. */
    public final void request() {
        LOG.debug("request location permission");
        ActivityResultLauncher<String[]> launcher = this.launcher;
        if (launcher == null) {
            LOG.debug("request requires a registered launcher");
            return;
        }
        launcher.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
    }

    /** Fetches one location fix on the main thread and hands it to callback. */
    public final void request(@NonNull Context context, @NonNull LocationCallback callback) {
        Request request = new Request(this, callback);
        handler.post(() -> startRequest(context, request));
    }

    public static void startRequest(@NonNull Context context, @NonNull Request request) {
        PermissionRequester requester = request.requester;
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // An earlier fetch still running is ended first.
        Request previous = requester.pending;
        if (previous != null && previous.locationManager != null) {
            requester.stopUpdates(previous.locationManager);
        }
        requester.finish();
        if (locationManager == null) {
            request.callback.onResult(null);
            return;
        }
        request.locationManager = locationManager;
        requester.pending = request;

        Timer timer = new Timer();
        requester.timeoutTimer = timer;
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                requester.handler.post(() -> {
                    if (requester.pending != request) {
                        return;
                    }
                    LOG.debug("Location timed out");
                    requester.pending = null;
                    requester.stopUpdates(locationManager);
                    request.callback.onResult(null);
                    requester.finish();
                });
            }
        }, LOCATION_TIMEOUT_MILLIS);

        // With neither provider usable only the timeout answers, with null.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            LOG.debug("Retrieving location by GPS provider");
            LocationUpdateListener listener = new LocationUpdateListener(requester, request);
            requester.listeners.add(listener);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0L, 0f, listener, Looper.getMainLooper());
        }
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && NetworkUtils.isNetworkConnected(context)) {
            LOG.debug("Retrieving location by network provider");
            LocationUpdateListener listener = new LocationUpdateListener(requester, request);
            requester.listeners.add(listener);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0L, 0f, listener, Looper.getMainLooper());
        }
    }

    /** Removes every listener of the current fetch from the manager. */
    public final void stopUpdates(@NonNull LocationManager locationManager) {
        for (LocationUpdateListener listener : listeners) {
            locationManager.removeUpdates(listener);
        }
        listeners.clear();
    }

    /** Ends the current fetch: cancels its timeout and forgets it. */
    public final void finish() {
        Timer timer = timeoutTimer;
        if (timer != null) {
            timer.cancel();
            timeoutTimer = null;
        }
        pending = null;
    }
}
