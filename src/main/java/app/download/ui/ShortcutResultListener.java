package app.download.ui;

import android.os.Bundle;
import android.text.TextUtils;

public final class ShortcutResultListener implements androidx.fragment.app.i0_2 {

    public final WebBrowserFragment fragment;
    public final int index;

    public ShortcutResultListener(WebBrowserFragment fragment, int index) {

        this.fragment = fragment;
        this.index = index;

    }

    @Override
    public final void f(Bundle result, String requestKey) {

        WebBrowserFragment.LOG.log("getChildFragmentManager");

        // Results under any other request key are ignored.
        if ("request_edit_website_shortcut".equals(requestKey)) {

            String title = result.getString("title", "");
            String url = result.getString("url", "");

            // Missing keys fall back to an empty string, and the shortcut is added only when both
            // title and url are non-empty.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {

                fragment.presenterHolder.get().addWebsiteShortcut(index, title, url);

            }

        }

    }
}
