package app.model;

import android.content.Context;
import android.text.TextUtils;

import one.browser.video.downloader.web.navigation.R;

/**
 * A browser tab, one row of the "tab" table: TabController keeps these in its normal and
 * incognito lists, TabDao reads them from the table.
 */
public final class ItemHolder {
    /** The row id of the tab. */
    public long id;

    public String title;

    public String url;

    /** The tab that opened this one, or 0. */
    public long openerTabId;

    public boolean isIncognito;

    /** 1 Normal, 2 Temp; 0 only while createTab has not chosen one yet. */
    public int tabType;

    /**
     * The home page always shows the new tab label; otherwise the title, then the url, then the
     * new tab label when both are empty (as TabInfo.getDisplayTitle does).
     */
    public final String getDisplayTitle(Context context) {
        if ("file:///android_asset/home.html".equalsIgnoreCase(url)) {
            return context.getString(R.string.new_tab);
        } else if (!TextUtils.isEmpty(title)) {
            return title;
        } else if (!TextUtils.isEmpty(url)) {
            return url;
        }
        return context.getString(R.string.new_tab);
    }
}
