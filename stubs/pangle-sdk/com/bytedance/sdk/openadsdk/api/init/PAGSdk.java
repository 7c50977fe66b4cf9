// Stand-in for the Pangle SDK's entry point (com.bytedance.sdk.openadsdk.api.init), which no
// reachable registry serves. Initialization always fails, so the SDK is never ready.
package com.bytedance.sdk.openadsdk.api.init;

import android.content.Context;

public final class PAGSdk {
    public interface PAGInitCallback {
        void success();

        void fail(int code, String message);
    }

    public static void init(Context context, PAGConfig config, PAGInitCallback callback) {
        callback.fail(-1, "Pangle SDK not available");
    }

    public static boolean isInitSuccess() {
        return false;
    }
}
