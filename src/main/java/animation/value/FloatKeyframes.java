package animation.value;

import animator.BaseAnimator;
import animator.FloatAnimator;

import java.util.List;

/**
 * Each createValue call builds a new FloatAnimator; SplitPointKeyframes casts the result to that
 * type.
 */
public final class FloatKeyframes extends BaseKeyframeAnimation<Float, Float> {
    @Override
    public final BaseAnimator<Float, Float> createValue() {
        return new FloatAnimator(keyframes);
    }

    // Not usable: always throws a NullPointerException.
    public FloatKeyframes() {
        super(null);
        throw null;
    }

    public FloatKeyframes(List list) {
        super(list);
    }
}
