// Stand-in for the InMobi SDK's banner view (com.inmobi.ads.InMobiBanner), which no reachable
// registry serves. Only the static step that the program's holder com.adjust.sdk.f_2 calls; no
// banner is ever created, so it does nothing.
package com.inmobi.ads;

import android.content.Context;
import android.widget.RelativeLayout;

import kotlin.jvm.functions.Function0;

public class InMobiBanner extends RelativeLayout {
    public InMobiBanner(Context context) {
        super(context);
    }

    public static void a(InMobiBanner self, Function0 action) {
    }
}
