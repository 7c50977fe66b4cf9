// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the static step
// that the program's holder app.weather.Dispatcher calls; nothing of the SDK's internals is ever
// created, so it gives nothing.
package com.applovin.impl;

public class a3_2 {
    public static Object h(v4 value) {
        return null;
    }
}
