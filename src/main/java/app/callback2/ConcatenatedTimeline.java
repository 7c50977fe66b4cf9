/*
 * Presents a list of child timelines as one timeline. It shifts each child's window and period
 * indices by offsets and wraps child uids in a Pair with the child's own uid. Every method casts
 * this to QueueTimeline and reads its timelines, offset arrays, uids and childIndexByUid, so any
 * other subclass throws ClassCastException here. A global index is mapped to a child by searching
 * the offset arrays. Children are visited in shuffle order or plain index order through
 * getNextIndex and getPreviousIndex, and empty children are skipped when moving between them.
 */
package app.callback2;

import android.util.Pair;

import java.util.Objects;

import mediasource.ShuffleSequence;
import util.Util;

public abstract class ConcatenatedTimeline extends MediaTimeline {
    public static final int DEFAULT_OFFSET = 0;
    public final boolean ignoreShuffle;
    public final ShuffleSequence shuffleOrder;
    /**
     * Number of children, read once from the shuffle order. The shuffle order must cover exactly
     * the children in timelines, since its indices are used directly on that array.
     */
    public final int length;

    public ConcatenatedTimeline(ShuffleSequence shuffleOrder) {
        this.ignoreShuffle = false;
        this.shuffleOrder = shuffleOrder;
        this.length = shuffleOrder.getLength();
    }

    /**
     * Starts at the shuffle order's first child or at child 0, skips empty children, and returns
     * that child's first window plus its offset. Returns -1 when there are no children or all are
     * empty. For example, with firstWindowIndices {0, 0, 2} and child 0 empty, child 1's first
     * window 0 becomes global 0.
     */
    @Override
    public final int getFirstWindowIndex(boolean shuffle) {
        int firstIndex;
        if (this.length == 0) {
            return -1;
        }
        if (this.ignoreShuffle) {
            shuffle = false;
        }
        if (shuffle) {
            firstIndex = this.shuffleOrder.getFirstIndex();
        } else {
            firstIndex = 0;
        }
        QueueTimeline timeline = (QueueTimeline) this;
        while (timeline.timelines[firstIndex].isEmpty()) {
            firstIndex = getNextIndex(firstIndex, shuffle);
            if (firstIndex == -1) {
                return -1;
            }
        }
        return timeline.timelines[firstIndex].getFirstWindowIndex(shuffle) + timeline.firstWindowIndices[firstIndex];
    }

    /**
     * Accepts only a Pair of child uid and inner period uid. Any other object, an unknown child
     * uid, or a period the child does not know gives -1. A match returns the child's first period
     * index plus the index within the child.
     */
    @Override
    public final int getIndexOfPeriod(Object uid) {
        if (!(uid instanceof Pair)) {
            return -1;
        }
        Object first = ((Pair) uid).first;
        Object second = ((Pair) uid).second;
        QueueTimeline timeline = (QueueTimeline) this;
        Integer num = timeline.childIndexByUid.get(first);
        int childIndex;
        if (num == null) {
            childIndex = -1;
        } else {
            childIndex = num.intValue();
        }
        if (childIndex != -1) {
            int periodIndex = timeline.timelines[childIndex].getIndexOfPeriod(second);
            if (periodIndex != -1) {
                return timeline.firstPeriodIndices[childIndex] + periodIndex;
            }
            return -1;
        }
        return -1;
    }

    /**
     * Mirrors getFirstWindowIndex: it starts at the shuffle order's last child or the last index,
     * walks back past empty children, and returns that child's last window plus its offset.
     */
    @Override
    public final int getLastWindowIndex(boolean shuffle) {
        int length = this.length;
        if (length == 0) {
            return -1;
        }
        if (this.ignoreShuffle) {
            shuffle = false;
        }
        if (shuffle) {
            length = this.shuffleOrder.getLastIndex();
        } else {
            length--;
        }
        QueueTimeline timeline = (QueueTimeline) this;
        while (timeline.timelines[length].isEmpty()) {
            length = getPreviousIndex(length, shuffle);
            if (length == -1) {
                return -1;
            }
        }
        return timeline.timelines[length].getLastWindowIndex(shuffle) + timeline.firstWindowIndices[length];
    }

    /**
     * First asks the child that holds the window, using its local index. Repeat mode 2 is passed
     * down as 0, so the child stops at its end instead of wrapping on its own; other modes pass
     * through unchanged. If the child has no next window, the result is the first window of the
     * next non-empty child. If none remains, mode 2 wraps to this timeline's first window and
     * other modes give -1.
     */
    @Override
    public final int getNextWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
        if (this.ignoreShuffle) {
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffle = false;
        }
        QueueTimeline timeline = (QueueTimeline) this;
        // Finds the child whose range holds windowIndex. With firstWindowIndices {0, 3, 5} and
        // windowIndex 4, the child is 1 and the local index is 4 - 3 = 1, and a local answer r
        // becomes 3 + r.
        int childIndex = Util.binarySearchFloor(timeline.firstWindowIndices, windowIndex + 1, false, false);
        int nextInChild = timeline.timelines[childIndex].getNextWindowIndex(windowIndex - timeline.firstWindowIndices[childIndex], repeatMode != 2 ? repeatMode : 0, shuffle);
        if (nextInChild != -1) {
            return timeline.firstWindowIndices[childIndex] + nextInChild;
        }
        int nextIndex;
        for (nextIndex = getNextIndex(childIndex, shuffle); nextIndex != -1 && timeline.timelines[nextIndex].isEmpty(); nextIndex = getNextIndex(nextIndex, shuffle)) {
            // skip empty child timelines
        }
        if (nextIndex != -1) {
            return timeline.timelines[nextIndex].getFirstWindowIndex(shuffle) + timeline.firstWindowIndices[nextIndex];
        } else if (repeatMode == 2) {
            return getFirstWindowIndex(shuffle);
        } else {
            return -1;
        }
    }

    /**
     * Fills period from the child, then shifts its windowIndex into global numbering. With setIds
     * the uid becomes a Pair of child uid and period uid, and a null period uid from the child
     * throws NullPointerException.
     */
    @Override
    public final MediaTimeline.Period getPeriod(int periodIndex, MediaTimeline.Period period, boolean setIds) {
        QueueTimeline timeline = (QueueTimeline) this;
        int childIndex = Util.binarySearchFloor(timeline.firstPeriodIndices, periodIndex + 1, false, false);
        int firstWindowIndex = timeline.firstWindowIndices[childIndex];
        timeline.timelines[childIndex].getPeriod(periodIndex - timeline.firstPeriodIndices[childIndex], period, setIds);
        period.windowIndex += firstWindowIndex;
        if (setIds) {
            Object childUid = timeline.uids[childIndex];
            Object periodUid = period.uid;
            Objects.requireNonNull(periodUid);
            period.uid = Pair.create(childUid, periodUid);
        }
        return period;
    }

    /**
     * The uid must be a Pair whose first element is a known child uid; otherwise childIndex stays
     * -1 and the array lookup throws. The caller's composite uid is stored back on period as
     * given.
     */
    @Override
    public final MediaTimeline.Period getPeriodByUid(Object uid, MediaTimeline.Period period) {
        int childIndex;
        Object childUid = ((Pair) uid).first;
        Object periodUid = ((Pair) uid).second;
        QueueTimeline timeline = (QueueTimeline) this;
        Integer num = timeline.childIndexByUid.get(childUid);
        if (num == null) {
            childIndex = -1;
        } else {
            childIndex = num.intValue();
        }
        int firstWindowIndex = timeline.firstWindowIndices[childIndex];
        timeline.timelines[childIndex].getPeriodByUid(periodUid, period);
        period.windowIndex += firstWindowIndex;
        period.uid = uid;
        return period;
    }

    /**
     * Mirrors getNextWindowIndex going backwards: when no earlier non-empty child exists, mode 2
     * wraps to the last window of the whole timeline.
     */
    @Override
    public final int getPreviousWindowIndex(int windowIndex, int repeatMode, boolean shuffle) {
        if (this.ignoreShuffle) {
            if (repeatMode == 1) {
                repeatMode = 2;
            }
            shuffle = false;
        }
        QueueTimeline timeline = (QueueTimeline) this;
        int childIndex = Util.binarySearchFloor(timeline.firstWindowIndices, windowIndex + 1, false, false);
        int previousInChild = timeline.timelines[childIndex].getPreviousWindowIndex(windowIndex - timeline.firstWindowIndices[childIndex], repeatMode != 2 ? repeatMode : 0, shuffle);
        if (previousInChild != -1) {
            return timeline.firstWindowIndices[childIndex] + previousInChild;
        }
        int previousIndex;
        for (previousIndex = getPreviousIndex(childIndex, shuffle); previousIndex != -1 && timeline.timelines[previousIndex].isEmpty(); previousIndex = getPreviousIndex(previousIndex, shuffle)) {
            // skip empty child timelines
        }
        if (previousIndex != -1) {
            return timeline.timelines[previousIndex].getLastWindowIndex(shuffle) + timeline.firstWindowIndices[previousIndex];
        } else if (repeatMode == 2) {
            return getLastWindowIndex(shuffle);
        } else {
            return -1;
        }
    }

    /**
     * Builds the composite uid, a Pair of child uid and child period uid, that getIndexOfPeriod
     * and getPeriodByUid take apart.
     */
    @Override
    public final Object getUidOfPeriod(int periodIndex) {
        QueueTimeline timeline = (QueueTimeline) this;
        int childIndex = Util.binarySearchFloor(timeline.firstPeriodIndices, periodIndex + 1, false, false);
        Object periodUid = timeline.timelines[childIndex].getUidOfPeriod(periodIndex - timeline.firstPeriodIndices[childIndex]);
        return Pair.create(timeline.uids[childIndex], periodUid);
    }

    /**
     * A child window whose uid equals SINGLE_WINDOW_UID is identified by the child uid alone;
     * other windows get a Pair of child uid and window uid. Both period bounds are shifted by the
     * child's first period index so they index this timeline's periods.
     */
    @Override
    public final MediaTimeline.Window getWindow(int windowIndex, MediaTimeline.Window window, long defaultPositionProjectionUs) {
        QueueTimeline timeline = (QueueTimeline) this;
        int childIndex = Util.binarySearchFloor(timeline.firstWindowIndices, windowIndex + 1, false, false);
        int firstWindowIndex = timeline.firstWindowIndices[childIndex];
        int firstPeriodIndex = timeline.firstPeriodIndices[childIndex];
        timeline.timelines[childIndex].getWindow(windowIndex - firstWindowIndex, window, defaultPositionProjectionUs);
        Object uid = timeline.uids[childIndex];
        if (!MediaTimeline.Window.SINGLE_WINDOW_UID.equals(window.uid)) {
            uid = Pair.create(uid, window.uid);
        }
        window.uid = uid;
        window.firstPeriodIndex += firstPeriodIndex;
        window.lastPeriodIndex += firstPeriodIndex;
        return window;
    }

    /**
     * With shuffle on, the next child comes from the shuffle order. Otherwise it is index + 1, or
     * -1 after the last child.
     */
    public final int getNextIndex(int index, boolean shuffle) {
        if (shuffle) {
            return this.shuffleOrder.getNextIndex(index);
        }
        if (index < this.length - 1) {
            return index + 1;
        }
        return -1;
    }

    /**
     * With shuffle on, the previous child comes from the shuffle order. Otherwise it is index - 1,
     * or -1 before child 0.
     */
    public final int getPreviousIndex(int index, boolean shuffle) {
        if (shuffle) {
            return this.shuffleOrder.getPreviousIndex(index);
        }
        if (index > 0) {
            return index - 1;
        }
        return -1;
    }
}
