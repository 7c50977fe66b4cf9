// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// SDK's build information, read lazily through a holder. Nothing of the SDK is ever created, so
// there is no information: a(context) gives null.
package io.bidmachine;

import android.content.Context;

public final class BuildInfo {
    private BuildInfo() {
    }

    public static Object a(Context context) {
        return null;
    }
}
