// Stand-in for the Adjust attribution SDK (com.adjust.sdk:adjust-android), which no reachable registry serves.
// Only the step that the program's runnable com.adjust.sdk.c1_2 calls; it stores and sends nothing.
package com.adjust.sdk;

import android.content.Context;

public final class AdjustInstance {
    private AdjustInstance() {
    }

    /** The SDK's background step on the app's context, under its shortened name. */
    public static void c(Context context) {
    }
}
