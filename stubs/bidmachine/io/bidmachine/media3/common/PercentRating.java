// Stand-in for the BidMachine ads SDK (io.bidmachine), which no reachable registry serves.
// A type of its embedded media player, with only what the program's holders use; nothing plays.
package io.bidmachine.media3.common;

public final class PercentRating extends Rating {
    public static final String FIELD_PERCENT = Integer.toString(1, Character.MAX_RADIX);

    public final float percent;

    public PercentRating() {
        percent = -1.0F;
    }

    public PercentRating(float percent) {
        this.percent = percent;
    }
}
