/*
 * Applies view-style transforms (pivot, 3D rotation, scale, translation, alpha) to a View through
 * a legacy Animation that never ends. getOrCreate attaches one instance per view and caches it in
 * a weak map. Callers then set the public fields, and the framework calls applyTransformation on
 * each draw, which builds the matrix in applyTransform. For redraws, updateBounds stores the
 * current on-screen rect in lastBounds, and invalidateBounds later invalidates the union of that
 * rect and the new one in the parent. updateBounds must therefore run before the fields change if
 * the old area is to be repainted.
 */
package app.animation;

import android.graphics.Camera;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public final class ViewTransformAnimation extends Animation {
    /**
     * Build.VERSION.SDK is a string, so it is parsed; the flag is true only below API level 11.
     */
    public static final boolean isPreHoneycomb = Integer.valueOf(Build.VERSION.SDK).intValue() < 11;
    /**
     * Weak keys let a View that is no longer referenced be collected together with its cached
     * animation.
     */
    public static final WeakHashMap<View, ViewTransformAnimation> animations = new WeakHashMap<>();

    /**
     * Held weakly so the animation does not keep its view alive; the methods that read it skip
     * their work once it is cleared.
     */
    public final WeakReference<View> viewRef;

    public final Camera camera = new Camera();

    public boolean hasPivot;
    public float pivotX;
    public float pivotY;

    public float rotationX;
    public float rotationY;
    public float rotationZ;

    public float translationX;
    public float translationY;

    public float alpha = 1f;
    public float scaleX = 1f;
    public float scaleY = 1f;

    public final RectF lastBounds = new RectF();
    public final RectF tempBounds = new RectF();
    public final Matrix matrix = new Matrix();

    /**
     * Reuses the cached instance only while it is still the view's current animation; if something
     * else replaced it, a new instance starting from identity values is created, attached and
     * cached.
     */
    public static ViewTransformAnimation getOrCreate(View view) {
        ViewTransformAnimation anim = animations.get(view);
        if (anim != null && anim == view.getAnimation()) {
            return anim;
        } else {
            anim = new ViewTransformAnimation(view);
            animations.put(view, anim);
            return anim;
        }
    }

    public ViewTransformAnimation(View view) {
        // Zero duration with fill-after makes the animation finish at once and keep applying its
        // final transformation, so field changes stay visible until the animation is replaced.
        setDuration(0);
        setFillAfter(true);
        view.setAnimation(this);
        viewRef = new WeakReference<>(view);
    }

    /**
     * Maps the view's local rect through the current transform, then offsets it by the view's left
     * and top so the result is in parent coordinates, which is what the parent's invalidate
     * expects.
     */
    public final void computeBounds(RectF rect, View view) {
        rect.set(0, 0, view.getWidth(), view.getHeight());
        Matrix matrix = this.matrix;
        // The reset keeps earlier results from accumulating, because applyTransform concatenates
        // onto the matrix it is given unless a rotation replaces it.
        matrix.reset();
        applyTransform(view, matrix);
        matrix.mapRect(rect);
        rect.offset(view.getLeft(), view.getTop());
        // Straighten coords if rotations flipped them
        if (rect.right < rect.left) {
            float f = rect.left;
            rect.left = rect.right;
            rect.right = f;
        }
        if (rect.bottom < rect.top) {
            float f = rect.top;
            rect.top = rect.bottom;
            rect.bottom = f;
        }
    }

    @Override
    public final void applyTransformation(float interpolatedTime, Transformation t) {
        View view = viewRef.get();
        if (view != null) {
            t.setAlpha(alpha);
            applyTransform(view, t.getMatrix());
        }
    }

    public final void invalidateBounds() {
        View view = viewRef.get();
        if (view != null && view.getParent() != null) {
            RectF dirty = tempBounds;
            computeBounds(dirty, view);
            // The union covers both where the view was and where it is now, so stale pixels are
            // repainted; the floor and ceil calls below round outward so partly covered pixels are
            // included.
            dirty.union(lastBounds);
            ((View) view.getParent()).invalidate(
                    (int) Math.floor(dirty.left),
                    (int) Math.floor(dirty.top),
                    (int) Math.ceil(dirty.right),
                    (int) Math.ceil(dirty.bottom));
        }
    }

    public final void updateBounds() {
        View view = viewRef.get();
        if (view != null) {
            computeBounds(lastBounds, view);
        }
    }

    /**
     * Composes rotation about the pivot, then scale about the pivot, then translation; without an
     * explicit pivot the view's center is used.
     */
    public final void applyTransform(View view, Matrix matrix) {
        final float w = (float) view.getWidth();
        final float h = (float) view.getHeight();
        final float centerX = hasPivot ? pivotX : w / 2f;
        final float centerY = hasPivot ? pivotY : h / 2f;
        final float rotationX = this.rotationX;
        final float rotationY = this.rotationY;
        final float rotationZ = this.rotationZ;
        // Camera.getMatrix overwrites the target, so rotation has to come first; the pre- and
        // post-translation move the pivot to the origin and back, so the rotation turns about the
        // pivot.
        if ((rotationX != 0) || (rotationY != 0) || (rotationZ != 0)) {
            Camera camera = this.camera;
            camera.save();
            camera.rotateX(rotationX);
            camera.rotateY(rotationY);
            camera.rotateZ(-rotationZ);
            camera.getMatrix(matrix);
            camera.restore();

            matrix.preTranslate(-centerX, -centerY);
            matrix.postTranslate(centerX, centerY);
        }

        final float scaleX = this.scaleX;
        final float scaleY = this.scaleY;
        if ((scaleX != 1f) || (scaleY != 1f)) {
            matrix.postScale(scaleX, scaleY);
            final float scaledW = w * scaleX;
            final float scaledH = h * scaleY;
            // Keeps the pivot fixed under scaling: with w 100, scaleX 2 and pivot 50, postScale
            // sends x 50 to 100, and dx = (200 - 100) * -0.5 = -50 brings it back to 50.
            final float dx = (scaledW - w) * -(centerX / w);
            final float dy = (scaledH - h) * -(centerY / h);
            matrix.postTranslate(dx, dy);
        }

        // Translation comes last so it is neither scaled nor rotated.
        matrix.postTranslate(translationX, translationY);
    }
}
