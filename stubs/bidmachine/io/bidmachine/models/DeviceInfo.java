// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// device information that the SDK puts in a request, which the program's io.bidmachine.G_2
// implements. The SDK is never started, so nothing asks for it.
package io.bidmachine.models;

import android.content.Context;

public interface DeviceInfo {
    String getHttpAgent(Context context);

    String getIfa(Context context);

    boolean isLimitAdTrackingEnabled();
}
