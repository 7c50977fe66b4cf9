// Stand-in for the BidMachine ads SDK (io.bidmachine) and its embedded player, which no reachable
// registry serves. Only what the program's holders name; nothing of the SDK is ever created.
package io.bidmachine.media3.common;

public final class Metadata {
}
