package news.router;

import android.content.Context;

/**
 * Where news and scan results hand a link to open: the app registers a urlHandler (its browser);
 * while none is registered, links are not opened. config is the news feed's setup; while it is
 * unset the news requests use the default country.
 */
public final class ContentRouter {

    /** Opens a link inside the app. */
    public interface UrlHandler {
        void openUrl(Context context, String url);
    }

    private static volatile ContentRouter instance;

    public volatile UrlHandler urlHandler;
    public volatile Object config;

    public static ContentRouter getInstance() {
        if (instance == null) {
            synchronized (ContentRouter.class) {
                if (instance == null) {
                    instance = new ContentRouter();
                }
            }
        }
        return instance;
    }
}
