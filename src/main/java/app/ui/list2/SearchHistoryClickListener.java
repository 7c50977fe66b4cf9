/*
 * Replays a saved search when a history row is clicked. If the adapter's searchHost is set, its
 * target is cast to VTSearchActivity. The query is then put in the search box with the cursor at
 * its end, the keyboard is hidden and the query is saved to history again.
 */
package app.ui.list2;

import android.view.View;

import app.callback.ActionListener;

import com.belnorex.activities.VTSearchActivity;

public final class SearchHistoryClickListener implements View.OnClickListener {
    public final SearchHistoryAdapter adapter;
    public final String query;

    public SearchHistoryClickListener(SearchHistoryAdapter searchHistoryAdapter, String str) {
        this.adapter = searchHistoryAdapter;
        this.query = str;
    }

    @Override
    public final void onClick(View view) {
        ActionListener actionListener = this.adapter.searchHost;
        if (actionListener != null) {
            VTSearchActivity vTSearchActivity = (VTSearchActivity) actionListener.target;
            String str = this.query;
            vTSearchActivity.searchEdit.setText(str);
            vTSearchActivity.searchEdit.setSelection(str.length());
            vTSearchActivity.hideKeyboard();
            VTSearchActivity.saveSearchHistory(vTSearchActivity, str);
        }
    }
}
