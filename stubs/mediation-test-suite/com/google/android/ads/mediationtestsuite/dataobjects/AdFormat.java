// Stand-in: Google Mobile Ads mediation test suite's ad format, not served here; only its name.
package com.google.android.ads.mediationtestsuite.dataobjects;

public class AdFormat {
    public String getFormatString() {
        return null;
    }
}
