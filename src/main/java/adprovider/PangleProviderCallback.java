/*
 * Runs the Pangle SDK start at most once at a time and queues every caller that arrives meanwhile.
 * A caller is answered at once after a successful start; otherwise it waits in the pending list
 * until the start succeeds or fails, or is released at once when no app id is configured. After a
 * failure or a missing id the next call tries again, reading the config anew.
 */
package adprovider;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.ads.AdProviderCallback;
import app.ads.ShowAdCloseCallback;
import app.lifecycle2.AdRequest2;
import app.lifecycle2.Logger2;
import app.remoteconfig.AppSettings;
import app.remoteconfig.JsonConfig;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;

import java.util.ArrayList;

/**
 * Starts the Pangle SDK for the bench providers, as ads.max.MaxSdkInitializer does for AppLovin:
 * the app id comes from BenchAdConfig's init_param.pangle, and the callers waiting on the start are
 * released when it ends, whatever the outcome.
 */
public final class PangleProviderCallback implements AdProviderCallback {
    public static final Logger2 log = new Logger2("PangleAds");
    /**
     * Volatile with the locked second null check in getInstance, so threads racing on first use
     * share one instance.
     */
    public static volatile PangleProviderCallback instance;
    /**
     * Callers waiting on the current start, released in the order they arrived.
     */
    public final ArrayList pendingCallbacks = new ArrayList();
    /**
     * True only while a start is running, since releaseCallbacks resets it; it keeps a second
     * caller from calling PAGSdk.init again.
     */
    public boolean initialized;
    /**
     * Once set it is never cleared here, so every later loadAd answers at once and isReady stays
     * true.
     */
    public boolean initSucceeded;

    public static PangleProviderCallback getInstance() {
        if (instance == null) {
            synchronized (PangleProviderCallback.class) {
                if (instance == null) {
                    instance = new PangleProviderCallback();
                }
            }
        }
        return instance;
    }

    @Override
    public void loadAd(@NonNull AdRequest2 context, @Nullable ShowAdCloseCallback closeCallback) {
        if (initSucceeded) {
            closeCallback.onClosed();
            return;
        }
        // Queued before the checks below, so whichever way this call ends (no app id, success or
        // failure) the caller is released with the rest.
        pendingCallbacks.add(closeCallback);
        if (initialized) {
            return;
        }
        JsonConfig benchAdConfig = AppSettings.getInstance().getConfig("ads", "BenchAdConfig");
        JsonConfig param = benchAdConfig != null ? benchAdConfig.getChild("init_param") : null;
        JsonConfig pangleConfig = param != null ? param.getChild("pangle") : null;
        String appId = pangleConfig != null ? pangleConfig.getString("app_id") : null;
        // Missing or empty app id: the waiting callers are released without a start, and
        // initialized stays false so a later call reads the config again.
        if (TextUtils.isEmpty(appId)) {
            releaseCallbacks();
            return;
        }
        // Set just before init, so callers arriving while the SDK starts only queue.
        initialized = true;
        log.info("Pangle do initialize");
        PAGSdk.init(context, new PAGConfig.Builder().appId(appId).build(), new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                log.info("Pangle initialized");
                initSucceeded = true;
                releaseCallbacks();
            }

            @Override
            public void fail(int code, String message) {
                log.error("Pangle failed to initialize, code: " + code + ", message: " + message, null);
                releaseCallbacks();
            }
        });
    }

    private void releaseCallbacks() {
        for (Object callback : pendingCallbacks) {
            ((AdProviderCallback.AdCloseCallback) callback).onClosed();
        }
        pendingCallbacks.clear();
        // Clearing the flag lets a failed start be tried again on the next loadAd.
        initialized = false;
    }

    @Override
    public boolean isReady() {
        return initSucceeded;
    }
}
