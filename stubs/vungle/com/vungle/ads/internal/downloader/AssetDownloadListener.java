// Stand-in for a Vungle (Liftoff Monetize) SDK type, which no reachable registry serves. Only what
// the program's holders name and call; nothing of the SDK is ever created, so it does nothing.
package com.vungle.ads.internal.downloader;

public interface AssetDownloadListener {
    // The reason of a failed asset download, which app.dispatch4.TaskRunnable8 passes on.
    final class DownloadError {
    }
}
