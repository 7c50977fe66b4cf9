// Stand-in for the Mintegral (Mbridge) SDK (com.mbridge.msdk.MBridgeSDK), which no reachable
// registry serves. The ad network is never reached: every start-up fails at once through the
// listener that the caller gives.
package com.mbridge.msdk;

import android.content.Context;

import com.mbridge.msdk.out.SDKInitStatusListener;

import java.util.Map;

public class MBridgeSDK {
    public void init(Map map, Context context, SDKInitStatusListener listener) {
        if (listener != null) {
            listener.onInitFail("Mintegral SDK is not available.");
        }
    }
}
