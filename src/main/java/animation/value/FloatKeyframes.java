/*
 * Float keyframe set whose createValue returns a new FloatKeyframeAnimation over the stored list
 * on each call; SplitPointKeyframes combines two of these, one per axis.
 */
package animation.value;

import com.airbnb.lottie.animation.keyframe.FloatKeyframeAnimation;

import java.util.List;

public final class FloatKeyframes extends BaseKeyframeAnimation<Float, Float> {
    @Override
    public final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<Float, Float> createValue() {
        return new FloatKeyframeAnimation(keyframes);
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
