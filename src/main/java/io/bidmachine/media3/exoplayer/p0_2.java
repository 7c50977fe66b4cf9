package io.bidmachine.media3.exoplayer;

import android.app.Activity;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.download.ui.WebBrowserTabFragment;
import app.listing.SelectableAdapter;
import app.movecopy.DirectoryFragment;

import com.sollevik.feature.browser.ui.activity.MainActivity;

/**
 * Holder of the program's own code: the result of MainActivity's bookmark editor
 * (BookmarkEditActivity). When the bookmark was saved (RESULT_OK), the current tab's page is
 * reloaded so that it shows the edited bookmark.
 * Built on a DirectoryFragment, it is the file list's selection listener: each change of the
 * selection refreshes the running action mode (select-all label and bottom bar).
 */
public final class p0_2 implements ActivityResultCallback<ActivityResult>, SelectableAdapter.SelectionListener {
    public final Object a;

    public p0_2(Object target) {
        this.a = target;
    }

    @Override
    public final void onSelectionChanged() {
        DirectoryFragment fragment = (DirectoryFragment) a;
        if (fragment.actionMode != null) {
            fragment.actionMode.invalidate();
        }
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        WebBrowserTabFragment fragment = ((MainActivity) a).getCurrentTabFragment();
        if (fragment != null) {
            WebView webView = fragment.webView;
            if (webView != null) {
                webView.reload();
            }
        }
    }
}
