/*
 * TextData keyframe set whose createValue wraps the stored list in a new TextAnimator each time it
 * is called.
 */
package animation.value;

import animator.BaseAnimator;
import animator.TextAnimator;

import shape.TextData;

import java.util.List;

public final class TextKeyframes extends BaseKeyframeAnimation<TextData, TextData> {
    @Override
    public final BaseAnimator<TextData, TextData> createValue() {
        return new TextAnimator(keyframes);
    }

    public TextKeyframes(List list) {
        super(list);
    }
}
