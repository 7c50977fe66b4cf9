/*
 * Contract that a pull-to-refresh header implements. A layout calls it through setup, pulling,
 * release, animation, finish and state changes, and asks it for its view, spinner style and drag
 * support. Heights and offsets arrive as ints on each callback; the header keeps no shared state
 * here.
 */
package refresh;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import constant.RefreshState;
import constant.SpinnerStyle;

public interface RefreshHeader {
    void onInitialized(@NonNull RefreshController kernel, int height, int extendHeight);

    void onPulling(float percent, int offset, int heightHeader);

    void onReleased(@NonNull SmartRefreshLayout layout, int heightHeader, int extendHeight);

    void onStartAnimator(@NonNull RefreshKernel layout, int heightHeader, int extendHeight);

    int onFinish(@NonNull RefreshKernel layout, boolean success);

    void onReleasing(boolean isDragging, float percent, int offsetHeader, int heightHeader, int extendHeight);

    void onStateChanged(@NonNull SmartRefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState);

    /**
     * Takes any number of colour ints, including none.
     */
    void setPrimaryColors(int... colors);

    @NonNull
    SpinnerStyle getSpinnerStyle();

    @NonNull
    View getView();

    boolean isSupportHorizontalDrag();

    boolean onReleaseFinish(int heightHeader, boolean error);
}
