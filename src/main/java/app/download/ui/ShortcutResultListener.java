/*
 * Receives the result of the website shortcut edit dialog and, when both a title and a URL came
 * back, asks the tab's presenter to show that entry at the index fixed at construction.
 */
package app.download.ui;

import android.os.Bundle;
import android.text.TextUtils;

public final class ShortcutResultListener implements androidx.fragment.app.FragmentResultListener {

    public final WebBrowserTabFragment fragment;
    public final int index;

    public ShortcutResultListener(WebBrowserTabFragment fragment, int index) {

        this.fragment = fragment;
        this.index = index;

    }

    @Override
    public final void onFragmentResult(String requestKey, Bundle result) {

        WebBrowserTabFragment.LOG.log("getChildFragmentManager");

        // Results under any other key are only logged.
        if ("request_edit_website_shortcut".equals(requestKey)) {

            String title = result.getString("title", "");
            String url = result.getString("url", "");

            // Missing keys default to empty strings, so a missing or empty title or URL skips the
            // update.
            if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(url)) {

                fragment.presenterHolder.get().showEntry(index, title, url);

            }

        }

    }
}
