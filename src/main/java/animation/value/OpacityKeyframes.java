/*
 * Integer keyframe set whose createValue returns a new OpacityAnimator built on the stored list.
 */
package animation.value;

import animator.BaseAnimator;
import animator.OpacityAnimator;

import java.util.List;

public final class OpacityKeyframes extends BaseKeyframeAnimation<Integer, Integer> {
    @Override
    public final BaseAnimator<Integer, Integer> createValue() {
        return new OpacityAnimator(keyframes);
    }

    public OpacityKeyframes(List list) {
        super(list);
    }
}
