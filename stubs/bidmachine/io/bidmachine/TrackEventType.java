// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// The tracking event type that the program's holders name; no ad is shown, so nothing is tracked.
package io.bidmachine;

public enum TrackEventType {
}
