// Stand-in for a Mintegral (Mbridge) SDK internal type (under a shortened name), which no reachable
// registry serves: its dp-to-pixel step. Without a context it uses the system display metrics.
package com.mbridge.msdk.foundation.tools;

import android.content.Context;
import android.content.res.Resources;

public final class t0_2 {
    private t0_2() {
    }

    public static int a(Context context, float dp) {
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return (int) (dp * resources.getDisplayMetrics().density + 0.5f);
    }
}
