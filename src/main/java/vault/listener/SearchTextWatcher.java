/*
 * Keeps the search screen in step with the query box. Empty text hides the close button and
 * results, then shows saved history newest-first, or hides history when none is saved. Any text
 * shows the close button and hides history. The query is stored on the activity, and non-empty
 * text goes to the presenter on every change.
 */
package vault.listener;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.belnorex.activities.VTSearchActivity;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.vault.files.VaultPreferences;
import app.ui.list2.SearchHistoryAdapter;

public final class SearchTextWatcher implements TextWatcher {

    public final VTSearchActivity activity;

    public SearchTextWatcher(VTSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        final boolean isTextEmpty = s.length() == 0;
        final VTSearchActivity cx = activity;
        if (isTextEmpty) { // show history
            cx.closeButton.setVisibility(View.GONE);
            cx.resultList.setVisibility(View.GONE);
            String history = VaultPreferences.prefs.getString(cx, "vault_search_history", null);
            if (history != null && !history.isEmpty()) {
                // History is one string with entries joined by "|||"; reversing the split list
                // puts the last saved entry first, so "a|||b" shows b then a.
                List his = Arrays.asList(history.split("\\|\\|\\|"));
                Collections.reverse(his);
                SearchHistoryAdapter adapter = cx.historyAdapter;
                adapter.history = his;
                adapter.notifyDataSetChanged();
                cx.historyContainer.setVisibility(View.VISIBLE);
            } else {
                cx.historyContainer.setVisibility(View.GONE);
            }
        } else {
            cx.closeButton.setVisibility(View.VISIBLE);
            cx.historyContainer.setVisibility(View.GONE);
        }
        // The no-result message is hidden on every change, before the new query is stored.
        cx.noResultText.setVisibility(View.GONE);
        cx.searchQuery = s.toString();
        if (s.length() > 0) {
            cx.presenterDelegate.getPresenter().showShareLink(s.toString());
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

}
