// Stand-in: Google Mobile Ads mediation test suite (com.google.android.ads.mediationtestsuite),
// not served here; a network configuration with the steps, under the names that the merged holder
// app.ads.download.AdDownloadHelper gives them: ad unit c(), adapter e(), label l(). Nothing
// creates one.
package com.google.android.ads.mediationtestsuite.dataobjects;

public class NetworkConfig {
    public String c() {
        return null;
    }

    public NetworkAdapter e() {
        return null;
    }

    public String l() {
        return null;
    }
}
