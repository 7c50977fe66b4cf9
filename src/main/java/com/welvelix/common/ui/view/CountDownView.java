/*
 * Stacks a CircularProgressBar and a centred TextView, both filling the frame, so the number sits
 * in the middle of the ring. Callers set the number and the fill separately, and neither one
 * changes the other.
 */
package com.welvelix.common.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * The countdown of the ad dialogs: a ring that shows the progress (0..100) with the seconds left
 * written in its middle.
 */
public class CountDownView extends FrameLayout {
    public final CircularProgressBar progressBar;
    public final TextView numberView;

    public CountDownView(Context context) {
        this(context, null);
    }

    public CountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Added first, so the text is drawn over the ring.
        progressBar = new CircularProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        numberView = new TextView(context);
        numberView.setGravity(Gravity.CENTER);
        addView(numberView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCountDownNumber(int number) {
        numberView.setText(String.valueOf(number));
    }

    /**
     * The bar clamps the value to 0..its max, which is 100 unless changed through progressBar.
     */
    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }
}
