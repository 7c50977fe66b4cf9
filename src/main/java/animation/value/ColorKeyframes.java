/*
 * Keyframe set for ColorValue whose createValue builds a new ColorAnimator over the stored list on
 * every call.
 */
package animation.value;

import animator.BaseAnimator;
import animator.ColorAnimator;

import frame.ColorValue;

import java.util.List;

public final class ColorKeyframes extends BaseKeyframeAnimation<ColorValue, ColorValue> {
    @Override
    public final BaseAnimator<ColorValue, ColorValue> createValue() {
        return new ColorAnimator(keyframes);
    }

    public ColorKeyframes(List keyframes) {
        super(keyframes);
    }
}
