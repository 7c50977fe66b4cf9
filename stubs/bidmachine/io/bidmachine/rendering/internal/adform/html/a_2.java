// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the HTML
// ad form under its shortened name, which the program's merged holders (kind 0 of e_2, DialogActionTask) name. No ad
// form is ever created, so the call loads nothing.
package io.bidmachine.rendering.internal.adform.html;

import io.bidmachine.iab.mraid.MraidPlacementType;

public final class a_2 {
    private a_2() {
    }

    public static void G(a_2 form, MraidPlacementType placementType, String html, String url) {
    }

    public static void o(a_2 form, MraidPlacementType placementType, String html, String url) {
    }
}
