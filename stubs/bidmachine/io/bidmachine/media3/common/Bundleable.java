// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// embedded media player's value that is stored in a Bundle, and the Creator that rebuilds one.
package io.bidmachine.media3.common;

import android.os.Bundle;

public interface Bundleable {
    interface Creator {
        Bundleable fromBundle(Bundle bundle);
    }
}
