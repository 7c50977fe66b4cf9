// Stand-in for a Mintegral (Mbridge) SDK internal type (under a shortened name), which no reachable
// registry serves. Only what the program's holders call; the SDK is never started.
package com.mbridge.msdk.setting;

// The SDK's settings store: no settings are ever fetched, so there are none for any app.
public class h_2 {
    public g_2 d(String appId) {
        return null;
    }
}
