// Stand-in for the Unity Ads SDK's ad-player web view container
// (com.unity3d.ads.adplayer.AndroidWebViewContainer), which no reachable registry serves. Only the
// static touch step that the program's holder calls; no container is ever created, so no touch
// reaches it.
package com.unity3d.ads.adplayer;

import android.view.MotionEvent;
import android.view.View;

public class AndroidWebViewContainer {
    public static boolean a(AndroidWebViewContainer container, View view, MotionEvent event) {
        return false;
    }
}
