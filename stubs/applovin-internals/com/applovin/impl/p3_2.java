// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves: only its one-step
// mapping type b_2, which app.async.AdCallbacks implements. Nothing of the SDK's internals is ever
// created, so the SDK never calls it.
package com.applovin.impl;

public final class p3_2 {
    private p3_2() {
    }

    public interface b_2 {
        Object a(Object obj);
    }
}
