/*
 * Handles the IME action on the location bar's search field. A search action, or any action that
 * arrives with an Enter key event, runs find-in-page for the typed text on the fragment's WebView,
 * unless a search is pending; the keyboard is then hidden. Every accepted action is reported as
 * consumed.
 */
package ui.home;

import app.browser.home.BrowserHomeFragment$SearchControllerListener;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.sollevik.feature.browser.ui.view.BrowserLocationBar;

public final class LocationBarEditorActionListener implements TextView.OnEditorActionListener {
    public final BrowserLocationBar locationBar;

    public LocationBarEditorActionListener(BrowserLocationBar locationBar) {
        this.locationBar = locationBar;
    }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        BrowserLocationBar locationBar = this.locationBar;
        // Other actions are only handled when they come from the Enter key
        if (actionId != EditorInfo.IME_ACTION_SEARCH) {
            if (event == null || event.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                // Returning false lets the EditText apply its default handling for this action.
                return false;
            }
        }

        // While searchPending is set, the query is not sent again, but the keyboard is still
        // hidden below.
        if (!locationBar.searchPending) {
            BrowserLocationBar.LocationBarListener listener =
                    locationBar.listener;
            // The listener is cast to the fragment's search controller, and that fragment's
            // webView highlights every match of the typed text.
            if (listener != null) {
                String urlText = locationBar.searchEditText
                        .getText().toString();
                ((BrowserHomeFragment$SearchControllerListener) listener).this$0.webView.findAllAsync(urlText);
            }
        }

        InputMethodManager inputMethod = (InputMethodManager) locationBar
                .getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputMethod != null) {
            inputMethod.hideSoftInputFromWindow(
                    locationBar.searchEditText.getWindowToken(), 0);
        }
        // true marks the action as consumed, including the pending case.
        return true;
    }
}
