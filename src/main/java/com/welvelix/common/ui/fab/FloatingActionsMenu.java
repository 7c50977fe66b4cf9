/*
 * A view group for a floating action menu. Its nested LayoutParams gives each child a pair of
 * alpha animators. Collapsing fades the child from 1 to 0 and sets it to GONE at the end;
 * expanding sets it VISIBLE at the start and fades it from 0 to 1. All three generateLayoutParams
 * overrides wrap the superclass result in that nested type, so every child laid out by the menu
 * carries these animators. The interpolators are static, so every child shares the same instances.
 */
package com.welvelix.common.ui.fab;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;

public class FloatingActionsMenu extends ViewGroup {
    /**
     * The overshoot interpolator runs past the end value before settling back. It is applied to a
     * translation animator.
     */
    public static final OvershootInterpolator overshootInterpolator = new OvershootInterpolator();
    /**
     * A factor of 3.0 makes the slowdown steeper than the default factor of 1.0 used by the plain
     * decelerate interpolator below.
     */
    public static final DecelerateInterpolator strongDecelerateInterpolator = new DecelerateInterpolator(3.0f);
    public static final DecelerateInterpolator decelerateInterpolator = new DecelerateInterpolator();
    /**
     * Holds the last icon resource id. setMenuIcon compares against it, so passing the same id
     * again does nothing.
     */
    public int menuIcon;

    /**
     * Set only through setMenuExpandedListener; it stays null until that is called.
     */
    public Runnable menuExpandedListener;

    protected FloatingActionsMenu() {
        super(null);
    }

    public void setFloatingActionsMenuMask(FloatingActionsMenuMask floatingActionsMenuMask) {
        // A null mask is ignored; otherwise the mask is given a callback object.
        if (floatingActionsMenuMask != null) {
            floatingActionsMenuMask.setFABMenuMaskCallback(new FloatingActionsMenuMask.FloatingActionsMenuMaskCallback() {
            });
        }
    }

    public void setOnPrimaryButtonClickListener(OnPrimaryButtonClickListener onPrimaryButtonClickListener) {
    }

    public void setOnCollapseListener(OnCollapseListener onCollapseListener) {
    }

    public void setMenuExpandedListener(Runnable runnable) {
        this.menuExpandedListener = runnable;
    }

    public void setPrimaryButtonDotEnabled(boolean enabled) {
    }

    public void setTitle(String title) {
        throw null;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        throw null;
    }

    public void setColorNormalResId(int colorResId) {
        throw null;
    }

    public void setColorPressedResId(int colorResId) {
        throw null;
    }

    public void setMenuIcon(int iconResId) {
        if (this.menuIcon != iconResId) {
            this.menuIcon = iconResId;
            throw null;
        }
    }

    @Override
    public final void onFinishInflate() {
        super.onFinishInflate();
        bringChildToFront(null);
        int childCount = getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (getChildAt(i) instanceof FloatingActionButton) {
                throw null;
            }
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        throw null;
    }

    @Override
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        throw null;
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams layoutParams) {
        // The conversion runs through the superclass first, so the wrapped params keep the width
        // and height it produced.
        return new LayoutParams(super.generateLayoutParams(layoutParams));
    }

    @Override
    public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attributeSet) {
        return new LayoutParams(super.generateLayoutParams(attributeSet));
    }

    @Override
    public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(super.generateDefaultLayoutParams());
    }

    @Override
    public final boolean checkLayoutParams(ViewGroup.LayoutParams layoutParams) {
        return super.checkLayoutParams(layoutParams);
    }

    /**
     * Per-child parameters that own the fade animators. Each child gets its own pair because every
     * constructor call builds new ones.
     */
    public final class LayoutParams extends ViewGroup.LayoutParams {
        public final ObjectAnimator collapseAnimator;
        public final ObjectAnimator expandAnimator;

        public LayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
            this.collapseAnimator = new ObjectAnimator();
            this.expandAnimator = new ObjectAnimator();
            // These two TRANSLATION_Y animators are local variables, so they are configured but no
            // field holds them.
            ObjectAnimator objectAnimator = new ObjectAnimator();
            ObjectAnimator objectAnimator2 = new ObjectAnimator();
            objectAnimator2.setInterpolator(FloatingActionsMenu.overshootInterpolator);
            this.expandAnimator.setInterpolator(FloatingActionsMenu.decelerateInterpolator);
            objectAnimator.setInterpolator(FloatingActionsMenu.strongDecelerateInterpolator);
            this.collapseAnimator.setInterpolator(FloatingActionsMenu.strongDecelerateInterpolator);
            this.collapseAnimator.setProperty(View.ALPHA);
            // From 1.0 to 0.0 the child goes from fully opaque to fully transparent; the strong
            // decelerate interpolator makes most of that change happen early.
            this.collapseAnimator.setFloatValues(1.0f, 0.0f);
            this.collapseAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    // getTarget returns null until a target view is assigned. Setting GONE at the
                    // end means a collapsed child also stops taking layout space.
                    View view = (View) LayoutParams.this.collapseAnimator.getTarget();
                    if (view != null) {
                        view.setVisibility(GONE);
                    }
                }
            });
            this.expandAnimator.setProperty(View.ALPHA);
            this.expandAnimator.setFloatValues(0.0f, 1.0f);
            this.expandAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(Animator animator) {
                    // The child is made VISIBLE before any frame draws, so the fade-in from 0
                    // alpha can be seen.
                    View view = (View) LayoutParams.this.expandAnimator.getTarget();
                    if (view != null) {
                        view.setVisibility(VISIBLE);
                    }
                }
            });
            objectAnimator.setProperty(View.TRANSLATION_Y);
            objectAnimator2.setProperty(View.TRANSLATION_Y);
        }
    }

    public interface OnPrimaryButtonClickListener {
    }

    public interface OnCollapseListener {
    }
}
