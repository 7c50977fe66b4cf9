// Stand-in for an AppLovin SDK internal type (under a shortened name), which the applovin-sdk on
// the class path does not have in this form and no reachable registry serves. Only the members that
// the program's holders name: an event listener and its event; nothing of the SDK's internals is
// ever created, so no event is sent.
package com.applovin.impl.sdk;

public class c_2 {
    public interface b_2 {
        void a(a_2 event);
    }

    public static class a_2 {
    }

    /** For app.cloud.BackgroundTaskRunner: a file step's listener type and the step itself, which does nothing. */
    public interface c_3 {
    }

    public static void b(c_2 owner, java.io.File file, c_3 listener, a_2 event) {
    }
}
