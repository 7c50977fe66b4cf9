/*
 * Attached to the title bar's search input. It passes the typed keyword to AppManagerActivity
 * using the activity held by the title bar's search listener. Its boolean result tells the
 * TextView whether the editor action was consumed.
 */
package app.titlebar;

import android.view.KeyEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.belrovio.appmanager.ui.activity.AppManagerActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.ui.listener.TitleBarListener;

/**
 * Handles the search action or Enter from the search input by dropping focus, passing the text
 * to the search listener and hiding the keyboard.
 */
public final class TitleBarEditorActionListener implements TextView.OnEditorActionListener {
    public final TitleBar titleBar;
    public final TitleBar.SearchHolder searchHolder;

    public TitleBarEditorActionListener(TitleBar titleBar, TitleBar.SearchHolder searchHolder) {
        this.titleBar = titleBar;
        this.searchHolder = searchHolder;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean defaultResult = false;

        boolean result;
        // 3 is EditorInfo.IME_ACTION_SEARCH and 66 is KeyEvent.KEYCODE_ENTER. Any other action
        // returns false, as does a non-search action with a null event, so default handling
        // continues.
        if (actionId != 3) {
            result = defaultResult;
            if (event == null) {
                return result;
            }

            result = defaultResult;
            if (event.getKeyCode() != 66) {
                return result;
            }
        }

        final TitleBar.SearchHolder holder = this.searchHolder;
        // Focus is dropped before the search runs.
        holder.inputView.clearFocus();
        // Without a search listener nothing is searched, but the keyboard is still hidden.
        if (this.titleBar.searchListener != null) {
            AppManagerActivity.applySearchKeyword(((TitleBarListener) this.titleBar.searchListener).activity, holder.inputView.getText().toString());
        }

        // "input_method" is Context.INPUT_METHOD_SERVICE.
        InputMethodManager inputMethodManager = (InputMethodManager) this.titleBar.getContext().getSystemService("input_method");
        // The action counts as consumed only when the input method manager is available, even if
        // the search already ran.
        if (inputMethodManager != null) {
            inputMethodManager.hideSoftInputFromWindow(this.titleBar.getApplicationWindowToken(), 0);
            result = true;
        } else {
            result = defaultResult;
        }

        return result;
    }
}
