/*
 * Handles the URL bar's editor action. When the IME reports Done or an Enter key arrives, it reads
 * the activity's URL field, resolves the text through UrlUtils.resolveInput and passes the result
 * to the presenter's showUrl. The activity's urlEditText and presenterDelegate fields are read at
 * event time, so they must be ready before the user submits.
 */
package app.incognito.url;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.sollevik.feature.browser.business.incognito.IncognitoEditUrlActivity;

import app.browser.util.UrlUtils;

/**
 * TextView.OnEditorActionListener for the incognito URL bar.
 */
public final class IncognitoUrlEditorActionListener implements TextView.OnEditorActionListener {
    private final IncognitoEditUrlActivity activity;

    public IncognitoUrlEditorActionListener(IncognitoEditUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        IncognitoEditUrlActivity act = this.activity;
        // keyEvent may be null
        // for IME actions.
        if (actionId == EditorInfo.IME_ACTION_DONE || (keyEvent != null && keyEvent.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
            EditText urlEditText = act.urlEditText;
            // A missing EditText gives an empty string instead of a crash, and that empty input
            // still goes through resolveInput and on to showUrl.
            String urlText = urlEditText != null ? urlEditText.getText().toString() : "";
            String resolved = UrlUtils.resolveInput(act, urlText);
            act.presenterDelegate.getPresenter().showUrl(resolved);
            // Returning true consumes the action; any other action returns false so the system
            // handles it as usual.
            return true;
        }
        return false;
    }
}
