// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the
// native ad's overlay, with the shortened click step a on its privacy sheet that the program's
// merged holder weather.debug.ActionClickListener calls. No native ad is ever shown, so it does
// nothing.
package io.bidmachine.nativead.view;

import android.view.View;

import io.bidmachine.PrivacySheetData;

public class NativeAdOverlayContainer {
    public static void a(PrivacySheetData data, View view) {
    }
}
