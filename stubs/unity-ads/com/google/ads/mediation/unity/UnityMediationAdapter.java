// Stand-in for Google's Unity Ads mediation adapter (com.google.ads.mediation.unity), which needs the
// Unity Ads SDK that no reachable registry serves. Only the static step under its shortened name that
// hands a bidding token to the signal callbacks, as the program's holder calls it; the SDK is never
// started, so no token ever arrives.
package com.google.ads.mediation.unity;

import com.google.android.gms.ads.mediation.rtb.SignalCallbacks;

public class UnityMediationAdapter {
    public static void a(SignalCallbacks callbacks, String token) {
    }
}
