// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves; only what
// the program's merged holders name. Nothing of the SDK is ever created, so it does nothing.
package io.bidmachine;

public final class LabelData {
}
