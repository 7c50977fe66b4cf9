// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: an
// internal class of the adaptive-rendering network under its shortened name, with the step that
// opens the privacy sheet that the program's merged holder calls. No ad is rendered, so no sheet
// is shown.
package io.bidmachine.ads.networks.adaptiverendering;

import android.content.Context;

import io.bidmachine.rendering.model.PrivacySheetParams;

public final class e_2 {
    private e_2() {
    }

    public static void a(PrivacySheetParams params, Context context) {
    }
}
