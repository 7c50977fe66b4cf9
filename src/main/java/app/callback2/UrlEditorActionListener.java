/*
 * Submits the URL field when the keyboard's Done action or an Enter key event arrives. The text is
 * turned into a search or URL and handed to the presenter.
 */
package app.callback2;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;

import app.media2.WebBrowserUtils;

public final class UrlEditorActionListener
        implements TextView.OnEditorActionListener {
    public final WebBrowserEditUrlActivity activity;

    public UrlEditorActionListener(WebBrowserEditUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onEditorAction(TextView editTextUrl,
                                  int action,
                                  KeyEvent keyEvent) {
        WebBrowserEditUrlActivity act = activity;
        // Any other action without an Enter event, including one with a null event, returns false
        // so the default editor handling still runs.
        if (action != EditorInfo.IME_ACTION_DONE) {
            if (keyEvent == null || keyEvent.getKeyCode() != KeyEvent.KEYCODE_ENTER)
                return false;
        }

        String url = act.urlEditText.getText().toString();
        act.presenterDelegate.getPresenter().showUrl(WebBrowserUtils.toSearchOrUrl(act, url));

        // Returning true marks the action as consumed.
        return true;
    }
}
