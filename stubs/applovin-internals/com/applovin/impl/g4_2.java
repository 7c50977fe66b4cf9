// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders call; nothing of the SDK's internals is ever created, so it does nothing.
package com.applovin.impl;

public class g4_2 {
    public interface b_2 {
        void a(boolean z, Object value, Object extra);
    }

    public static class a_2 {
    }

    public static void d(a_2 self, boolean z, Object value, Object extra) {
    }

    public static void a(g4_2 self, java.util.concurrent.Executor executor, g4_2.b_2 listener) {
    }

    public static void c(g4_2 self, g4_2.b_2 listener) {
    }
}
