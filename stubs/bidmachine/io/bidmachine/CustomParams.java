// Stand-in for the BidMachine ads SDK's custom request parameters (io.bidmachine.CustomParams), which
// no reachable registry serves. Only the type that app.async.CallbackAdapter casts to; it holds nothing.
package io.bidmachine;

public final class CustomParams {
    private CustomParams() {
    }
}
