/*
 * Editor action handler that branches on actionType: type 0 serves a search activity, and any
 * other value serves a feedback activity. For search, the Done action saves a non-empty query to
 * history and hides the keyboard. It consumes Done even when the query is null or empty and passes
 * other actions on. For feedback, every action refreshes the submit button and is never consumed.
 */
package ui.listeners;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.welvelix.common.ui.activity.BaseActivity;

import com.sollevik.feature.feedback.OBFeedbackActivity;
import com.belnorex.activities.VTSearchActivity;

public final class EditorActionListener implements TextView.OnEditorActionListener {

    public final int actionType;
    public final BaseActivity host;

    public EditorActionListener(BaseActivity host, int actionType) {
        this.actionType = actionType;
        this.host = host;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        switch (actionType) {
            case 0:
                VTSearchActivity searchActivity = (VTSearchActivity) host;

                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    if (searchActivity.searchQuery != null && !searchActivity.searchQuery.isEmpty()) {
                        VTSearchActivity.saveSearchHistory(searchActivity, searchActivity.searchQuery);
                        searchActivity.hideKeyboard();
                    }
                    return true;
                }

                // Actions other than Done are left to the default handling.
                return false;
            default:
                ((OBFeedbackActivity) host).updateSubmitButton();
                return false;
        }
    }
}
