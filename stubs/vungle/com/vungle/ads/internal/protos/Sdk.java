// Stand-in for the Vungle (Liftoff Monetize) SDK's protocol messages (com.vungle.ads.internal.protos),
// which no reachable registry serves: only the error reason type that the program's holder
// app.tasks4.DeferredTask names; nothing of the SDK is ever created, so no error is reported.
package com.vungle.ads.internal.protos;

public final class Sdk {
    public static final class SDKError {
        public enum Reason {
        }
    }
}
