// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.common;

public abstract class Rating implements Bundleable {
    public static final String FIELD_RATING_TYPE = Integer.toString(0, Character.MAX_RADIX);
}
