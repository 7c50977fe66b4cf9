/*
 * Handles the IME "done" action or an Enter key event on the incognito URL field. It reads the
 * typed text, converts it with WebBrowserUtils.toSearchOrUrl, and hands the result to showUrl on
 * the activity's current presenter.
 */
package app.incognito.url;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlActivity;

import app.media2.WebBrowserUtils;

public final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final IncognitoEditUrlActivity activity;

    public UrlEditorActionListener(IncognitoEditUrlActivity activity) { this.activity = activity; }

    @Override
    public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // The key event can be null for IME actions, so it is checked before its key code is read.
        if (actionId == EditorInfo.IME_ACTION_DONE || (event != null
                && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            var myActivity = activity;
            var urlEditText = myActivity.urlEditText;
            // If the field is null, an empty string is still passed on.
            String url = urlEditText != null
                    ? urlEditText.getText().toString() : "";
            var currentView = myActivity.presenterDelegate.getPresenter();
            currentView.showUrl(WebBrowserUtils.toSearchOrUrl(myActivity, url));
            // Returning true consumes the action. Any other action returns false, leaving it to
            // default handling.
            return true;
        }
        return false;
    }
}
