package app.media2;

import android.content.Context;

import java.io.File;

/**
 * Where the browser keeps its per-tab files, under web_browser in the app's external files
 * folder (the folders that TabController clears): the tab thumbnails and the web views' saved
 * back/forward records.
 */
public final class LicenseHolder {

    /** Set by the app when it takes part in the licence sku checks (LicenseRefresher.hasSku). */
    public static delegate.LicenseDelegate delegate;

    public static File getBrowserDir(Context context) {
        return new File(context.getExternalFilesDir(null), "web_browser");
    }

    /** The saved thumbnail of the tab with the id. */
    public static File getThumbnailFile(Context context, long tabId) {
        return new File(new File(getBrowserDir(context), "tab_thumbnail"), String.valueOf(tabId));
    }

    /** The saved back/forward record of the web view with the cache key. */
    public static File getCacheFile(Context context, String cacheKey) {
        return new File(new File(getBrowserDir(context), "tab_webview_back_forward_record"), cacheKey);
    }
}
