package app.detect;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import app.view.BrowserView;

public final class DispatchTask implements Runnable {
    public final Object target;
    public final Object argument;
    public final int type;

    /**
     * type selects the branch. 0 expects a VideoDownloadJsBridge and a String. Any other value expects a
     * WebBrowserTabPresenter and a BookmarkInfo, otherwise the casts throw ClassCastException.
     */
    public DispatchTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (type) {
            case 0: // append a JS log line while debugging is enabled
                app.tasks5.WebMediaDetector.VideoDownloadJsBridge bridge = (app.tasks5.WebMediaDetector.VideoDownloadJsBridge) target;
                String message = (String) argument;
                // The debug flag is read per message, so the log only grows while debugging is on.
                if (ConfigHolder.getInstance().settings.debug) {
                    bridge.detector.debugLog.append("[js] ").append(message).append("\n");
                }
                break;

            default: // show the bookmark in the browser view
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) target;
                BookmarkInfo bookmarkInfo = (BookmarkInfo) argument;
                BrowserView view = (BrowserView) presenter.view;
                // A presenter with no attached view makes this a no-op.
                if (view != null) {
                    view.setChecked(true);
                    view.showBookmark(bookmarkInfo);
                }
                break;
        }
    }
}
