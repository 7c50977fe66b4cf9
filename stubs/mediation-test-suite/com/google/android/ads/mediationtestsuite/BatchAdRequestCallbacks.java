// Stand-in: Google Mobile Ads mediation test suite's callbacks of a batch test of ad sources (a: all
// tested, b: one configuration tested), which the merged holder app.ads.AdTestAdapter implements.
// The suite is not served here and no batch test runs, so nothing calls them.
package com.google.android.ads.mediationtestsuite;

import com.google.android.ads.mediationtestsuite.dataobjects.NetworkConfig;

public interface BatchAdRequestCallbacks {
    void a();

    void b(NetworkConfig config);
}
