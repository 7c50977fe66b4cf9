// Stand-in for a Mintegral (Mbridge) SDK internal type (under a shortened name), which no reachable
// registry serves. Only what the program's holders call; the SDK is never started.
package com.mbridge.msdk.setting;

// The SDK's settings for one app; there are none.
public class g_2 {
}
