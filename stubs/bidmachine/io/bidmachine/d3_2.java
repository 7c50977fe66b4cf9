// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// An SDK internal under a shortened name, with only the static step that a program's holder
// (app.download.ui.ImageViewerCallback) calls to fill an impression record. The SDK is never
// started, so the step adds nothing.
package io.bidmachine;

import io.bidmachine.protobuf.sdk.ContextualData;

public final class d3_2 {
    public static void b(ContextualData.ImpressionData.Builder builder, Object data) {
    }
}
