/*
 * Presenter contract adding loading, empty-state, refresh and teardown calls.
 */
package app.mvp;

import app.mvp2.Presenter;

public interface FileListView extends Presenter {
	void showLoading();
	void hideEmptyState();
	void onDestroy2();
	void onRefresh();
}
