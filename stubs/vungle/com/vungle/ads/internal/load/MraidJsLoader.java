// Stand-in for the Vungle (Liftoff Monetize) SDK's MRAID script loader
// (com.vungle.ads.internal.load.MraidJsLoader), which no reachable registry serves: its download
// listener type and the download step a that the program's holder dlna.controller.DispatchTask
// calls under its shortened name; a no-op, since nothing of the SDK is ever created.
package com.vungle.ads.internal.load;

import com.vungle.ads.internal.downloader.Downloader;
import com.vungle.ads.internal.executor.VungleThreadPoolExecutor;
import com.vungle.ads.internal.model.AdPayload;
import com.vungle.ads.internal.util.PathProvider;

public final class MraidJsLoader {
    public interface DownloadResultListener {
    }

    public static void a(DownloadResultListener listener, AdPayload payload, PathProvider pathProvider, Downloader downloader, VungleThreadPoolExecutor executor) {
    }
}
