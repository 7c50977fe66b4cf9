/*
 * Contract for a keyframe source: build an animator, expose keyframes, report whether static.
 */
package animation.value;


import com.airbnb.lottie.value.Keyframe;

import java.util.List;

public interface KeyframeAnimation<K, A> {

    com.airbnb.lottie.animation.keyframe.BaseKeyframeAnimation<K, A> createValue();

    List<Keyframe<K>> getKeyframes();

    boolean isStatic();
}
