/*
 * Connects the shortcut search field's actions to its activity: confirm sends the field's current
 * text to the presenter's search, and cancel hides the soft keyboard.
 */
package feature.shortcut;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.sollevik.common.ui.view.DialogEditText;
import com.sollevik.feature.shortcut.ui.activity.SearchShortcutActivity;

public final class SearchInputWatcher implements DialogEditText.ActionListener {
    public final SearchShortcutActivity activity;
    
    public SearchInputWatcher(SearchShortcutActivity activity) {
        this.activity = activity;
    }

    public final void onConfirm() {
        SearchShortcutActivity activity = this.activity;
        DialogEditText searchEditText = activity.searchEditText;
        // Text callbacks can arrive while searchEditText is unset, and they are ignored then.
        if (searchEditText == null) {
            return;
        }
        String query = searchEditText.getText().toString();
        // The presenter is fetched from presenterHolder on every confirm. Example: text "news"
        // calls search("news"), and an empty field calls search("").
        activity.presenterHolder.get().search(query);
    }

    @Override
    public final void onCancel() {
        SearchShortcutActivity activity = this.activity;
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Needs searchEditText to be set, because its window token is read directly.
        imm.hideSoftInputFromWindow(activity.searchEditText.getWindowToken(), 0);
    }
}
