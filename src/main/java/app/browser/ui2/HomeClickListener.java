/*
 * Dispatches three kinds of click by kind. Kind 0 closes the current browser tab from the home
 * view, and kind 1 passes the click to an ActionHandler. Any other value opens the bookmark folder
 * chooser from a BookmarkEditActivity. The target must have the type its kind expects, or the cast
 * throws.
 */
package app.browser.ui2;

import android.content.Intent;
import android.view.View;

import androidx.activity.result.ActivityResultLauncher;
import androidx.fragment.app.FragmentActivity;

import actions.ActionHandler;

import app.browser.callback.BrowserCallback;
import app.dragselect.HomeListener;
import app.download.ui.WebBrowserTabFragment;

import com.sollevik.feature.bookmark.ui.activity.BookmarkChooseActivity;
import com.sollevik.feature.bookmark.ui.activity.BookmarkEditActivity;
import com.sollevik.feature.browser.ui.view.WebBrowserHomeView;

public final class HomeClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public HomeClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onClick(View view) {
        switch (kind) {
            case 0:
                HomeListener listener = ((WebBrowserHomeView)target).callback;
                if (listener != null) {
                    // The callback is assumed to be a HomeFragmentCallback. The tab is closed only
                    // when the fragment's activity implements BrowserCallback, so a detached
                    // fragment with a null activity does nothing.
                    FragmentActivity activity = ((WebBrowserTabFragment.HomeFragmentCallback) listener).fragment.getActivity();
                    if (activity instanceof BrowserCallback) {
                        ((BrowserCallback) activity).onTabClosed();
                    }
                }
                break;
            case 1:
                ((ActionHandler)target).handleClick();
                break;
            default:
                BookmarkEditActivity editActivity;
                ActivityResultLauncher<Intent> launcher;

                editActivity = ((BookmarkEditActivity)target);
                Intent intent = new Intent(editActivity, BookmarkChooseActivity.class);
                launcher = editActivity.launcher;
                // Without a registered launcher, the chooser is not opened.
                if (launcher != null) {
                    launcher.launch(intent);
                }
                break;
        }
    }
}
