// Stand-in for a Mintegral (Mbridge) SDK internal type (under a shortened name), which no reachable
// registry serves. Only what the program's holders call; the SDK is never started.
package com.mbridge.msdk.foundation.tools;

// The SDK's logger: nothing is logged.
public class o0_2 {
    public static void a(String tag, String message) {
    }
}
