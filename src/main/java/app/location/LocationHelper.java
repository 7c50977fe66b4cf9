/*
 * Gets one location fix from Android's LocationManager and hands it to a LocationCallback, or
 * hands it null if no fix arrives within PermissionRequester.LOCATION_TIMEOUT_MILLIS.
 * retrieveLocation registers a LocationUpdateListener for each usable provider in the shared
 * listeners list and starts a one-shot timeoutTimer. The first of a fix, the timeout or the
 * lifecycle owner's destroy cancels the timer, clears mainHandler and unregisters every listener
 * in the list. isBetterLocation compares two fixes on its own, and requestPermissions uses a
 * launcher assigned from outside.
 */
package app.location;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.lifecycle2.Logger2;
import permission.PermissionRequester;

import androidx.activity.result.ActivityResultLauncher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

import weather.GeoRequestParamInfo;
import weather2.NetworkUtils;

/**
 * 检索地理位置信息。
 */

public final class LocationHelper {
    public static final Logger2 LOG = Logger2.getLogger(LocationHelper.class);

    /**
     * Decides by time first, then by accuracy. A fix more than 120000 ms newer wins, and one more
     * than 120000 ms older loses. Within that window the new fix wins if it is more accurate, or
     * newer and not less accurate, or newer, at most 200 worse and from the same provider.
     * Example: 30 s newer, accuracy 150 worse, same provider gives true; from another provider it
     * gives false.
     */
    public static boolean isBetterLocation(@Nullable Location newLocation, @Nullable Location currentBestLocation) {
        if (currentBestLocation == null) {
            //刚开始定位，没有最优位置信息，所以为true
            return true;
        }

        // A null best fix lets any new fix win, even a null one; a null new fix against an
        // existing best never wins.
        if (newLocation == null) {
            return false;
        }

        final long ONE_MINUTE = 1 * 2 * 60 * 1000;
        long timeDelta = newLocation.getTime() - currentBestLocation.getTime();
        boolean isSignificantlyNewer = timeDelta > ONE_MINUTE;
        boolean isSignificantlyOlder = timeDelta < -ONE_MINUTE;
        boolean isNewer = timeDelta > 0;

        if (isSignificantlyNewer) {
            return true;
        } else if (isSignificantlyOlder) {
            return false;
        }

        // The float difference is truncated toward zero, so a gap under 1 counts as equal: 10.5
        // against 10.0 gives 0, neither more nor less accurate.
        int accuracyDelta = (int) (newLocation.getAccuracy() - currentBestLocation.getAccuracy());
        boolean isLessAccurate = accuracyDelta > 0;
        boolean isQouteMoreAccurate = accuracyDelta < 0;
        boolean isSignificantlyLessAccurate = accuracyDelta > 200;

        String newLocationProvider = newLocation.getProvider();
        String currentLocationProvider = currentBestLocation.getProvider();
        boolean isProviderSame = newLocationProvider == null ? currentLocationProvider == null
                : newLocationProvider.equals(currentLocationProvider);
        if (isQouteMoreAccurate) {
            return true;
        } else if (isNewer && !isLessAccurate) {
            return true;
        } else if (isNewer && !isSignificantlyLessAccurate && isProviderSame) {
            return true;
        }
        return false;
    }

    /**
     * Handler on the main thread; removeCallbacksAndMessages(null) on it drops every pending post,
     * including a queued timeout delivery.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public Timer timeoutTimer = null;
    /**
     * Raw list of the LocationUpdateListener instances registered with the LocationManager;
     * LocationUpdateListener also empties it after the first fix.
     */
    public final ArrayList listeners = new ArrayList();

    @Nullable
    public ActivityResultLauncher<String[]> permissionRequest = null;

    public interface PermissionCallback {
        void onResult(boolean granted);
    }

    public interface LocationCallback {
        void onLocation(@Nullable GeoRequestParamInfo geoParam);
    }

    /** Asks for the last known location on behalf of its host, whose callback gets the result. */
    public static final class Retriever {
        public LocationHelper host;
    }

    /**
     * Held weakly so the helper does not keep the context alive; once the reference is cleared,
     * the timeout task returns without reporting.
     */
    public WeakReference<Context> contextRef = null;
    public LocationCallback callback = null;

    /**
     * 检索地址信息。
     */
    public final void retrieveLocation(@NonNull final Context context, @NonNull LocationCallback callback) {
        // Each call restarts the request: any pending timer is cancelled and pending posts are
        // dropped before new listeners are added. Listeners left from an earlier call stay in the
        // list until the next cleanup removes all of them. If neither provider is usable, only the
        // timeout fires and the callback gets null.
        LOG.debug("retrieveLocation");

        LocationManager locationManager = (LocationManager)context.getSystemService(Context.LOCATION_SERVICE);
        this.contextRef = new WeakReference<Context>(context);
        this.callback = callback;

        // 先判断有无 未关闭的定时任务，如果存在则先停止
        if (null != timeoutTimer) {
            timeoutTimer.cancel();
            timeoutTimer = null;
        }
        mainHandler.removeCallbacksAndMessages(null);
        // 启动定时任务，超时后进行定位失败处理
        TimerTask timeoutTask = new TimerTask() {
            // Runs on the Timer's own thread, so the null result and the cleanup are posted to the
            // main handler.
            public final void run() {
                if (contextRef.get() == null) return;
                if (LocationHelper.this.callback == null) return;
                mainHandler.removeCallbacksAndMessages(null);
                mainHandler.post(() -> {
                    // This is the callback passed to this call, captured by the lambda, while the
                    // null check above reads the field.
                    callback.onLocation(null);

                    Timer timer = timeoutTimer;
                    if (timer != null) {
                        timer.cancel();
                        timeoutTimer = null;
                    }
                    mainHandler.removeCallbacksAndMessages(null);
                    ArrayList listeners = LocationHelper.this.listeners;
                    for (Object listener : listeners) {
                        locationManager.removeUpdates((LocationListener) listener);
                    }
                    listeners.clear();
                });
            }
        };
        this.timeoutTimer = new Timer();
        timeoutTimer.schedule(timeoutTask, PermissionRequester.LOCATION_TIMEOUT_MILLIS);// 设置超时定位失败，到时只执行一次
        // With minTime and minDistance both 0, updates come as often as the provider gives them.
        // Both providers may be registered, and the first fix from either ends the request.
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)){
            LOG.debug("Retrieving location by GPS provider");
            LocationUpdateListener locationListener = new LocationUpdateListener(this, callback, locationManager);
            listeners.add(locationListener);
            locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, locationListener);
        }
        // The network provider is used only while a network connection is present.
        if (locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER) && NetworkUtils.isNetworkConnected(context)){
            LOG.debug("Retrieving location by network provider");
            LocationUpdateListener locationListener = new LocationUpdateListener(this, callback, locationManager);
            listeners.add(locationListener);
            locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 0, 0, locationListener);
        }
    }

    /**
     * 请求定位权限
     */
    public final void requestPermissions() {
        LOG.debug("startRequestPermissions enter");
        ActivityResultLauncher<String[]> permissionRequest = this.permissionRequest;
        if (permissionRequest == null) {
            LOG.debug("startRequestPermissions requires a LocationPermissionRequest");
        } else {
            // Asks for fine and coarse location together; the outcome goes to the callback the
            // launcher was registered with.
            permissionRequest.launch(new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION});
        }
    }

    /**
     * Unlike the timeout, cleanup on destroy does not call the callback. Each listener is removed
     * through its own stored LocationManager.
     */
    public LocationHelper(@NonNull LifecycleOwner lo) {
        // A request still running when the owner goes away is stopped, as after the timeout.
        lo.getLifecycle().addObserver(new DefaultLifecycleObserver() {
            @Override
            public void onDestroy(@NonNull LifecycleOwner owner) {
                if (timeoutTimer != null) {
                    timeoutTimer.cancel();
                    timeoutTimer = null;
                }
                mainHandler.removeCallbacksAndMessages(null);
                for (Object listener : listeners) {
                    LocationUpdateListener updateListener = (LocationUpdateListener) listener;
                    updateListener.locationManager.removeUpdates(updateListener);
                }
                listeners.clear();
            }
        });
    }
}
