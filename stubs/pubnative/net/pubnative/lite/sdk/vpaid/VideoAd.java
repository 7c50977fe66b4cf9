// Stand-in for the PubNative (Verve HyBid) SDK (net.pubnative.lite.sdk), which no reachable
// registry serves: the video ad, with the shortened step that the program's merged holder
// io.bidmachine.media3.exoplayer.scheduler.a_2 runs. No video ad is ever loaded, so it does nothing.
package net.pubnative.lite.sdk.vpaid;

public class VideoAd {
    public static void m(VideoAd ad) {
    }
}
