package app.callback2;

import androidx.annotation.Nullable;

import app.common.Assertions;
import io.bidmachine.media3.common.util.Util;

/** Parameters that apply to seeking. */
public final class SeekParameters {

    /** Exact seeking with no tolerance. */
    public static final SeekParameters EXACT;

    static {
        SeekParameters exact = new SeekParameters(0L, 0L);
        new SeekParameters(Long.MAX_VALUE, Long.MAX_VALUE);
        new SeekParameters(Long.MAX_VALUE, 0L);
        new SeekParameters(0L, Long.MAX_VALUE);
        EXACT = exact;
    }

    /** The maximum time that the actual position seeked to can precede the requested seek position. */
    public final long toleranceBeforeUs;

    /** The maximum time that the actual position seeked to can exceed the requested seek position. */
    public final long toleranceAfterUs;

    /**
     * @param toleranceBeforeUs The maximum time that the actual position seeked to can precede the
     *     requested seek position.
     * @param toleranceAfterUs The maximum time that the actual position seeked to can exceed the
     *     requested seek position.
     */
    public SeekParameters(long toleranceBeforeUs, long toleranceAfterUs) {
        Assertions.check(toleranceBeforeUs >= 0);
        Assertions.check(toleranceAfterUs >= 0);
        this.toleranceBeforeUs = toleranceBeforeUs;
        this.toleranceAfterUs = toleranceAfterUs;
    }

    /**
     * Returns the resolved seek position given the actual position being sought and the available
     * sync points.
     *
     * @param positionUs The requested seek position, in microseconds.
     * @param firstSyncUs The first available sync point, in microseconds.
     * @param secondSyncUs The second available sync point, in microseconds.
     * @return The resolved seek position, in microseconds.
     */
    public long resolveSeekPosition(long positionUs, long firstSyncUs, long secondSyncUs) {
        // With zero tolerance on both sides the requested position is returned unchanged, whatever
        // the sync points are.
        if (toleranceBeforeUs == 0 && toleranceAfterUs == 0) {
            return positionUs;
        }
        int apiLevel = Util.SDK_INT;
        // Clamp the tolerance window to the long range on overflow.
        long minPositionUs = positionUs - toleranceBeforeUs;
        // Subtraction overflows only when the operands differ in sign and the result's sign
        // differs from positionUs; the window then opens to Long.MIN_VALUE.
        if (((toleranceBeforeUs ^ positionUs) & (positionUs ^ minPositionUs)) < 0) {
            minPositionUs = Long.MIN_VALUE;
        }
        long maxPositionUs = positionUs + toleranceAfterUs;
        // Addition overflows only when the result's sign differs from both operands. For example,
        // positionUs = Long.MAX_VALUE - 5 with toleranceAfterUs = 10 clamps to Long.MAX_VALUE.
        if (((toleranceAfterUs ^ maxPositionUs) & (positionUs ^ maxPositionUs)) < 0) {
            maxPositionUs = Long.MAX_VALUE;
        }
        boolean firstSyncPositionValid = minPositionUs <= firstSyncUs && firstSyncUs <= maxPositionUs;
        boolean secondSyncPositionValid =
            minPositionUs <= secondSyncUs && secondSyncUs <= maxPositionUs;
        // When both sync points fit the window, the closer one wins and a tie goes to firstSyncUs.
        // For example, position 100 with sync points 90 and 110 returns 90.
        if (firstSyncPositionValid && secondSyncPositionValid) {
            if (Math.abs(firstSyncUs - positionUs) <= Math.abs(secondSyncUs - positionUs)) {
                return firstSyncUs;
            } else {
                return secondSyncUs;
            }
        } else if (firstSyncPositionValid) {
            return firstSyncUs;
        } else if (secondSyncPositionValid) {
            return secondSyncUs;
        } else {
            // With no sync point in range the earliest allowed position is returned, which is
            // Long.MIN_VALUE if the subtraction was clamped.
            return minPositionUs;
        }
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || SeekParameters.class != obj.getClass()) {
            return false;
        }
        SeekParameters other = (SeekParameters) obj;
        return toleranceBeforeUs == other.toleranceBeforeUs && toleranceAfterUs == other.toleranceAfterUs;
    }

    @Override
    public int hashCode() {
        // Only the low 32 bits of each tolerance feed the hash; equal objects still hash alike.
        return ((int) toleranceBeforeUs) * 31 + ((int) toleranceAfterUs);
    }
}
