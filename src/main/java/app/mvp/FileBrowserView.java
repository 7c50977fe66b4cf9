/*
 * View contract for a screen that lists SecurityCheckResult items. It covers loading, error, empty
 * and message states, refresh and selection control, and per-item click, delete, rename and open
 * callbacks.
 */
package app.mvp;

import android.content.Context;

import java.util.List;

import results.SecurityCheckResult;
import app.mvp.MvpView;

public interface FileBrowserView extends MvpView {
		void showItems(List<SecurityCheckResult> items);

		void showProgress();

		void showError();

		void showEmptyState();

		void showMessage(String message);

		void hideLoading();

		void setRefreshing(boolean isRefreshing);

		void clearSelection();

		void refreshList();

		Context getContext();

		void onItemClicked(SecurityCheckResult enhancedInfo);

		void onItemDeleted(SecurityCheckResult enhancedInfo);

		void onItemRenamed(SecurityCheckResult enhancedInfo);

		void onItemOpened(SecurityCheckResult enhancedInfo);
}
