// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// SDK's user-agent cache. The SDK is never started, so no user agent was ever read: null.
package io.bidmachine;

import android.content.Context;

public final class UserAgentManager {
    private UserAgentManager() {
    }

    public static String getUserAgent(Context context) {
        return null;
    }
}
