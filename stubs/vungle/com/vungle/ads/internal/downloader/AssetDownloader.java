// Stand-in for a Vungle (Liftoff Monetize) SDK type, which no reachable registry serves. Only what
// the program's holders name and call; nothing of the SDK is ever created, so it does nothing.
package com.vungle.ads.internal.downloader;

public class AssetDownloader {
    public static void a(AssetDownloader self, DownloadRequest request, AssetDownloadListener listener) {
    }

    public static void a(DownloadRequest request, AssetDownloader self, AssetDownloadListener listener) {
    }
}
