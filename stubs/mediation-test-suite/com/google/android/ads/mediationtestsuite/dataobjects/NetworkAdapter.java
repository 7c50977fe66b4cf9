// Stand-in: Google Mobile Ads mediation test suite's adapter description, not served here; its
// ad format d() and class name c() under the names that app.ads.download.AdDownloadHelper gives them.
package com.google.android.ads.mediationtestsuite.dataobjects;

public class NetworkAdapter {
    public AdFormat d() {
        return null;
    }

    public String c() {
        return null;
    }
}
