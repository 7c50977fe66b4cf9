/*
 * Builds and updates the layered background of a MaterialButton. A stroke layer and a fill layer
 * are stacked in a LayerDrawable, wrapped in an InsetDrawable, and set as the content of a
 * RippleDrawable whose mask is a third shape. updateBackground creates all layers from the public
 * fields, which callers must set first; the getters then reach back into that structure by layer
 * index. updateShapeAppearance and updateStrokeColors change the existing layers, and
 * updatePadding shifts the padding and may rebuild. Before the first rebuild rippleDrawable is
 * null, so the getters return null and the shape and stroke updates change only fields.
 */
package app.ui.button;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.RippleDrawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import bc.i_2;
import bc.n_2;
import bc.r_2;

import com.google.android.material.button.MaterialButton;

/**
 * 管理 MaterialButton 的分层背景：填充层、描边层与波纹遮罩。
 */
public final class MaterialButtonHelper {

    public final MaterialButton button;
    /**
     * Shape model given to every shape layer built by updateBackground; updateShapeAppearance also
     * pushes a new model into the existing layers.
     */
    @NonNull public n_2 shapeAppearance;

    /**
     * Insets in pixels passed to the InsetDrawable around the layer stack; updatePadding changes
     * only the top and bottom ones.
     */
    public int insetLeft;
    public int insetRight;
    public int insetTop;
    public int insetBottom;

    public int cornerRadius;
    /**
     * Applied to both the fill and stroke layers, in updateBackground and in updateStrokeColors.
     */
    public int strokeWidth;

    /**
     * When true, the stroke layer takes the color returned by Mb.a_2.b for the button; when false
     * its color is 0, which is fully transparent.
     */
    public boolean useStrokeColor = false;

    /**
     * The fill layer's tint mode, applied in updateBackground only when it is non-null.
     */
    @Nullable public PorterDuff.Mode backgroundTintMode;
    @Nullable public ColorStateList backgroundTint;
    /**
     * Stored into the fill layer's state field d; the comparison is by reference, so only a
     * different object triggers onStateChange.
     */
    @Nullable public ColorStateList strokeColor;
    /**
     * Passed through Yb.a_2.c to form the ripple's colors.
     */
    @Nullable public ColorStateList rippleColor;

    /**
     * When false, updatePadding rebuilds the whole background so new top and bottom insets take
     * effect at once; when true, it only shifts the padding.
     */
    public boolean isDrawableReady = false;
    public boolean checkable = false;

    public boolean isToggled;

    /**
     * Root of the background, replaced by each updateBackground call and null until the first one.
     */
    public RippleDrawable rippleDrawable;
    /**
     * Passed to the fill layer's k method after each rebuild.
     */
    public int alpha;

    /**
     * Mask layer of the ripple, created anew on each rebuild.
     */
    @Nullable public i_2 maskShape;

    public MaterialButtonHelper(MaterialButton button, @NonNull n_2 shapeAppearance) {
        this.button = button;
        this.shapeAppearance = shapeAppearance;
    }

    public boolean shouldDrawBackground = true;

    /**
     * Returns layer 2 when the ripple has more than two layers, otherwise layer 1, and null when
     * it has one layer or none. For a ripple built by updateBackground, whose content and mask
     * make two layers, this is maskShape cast to r_2.
     */
    @Nullable
    public r_2 getInnerShapeDrawable() {
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 1) {
            return null;
        }

        if (rippleDrawable.getNumberOfLayers() > 2) {
            return (r_2) rippleDrawable.getDrawable(2);
        }
        return (r_2) rippleDrawable.getDrawable(1);
    }

    /**
     * Walks from ripple layer 0 down to the inner LayerDrawable. The casts assume the structure
     * made by updateBackground, and any other drawable placed in rippleDrawable makes them throw
     * ClassCastException.
     */
    @Nullable
    public i_2 getBackgroundShapeDrawable(boolean forStroke) {
        if (rippleDrawable == null || rippleDrawable.getNumberOfLayers() <= 0) {
            return null;
        }
        // 结构: rippleDrawable(Layer0) -> InsetDrawable -> LayerDrawable
        // 其中 LayerDrawable 内部还有分层 (Layer0 为描边层, Layer1 为填充层)
        return (i_2) ((LayerDrawable) ((InsetDrawable) rippleDrawable.getDrawable(0)).getDrawable())
                .getDrawable(forStroke ? 0 : 1);
    }

    /**
     * Stores the model first so a later rebuild uses it, then sets it on the fill, stroke and mask
     * layers that exist; before any rebuild, all three lookups return null.
     */
    public void updateShapeAppearance(@NonNull n_2 shapeAppearance) {
        this.shapeAppearance = shapeAppearance;
        if (getBackgroundShapeDrawable(false) != null) {
            getBackgroundShapeDrawable(false).setShapeAppearanceModel(shapeAppearance);
        }

        if (getBackgroundShapeDrawable(true) != null) {
            getBackgroundShapeDrawable(true).setShapeAppearanceModel(shapeAppearance);
        }

        if (getInnerShapeDrawable() != null) {
            getInnerShapeDrawable().setShapeAppearanceModel(shapeAppearance);
        }
    }

    /**
     * Moves the padding by the change in each inset, so the content keeps its distance from the
     * inset edge. For example, with paddingTop 20 and insetTop going from 4 to 10, the new
     * paddingTop is 20 + 10 - 4 = 26. The fields are set before updateBackground so the new
     * InsetDrawable uses the new insets, and the padding captured beforehand is applied after the
     * rebuild.
     */
    public void updatePadding(int newInsetTop, int newInsetBottom) {
        int paddingStart = this.button.getPaddingStart();
        int paddingTop = this.button.getPaddingTop();
        int paddingEnd = this.button.getPaddingEnd();
        int paddingBottom = this.button.getPaddingBottom();
        int oldInsetTop = this.insetTop;
        int oldInsetBottom = this.insetBottom;
        this.insetBottom = newInsetBottom;
        this.insetTop = newInsetTop;
        if (!this.isDrawableReady) {
            updateBackground();
        }
        this.button.setPaddingRelative(paddingStart, paddingTop + newInsetTop - oldInsetTop, paddingEnd,
                paddingBottom + newInsetBottom - oldInsetBottom);
    }

    /**
     * Rebuilds every layer from the current fields and installs the new ripple as the button's
     * background. Earlier layers are dropped along with any state set on them, so the fields must
     * be set before calling.
     */
    public void updateBackground() {
        // bg, 一般用做填充背景颜色
        i_2 bgShapeDrawable = new i_2(shapeAppearance);
        bgShapeDrawable.j(button.getContext());
        s1.a_2.a_3.h(bgShapeDrawable, backgroundTint);
        if (backgroundTintMode != null) {
            s1.a_2.a_3.i(bgShapeDrawable, backgroundTintMode);
        }
        bgShapeDrawable.a.k = strokeWidth;
        bgShapeDrawable.invalidateSelf();
        i_2.b_2 bgState = bgShapeDrawable.a;
        // A reference comparison: onStateChange runs only when a different ColorStateList object
        // is assigned, so the drawable is refreshed for its current state.
        if (bgState.d != strokeColor) {
            bgState.d = strokeColor;
            bgShapeDrawable.onStateChange(bgShapeDrawable.getState());
        }

        // strokeShape, 描边所用，设置成透明填充
        i_2 strokeShapeDrawable = new i_2(shapeAppearance);
        strokeShapeDrawable.setTint(0);
        int surfaceStrokeColor = useStrokeColor ? Mb.a_2.b(2130968995, button) : 0;
        strokeShapeDrawable.a.k = strokeWidth;
        strokeShapeDrawable.invalidateSelf();
        ColorStateList surfaceStrokeColors = ColorStateList.valueOf(surfaceStrokeColor);
        i_2.b_2 strokeState = strokeShapeDrawable.a;
        if (strokeState.d != surfaceStrokeColors) {
            strokeState.d = surfaceStrokeColors;
            strokeShapeDrawable.onStateChange(strokeShapeDrawable.getState());
        }

        maskShape = new i_2(shapeAppearance);
        s1.a_2.a_3.g(maskShape, -1);

        ColorStateList rippleColors = Yb.a_2.c(rippleColor);

        // Array order sets drawing order, so the stroke layer is drawn first, under the fill
        // layer; getBackgroundShapeDrawable relies on index 0 being stroke and index 1 being fill.
        Drawable[] layers = {strokeShapeDrawable, bgShapeDrawable};
        LayerDrawable layerDrawable = new LayerDrawable(layers);

        InsetDrawable insetDrawable = new InsetDrawable(layerDrawable, insetLeft, insetTop, insetRight, insetBottom);
        // The mask limits the ripple to the button's shape, and RippleDrawable keeps content and
        // mask as two layers, which getInnerShapeDrawable relies on.
        rippleDrawable = new RippleDrawable(rippleColors, insetDrawable, maskShape);
        button.setInternalBackground(rippleDrawable);

        // The new fill layer gets the stored alpha and the button's present drawable state, such
        // as pressed or checked.
        i_2 backgroundShapeDrawable = getBackgroundShapeDrawable(false);
        if (backgroundShapeDrawable != null) {
            backgroundShapeDrawable.k(alpha);
            backgroundShapeDrawable.setState(button.getDrawableState());
        }
    }

    /**
     * Updates stroke width and colors in place on the existing layers without a rebuild, repeating
     * the same steps as updateBackground, so a change in one should be matched in the other. It
     * does nothing before the first rebuild, and the stroke layer is updated only when the fill
     * layer exists.
     */
    public void updateStrokeColors() {
        // 1. 获取两个核心图形对象
        // false -> 背景填充层; true -> 描边层
        i_2 bgShapeDrawable = getBackgroundShapeDrawable(false);
        i_2 strokeDrawable = getBackgroundShapeDrawable(true);

        if (bgShapeDrawable != null) {
            // 更新填充层的描边宽度与颜色
            bgShapeDrawable.a.k = strokeWidth;
            bgShapeDrawable.invalidateSelf();
            i_2.b_2 bgState = bgShapeDrawable.a;
            if (bgState.d != strokeColor) {
                bgState.d = strokeColor;
                bgShapeDrawable.onStateChange(bgShapeDrawable.getState());
            }

            // 根据 useStrokeColor 决定描边层(strokeDrawable)颜色
            if (strokeDrawable != null) {
                // Recomputed on every call, so a change to useStrokeColor takes effect without a
                // rebuild.
                int surfaceStrokeColor = useStrokeColor ? Mb.a_2.b(2130968995, button) : 0;
                strokeDrawable.a.k = strokeWidth;
                strokeDrawable.invalidateSelf();
                ColorStateList surfaceStrokeColors = ColorStateList.valueOf(surfaceStrokeColor);
                i_2.b_2 strokeState = strokeDrawable.a;
                if (strokeState.d != surfaceStrokeColors) {
                    strokeState.d = surfaceStrokeColors;
                    strokeDrawable.onStateChange(strokeDrawable.getState());
                }
            }
        }
    }
}
