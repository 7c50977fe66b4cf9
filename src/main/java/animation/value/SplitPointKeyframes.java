/*
 * Builds a PointF animation from two separate float keyframe sets, one per axis, instead of one
 * keyframe list. createValue makes a fresh animator for each axis and combines them, and
 * staticness is taken from both axes.
 */
package animation.value;

import animator.BaseAnimator;
import animator.FloatAnimator;
import animator.SplitPointAnimator;

import frame.Keyframe;

import android.graphics.PointF;

import java.util.List;

public final class SplitPointKeyframes implements KeyframeAnimation<PointF, PointF> {
    public final FloatKeyframes xAnimation;
    public final FloatKeyframes yAnimation;

    @Override
    public final BaseAnimator<PointF, PointF> createValue() {
        BaseAnimator<Float, Float> xAnimator = this.xAnimation.createValue();
        BaseAnimator<Float, Float> yAnimator = this.yAnimation.createValue();
        // Casts each axis animator to FloatAnimator; any other runtime type throws
        // ClassCastException here.
        FloatAnimator xFloatAnimator = (FloatAnimator) xAnimator;
        FloatAnimator yFloatAnimator = (FloatAnimator) yAnimator;
        return new SplitPointAnimator(xFloatAnimator, yFloatAnimator);
    }

    @Override
    public final List<Keyframe<PointF>> getKeyframes() {
        // No combined keyframe list exists, so this always throws; the per-axis lists are reached
        // through xAnimation and yAnimation.
        throw new UnsupportedOperationException("Cannot call getKeyframes on AnimatableSplitDimensionPathValue.");
    }

    @Override
    public final boolean isStatic() {
        return this.xAnimation.isStatic() && this.yAnimation.isStatic();
    }

    public SplitPointKeyframes(FloatKeyframes keyframes0, FloatKeyframes keyframes1) {
        this.xAnimation = keyframes0;
        this.yAnimation = keyframes1;
    }
}
