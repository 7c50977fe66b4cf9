// Stand-in for the BidMachine ads SDK (io.bidmachine) and its embedded player, which no reachable
// registry serves. Only what the program's holders name and call; nothing of the SDK is ever
// created, so its steps do nothing and give null.
package io.bidmachine.ads.networks.mraid;

import android.content.Context;

import io.bidmachine.rendering.model.PrivacySheetParams;

public class e_2 {
    public static void b(PrivacySheetParams params, Context context) {
    }
}
