/*
 * Keyframe list that serves both as an animation source and as timed cues with a single event at
 * time 0. The animator it builds depends on whether the first keyframe is static, while the cue
 * queries depend on type.
 */
package animation.value;

import animator.BaseAnimator;
import animator.PathPointAnimator;
import animator.PointAnimator;

import check.Assertions;

import frame.Keyframe;

import subtitle.TimedCues;

import java.util.Collections;
import java.util.List;

public final class StaticKeyframes implements KeyframeAnimation, TimedCues {
    // Selects how the cue queries behave; 1 starts the cues at time 0.
    public final int type;
    public final List keyframes;

    @Override
    public BaseAnimator createValue() {
        List list = this.keyframes;
        // Reads the first keyframe, so an empty list throws IndexOutOfBoundsException; a static
        // first keyframe gives a PointAnimator, otherwise a PathPointAnimator.
        return ((Keyframe) list.get(0)).isStatic() ? new PointAnimator(list) : new PathPointAnimator(list);
    }

    @Override
    public List getKeyframes() {
        return this.keyframes;
    }

    @Override
    public boolean isStatic() {
        List list = this.keyframes;
        int size = list.size();
        boolean result = true;
        // Unlike BaseKeyframeAnimation, an empty list is not static here: only exactly one static
        // keyframe returns true.
        if (size != 1 || !((Keyframe) list.get(0)).isStatic()) {
            result = false;
        }

        return result;
    }

    @Override
    public List getCues(long timeUs) {
        switch (type) {
            case 1:
                // With type 1 a negative time such as -5 gets an empty list, and 0 or later gets
                // every keyframe.
                return timeUs >= 0L ? keyframes : Collections.emptyList();
            default:
                return keyframes;
        }
    }

    @Override
    public long getEventTime(int index) {
        switch (type) {
            case 1:
                Assertions.checkArgument(index == 0);
                return 0L;
            default:
                return 0L;
        }
    }

    @Override
    public int getEventTimeCount() {
        switch (type) {
            case 1:
                return 1;
            default:
                return 1;
        }
    }

    @Override
    public int getNextEventTimeIndex(long timeUs) {
        switch (type) {
            case 1:
                // With type 1, a time before 0 still has the event at index 0 ahead; from 0 on
                // none is left, so -1.
                return timeUs < 0L ? 0 : -1;
            default:
                return -1;
        }
    }

    public StaticKeyframes(List keyframes, int type) {
        this.type = type;
        this.keyframes = keyframes;
    }
}
