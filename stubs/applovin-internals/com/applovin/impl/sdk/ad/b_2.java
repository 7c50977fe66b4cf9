// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl.sdk.ad;

import com.applovin.impl.v4;

public class b_2 {
    public static Object u(v4 value) {
        return null;
    }

    public static Object G(v4 value) {
        return null;
    }

    public static Object H(v4 value) {
        return null;
    }

    public static Object y(v4 value) {
        return null;
    }

    public static Object w(b_2 self, v4 value) {
        return null;
    }

    public static Object h(b_2 self, v4 value) {
        return null;
    }

    public static Object z(b_2 self, v4 value) {
        return null;
    }

    public static Object B(b_2 self, org.json.JSONArray value) {
        return null;
    }

    public static Object f(b_2 self, v4 value) {
        return null;
    }

    public static Object A(b_2 self, v4 value) {
        return null;
    }

    public static Object g(b_2 self, v4 value) {
        return null;
    }

    public static Object E(b_2 self, v4 value) {
        return null;
    }

    public static Object e(b_2 self, v4 value) {
        return null;
    }

    public static Object I(v4 value) {
        return null;
    }

    public static Object D(com.applovin.impl.v4 value) {
        return null;
    }
}
