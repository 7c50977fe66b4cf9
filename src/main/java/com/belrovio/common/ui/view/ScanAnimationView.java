/*
 * Stacks two images in a frame and splits them at a horizontal scan line, drawn with the scan_line
 * drawable. The top image keeps only the rows above the line and the bottom image only the rows
 * below it. The line position scanLineY is animated through SCAN_LINE_Y_PROPERTY, and each set
 * both redraws the line and reclips the images. Styled attributes supply the image resources and
 * visibleRatio, which onMeasure turns into equal margins around both images.
 */
package com.belrovio.common.ui.view;

import one.browser.video.downloader.web.navigation.R;
import app.core.AttrIds;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.Property;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

public class ScanAnimationView extends FrameLayout {
    /**
     * Its get and set pass through the static helpers to the private accessors, and set casts to
     * Integer, so animated values must be Integers.
     */
    public static final Property SCAN_LINE_Y_PROPERTY = new Property(
            Integer.class, "scan_line_y") {
        @Override
        public Object get(Object object) {
            return ScanAnimationView.getScanLineYOf((ScanAnimationView)object);
        }

        @Override
        public void set(Object object, Object value) {
            ScanAnimationView.applyScanLineY((ScanAnimationView)object, (Integer)value);
        }
    };
    public final ImageView topImage;
    public final ImageView bottomImage;
    public final Drawable scanLine;
    public int scanLineY = 0;
    public boolean running = false;
    public AnimatorSet animatorSet;
    public ObjectAnimator scanAnimator;
    public int topImageRes;
    public int bottomImageRes;
    public int topForegroundRes;
    public int bottomForegroundRes;
    public float visibleRatio;
    /** Whether the foreground pair is shown in place of the two images (ScanAnimationEndListener swaps them each cycle). */
    public boolean showingForeground;

    public ScanAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        TypedArray ta = context.obtainStyledAttributes(attrs, AttrIds.SCAN_ANIMATION_VIEW_ATTRS);
        if (ta != null) {
            topImageRes = ta.getResourceId(R.styleable.ScanAnimationView_sav_image_bg_01, 0);
            bottomImageRes = ta.getResourceId(R.styleable.ScanAnimationView_sav_image_bg_02, 0);
            // Both background images are required, and a missing one fails construction.
            if (topImageRes == 0 || bottomImageRes == 0) {
                throw new IllegalArgumentException("ScanAnimationView missing image resource");
            }

            topForegroundRes = ta.getResourceId(R.styleable.ScanAnimationView_sav_image_fg_01, 0);
            bottomForegroundRes = ta.getResourceId(R.styleable.ScanAnimationView_sav_image_fg_02, 0);
            // Foreground images are optional but must come as a pair, so setting exactly one of
            // them throws.
            if (bottomForegroundRes == 0 && topForegroundRes != 0) {
                throw new IllegalArgumentException("ScanAnimationView missing sav_image_fg_02");
            }

            if (bottomForegroundRes != 0 && topForegroundRes == 0) {
                throw new IllegalArgumentException("ScanAnimationView missing sav_image_fg_01");
            }

            visibleRatio = ta.getFloat(R.styleable.ScanAnimationView_sav_visible_ratio, 0.7F);
            ta.recycle();
        }

        // Inflating with this as root attaches the layout's children to this view, so iv_top and
        // iv_bottom are found beneath it.
        View root = LayoutInflater.from(context)
                .inflate(R.layout.view_scan_animation, this);

        topImage = root.findViewById(R.id.iv_top);
        bottomImage = root.findViewById(R.id.iv_bottom);
        topImage.setImageResource(topImageRes);
        bottomImage.setImageResource(bottomImageRes);
        scanLine = ContextCompat.getDrawable(context, R.drawable.scan_line);
        // Clears the will-not-draw flag so the framework calls onDraw itself, before the children,
        // as well as through dispatchDraw.
        setWillNotDraw(false);
    }

    public static void applyScanLineY(ScanAnimationView object, int scanLineY) {
        object.setScanLineY(scanLineY);
    }

    public static int getScanLineYOf(ScanAnimationView object) {
        return object.getScanLineY();
    }

    private int getScanLineY() {
        return scanLineY;
    }

    private void setScanLineY(int scanLineY) {
        this.scanLineY = scanLineY;
        invalidate();
        Rect topRect = new Rect();
        topRect.left = 0;
        topRect.top = 0;
        topRect.right = topImage.getWidth();
        // scanLineY is in this view's coordinates, and subtracting a child's top converts it to
        // that child's coordinates. For example, a line at 400 with the top image starting at 150
        // keeps rows 0 to 250 of that image, and a bottom image at the same top is shown from row
        // 250 down.
        topRect.bottom = this.scanLineY - topImage.getTop();
        topImage.setClipBounds(topRect);
        Rect bottomRect = new Rect();
        bottomRect.left = 0;
        bottomRect.top = this.scanLineY - bottomImage.getTop();
        bottomRect.right = bottomImage.getWidth();
        bottomRect.bottom = bottomImage.getHeight();
        bottomImage.setClipBounds(bottomRect);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // The line's top edge sits at scanLineY and spans the full width at the drawable's
        // intrinsic height.
        this.scanLine.setBounds(0, this.scanLineY, this.getWidth(), this.scanLineY + this.scanLine.getIntrinsicHeight());
        this.scanLine.draw(canvas);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        // Children are painted after onDraw, so the line is painted again above the images.
        onDraw(canvas);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = this.getMeasuredWidth();
        // Width 1000 with ratio 0.7 gives inset 1000 × 0.3 × 0.5 = 150, so each image gets 150 px
        // margins on every side.
        int inset = (int)((float)width * (1.0F - visibleRatio) * 0.5);
        ((ViewGroup.MarginLayoutParams)this.topImage.getLayoutParams()).setMargins(inset, inset, inset, inset);
        ((ViewGroup.MarginLayoutParams)this.bottomImage.getLayoutParams()).setMargins(inset, inset, inset, inset);
    }
}
