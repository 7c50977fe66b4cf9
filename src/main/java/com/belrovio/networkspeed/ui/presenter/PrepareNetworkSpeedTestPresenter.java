package com.belrovio.networkspeed.ui.presenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import java.util.List;
import java.util.Locale;

import app.backup2.DelegatingCallback;
import app.contract.PrepareSpeedTestPresenter;
import app.contract.PrepareSpeedTestView;
import app.lifecycle2.Logger2;
import app.mvp2.BasePresenter;
import app.permission.PermissionRequester;

import one.browser.video.downloader.web.navigation.R;

/**
 * Prepares the speed test: asks for the location permissions (DelegatingCallback kind 1 hands the
 * outcome to the view), then follows the network, whose every change the view shows, and finds
 * where the device is (country and city). Lookups run off the main thread and their results are
 * posted back to it.
 */
public class PrepareNetworkSpeedTestPresenter extends BasePresenter<PrepareSpeedTestView> implements PrepareSpeedTestPresenter {
    public static final Logger2 LOG = Logger2.create(PrepareNetworkSpeedTestPresenter.class);

    public static final String[] LOCATION_PERMISSIONS = new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};

    public PermissionRequester permissionRequester;
    public Handler handler;
    /** Registered by startTest, unregistered when the view detaches. */
    public BroadcastReceiver networkReceiver;

    @Override
    public final void onViewAttached(@NonNull PrepareSpeedTestView view) {
        // The receiver registered here is unregistered in onViewDetached.
        permissionRequester = new PermissionRequester(view.getContext(), R.string.title_network_speed_test);
        permissionRequester.registerResultReceiver();
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onViewDetached() {
        PrepareSpeedTestView v = view;
        if (networkReceiver != null && v != null) {
            v.getContext().unregisterReceiver(networkReceiver);
            networkReceiver = null;
        }
        handler.removeCallbacksAndMessages(null);
        permissionRequester.unregisterResultReceiver();
    }

    /** With the permissions already granted the test starts at once; else they are asked for. */
    @Override
    public final void prepare() {
        PrepareSpeedTestView v = view;
        if (v == null) {
            return;
        }
        if (permissionRequester.hasAllPermissions(LOCATION_PERMISSIONS)) {
            v.onPermissionResult(true);
            return;
        }
        permissionRequester.requestPermissions(LOCATION_PERMISSIONS, new DelegatingCallback(this, 1), true, false);
    }

    /**
     * Follows the network from now on: the first broadcast tells the current state, each later one
     * a change. A connected network is shown as connected, anything else is refreshed.
     */
    @Override
    public final void startTest() {
        PrepareSpeedTestView v = view;
        if (v == null || networkReceiver != null) {
            return;
        }
        networkReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                PrepareSpeedTestView v = view;
                if (v == null) {
                    return;
                }
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
                if (info != null && info.isConnected()) {
                    v.onNetworkConnected();
                } else {
                    v.onNetworkRefresh();
                }
            }
        };
        v.getContext().registerReceiver(networkReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    /**
     * Finds where the device is for the network now in use: the last known location's address
     * gives the country's name and the city; without one, the network's (or else the locale's)
     * country code stands and the city is left as it is.
     */
    @Override
    public final void refresh() {
        PrepareSpeedTestView v = view;
        if (v == null) {
            return;
        }
        final Context context = v.getContext().getApplicationContext();
        new Thread(() -> {
            Address address = findAddress(context);
            handler.post(() -> {
                PrepareSpeedTestView view = PrepareNetworkSpeedTestPresenter.this.view;
                if (view == null) {
                    return;
                }
                if (address != null && !TextUtils.isEmpty(address.getCountryName())) {
                    view.onCountryUpdated(address.getCountryName(), false);
                    if (!TextUtils.isEmpty(address.getLocality())) {
                        view.onCityUpdated(address.getLocality());
                    }
                    return;
                }
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                String countryCode = tm == null ? null : tm.getNetworkCountryIso();
                if (TextUtils.isEmpty(countryCode)) {
                    countryCode = Locale.getDefault().getCountry();
                }
                view.onCountryUpdated(countryCode.toUpperCase(Locale.ROOT), true);
            });
        }).start();
    }

    /** The address of the newest last known location of any provider, or null. */
    @SuppressLint("MissingPermission")
    public static Address findAddress(Context context) {
        LocationManager lm = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (lm == null || !Geocoder.isPresent()) {
            return null;
        }
        Location best = null;
        try {
            for (String provider : lm.getProviders(true)) {
                Location location = lm.getLastKnownLocation(provider);
                if (location != null && (best == null || location.getTime() > best.getTime())) {
                    best = location;
                }
            }
            if (best == null) {
                return null;
            }
            List<Address> addresses = new Geocoder(context, Locale.getDefault()).getFromLocation(best.getLatitude(), best.getLongitude(), 1);
            return addresses == null || addresses.isEmpty() ? null : addresses.get(0);
        } catch (Exception e) {
            LOG.error("Failed to find the address", e);
            return null;
        }
    }
}
