// Stand-in for the BidMachine ads SDK's placement builder (io.bidmachine.displays.PlacementBuilder),
// which no reachable registry serves: the step that app.async.CallbackAdapter calls to add custom
// parameters to a placement. No request is ever built, so it adds nothing.
package io.bidmachine.displays;

import io.bidmachine.CustomParams;
import io.bidmachine.protobuf.sdk.Placement;

public final class PlacementBuilder {
    private PlacementBuilder() {
    }

    public static void a(Placement.Builder builder, CustomParams customParams) {
    }
}
