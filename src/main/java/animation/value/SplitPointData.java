/*
 * Plain holder for up to four keyframe sets, two integer and two float, any of which may be null.
 * The constructor stores its arguments in order: first into startXKeyframes, then startYKeyframes,
 * endXKeyframes and endYKeyframes.
 */
package animation.value;

import androidx.annotation.Nullable;

public final class SplitPointData {
    @Nullable
    public final IntegerKeyframes startXKeyframes;
    @Nullable
    public final IntegerKeyframes startYKeyframes;
    @Nullable
    public final FloatKeyframes endXKeyframes;
    @Nullable
    public final FloatKeyframes endYKeyframes;

    public SplitPointData(@Nullable IntegerKeyframes animatablePathValue, @Nullable IntegerKeyframes animatableFloatValue, @Nullable FloatKeyframes animatableIntegerValue, @Nullable FloatKeyframes animatableTransform) {
        this.startXKeyframes = animatablePathValue;
        this.startYKeyframes = animatableFloatValue;
        this.endXKeyframes = animatableIntegerValue;
        this.endYKeyframes = animatableTransform;
    }
}
