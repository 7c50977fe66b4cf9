/*
 * Runs a search when the title bar's input reports the search IME action or an Enter key. It takes
 * focus off the field, passes the text to the app-manager screen's search if a search listener is
 * set, and hides the keyboard.
 */
package app.ui.listener2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.lifecycle2.Logger2;
import app.ui.listener.TitleBarListener;

public final class TitleBarEditorActionListener implements TextView.OnEditorActionListener {
    public final TitleBar titleBar;
    public final TitleBar inputTitle;

    public TitleBarEditorActionListener(TitleBar titleBar, TitleBar inputTitle) {
        this.titleBar = titleBar;
        this.inputTitle = inputTitle;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        Logger2 abstractLogger = TitleBar.LOG;
        // A null
        // event happens for IME actions.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || ((event != null) && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER))) {
            inputTitle.searchInput.clearFocus();

            // The listener is cast to TitleBarListener to reach its activity, so any other
            // listener type throws here.
            if (titleBar.searchListener != null) {
                AppManagerActivity.applySearchKeyword(((TitleBarListener) titleBar.searchListener).activity, inputTitle.searchInput.getText().toString());
            }

            InputMethodManager imm = (InputMethodManager) titleBar.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                // The action counts as handled only when the input method service exists;
                // otherwise false is returned even though the search has already run.
                imm.hideSoftInputFromWindow(titleBar.getApplicationWindowToken(), 0);
                return true;
            }
        }
        return false;
    }
}
