// Stand-in for an AppLovin SDK internal type under a shortened name, which applovin-sdk 13.1.0 on
// the class path has only in another form (its y4 is a JSON wrapper) and no reachable registry
// serves. Only the static step that the program's holder app.dispatch4.BackgroundTask calls;
// nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl;

public class y4_2 {
    public static void e(y4_2 target, a3_2 value) {
    }
}
