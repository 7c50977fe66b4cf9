/*
 * Text watcher serving two kinds of host by type: type 0 drives a search screen from
 * onTextChanged, and any other type revalidates a MaterialEditText in afterTextChanged. For
 * search, emptying the field hides the clear button and the results and shows saved history when
 * there is any. Typing hides the history, stores the query and asks the view model for results
 * asynchronously. beforeTextChanged does nothing for either type.
 */
package ui.listeners;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;

import com.rengwuxian.materialedittext.MaterialEditText;
import com.belnorex.activities.VTSearchActivity;

import app.vault.DisplaySettings;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public final class TextChangeWatcher implements TextWatcher {
    public final int type;
    public final KeyEvent.Callback callback;

    public TextChangeWatcher(KeyEvent.Callback callback, int type) {
        this.type = type;
        this.callback = callback;
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        switch (type) {
            case 0:
                if (s.length() == 0) {
                    VTSearchActivity searchActivity = (VTSearchActivity) callback;

                    searchActivity.clearQueryButton.setVisibility(View.GONE);
                    searchActivity.resultList.setVisibility(View.GONE);

                    // Load from preferences
                    String saved = DisplaySettings.prefs.getString(searchActivity, "vault_search_history", null);
                    if (saved != null && !saved.isEmpty()) {
                        // History is one preference string with entries joined by |||, listed in
                        // reverse order; for example, a|||b|||c is shown as c, b, a.
                        List<String> items = Arrays.asList(saved.split("\\|\\|\\|"));
                        Collections.reverse(items);

                        searchActivity.historyAdapter.items = items;
                        searchActivity.historyAdapter.notifyDataSetChanged();
                        searchActivity.historyContainer.setVisibility(View.VISIBLE);
                    } else {
                        // A missing or empty history string hides the history area instead of
                        // showing an empty list.
                        searchActivity.historyContainer.setVisibility(View.GONE);
                    }
                } else {
                    ((VTSearchActivity) callback).clearQueryButton.setVisibility(View.VISIBLE);
                    ((VTSearchActivity) callback).historyContainer.setVisibility(View.GONE);
                }

                ((VTSearchActivity) callback).emptyText.setVisibility(View.GONE);

                ((VTSearchActivity) callback).query = s.toString();
                // The query is stored even when it is empty, and the empty-result text is hidden
                // on every change, but a search runs only for non-empty text.
                if (s.length() > 0) {
                    ((VTSearchActivity) callback).vtSearchViewModel.get().getSearchResultAsync(s.toString());
                }
                return;
            default:
        }
    }

    @Override
    public final void afterTextChanged(Editable s) {
        switch (type) {
            case 0:
                return;
            default:
                MaterialEditText editText = (MaterialEditText) callback;

                editText.e();

                if (!editText.S) {
                    editText.setError(null);
                }

                // postInvalidate asks for a redraw and may be called from any thread.
                editText.postInvalidate();
                return;
        }
    }
}
