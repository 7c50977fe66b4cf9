// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves: the ad
// format that the program's merged holders pass to the Google Ad Manager loader. No ad is ever
// requested, so no format is named.
package io.bidmachine;

public enum AdsFormat {
}
