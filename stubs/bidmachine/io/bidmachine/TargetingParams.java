// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// Only the static step that the program's holder app.dialog.click.ActionDispatcher calls (it puts
// targeting values on an app message); no ad is requested, so it does nothing.
package io.bidmachine;

public class TargetingParams {
    public static void a(io.bidmachine.protobuf.sdk.App.Builder builder, String[] values) {
    }
}
