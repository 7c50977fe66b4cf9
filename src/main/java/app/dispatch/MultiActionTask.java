/*
 * Runs one of four actions chosen by kind, casting target, extra and data separately in each case.
 * The four-argument constructor takes kind from the caller, while the bookmark constructor fixes
 * it at 3. Kind 0 renames a file through the presenter's bottom menu helper. Kind 1 calls k and
 * then v on a native login handler and reports failures through p. Kind 2 swaps observers on a
 * LiveData, and the default adds a bookmark and posts the stored record back.
 */
package app.dispatch;

import android.os.Bundle;

import app.bookmark.BookmarkController;
import app.detect.DispatchTask;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.view.BrowserView;
import com.facebook.FacebookRequestError;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;
import com.sollevik.feature.bookmark.data.entity.BookmarkInfo;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.belnorex.presenters.BaseFileOptionsPresenter;
import com.facebook.FacebookException;
import com.facebook.FacebookServiceException;
import livedata.LiveDataHolder;
import views.contract.FileBrowserView;

public final class MultiActionTask implements Runnable {
    public final int kind;

    public final Object target;
    public final Object extra;
    public final Object data;

    public MultiActionTask(Object target, Object extra, Object data, int kind) {
        this.kind = kind;
        this.target = target;
        this.extra = extra;
        this.data = data;
    }

    /**
     * Url is stored in data and title in extra, which is how the default case reads them back.
     */
    public MultiActionTask(WebBrowserTabPresenter presenter, String url, String title) {
        this.kind = 3;
        this.target = presenter;
        this.data = url;
        this.extra = title;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                BaseFileOptionsPresenter basePresenter = (BaseFileOptionsPresenter) this.target;
                FileBrowserView view = (FileBrowserView) this.extra;
                String newName = (String) this.data;
                // The view is used only for its Context.
                basePresenter.bottomMenuHelper.renameFileWithListener(view.getContext(), newName);
                break;

            case 1:
                NativeAppLoginMethodHandler nativeAppLoginMethodHandler = (NativeAppLoginMethodHandler) this.target;
                LoginClient.Request request = (LoginClient.Request) this.extra;
                Bundle bundle = (Bundle) this.data;

                try {
                    // k runs before v, and an exception from k skips v. The request-error catch
                    // must stay ahead of the FacebookException one: if it is a subclass, the reversed
                    // order does not compile.
                    nativeAppLoginMethodHandler.k(request, bundle);
                    nativeAppLoginMethodHandler.v(request, bundle);
                } catch (FacebookServiceException e) {
                    FacebookRequestError error = e.getRequestError();
                    // A service error passes its type, message and numeric code as a string, e.g.
                    // code 5 becomes "5"; a plain FacebookException supplies only its message,
                    // with nulls for the other two.
                    nativeAppLoginMethodHandler.p(request, error.getErrorType(), error.getErrorMessage(), String.valueOf(error.getErrorCode()));
                } catch (FacebookException ex) {
                    nativeAppLoginMethodHandler.p(request, null, ex.getMessage(), null);
                }
                break;
            case 2:
                LiveDataHolder holder = (LiveDataHolder) this.target;
                LiveDataHolder.HolderObserver observer1 = (LiveDataHolder.HolderObserver) this.extra;
                LiveDataHolder.HolderObserver observer2 = (LiveDataHolder.HolderObserver) this.data;

                androidx.lifecycle.MutableLiveData<Object> liveData = holder.liveData;

                // observer1 is optional. When it is present, it is removed before observer2 is
                // added.
                if (observer1 != null) {
                    liveData.removeObserver(observer1);
                }
                // observeForever registers without a lifecycle owner, so observer2 stays attached
                // until something removes it.
                liveData.observeForever(observer2);
                break;
            default:
                WebBrowserTabPresenter browserPresenter = (WebBrowserTabPresenter) this.target;
                String url = (String) this.data;
                String title = (String) this.extra;

                Logger2 logger1 = WebBrowserTabPresenter.LOG;
                BookmarkController bookmarks = BookmarkController.getInstance(((BrowserView) browserPresenter.view).getContext());
                // Pending removes are applied before the new bookmark is inserted.
                bookmarks.applyPendingRemoves();

                BookmarkController controller = BookmarkController.getInstance(((BrowserView) browserPresenter.view).getContext());

                // Both timestamps come from currentTimeMillis, which is wall-clock
                // time. Every bookmark added here gets "Website" and -1.
                BookmarkInfo bookmarkInfo = new BookmarkInfo(0, url, title, "Website", -1, System.currentTimeMillis(), System.currentTimeMillis());
                int locationId = controller.dao.insertBookmark(bookmarkInfo);

                // The stored row is read back by the id that insert returned and posted to the
                // main thread as DispatchTask kind 1.
                BookmarkInfo bookmarkInfo2 = BookmarkController.getInstance(((BrowserView) browserPresenter.view).getContext()).dao.getBookmarkById(locationId);
                // This DispatchTask is the one imported from app.detect, not the class of the same
                // name in this package.
                MainThreadHandler.post(new DispatchTask(1, browserPresenter, bookmarkInfo2));
                break;
        }
    }
}
