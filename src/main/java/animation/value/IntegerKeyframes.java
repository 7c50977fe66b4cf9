package animation.value;

import animator.BaseAnimator;
import animator.IntegerAnimator;

import java.util.List;

/**
 * Integer keyframes; each createValue call builds a new IntegerAnimator from this list.
 */
public final class IntegerKeyframes extends BaseKeyframeAnimation<Integer, Integer> {
    @Override
    public final BaseAnimator<Integer, Integer> createValue() {
        return new IntegerAnimator(keyframes);
    }

    public IntegerKeyframes(List list) {
        super(list);
    }
}
