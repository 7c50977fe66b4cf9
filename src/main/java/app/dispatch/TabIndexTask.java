/*
 * Carries a presenter and a payload back to the main thread, by kind. Kind 0 shows a path list in
 * the file browser view if it is still attached. Other kinds find where a shortcut's url sits
 * among the stored shortcuts and post that index, with the item, to IndexedCallbackTask.
 */
package app.dispatch;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.mvp2.BasePresenter;
import app.shortcut.ShortcutStore;
import shortcutmodel.ShortcutItem;
import app.tasks.IndexedCallbackTask;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;
import com.belnorex.presenters.BaseFileOptionsPresenter;
import views.contract.FileBrowserView;

import java.util.List;

public final class TabIndexTask implements Runnable {

    public final int kind;
    /**
     * The presenter field is typed as BasePresenter; each branch casts it to the class that branch
     * expects.
     */
    public final BasePresenter presenter;
    public final Object payload;

    public TabIndexTask(BasePresenter presenter, Object payload, int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int action = kind;
        Object payload = this.payload;
        BasePresenter presenter = this.presenter;
        switch (action) {
            case 0: {
                BasePresenter basePresenter = (BaseFileOptionsPresenter) presenter;
                List list = (List) payload;
                Logger2 log = BaseFileOptionsPresenter.LOG;
                FileBrowserView fileBrowserView = (FileBrowserView) basePresenter.view;
                // This is the same attachment check as the other file-browser callbacks: the view
                // and its context must both be non-null.
                if (fileBrowserView != null && fileBrowserView.getContext() != null) {
                    fileBrowserView.showPaths(list);
                    return;
                }
                return;
            } default: {
                // The presenter must be a WebBrowserTabPresenter, or this cast throws
                // ClassCastException.
                WebBrowserTabPresenter webBrowserTabPresenter = (WebBrowserTabPresenter) (Object) presenter;
                ShortcutItem actionInfo = (ShortcutItem) payload;
                Logger2 log = WebBrowserTabPresenter.LOG;
                // loadShortcuts is static; the instance from getInstance only gets a null check.
                ShortcutStore.getInstance().getClass();
                List<ShortcutItem> shortcuts = ShortcutStore.loadShortcuts();
                String str = actionInfo.url;
                int indexMatching = -1;
                // The first match wins: for urls [a, b, c] and url b, the index is 1. No match
                // leaves -1, which is still posted.
                for (int i = 0; i < shortcuts.size(); i++) {
                    if (str.equals(shortcuts.get(i).url)) {
                        indexMatching = i;
                        break;
                    }
                }
                // The result goes back through IndexedCallbackTask with code 1, together with the
                // original ShortcutItem.
                MainThreadHandler.post(new IndexedCallbackTask(webBrowserTabPresenter, indexMatching, 1, actionInfo));
                return;
            }
        }
    }

}
