/*
 * Submits the URL editor's text to the presenter when the editor action id is 6 or the key event
 * code is 66.
 */
package app.ui.listener3;

import android.view.KeyEvent;
import android.widget.TextView;

import app.browser.util.UrlUtils;

import com.sollevik.feature.browser.ui.activity.WebBrowserEditUrlActivity;

public final class UrlEditorActionListener implements TextView.OnEditorActionListener {
    public final WebBrowserEditUrlActivity activity;

    public UrlEditorActionListener(WebBrowserEditUrlActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        WebBrowserEditUrlActivity webBrowserEditUrlActivity = activity;
        // Any other action id passes only with a non-null key event of code 66; everything else
        // returns false, leaving the event to default handling.
        if (actionId != 6) {
            if (keyEvent == null || keyEvent.getKeyCode() != 66) {
                return false;
            }
        }
        // The raw text goes through UrlUtils.resolveInput before opening, and returning true marks
        // the event consumed.
        webBrowserEditUrlActivity.presenterDelegate.getPresenter().openUrl(UrlUtils.resolveInput(webBrowserEditUrlActivity, webBrowserEditUrlActivity.urlEditText.getText().toString()));
        return true;
    }
}
