// Stand-in for the PubNative (Verve HyBid) SDK (net.pubnative.lite.sdk), which no reachable
// registry serves: the native ad's click step that the program's merged click holders
// (app.ui.listeners.MultiActionClickListener, app.dispatch4.ViewClickListener) call. No HyBid ad is
// ever shown, so a click does nothing.
package net.pubnative.lite.sdk.models;

import android.view.View;

public class NativeAd {
    public void onNativeClick(View view) {
    }
}
