// Stand-in for the PubNative (Verve HyBid) SDK (net.pubnative.lite.sdk), which no reachable
// registry serves: the viewability manager, with the SDK's shortened set-up step that the
// program's holder DownloadActionRunnable calls. The SDK is never started, so nothing is measured.
package net.pubnative.lite.sdk.viewability.baseom;

import android.app.Application;

public class BaseViewabilityManager {
    public static void a(BaseViewabilityManager manager, Application application) {
    }
}
