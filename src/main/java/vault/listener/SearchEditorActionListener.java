/*
 * When Done is pressed with a non-empty query, saves the query to search history and hides the
 * keyboard.
 */
package vault.listener;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.belnorex.activities.VTSearchActivity;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {

    public final VTSearchActivity activity;

    public SearchEditorActionListener(VTSearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        VTSearchActivity cx = activity;
        if (actionId == EditorInfo.IME_ACTION_DONE) { // on press Done
            String query = cx.searchQuery;
            if (query != null && !query.isEmpty()) {
                VTSearchActivity.saveSearchHistory(cx, cx.searchQuery);
                cx.hideKeyboard();
            }
            // Done is consumed even with an empty query; any other action returns false so the
            // default handling applies.
            return true;
        }
        return false;
    }

}
