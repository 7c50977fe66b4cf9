// Stand-in for Google's Mintegral mediation adapter (com.google.ads.mediation.mintegral), which no
// reachable registry serves. Only the SDK handle that the program's holder starts; see MBridgeSDK.
package com.google.ads.mediation.mintegral;

import com.mbridge.msdk.MBridgeSDK;

public class MintegralMediationAdapter {
    public static MBridgeSDK b = new MBridgeSDK();
}
