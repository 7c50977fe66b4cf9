// Stand-in for the PubNative (Verve HyBid) SDK's MRAID ad view (net.pubnative.lite.sdk.mraid.MRAIDView),
// which no reachable registry serves. No MRAID ad is ever shown.
package net.pubnative.lite.sdk.mraid;

public class MRAIDView {
    public static void a(MRAIDView self, String value) {
    }

    public static void e(MRAIDView self, String value) {
    }

    /** Receives the result of a script the view ran; the stand-in ignores it. */
    public static void k(String result) {
    }

    public static void g(MRAIDView self, int value) {
    }

    public interface OnExpandCreativeFailListener {
        void onExpandFailed();
    }

    public static void h(MRAIDView self) {
    }

    /** A step of the view under a shortened name (com.applovin.impl.mediation.ads.c_2); no ad is shown, so it does nothing. */
    public static void f(MRAIDView self) {
    }

    /** The view's close-button click step; no MRAID ad is shown, so it does nothing. */
    public static void m(MRAIDView self, android.view.View view) {
    }

    /** Tells the creative its state changed (ui.listeners.ActionRunnable); no ad is shown, so it does nothing. */
    public void fireStateChangeEvent() {
    }
}
