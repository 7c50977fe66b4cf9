/*
 * Describes one browser tab (id, title, url, pin, incognito flag, type and opener) and chooses the
 * label shown for it. Tabs are equal when their tabId matches, whatever their other fields hold,
 * and hashCode follows the same id.
 */
package downloadmodel;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;
import app.media2.WebBrowserUtils;

import android.content.Context;

import one.browser.video.downloader.web.navigation.R;

public final class TabInfo {
    /**
     * Starts at 1 rather than 0.
     */
    public int position = 1;
    public long tabId;
    public boolean pinned;
    public String title;
    public String url;
    public long timestamp;
    /** The tab that opened this one, or 0. */
    public long openerTabId;
    public boolean isIncognito;
    /** 1 Normal, 2 Temp; 0 only while TabController.createTab has not chosen one yet. */
    public int tabType;

    public final String getDisplayTitle(Context context) {

        String url2 = this.url;
        Logger2 logger = WebBrowserUtils.LOG;

        // The built-in home page always shows the new-tab label, even when a title is set; the url
        // match ignores case.
        if ("file:///android_asset/home.html".equalsIgnoreCase(url2)) {

            return context.getString(R.string.new_tab);

        } else if (!TextUtils.isEmpty(this.title)) {

            return this.title;

        } else if (!TextUtils.isEmpty(this.url)) {

            return this.url;

        } else {

            return context.getString(R.string.new_tab);

        }

    }

    @Override
    public final boolean equals(@Nullable Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Exact class match, so only another TabInfo can be equal.
        if (TabInfo.class != obj.getClass()) {
            return false;
        }
        // Only tabId takes part, matching hashCode; position, title, url and flags may differ
        // between equal tabs.
        return this.tabId == ((TabInfo) obj).tabId;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.tabId);
    }
}
