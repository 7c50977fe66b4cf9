// Stand-in: Google Mobile Ads mediation test suite's logged test-result event (a tested
// configuration and the origin of the test), under the name events.TestEvent that the merged holder
// app.ads.AdTestAdapter gives it. The suite is not served here; it only keeps what it is given.
package events;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;

public final class TestEvent {
    public final NetworkConfig config;
    public final int origin;

    public TestEvent(NetworkConfig config, int origin) {
        this.config = config;
        this.origin = origin;
    }
}
