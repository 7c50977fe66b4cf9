package animation.value;

import animator.BaseAnimator;
import animator.PointAnimator;

import android.graphics.PointF;

import java.util.List;

/**
 * PointF keyframes; each createValue call builds a new PointAnimator from this list.
 */
public final class PointKeyframes extends BaseKeyframeAnimation<PointF, PointF> {
    @Override
    public final BaseAnimator<PointF, PointF> createValue() {
        return new PointAnimator(keyframes);
    }

    public PointKeyframes(List keyframes) {
        super(keyframes);
    }
}
