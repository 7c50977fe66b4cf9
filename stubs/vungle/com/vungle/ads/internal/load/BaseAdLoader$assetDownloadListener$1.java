// Stand-in for the Vungle (Liftoff Monetize) SDK's asset download listener of its ad loader
// (com.vungle.ads.internal.load), which no reachable registry serves. Only the static step that the
// program's holders app.dispatch4.TaskRunnable8 (b) and app.callback2.ActionTaskD (a) call; no asset is ever downloaded, so it does
// nothing.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.AssetDownloadListener;
import com.vungle.ads.internal.downloader.DownloadRequest;

public class BaseAdLoader$assetDownloadListener$1 {
    public static void b(BaseAdLoader loader, DownloadRequest request, AssetDownloadListener.DownloadError error) {
    }

    public static void a(java.io.File file, BaseAdLoader$assetDownloadListener$1 listener, DownloadRequest request, BaseAdLoader loader) {
    }
}
