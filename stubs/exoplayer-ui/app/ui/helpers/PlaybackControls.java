// Stand-in for ExoPlayer 2's UI module (com.google.android.exoplayer2.ui): the styled control
// view's layout manager under the name that the program's merged holders app.ui.helpers
// LayoutMeasureTask (case 0) and ViewRefreshTask (case 0) give it, with only the views, animators
// and steps that they read, and (for app.dispatch4.ActionRunnable5) the step that sets its state
// (setUxState in the library), which only records it. Nothing creates it, so no case ever runs.
package app.ui.helpers;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

public class PlaybackControls {
    public View container;
    public ViewGroup mainRow;
    public ViewGroup overflowRow;
    public View moreButton;
    public View leadingView;
    public View tipView;
    public ValueAnimator collapseAnimator;
    public ValueAnimator expandAnimator;
    public View timeBar;
    public View minimalControls;
    public boolean isMinimalMode;
    public int controlsState;
    public final ArrayList<View> controlViews = new ArrayList<>();

    public static int getWidthWithMargins(View view) {
        return 0;
    }

    public static boolean isHiddenWhenMinimal(View view) {
        return false;
    }

    public void setState(int state) {
        controlsState = state;
    }
}
