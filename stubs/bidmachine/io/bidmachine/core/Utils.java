// Stand-in for the BidMachine ads SDK (io.bidmachine.core.Utils), which no reachable registry
// serves: only the static step b that the program's holder app.dispatch4.DispatchAdapter's lazy
// value reads. The SDK is never started, so it gives nothing.
package io.bidmachine.core;

public final class Utils {
    public static Object b() {
        return null;
    }
}
