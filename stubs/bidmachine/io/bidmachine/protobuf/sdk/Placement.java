// Stand-in for the BidMachine ads SDK's placement message (io.bidmachine.protobuf.sdk.Placement),
// which no reachable registry serves. No request is ever built or sent from it.
package io.bidmachine.protobuf.sdk;

public final class Placement {
    private Placement() {
    }

    public static final class Builder {
    }
}
