// Stand-in for a static step of AppLovin's MediationServiceImpl (com.applovin.impl.mediation) and
// its inner listener (b_2), which the program's holder app.dispatch4.DispatchRunnable10 calls under
// shortened names and which applovin-sdk 13.1.0 keeps private under other names. Nothing of the
// SDK's internals is ever created, so it does nothing.
package com.applovin.impl.mediation;

import com.applovin.mediation.MaxAd;

public final class MediationServiceImplSteps {
    public static class b_2 {
        public static void a(b_2 self, MaxAd ad) {
        }
    }
}
