/*
 * Declares the callbacks a browser host receives: navigation and tab events, bookmark opening,
 * view state changes such as fullscreen exit, readiness and hiding, requests for new windows, file
 * choosing, external activities and downloads, plus shortcut edits and the home action. Most calls
 * return nothing. The file chooser call returns a boolean.
 */
package app.callback3;

import android.content.Intent;
import android.net.Uri;
import android.os.Message;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;

public interface BrowserListener {
    void onUrlSelected(String url);
    void onTabsChanged();
    void onTabRemoved(long tabId);
    void onBookmarkOpened(BookmarkInfo bookmark);
    void onFullscreenExited();
    void onBrowserReady();
    void onBrowserHidden();
    void onRefreshRequested();
    void onCreateWindow(long tabId, Message resultMsg, String url, boolean canCreate);
    /**
     * Takes the same callback and parameter types as WebChromeClient's file chooser hook.
     */
    boolean onShowFileChooser(ValueCallback<Uri[]> callback, WebChromeClient.FileChooserParams params);
    void onStartActivityRequested(Intent intent, String packageName, boolean isCustomScheme);
    void onDownloadRequested(String url, String contentDisposition, boolean allowChange, boolean fromUser);
    void onDownloadStarted(long downloadId, String url, String description, String title, String contentDisposition, String mimeType);
    void onShortcutEdited(String shortcutId, String shortcutName, String shortcutUrl, String shortcutNote, String shortcutDescription);
    void onHomeAction();
}
