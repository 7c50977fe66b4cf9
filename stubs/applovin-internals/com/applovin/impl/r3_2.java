// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves: only the static step c
// that app.async.AdCallbacks calls. Nothing of the SDK's internals is ever created, so it gives null.
package com.applovin.impl;

public final class r3_2 {
    private r3_2() {
    }

    public static Object c(Long value) {
        return null;
    }
}
