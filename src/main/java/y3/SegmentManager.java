package y3;

import androidx.annotation.Nullable;

/**
 * Assigns the user to an ad segment; listeners hear when the segment changes.
 */
public final class SegmentManager {
    public interface OnSegmentChangedListener {
        /** Called with the segment left and the segment entered; null stands for no segment. */
        void onSegmentChanged(@Nullable AdSegment from, @Nullable AdSegment to);
    }
}
