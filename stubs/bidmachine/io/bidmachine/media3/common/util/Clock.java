// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player (its time source), named by the program's holders; nothing plays.
package io.bidmachine.media3.common.util;

public interface Clock {
}
