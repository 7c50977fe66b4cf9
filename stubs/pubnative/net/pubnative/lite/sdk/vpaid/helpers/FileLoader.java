// Stand-in for the PubNative (Verve HyBid) SDK (net.pubnative.lite.sdk), which no reachable
// registry serves: the video ad's file loader, with the SDK's shortened steps that the program's
// merged holders call. No video ad is loaded, so they do nothing.
package net.pubnative.lite.sdk.vpaid.helpers;

public class FileLoader {
    public static void a(FileLoader loader) {
    }

    public static void b(FileLoader loader) {
    }

    public static void c(FileLoader loader) {
    }
}
