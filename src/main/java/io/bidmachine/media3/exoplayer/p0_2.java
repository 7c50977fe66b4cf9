package io.bidmachine.media3.exoplayer;

import android.app.Activity;
import android.webkit.WebView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import app.download.ui.WebBrowserTabFragment;

import com.sollevik.feature.browser.ui.activity.MainActivity;

/**
 * Holder of the program's own code: the result of MainActivity's bookmark editor
 * (BookmarkEditActivity). When the bookmark was saved (RESULT_OK), the current tab's page is
 * reloaded so that it shows the edited bookmark.
 */
public final class p0_2 implements ActivityResultCallback<ActivityResult> {
    public final MainActivity a;

    public p0_2(MainActivity activity) {
        this.a = activity;
    }

    @Override
    public final void onActivityResult(ActivityResult result) {
        if (result.getResultCode() != Activity.RESULT_OK) {
            return;
        }
        WebBrowserTabFragment fragment = a.getCurrentTabFragment();
        if (fragment != null) {
            WebView webView = fragment.webView;
            if (webView != null) {
                webView.reload();
            }
        }
    }
}
