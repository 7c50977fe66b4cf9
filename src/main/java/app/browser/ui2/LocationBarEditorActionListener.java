/*
 * Runs find-in-page from the location bar's search field when the user presses search or Enter,
 * then hides the keyboard.
 */
package app.browser.ui2;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import app.download.ui.WebBrowserTabFragment;

import com.sollevik.feature.browser.ui.view.BrowserLocationBar;

public final class LocationBarEditorActionListener implements TextView.OnEditorActionListener {
    public final BrowserLocationBar locationBar;

    public LocationBarEditorActionListener(BrowserLocationBar locationBar) {
        this.locationBar = locationBar;
    }

    @Override
    public boolean onEditorAction(TextView textView, int action, KeyEvent keyEvent) {
        BrowserLocationBar locationBar = this.locationBar;
        // Accepts the search IME action, or any action that arrives with an Enter key event. For
        // example, IME_ACTION_DONE with a null event returns false, so the default handling
        // applies.
        if (action != EditorInfo.IME_ACTION_SEARCH) {
            if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER) {
                return false;
            }
        }

        // The find runs only while isSearching is false and a listener is set; the listener is
        // assumed to be a FindOnPageListener.
        if (!locationBar.isSearching) {
            BrowserLocationBar.BrowserLocationBarListener listener = locationBar.listener;
            if (listener != null) {
                String query = locationBar.searchEdit.getText().toString();
                ((WebBrowserTabFragment.FindOnPageListener)listener).fragment.webView.findAllAsync(query);
            }
        }

        InputMethodManager inputManager = (InputMethodManager)locationBar.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (inputManager != null) {
            inputManager.hideSoftInputFromWindow(locationBar.searchEdit.getWindowToken(), 0);
        }

        // The event is consumed even when no find ran.
        return true;
    }
}
