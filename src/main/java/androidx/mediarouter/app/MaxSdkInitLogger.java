package androidx.mediarouter.app;

import com.applovin.sdk.AppLovinSdk;
import com.applovin.sdk.AppLovinSdkConfiguration;

import ads.max.MaxSdkInitializer;

/**
 * Holder of the program's own code: the listener MaxSdkInitializer hands to the AppLovin SDK's
 * initialize. The callers waiting on initialization are released by InitTimeoutTimer, which polls
 * the SDK, so this listener only logs.
 */
public final class MaxSdkInitLogger implements AppLovinSdk.SdkInitializationListener {
    @Override
    public final void onSdkInitialized(AppLovinSdkConfiguration configuration) {
        MaxSdkInitializer.log.info("AppLovin SDK initialized");
    }
}
