/*
 * Handles confirm and cancel from the shortcut search screen's search field. Confirm sends the
 * current text to the presenter's search, and cancel hides the soft keyboard.
 */
package app.listeners2;

import android.view.inputmethod.InputMethodManager;

import com.sollevik.common.ui.view.DialogEditText;
import com.sollevik.feature.shortcut.ui.activity.SearchShortcutActivity;

public final class SearchInputListener implements DialogEditText.ActionListener {
	public final SearchShortcutActivity activity;

	public SearchInputListener(SearchShortcutActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onConfirm() {
		SearchShortcutActivity searchShortcutActivity = activity;
		DialogEditText dialogEditText = searchShortcutActivity.searchEditText;
		// Without a search field there is no text to search, so confirm does nothing.
		if (dialogEditText == null) {
			return;
		}
		String obj = dialogEditText.getText().toString();
		searchShortcutActivity.presenterHolder.getPresenter().search(obj);
	}

	@Override
	public final void onCancel() {
		// Hiding uses the search field's window token with no flags.
		SearchShortcutActivity searchShortcutActivity = activity;
		((InputMethodManager) searchShortcutActivity.getSystemService("input_method")).hideSoftInputFromWindow(searchShortcutActivity.searchEditText.getWindowToken(), 0);
	}
}
