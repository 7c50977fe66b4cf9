/*
 * Serves as one click listener for several screens: it stores a target and an action code, and
 * onClick casts the target to the type that code needs and runs one step on it. Code 0 clears a
 * dialog edit field, 1 dismisses a cache-access dialog, 2 moves a bookmark list to its parent, and
 * any other code finishes the navigation activity.
 */
package kx;

import android.app.Activity;
import android.view.View;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.sollevik.common.ui.view.DialogEditText;
import com.sollevik.feature.bookmark.ui.activity.BookmarkActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserNavigationActivity;

import app.analytics.EventTracker;

public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                ((DialogEditText)target).editText.setText("");
                return;
            case 1:
                ((ScanJunkActivity.GrantCacheAccessDialog) target).dismissSafely(((ScanJunkActivity.GrantCacheAccessDialog) target).getActivity());
                return;
            case 2:
                ((BookmarkActivity) target).navigateToParent();
                return;
            default:
                {
                    // Any action value other than 0, 1 or 2 lands here, so the target must then be
                    // a PageChangeCallback or the cast throws on click.
                    WebBrowserNavigationActivity.PageChangeCallback callback = (WebBrowserNavigationActivity.PageChangeCallback) target;
                    EventTracker.getInstance().trackEvent("click_navigation_url", null);
                    // Closes the hosting navigation activity with RESULT_OK
                    Activity activity = callback.outer;
                    activity.setResult(Activity.RESULT_OK);
                    activity.finish();
                    return;
                }
        }
    }
}
