/*
 * Handles fragment results for a WebBrowserTabFragment and acts only on the
 * request_edit_website_shortcut key. It reads title and url from the result bundle and, when both
 * are non-empty, passes them with the stored request code to the presenter as a HistoryView.
 * Results under other keys are only logged.
 */
package app.browser.home;

import android.os.Bundle;
import android.text.TextUtils;

import app.download.ui.WebBrowserTabFragment;
import app.mvp.MvpFragment;
import app.download.view.HistoryView;

public final class WebsiteShortcutResultListener implements androidx.fragment.app.FragmentResultListener {
    public final WebBrowserTabFragment browser;
    public final int requestCode;

    public WebsiteShortcutResultListener(WebBrowserTabFragment browser, int requestCode) {
        this.browser = browser;
        this.requestCode = requestCode;
    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle bundle) {
        MvpFragment fragment = browser;
        WebBrowserTabFragment.LOG.info("getChildFragmentManager");
        if ("request_edit_website_shortcut".equals(requestKey)) {
            // Missing keys default to empty strings, so an absent title or URL is dropped by the
            // check below instead of being passed on as null.
            String string = bundle.getString("title", "");
            String string2 = bundle.getString("url", "");
            // The presenter must implement HistoryView, or the cast throws ClassCastException.
            if (!TextUtils.isEmpty(string) && !TextUtils.isEmpty(string2)) {
                ((HistoryView)fragment.presenterHolder.getPresenter()).showDialog(requestCode, string, string2);
            }
        }
    }
}
