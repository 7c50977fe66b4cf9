// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.common;

import android.os.Bundle;

public final class Label implements Bundleable {
    public Bundle toBundle() {
        return new Bundle();
    }
}
