/*
 * Draws a dimmed overlay over the activity's content area, with a clear circular or rectangular
 * hole around a target view, and lets touches inside the hole reach the views below. show() marks
 * the overlay attached and computes the hole from the target's on-screen position. It then adds
 * the Lottie message view and puts the overlay on top of android.R.id.content; dismiss() removes
 * it again. dispatchDraw paints the hole from the hole centre, radius and size, and onTouch tests
 * touches against the same geometry. Both therefore measure from an origin just below the status
 * bar.
 */
package com.welvelix.common.ui.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.airbnb.lottie.LottieAnimationView;

import app.util.SystemUtils;

import one.browser.video.downloader.web.navigation.R;

import androidx.core.content.ContextCompat;

public class ShowcaseView extends RelativeLayout implements View.OnTouchListener {

    /**
     * Its on-screen bounds place the hole. It must be laid out before show(), because setupHole
     * reads its location and measured size.
     */
    public View mTargetView;
    /**
     * Hole centre in pixels, measured from just below the status bar. The constructor's -1 means
     * there is no hole, and dispatchDraw and the rectangle branch of onTouch both check for it.
     */
    public float mHoleCenterX;
    public float mHoleCenterY;
    /**
     * Circle radius in pixels. A value of 0 lets setupHole derive it from the target size. It is
     * ignored when holeWidth and holeHeight are both positive.
     */
    public float mRadius;
    public LinearLayout.LayoutParams mMessageLayoutParams;
    public LottieAnimationView messageView;

    public final float density;
    /**
     * Any negative int, including the constructor's -1, is replaced by the th_bg_tip_mask resource
     * colour on the next draw.
     */
    public int maskColor;
    /**
     * Offsets in dp from the target's left and top edges to the hole centre. A value of 0 centres
     * the hole on that axis instead.
     */
    public float percentX, percentY;
    /**
     * When holeWidth and holeHeight are both above zero, the hole is an axis-aligned rectangle of
     * that pixel size centred on the hole centre, for drawing and touch testing alike.
     */
    public float holeWidth;
    public float holeHeight;
    public final boolean showGotItButton;
    public boolean attached;
    public ShowcaseView(Context context) {
        super(context);
        showGotItButton = true;
        mHoleCenterX = -1;
        mHoleCenterY = -1;
        maskColor = -1;
        attached = false;
        // The overlay listens to its own touches, so onTouch decides which of them it swallows.
        setOnTouchListener(this);
        density = getResources().getDisplayMetrics().density;
    }

    public static void show(ShowcaseView tip, Activity activity) {
        tip.attached = true;
        // Clears any message view added by an earlier show(), so the same instance can be shown
        // again without stacking children.
        tip.removeAllViews();

        DisplayMetrics displayMetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // The hole is computed before the overlay is added, so it depends only on the target's
        // current placement.
        tip.setupHole(activity);
        tip.setupMessageView(activity);

        ViewGroup decorView = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
        // Removing first keeps a repeated show() from calling addView on a view that already has
        // this parent. Re-adding puts the overlay last, so it draws above every other content
        // child.
        decorView.removeView(tip);
        decorView.addView(tip);
    }

    private int[] getViewLocation() {
        if (mTargetView != null) {
            final int[] location = new int[2];
            mTargetView.getLocationOnScreen(location);
            final int top = SystemUtils.getStatusBarHeight(this.getContext());
            // Shifts Y into the area below the status bar. For example, a target at screen y 300
            // with a 60 px status bar yields 240.
            location[1] = location[1] - top;
            return location;
        } else {
            return null;
        }
    }

    private void setupHole(Activity activity) {
        int[] location;
        if (mTargetView != null) {
            if (null == (location = this.getViewLocation())) {
                return;
            }
            // With percentX 0 the centre uses integer division: a 101 px wide target at x 200
            // gives 200 + 50 = 250. With percentX 10 at density 3 it gives 200 + 30 = 230.
            if(this.percentX==0) {
                this.mHoleCenterX = location[0] + mTargetView.getMeasuredWidth() / 2;
            } else {
                this.mHoleCenterX = density * percentX + location[0];
            }
            if(this.percentY==0) {
                this.mHoleCenterY = location[1] + mTargetView.getMeasuredHeight() / 2;
            } else {
                this.mHoleCenterY = density * percentY + location[1];
            }
            // The radius is half the shorter side plus 25 dp. A 100x40 px target at density 2
            // gives 20 + 50 = 70 px.
            if (this.mRadius == 0) {
                int targetWidth = mTargetView.getMeasuredWidth();
                int targetHeight = mTargetView.getMeasuredHeight();
                mRadius = Math.min(targetWidth, targetHeight) / 2.0F + 25 * density;
            }
        }
    }

    private void setupMessageView(Activity activity) {
        if (this.messageView != null) {
            // Without explicit layout params the message view fills the overlay.
            if (this.mMessageLayoutParams == null) {
                this.addView(this.messageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            } else {
                this.addView(this.messageView, this.mMessageLayoutParams);
            }
        } else {
            // 设置显示内容
            LinearLayout container = (LinearLayout) inflate(getContext(), R.layout.th_showcase_view, null);
            ImageView imageView = container.findViewById(R.id.iv_showcase);
            imageView.setVisibility(View.GONE);
            TextView tvMessage = container.findViewById(R.id.tv_message);
            Button btnGotIt = (Button) container.findViewById(R.id.btn_got_it);
            if (showGotItButton) {
                String gotItButtonTextString = null;
                if (!TextUtils.isEmpty(gotItButtonTextString)) {
                    btnGotIt.setText(gotItButtonTextString);
                }
                btnGotIt.setVisibility(View.VISIBLE);
            } else {
                btnGotIt.setVisibility(View.GONE);
            }
            // Only a Lottie message view is supported
            throw null;
        }
    }

    /**
     * Clears the attached flag and detaches the overlay. The hole values and message view stay set
     * for a later show().
     */
    public final void dismiss(FragmentActivity activity) {
        this.attached = false;
        ViewGroup decorView = (ViewGroup) activity.getWindow().findViewById(android.R.id.content);
        decorView.removeView(this);
    }

    @Override
    public final void dispatchDraw(@NonNull Canvas canvas) {
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        if (width > 0 && height > 0) {
            // The mask is painted into an offscreen bitmap so the hole clears mask pixels only. A
            // full-size bitmap is created on every draw pass.
            Bitmap bitmap = Bitmap.createBitmap(getMeasuredWidth(), getMeasuredHeight(), Bitmap.Config.ARGB_8888);
            Canvas bitmapCanvas = new Canvas(bitmap);
            if (maskColor < 0) {
                maskColor = ContextCompat.getColor(getContext(), R.color.th_bg_tip_mask);
            }
            bitmapCanvas.drawColor(maskColor);
            if (mHoleCenterX >= 0 && mHoleCenterY >= 0) {
                Paint transparentPaint = new Paint();
                transparentPaint.setAntiAlias(true);
                transparentPaint.setFilterBitmap(true);
                transparentPaint.setColor(-1);
                // MULTIPLY multiplies destination alpha by source alpha. With source alpha 0,
                // every pixel under the shape becomes fully transparent, which cuts the hole.
                transparentPaint.setAlpha(0);
                transparentPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.MULTIPLY));
                if (holeWidth > 0 && holeHeight > 0) {
                    float left = this.mHoleCenterX - holeWidth / 2;
                    float right = mHoleCenterX + holeWidth / 2;
                    float top = mHoleCenterY - holeHeight / 2;
                    float bottom = mHoleCenterY + holeHeight / 2;
                    RectF rect = new RectF(left, top, right, bottom);

                    // Zero corner radii give a plain rectangle.
                    bitmapCanvas.drawRoundRect(rect, 0, 0, transparentPaint);
                }else {
                    bitmapCanvas.drawCircle(this.mHoleCenterX, this.mHoleCenterY, this.mRadius, transparentPaint);
                }
            }
            // The mask is drawn first and the children afterwards through super, so the message
            // view sits above the dimmed area.
            canvas.drawBitmap(bitmap, 0, 0, null);
            super.dispatchDraw(canvas);
        } else {
            super.dispatchDraw(canvas);
        }
    }

    /**
     * Returning true consumes the touch, so views under the mask get nothing; false lets it pass
     * on. Raw Y is shifted up by the status bar height to match the hole centre.
     */
    @Override
    public final boolean onTouch(View v, MotionEvent event) {

        if(holeWidth > 0 && holeHeight > 0) {
            final float rawX = event.getRawX();
            final float rawY = event.getRawY() - SystemUtils.getStatusBarHeight(this.getContext());
            // With no hole set, the rectangle branch blocks nothing.
            if (mHoleCenterX < 0 || mHoleCenterY < 0) {
                return false;
            } else {
                float leftBound = mHoleCenterX - holeWidth / 2;
                float rightBound = mHoleCenterX + holeWidth / 2;
                float topBound = mHoleCenterY - holeHeight / 2;
                float bottomBound = mHoleCenterY + holeHeight / 2;
                boolean isInLeft = rawX >= leftBound;
                boolean lnInRight = rawX <= rightBound;
                boolean lnInTop = rawY >= topBound;
                boolean isInBottom = rawY <= bottomBound;
                // True when the point lies outside any one of the four bounds.
                return !isInLeft || !lnInRight || !lnInTop || !isInBottom;
            }
        }

        // Example: a hole at (300, 500) with radius 70 and a raw touch at (330, 620), with a 60 px
        // status bar. That gives dx 30, dy 60 and a distance of about 67.1, so the touch passes
        // through.
        double diffX = Math.pow(Math.abs(event.getRawX() - mHoleCenterX), 2.0D);
        double diffY = Math.pow(Math.abs(event.getRawY() - SystemUtils.getStatusBarHeight(this.getContext()) - mHoleCenterY), 2.0D);
        double distance = Math.sqrt(diffX + diffY);
        return distance > mRadius;
    }

    public void setTargetView(View targetView) {
        this.mTargetView = targetView;
    }
}
