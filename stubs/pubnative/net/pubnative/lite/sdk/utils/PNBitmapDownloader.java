// Stand-in for the PubNative (Verve HyBid) SDK's image downloader
// (net.pubnative.lite.sdk.utils.PNBitmapDownloader), which no reachable registry serves. Nothing of
// the SDK is ever created and no image is downloaded.
package net.pubnative.lite.sdk.utils;

public class PNBitmapDownloader {
    public static void b(PNBitmapDownloader self, Exception error) {
    }
}
