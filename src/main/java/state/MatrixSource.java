package state;

import android.content.Context;

/**
 * The browser's state for the whole process: the application context (named browserMode, which
 * BrowserPrefs reads the incognito flag from) and how the current page was opened.
 */
public final class MatrixSource {
    private static volatile MatrixSource instance;

    /** The application context. */
    public final Context browserMode;
    /** Set when a URL was opened directly, as from a share or a link. */
    public boolean openedFromUrl;
    /** Set when the browser was opened from the news list. */
    public boolean fromNewsList;

    private MatrixSource(Context context) {
        this.browserMode = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static MatrixSource get(Context context) {
        if (instance == null) {
            synchronized (MatrixSource.class) {
                if (instance == null) {
                    instance = new MatrixSource(context);
                }
            }
        }
        return instance;
    }
}
