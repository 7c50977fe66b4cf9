// Stand-in for the Unity Ads SDK's banner view (com.unity3d.services.banners.BannerView), which no
// reachable registry serves. A plain RelativeLayout with only the static step that the program's
// holder app.dispatch4.ActionRunnable4 calls; no banner is ever loaded, so it does nothing.
package com.unity3d.services.banners;

import android.content.Context;
import android.widget.RelativeLayout;

public class BannerView extends RelativeLayout {
    public BannerView(Context context) {
        super(context);
    }

    public static void a(BannerView self) {
    }
}
