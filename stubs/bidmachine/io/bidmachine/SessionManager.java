// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: its
// session manager's static steps that the program's tasks call. The SDK is never started, so they
// keep no session.
package io.bidmachine;

import android.content.Context;

public final class SessionManager {
    private SessionManager() {
    }

    public static void a(Context context) {
    }

    public static void b(Context context) {
    }
}
