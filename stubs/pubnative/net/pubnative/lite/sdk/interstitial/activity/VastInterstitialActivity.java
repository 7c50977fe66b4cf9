// Stand-in for the PubNative (Verve HyBid) SDK's VAST interstitial screen, which no reachable
// registry serves: the activity type and its static step d that the program's holder
// app.tasks5.UiActionRunnable calls. No ad is shown, so the step does nothing.
package net.pubnative.lite.sdk.interstitial.activity;

import android.app.Activity;

public class VastInterstitialActivity extends Activity {
    public static void d(VastInterstitialActivity activity) {
    }
}
