// Stand-in for an InMobi SDK internal type (com.inmobi.media, under a shortened name), which no
// reachable registry serves. Only the static step that the program's holder app.dispatch4.ActionRunnable2
// calls; nothing of the SDK is ever created, so no web asset is cached.
package com.inmobi.media;

import android.content.Context;
import com.inmobi.commons.core.configs.AdConfig;

public class jd_2 {
    public static void a(AdConfig.WebAssetCacheConfig config, jd_2 cache, Context context) {
    }
}
