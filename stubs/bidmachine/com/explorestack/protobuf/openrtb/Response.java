// Stand-in for the BidMachine ads SDK's OpenRTB protocol messages (com.explorestack.protobuf.openrtb),
// which no reachable registry serves: the bid response type that the program's registry
// (io.bidmachine.NetworkRequestRegistry) names. No bid is ever received, so none is made.
package com.explorestack.protobuf.openrtb;

public final class Response {
    private Response() {
    }
}
