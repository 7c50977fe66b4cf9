/*
 * Starts the AppLovin SDK and makes callers wait until that start ends. loadAd queues each close
 * callback. The first caller reads the app key from remote config, sets logging, privacy and
 * Google Mobile Ads test-device options, then starts the SDK and an InitTimeoutTimer. That timer
 * later calls notifyInitCallbacks on the main-looper handler, which releases the queue and sets
 * initSucceeded. After that, loadAd releases callers at once and isReady returns true.
 */
package ads.max;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.mediarouter.app.MaxSdkInitLogger;

import app.remoteconfig.AppSettings;
import app.remoteconfig.JsonConfig;

import com.applovin.sdk.AppLovinPrivacySettings;
import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkInitializationConfiguration;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.Collections;

import ads.mediation.TimeUtils;

import app.ads.AdProviderCallback;
import app.ads.ShowAdCloseCallback;
import app.lifecycle2.AdRequest2;
import app.lifecycle2.Logger2;

public final class MaxSdkInitializer implements AdProviderCallback {

    /**
     * Main-looper handler; InitTimeoutTimer posts notifyInitCallbacks through it, so the queued
     * callbacks run on the main thread.
     */
    public final Handler handler;
    public boolean initialized;
    /**
     * Close callbacks waiting for the SDK start; emptied on release and when the app key is
     * missing.
     */
    public final ArrayList pendingCallbacks = new ArrayList();
    public boolean initSucceeded;
    public static final Logger2 log = new Logger2("MaxAds");
    public static volatile MaxSdkInitializer instance;

    public MaxSdkInitializer() {
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void loadAd(@NonNull AdRequest2 context, @Nullable ShowAdCloseCallback closeCallback) {
        // Once the SDK has started, a caller is released at once. initialized is true only
        // between starting the SDK and notifyInitCallbacks; a caller arriving then waits in the
        // queue.
        if (initSucceeded) {
            closeCallback.onClosed();
            return;
        }

        pendingCallbacks.add(closeCallback);
        if (initialized) {
            return;
        }

        // Key path: ads/BenchAdConfig, then init_param, then max, then app_id; any missing level
        // leaves appKey null.
        JsonConfig benchAdConfig = AppSettings.getInstance().getConfig("ads", "BenchAdConfig");

        JsonConfig param = benchAdConfig != null ? benchAdConfig.getChild("init_param") : null;
        JsonConfig maxConfig = param != null ? param.getChild("max") : null;
        String appKey = maxConfig != null ? maxConfig.getString("app_id") : null;
        // With no app key every queued caller is released at once, but neither flag changes, so
        // the next loadAd tries the whole start again.
        if (TextUtils.isEmpty(appKey)) {
            for (Object callback : pendingCallbacks) {
                ((AdProviderCallback.AdCloseCallback) callback).onClosed();
            }
            pendingCallbacks.clear();
            return;
        }

        AppLovinSdkInitializationConfiguration initConfig = AppLovinSdkInitializationConfiguration.builder(appKey, context)
                .setMediationProvider("max").build();

        log.info("Max do initialize");

        // Verbose SDK logging is turned on when Logger2.logLevel is 2 or lower.
        boolean showDebug = Logger2.logLevel <= 2;
        AppLovinSdk.getInstance(context).getSettings().setVerboseLogging(showDebug);
        AppLovinPrivacySettings.setHasUserConsent(true, context);
        AppLovinPrivacySettings.setDoNotSell(false, context);

        SharedPreferences prefs = context.getSharedPreferences("ad_config", Context.MODE_PRIVATE);
        boolean isTestMode = prefs != null && prefs.getBoolean("is_test_ads_enabled", false);
        // With the ad_config flag set, this device's id is registered as a Google Mobile Ads test
        // device; otherwise an empty request configuration is applied.
        if (isTestMode) {
            RequestConfiguration c = new RequestConfiguration.Builder()
                    .setTestDeviceIds(Collections.singletonList(TimeUtils.getDeviceId(context)))
                    .build();
            MobileAds.setRequestConfiguration(c);
        } else {
            RequestConfiguration c = new RequestConfiguration.Builder().build();
            MobileAds.setRequestConfiguration(c);
        }

        AppLovinSdk.getInstance(context).initialize(initConfig, new MaxSdkInitLogger());

        // notifyInitCallbacks is reached through this timer, either on the first tick that sees
        // the SDK initialized or after 5 s.
        InitTimeoutTimer initTimeoutTimer = new InitTimeoutTimer(this, context);
        initTimeoutTimer.start();

        initialized = true;
    }

    /**
     * Releases each queued callback in insertion order. initSucceeded is set even when the timer
     * simply ran out, so readiness here means the wait ended, not that the SDK confirmed
     * initialization.
     */
    public static void notifyInitCallbacks(MaxSdkInitializer initializer) {
        log.info("onSdkInitialized");
        ArrayList callbacks = initializer.pendingCallbacks;
        for (Object callback : callbacks) {
            ((AdProviderCallback.AdCloseCallback) callback).onClosed();
        }
        callbacks.clear();
        // Cleared with the start over; initSucceeded releases later callers at once.
        initializer.initialized = false;
        initializer.initSucceeded = true;
    }

    @Override
    public boolean isReady() {
        return initSucceeded;
    }

}
