// Stand-in for AppLovin's Moloco mediation adapter (com.applovin.mediation.adapters), which needs
// the Moloco SDK that no reachable registry serves. Only the step that the program's merged holder
// (app.ads.ResultHandler) calls when Moloco reports its initialization status, under its shortened
// name; nothing creates the adapter, so no status is ever reported and the step does nothing.
package com.applovin.mediation.adapters;

import com.applovin.mediation.adapter.MaxAdapter;
import com.moloco.sdk.publisher.MolocoInitStatus;

public class MolocoMediationAdapter {
    /** The bid token answer for a signal request (app.callback.CallbackAdapter2); no token is ever asked for. */
    public static void h(MolocoMediationAdapter adapter, com.applovin.mediation.adapter.listeners.MaxSignalCollectionListener listener, String token, com.moloco.sdk.publisher.MolocoAdError.ErrorType errorType) {
    }

    public static void g(MolocoMediationAdapter adapter, MaxAdapter.OnCompletionListener onCompletionListener, MolocoInitStatus status) {
    }
}
