/*
 * Declares the callbacks through which the browser layer passes its requests to the client. They
 * cover tabs, the menu, the keyboard, reloads, external activities, downloads, URL opening,
 * history, bookmarks, new windows and file choosing.
 */
package app.browser.callback;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

/**
 * A set of callbacks used by the client in order to handle the browser client layer requests.
 */

public interface BrowserCallback {

    void onNewTab();

    void onShowMenu();

    void onTabClosed();

    void onHideKeyboard();

    void onCloseTab(long id);

    void onReload();

    void onStartExternalActivity(Intent intent, String mimeType, boolean isOpenWith);

    void onDownloadStart(String url, String contentDisposition, boolean ifShowDownloadMethodPrompt, boolean isThrowInDownloadDb);

    void onOpenUrl(String keyword);

    void onSaveHistory(long time, String path, String url, String keyword, String faviconName, String query);

    void onBookmarkSelected(BookmarkInfo bookmarkInfo);

    void onCreateNewWindow(long tabID, Message resultMsg, String url, boolean isRedirect);

    /**
     * Takes the ValueCallback and FileChooserParams types that WebChromeClient uses for file
     * choosing. It is the only method here that returns a value.
     */
    boolean onShowFileChooser(ValueCallback<Uri[]> value, WebChromeClient.FileChooserParams params);

    void onSaveBookmark(String appPngSrc, String saveUrl, String pngSrc, String saveTiltle, String saveFolder);


}
