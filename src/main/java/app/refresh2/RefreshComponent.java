/*
 * Contract for a view taking part in a pull-to-refresh layout: it exposes its view and spinner
 * style, accepts primary colors, and receives callbacks as the layout initializes it, drags and
 * releases it, runs and finishes its animation, and moves between states.
 */
package app.refresh2;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import sh.b_2;
import sh.c_2;

public interface RefreshComponent {
	
	@NonNull
	public View getView();
	
	@NonNull
	public c_2 getSpinnerStyle();
	
	public void setPrimaryColors(int... colors);
	
	public void onInitialized(@NonNull LayoutHolder layout, int height, int extendHeight);
	
	public void onMoving(boolean isDragging, float percent, int offset, int height, int extendHeight);
	
	public void onReleased(@NonNull SmartRefreshLayout.j_2 layout, int height, int extendHeight);

	public void onStartAnimator(@NonNull LayoutHolder layout, int height, int extendHeight);

	public int onFinish(@NonNull LayoutHolder layout, boolean success);

	public boolean onFinishWithSuccess(int delayMillis, boolean success);

	public void onHorizontalDrag(float percent, int offset, int extendHeight);

	public boolean isSupportHorizontalDrag();

	public void onStateChanged(@NonNull LayoutHolder layout, @NonNull b_2 oldState, @NonNull b_2 newState);
}
