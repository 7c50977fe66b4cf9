/*
 * Base for keyframe sets: keeps the list passed to the constructor, returns that same list, and
 * leaves createValue to subclasses, which build an animator over it.
 */
package animation.value;

import com.airbnb.lottie.value.Keyframe;

import java.util.Arrays;
import java.util.List;

public abstract class BaseKeyframeAnimation<V, O> implements KeyframeAnimation<V, O> {
    public final List<Keyframe<V>> keyframes;

    public BaseKeyframeAnimation(List<Keyframe<V>> list) {
        this.keyframes = list;
    }

    @Override
    public final List<Keyframe<V>> getKeyframes() {
        return this.keyframes;
    }

    @Override
    public final boolean isStatic() {
        List<Keyframe<V>> list = this.keyframes;
        // Static when there are no keyframes or exactly one static keyframe; two or more always
        // count as animated.
        return list.isEmpty() || (list.size() == 1 && list.get(0).isStatic());
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        List<Keyframe<V>> list = this.keyframes;
        // An empty list prints as an empty string, not "values=[]".
        if (!list.isEmpty()) {
            sb.append("values=");
            sb.append(Arrays.toString(list.toArray()));
        }
        return sb.toString();
    }
}
