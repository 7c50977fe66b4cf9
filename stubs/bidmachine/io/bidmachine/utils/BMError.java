// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// An ad-side type, with only what the program's holders use; no ad is ever requested or shown.
package io.bidmachine.utils;

public class BMError {
}
