/*
 * Integer keyframe set whose createValue passes the stored list itself to a fresh
 * IntegerKeyframeAnimation on each call.
 */
package animation.value;

import com.airbnb.lottie.animation.keyframe.IntegerKeyframeAnimation;

import java.util.List;

public final class IntegerKeyframes extends BaseKeyframeAnimation<Integer, Integer> {
    @Override
    public final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<Integer, Integer> createValue() {
        return new IntegerKeyframeAnimation(keyframes);
    }

    public IntegerKeyframes(List list) {
        super(list);
    }
}
