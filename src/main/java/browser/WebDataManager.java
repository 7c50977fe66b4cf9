package browser;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieManager;
import android.webkit.WebStorage;
import android.webkit.WebView;

/**
 * Clears what the browser's web views keep: their cache, their cookies and the sites' web storage.
 * The housekeeping service calls it when the user leaves with "clear history" on.
 */
public final class WebDataManager {
    private static volatile WebDataManager instance;

    private final Context context;

    private WebDataManager(Context context) {
        this.context = context;
    }

    public static WebDataManager getInstance(Context context) {
        if (instance == null) {
            synchronized (WebDataManager.class) {
                if (instance == null) {
                    instance = new WebDataManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Each flag clears one kind of data. A web view may only be touched on the main thread, so the
     * cache and the web storage are cleared there; cookies are cleared on the calling thread.
     */
    public void clearData(final boolean clearCache, boolean clearCookies, final boolean clearWebStorage) {
        if (clearCookies) {
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.removeAllCookies(null);
            cookieManager.flush();
        }
        if (clearCache || clearWebStorage) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    if (clearCache) {
                        new WebView(context).clearCache(true);
                    }
                    if (clearWebStorage) {
                        WebStorage.getInstance().deleteAllData();
                    }
                }
            });
        }
    }
}
