/*
 * Supplies the refresh layout's view group to component callbacks.
 */
package app.refresh2;

import android.view.ViewGroup;

import androidx.annotation.NonNull;

public interface LayoutHolder {

	/**
	 * @return 获取 刷新布局
	 * */
	@NonNull
	ViewGroup getLayout();
}
