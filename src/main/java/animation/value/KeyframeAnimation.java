package animation.value;

import animator.BaseAnimator;

import frame.Keyframe;

import java.util.List;

/**
 * K is the keyframe value type and A is the animator's output type.
 */
public interface KeyframeAnimation<K, A> {

    BaseAnimator<K, A> createValue();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
