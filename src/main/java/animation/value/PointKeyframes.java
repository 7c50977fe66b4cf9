/*
 * PointF keyframe set; createValue hands the stored list to a new PointKeyframeAnimation, so every
 * call yields a separate animator on the same keyframes.
 */
package animation.value;

import com.airbnb.lottie.animation.keyframe.PointKeyframeAnimation;

import android.graphics.PointF;

import java.util.List;

public final class PointKeyframes extends BaseKeyframeAnimation<PointF, PointF> {
    @Override
    public final com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<PointF, PointF> createValue() {
        return new PointKeyframeAnimation(keyframes);
    }

    public PointKeyframes(List keyframes) {
        super(keyframes);
    }
}
