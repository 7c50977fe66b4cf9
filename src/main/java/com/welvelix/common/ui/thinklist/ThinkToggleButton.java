/*
 * Two-state switch drawn as a thumb image over a track image. Colors for each state come from
 * styled attributes, fall back to color resources, and are applied as SRC_IN color filters.
 * setChecked and setUnchecked either slide the thumb over 150 ms or place it at once. In both
 * modes, the checked field and the listener call change only once the thumb sits at its final
 * position. While an animation runs, any further animated request is dropped, and the end
 * positions are mirrored for right-to-left layouts.
 */
package com.welvelix.common.ui.thinklist;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;
import android.widget.ImageView;

import listkit.Styleables;

import androidx.core.content.ContextCompat;
import app.file2.AppUtils;
import app.util.DensityUtils;

import one.browser.video.downloader.web.navigation.R;

public class ThinkToggleButton extends FrameLayout {
    /**
     * This is true from animation start to animation end. Only the animated paths check it; the
     * instant paths cancel the animation and set it back to false.
     */
    public boolean animating;
    /**
     * Holds the last state the thumb reached. During an animated change it still holds the old
     * state until onAnimationEnd runs.
     */
    public boolean checked = false;
    public final int checkedThumbColor;
    public final int checkedTrackColor;
    public final ImageView thumb;
    public final int uncheckedThumbColor;
    public final int uncheckedTrackColor;
    public final ImageView track;
    /**
     * When set, this must also implement ThinkListItemViewToggle.ToggleStatusListener, because
     * both setters cast it to that type before calling it.
     */
    public StatusChangeListener listener;
    public ThinkToggleButton(final Context context, final AttributeSet set) {
        super(context, set, 0);
        this.animating = false;
        LayoutInflater.from(context).inflate(R.layout.th_toggle_button, this);
        this.track = (ImageView)this.findViewById(R.id.th_iv_toggle_track);
        this.thumb = (ImageView)this.findViewById(R.id.th_iv_toggle_thumb);
        // The TypedArray is recycled in finally, so it is released even if one of the color reads
        // throws.
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(set, Styleables.thinkToggleButton, 0, 0);
        try {
            // Indexes 3 down to 0 are positions in Styleables.thinkToggleButton. Each read returns
            // its color resource when the attribute is missing.
            this.checkedThumbColor = obtainStyledAttributes.getColor(3, ContextCompat.getColor(this.getContext(), R.color.th_toggle_thumb_checked));
            this.uncheckedThumbColor = obtainStyledAttributes.getColor(2, ContextCompat.getColor(this.getContext(), R.color.th_toggle_thumb_unchecked));
            this.checkedTrackColor = obtainStyledAttributes.getColor(1, ContextCompat.getColor(this.getContext(), R.color.th_toggle_track_checked));
            this.uncheckedTrackColor = obtainStyledAttributes.getColor(0, ContextCompat.getColor(this.getContext(), R.color.th_toggle_track_unchecked));
        }
        finally {
            obtainStyledAttributes.recycle();
        }
    }

    public interface StatusChangeListener {
    }


    /**
     * The animated path tints both images at once and then slides the thumb; checked and the
     * listener update in onAnimationEnd. The instant path tints, cancels any running slide, places
     * the thumb, sets checked and notifies at once. Neither path compares with the current state,
     * so unchecking an already unchecked button still calls the listener.
     */
    public final void setUnchecked(boolean animate) {
        if (animate) {
            if (this.animating) {
                return;
            }
            ImageView thumbView = this.thumb;
            int thumbColor = this.uncheckedThumbColor;
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            thumbView.setColorFilter(thumbColor, mode);
            this.track.setColorFilter(this.uncheckedTrackColor, mode);
            // Unchecked is the start edge: x is 0 in left-to-right layouts and dpToPx(20) in
            // right-to-left ones, the mirror of setChecked.
            this.thumb.animate()
                    .x(AppUtils.isRtl(this.getContext()) ? DensityUtils.dpToPx(20.0F) : 0.0F).setDuration(150L)
                    .setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animator) {
                            ThinkToggleButton button = ThinkToggleButton.this;
                            button.animating = false;
                            button.checked = false;
                            if (button.listener != null) {
                                ((ThinkListItemViewToggle.ToggleStatusListener)button.listener).onStatusChanged(ThinkToggleButton.this,
                                        false);
                            }

                        }

                        @Override
                        public void onAnimationStart(Animator animator) {
                            // Marks the button busy, so further animated calls return early until
                            // onAnimationEnd clears the flag.
                            ThinkToggleButton.this.animating = true;
                        }
                    }).start();
        } else {
            int thumbColor = this.uncheckedThumbColor;
            ImageView thumbView = this.thumb;
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            thumbView.setColorFilter(thumbColor, mode);
            this.track.setColorFilter(this.uncheckedTrackColor, mode);
            // Stopping any running slide first keeps it from pulling the thumb away from the
            // position set just below.
            this.thumb.animate().cancel();
            this.animating = false;
            float thumbX = AppUtils.isRtl(this.getContext()) ? DensityUtils.dpToPx(20.0F) : 0.0F;
            this.thumb.setX(thumbX);
            this.checked = false;
            StatusChangeListener statusListener = this.listener;
            if (statusListener != null) {
                ((ThinkListItemViewToggle.ToggleStatusListener)statusListener).onStatusChanged(this, false);
            }
        }

    }
    /**
     * This replaces any previous listener, and passing null stops notifications.
     */
    public void setThinkToggleButtonListener(StatusChangeListener listener) {
        this.listener = listener;
    }
    /**
     * Mirror of setUnchecked with the checked colors. The thumb goes to the end edge: dpToPx(20)
     * in left-to-right layouts and 0 in right-to-left ones. It also does not compare with the
     * current state, so checking an already checked button still notifies the listener.
     */
    public final void setChecked(boolean animate) {
        if (animate) {
            if (this.animating) {
                return;
            }
            ImageView thumbView = this.thumb;
            int thumbColor = this.checkedThumbColor;
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            thumbView.setColorFilter(thumbColor, mode);
            this.track.setColorFilter(this.checkedTrackColor, mode);
            // The two end positions are 0 and dpToPx(20), swapped for right-to-left layouts, so
            // each 150 ms slide covers that whole span.
            this.thumb.animate().x(AppUtils.isRtl(this.getContext()) ? 0.0F : DensityUtils.dpToPx(20.0F)).setDuration(150L).setListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animator) {
                    ThinkToggleButton button = ThinkToggleButton.this;
                    button.animating = false;
                    // checked flips only here, so getToggleButtonStatus on the row reports the old
                    // value for the length of the slide.
                    button.checked = true;
                    if (button.listener != null) {
                        ((ThinkListItemViewToggle.ToggleStatusListener)button.listener).onStatusChanged(ThinkToggleButton.this, true);
                    }

                }

                @Override
                public void onAnimationStart(Animator animator) {
                    ThinkToggleButton.this.animating = true;
                }
            }).start();
        } else {
            int thumbColor = this.checkedThumbColor;
            ImageView thumbView = this.thumb;
            PorterDuff.Mode mode = PorterDuff.Mode.SRC_IN;
            thumbView.setColorFilter(thumbColor, mode);
            this.track.setColorFilter(this.checkedTrackColor, mode);
            this.thumb.animate().cancel();
            this.animating = false;
            float thumbX = AppUtils.isRtl(this.getContext()) ? 0.0F : DensityUtils.dpToPx(20.0F);
            this.thumb.setX(thumbX);
            // Unlike the animated path, the state and the listener call change at once, in the
            // same call.
            this.checked = true;
            StatusChangeListener statusListener = this.listener;
            if (statusListener != null) {
                ((ThinkListItemViewToggle.ToggleStatusListener)statusListener).onStatusChanged(this, true);
            }
        }

    }
}
