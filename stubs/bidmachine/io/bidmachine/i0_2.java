// Stand-in for the BidMachine ads SDK (io.bidmachine) and its embedded player, which no reachable
// registry serves. Only what the program's holders name and call; nothing of the SDK is ever
// created, so its steps do nothing and give null.
package io.bidmachine;

public class i0_2 {
    public static void b(io.bidmachine.protobuf.sdk.ContextualData.ImpressionData.Builder builder, Object value) {
    }

    public static void c(io.bidmachine.protobuf.sdk.ContextualData.ImpressionData.Builder builder, Object value) {
    }

    public static void a(io.bidmachine.protobuf.sdk.ContextualData.Builder builder, AdsType adsType) {
    }
}
