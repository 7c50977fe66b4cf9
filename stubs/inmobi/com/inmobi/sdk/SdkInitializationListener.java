// Stand-in for the InMobi SDK's start-up listener (com.inmobi.sdk.SdkInitializationListener), which
// no reachable registry serves; the SDK is never started, so it is never called.
package com.inmobi.sdk;

public interface SdkInitializationListener {
    void onInitializationComplete(Error error);
}
