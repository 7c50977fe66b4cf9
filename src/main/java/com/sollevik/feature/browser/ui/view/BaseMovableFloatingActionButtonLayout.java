/*
 * Lets the user drag a view that inflates a subclass-supplied layout and uses itself as its own
 * touch listener. On ACTION_DOWN it records where the finger landed and how far that is from the
 * view's corner. On ACTION_MOVE it adds that offset to the finger position, keeps the result
 * inside the parent's margins, and moves the view there. On ACTION_UP a small movement counts as a
 * tap; a larger one slides the view to the left or right screen edge. canMove() is read again on
 * every event, and when it returns true the move step skips repositioning.
 */
package com.sollevik.feature.browser.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import app.util.SystemUtils;
import app.util.DensityUtils;

public abstract class BaseMovableFloatingActionButtonLayout extends RelativeLayout implements
        View.OnTouchListener {

    /**
     * View position minus raw touch position at ACTION_DOWN. Adding it to later raw coordinates
     * keeps the grab point under the finger: view x 300 and touch 320 give -20, so a finger at 400
     * places the view at 380.
     */
    public float touchOffsetX;
    public float touchOffsetY;
    /**
     * Raw touch-down point, compared with the release point to tell a tap from a drag.
     */
    public float touchDownRawX;
    public float touchDownRawY;

    /**
     * Screen width in pixels, obtained by converting the dp width back. It is the right edge used
     * for snapping and stays 0 until init() runs.
     */
    public float maxX = 0;

    public BaseMovableFloatingActionButtonLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();
    }

    public void init() {
        // This runs from the super constructor, so getLayoutId() executes before subclass field
        // initializers and must not depend on subclass fields.
        LayoutInflater.from(getContext()).inflate(getLayoutId(), this);

        float screenWidthDp = SystemUtils.getScreenWidthDp(getContext());
        maxX = DensityUtils.dpToPx(getContext(), screenWidthDp);
        setOnTouchListener(this);
    }

    public abstract int getLayoutId();

    /**
     * raw is the raw Y coordinate of the release event.
     */
    public abstract void onTapUp(View view, float raw);

    public abstract boolean canMove();

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The touched view's layout params must be MarginLayoutParams, or this cast throws
        // ClassCastException.
        MarginLayoutParams layoutParams = (MarginLayoutParams) v.getLayoutParams();
        boolean isMoving = canMove();

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                touchDownRawX = event.getRawX();
                touchDownRawY = event.getRawY();

                touchOffsetX = v.getX() - touchDownRawX;
                touchOffsetY = v.getY() - touchDownRawY;

                // When canMove() is true the offsets are zeroed. Both branches return true, so the
                // gesture keeps delivering MOVE and UP events.
                if(isMoving){
                    touchOffsetX = 0;
                    touchOffsetY = 0;
                    return true;
                }
                return true;
            }
            case MotionEvent.ACTION_MOVE: {
                final int viewWidth = v.getWidth();
                final int viewHeight = v.getHeight();

                View view = (View) v.getParent();
                final int parentWidth = view.getWidth();
                final int parentHeight = view.getHeight();

                // Don't allow the FAB past the left hand side of the parent
                float positionX = event.getRawX() + touchOffsetX;
                // Clamped between the left margin and parent width minus view width minus right
                // margin. In a 1080 px parent with a 150 px view and 20 px margins, x stays within
                // 20..910.
                positionX = Math.max(layoutParams.leftMargin, positionX);
                // Don't allow the FAB past the right hand side of the parent
                positionX = Math.min(parentWidth - viewWidth - layoutParams.rightMargin, positionX);

                // Don't allow the FAB past the top of the parent
                float positionY = event.getRawY() + touchOffsetY;
                positionY = Math.max(layoutParams.topMargin, positionY);
                // Don't allow the FAB below the bottom of the parent
                positionY = Math.min(parentHeight - viewHeight - layoutParams.bottomMargin, positionY);
                // With canMove() true the clamped position is computed but never applied.
                if(isMoving){
                    return true;
                }
                v.animate()
                        .x(positionX)
                        .y(positionY)
                        .setDuration(0)
                        .start();

                return true;
            }
            case MotionEvent.ACTION_UP: {
                //处理贴边
                float upRawX = event.getRawX();
                float upRawY = event.getRawY();

                float upDX = upRawX - this.touchDownRawX;
                float upDY = upRawY - this.touchDownRawY;
                // A tap is any release within 10 px of the down point on both axes; a move of 6 by
                // 4 px counts as a tap.
                if (Math.abs(upDX) < 10 && Math.abs(upDY) < 10) {
                    //处理点击事件
                    onTapUp(v, upRawY);
                    return performClick();
                } else {
                    // Snaps by which half of the screen the finger was released in. With maxX
                    // 1080, a release at raw x 600 is past 540, so the view slides to 1080 minus
                    // its width over 200 ms.
                    if (upRawX > maxX / 2) {
                        // 靠右吸附
                        v.animate()
                                .x(maxX - v.getWidth())
                                .setDuration(200)
                                .start();
                    } else {
                        //靠左吸附
                        v.animate()
                                .x(0)
                                .setDuration(200)
                                .start();
                    }
                    return true;
                }
            }
            default:
                // Other actions, such as ACTION_CANCEL, fall through to the normal touch handling.
                return super.onTouchEvent(event);
        }
    }
}
