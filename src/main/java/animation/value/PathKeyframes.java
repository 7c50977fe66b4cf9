/*
 * Maps ShapeData keyframes to Path output: each createValue call builds a new ShapeAnimator over
 * the stored keyframe list.
 */
package animation.value;

import animator.BaseAnimator;
import animator.ShapeAnimator;

import shape.ShapeData;

import android.graphics.Path;

import java.util.List;

public final class PathKeyframes extends BaseKeyframeAnimation<ShapeData, Path> {
    @Override
    public final BaseAnimator createValue() {
        return new ShapeAnimator(keyframes);
    }

    public PathKeyframes(List keyframes) {
        super(keyframes);
    }
}
