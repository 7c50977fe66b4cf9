/*
 * Runs one of three actions by kind. Kind 0 saves a safety e-mail, clears the security question
 * and posts BrowserActionRunnable kind 0 so the security view shows its empty state. Kind 1 hands
 * its values to c_2.c. Any other kind records a browser visit and stamps the matching bookmark's
 * last visit time. The text field carries the e-mail in kind 0 and the visited URL in the visit
 * branch.
 */
package app.dispatch;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import app.bookmark.BookmarkController;
import bookmark.data.BookmarkDao;

import com.ironsource.mediationsdk.AbstractAdapter;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.belnorex.presenters.SetSecurityPresenter;
import com.belnorex.security.VTSetSecurityActivity;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.lifecycle2.PreferencesHelper;
import views.contract.MediaView2;
import app.database2.AppDatabaseHelper;
import app.vault.files.VaultPreferences;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

public final class SecurityActionTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;
    public final String text;

    /**
     * Shortcut for kind 0, with the view as the argument and the e-mail as the text.
     */
    public SecurityActionTask(SetSecurityPresenter presenter, MediaView2 view, String text) {
        this.kind = 0;
        this.target = presenter;
        this.argument = view;
        this.text = text;
    }

    /**
     * For the visit branch, the target is the WebBrowserTabPresenter, the text is the visited URL
     * and the argument is the original URL string.
     */
    public SecurityActionTask(Object target, String text, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.text = text;
        this.argument = argument;
    }

    @Override
    public void run() {
        PreferencesHelper prefs;
        int k = this.kind;
        Object a = this.argument;
        String s = this.text;
        Object t = this.target;
        switch (k) {
            case 0: {
                // Saving a safety e-mail clears the security question
                SetSecurityPresenter p = (SetSecurityPresenter) t;
                MediaView2 v = (MediaView2) a;
                Context ctx = v.getContext();
                prefs = VaultPreferences.prefs;
                prefs.putString(ctx, "SafetyEmail", s);
                // The view must be a VTSetSecurityActivity for this cast to succeed.
                prefs.putString((VTSetSecurityActivity) v, "security_question_info", "");
                MainThreadHandler.post(new BrowserActionRunnable(p, 0));
                break;
            }
            case 1: {
                com.ironsource.mediationsdk.c_2.c((AbstractAdapter) t, s, (List) a);
                break;
            }
            default: {
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) t;
                String originalUrl = (String) a;
                Logger2 log = WebBrowserTabPresenter.LOG;
                try {
                    // An unparsable URL throws here, so neither the visit nor the bookmark is
                    // touched and the error is only logged.
                    URL url2 = new URL(s);
                    presenter.dataManager.store.saveVisit(url2, originalUrl);
                    BookmarkController controller = presenter.bookmarkController;
                    BookmarkInfo bookmarkInfo = controller.getBookmarkByUrl(s);
                    // A URL with no bookmark keeps its recorded visit; only the timestamp update
                    // is skipped.
                    if (bookmarkInfo == null) return;
                    int bookmarkId = bookmarkInfo.id;
                    // Wall-clock milliseconds since the epoch, written to the last_visit_time_utc
                    // column of the bookmark row matched by _id.
                    long timeStamp = System.currentTimeMillis();
                    BookmarkDao dao = controller.dao;
                    ContentValues values = new ContentValues();
                    values.put("last_visit_time_utc", timeStamp);
                    SQLiteDatabase db = ((AppDatabaseHelper) dao.dbHelper).getWritableDatabase();
                    db.update("one_browser_bookmark", values, "_id=?", new String[]{String.valueOf(bookmarkId)});
                } catch (MalformedURLException e) {
                    WebBrowserTabPresenter.LOG.error(null, e);
                }
            }
        }
    }
}
