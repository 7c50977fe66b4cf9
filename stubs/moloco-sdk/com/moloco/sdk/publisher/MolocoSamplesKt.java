// Stand-in for the Moloco Ads SDK (com.moloco.sdk:moloco-sdk), which no reachable registry serves;
// the SDK's sample hook for an initialisation status; it shows and sends nothing.
package com.moloco.sdk.publisher;

import android.content.Context;

public final class MolocoSamplesKt {
    private MolocoSamplesKt() {
    }

    public static void g(Context context, MolocoInitStatus status) {
    }
}
