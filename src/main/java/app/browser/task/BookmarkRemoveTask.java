/*
 * Runs one of two jobs chosen by kind, and the shared Object fields are cast to different types in
 * each branch. For kind 0 it finds the bookmark for a url, schedules its removal through the
 * BookmarkController instance for the given context, and posts a PresenterCallbackTask with that
 * record to the main thread. Any other kind passes the three fields to ze_2.b instead.
 */
package app.browser.task;

import android.content.Context;

import app.bookmark.BookmarkController;
import com.inmobi.media.ze_2;
import com.inmobi.unifiedId.InMobiUnifiedIdInterface;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.dispatch.PresenterCallbackTask;

import java.io.Serializable;

import org.json.JSONObject;

public final class BookmarkRemoveTask implements Runnable
{
    /**
     * kind decides how presenter, url and context are cast in run, so a kind that does not match
     * the stored field types throws ClassCastException.
     */
    public final int kind;

    public final Object presenter;
    public final Serializable url;
    public final Object context;

    public BookmarkRemoveTask(int kind, Serializable url, Object presenter, Object context)
    {
        this.kind = kind;
        this.presenter = presenter;
        this.context = context;
        this.url = url;
    }

    @Override
    public final void run()
    {
        switch(this.kind)
        {
            case 0:
            {
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) this.presenter;
                Context context = (Context) this.context;
                String url = (String) this.url;

                Logger2 log = WebBrowserTabPresenter.LOG;
                // The record is fetched before removal is scheduled, and the same instance goes to
                // the callback; it is null when no bookmark matches the url.
                BookmarkInfo record = BookmarkController.getInstance(context).getBookmarkByUrl(url);
                BookmarkController.getInstance(context).scheduleRemove(record);

                MainThreadHandler.post(new PresenterCallbackTask(presenter, record));
                break;
            }

            default:
            {
                InMobiUnifiedIdInterface runnable = (InMobiUnifiedIdInterface) presenter;
                JSONObject json = (JSONObject) context;
                ze_2.b(runnable, json, (Error) url);
                break;
            }
        }
    }
}
