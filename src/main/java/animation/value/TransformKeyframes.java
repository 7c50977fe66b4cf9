/*
 * Bundles up to nine nullable keyframe sources, one per transform property, as a ContentSource.
 * The values are only stored and exposed through final fields; nothing here combines or animates
 * them.
 */
package animation.value;

import content.DrawContent;

import layer.Layer;

import render.Scene;
import render.SceneDrawable;

import shape.ContentSource;

import android.graphics.PointF;

import androidx.annotation.Nullable;

public final class TransformKeyframes implements ContentSource {
    @Nullable
    public final StaticKeyframes anchorPoint;
    /**
     * Typed only by the interface, so a StaticKeyframes, a SplitPointKeyframes or any other
     * KeyframeAnimation of PointF fits here.
     */
    @Nullable
    public final KeyframeAnimation<PointF, PointF> position;
    @Nullable
    public final ColorKeyframes scale;
    @Nullable
    public final FloatKeyframes rotation;
    @Nullable
    public final OpacityKeyframes opacity;
    @Nullable
    public final FloatKeyframes startOpacity;
    @Nullable
    public final FloatKeyframes endOpacity;
    @Nullable
    public final FloatKeyframes skew;
    @Nullable
    public final FloatKeyframes skewAngle;

    public TransformKeyframes(@Nullable StaticKeyframes anchorPoint, @Nullable KeyframeAnimation<PointF, PointF> position, @Nullable ColorKeyframes scale, @Nullable FloatKeyframes rotation, @Nullable OpacityKeyframes opacity, @Nullable FloatKeyframes startOpacity, @Nullable FloatKeyframes endOpacity, @Nullable FloatKeyframes skew, @Nullable FloatKeyframes skewAngle) {
        this.anchorPoint = anchorPoint;
        this.position = position;
        this.scale = scale;
        this.rotation = rotation;
        this.opacity = opacity;
        this.startOpacity = startOpacity;
        this.endOpacity = endOpacity;
        this.skew = skew;
        this.skewAngle = skewAngle;
    }

    public TransformKeyframes() {
        // Leaves every property null.
        this(null, null, null, null, null, null, null, null, null);
    }

    @Override
    @Nullable
    public final DrawContent createContent(SceneDrawable drawable, Scene scene, Layer layer) {
        // Always null, whatever drawable, scene or layer is passed, so this source adds no draw
        // content to a layer.
        return null;
    }
}
