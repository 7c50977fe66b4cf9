// Stand-in for a Mintegral (Mbridge) SDK internal type (under a shortened name), which no reachable
// registry serves. Only what the program's holders call; the SDK is never started.
package com.mbridge.msdk.foundation.controller;

// The SDK's controller: the SDK is never started, so it holds no app id.
public class c_2 {
    private static final c_2 INSTANCE = new c_2();

    public static c_2 m() {
        return INSTANCE;
    }

    public String b() {
        return null;
    }

    // The SDK is never started, so it holds no context.
    public android.content.Context d() {
        return null;
    }
}
