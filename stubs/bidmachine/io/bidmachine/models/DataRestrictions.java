// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: what the
// user's consent lets the SDK send, as the program's device-info copy (io.bidmachine.G_2) asks it.
// The SDK is never started, so no restriction object is ever made.
package io.bidmachine.models;

public interface DataRestrictions {
    boolean canSendDeviceInfo();

    boolean canSendIfa();
}
