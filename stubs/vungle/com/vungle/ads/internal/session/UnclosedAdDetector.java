// Stand-in for the Vungle (Liftoff Monetize) SDK's unclosed-ad detector
// (com.vungle.ads.internal.session.UnclosedAdDetector), which no reachable registry serves. Nothing
// of the SDK is ever created, so nothing is recorded or reported.
package com.vungle.ads.internal.session;

public class UnclosedAdDetector {
    public static void c(UnclosedAdDetector self, String value) {
    }
}
