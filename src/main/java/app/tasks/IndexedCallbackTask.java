package app.tasks;

import app.view.BrowserView;
import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

import shortcutmodel.ShortcutItem;

/**
 * Hands an index found on a worker thread back to its owner on the main thread; kind picks the
 * step. Kind 1 (TabIndexTask): the position of a website shortcut among the saved shortcuts
 * (-1 when it is not saved) goes to the browser tab's view with the shortcut.
 */
public final class IndexedCallbackTask implements Runnable {
    public final Object target;
    public final int index;
    public final int kind;
    public final Object item;

    public IndexedCallbackTask(Object target, int index, int kind, Object item) {
        this.target = target;
        this.index = index;
        this.kind = kind;
        this.item = item;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                // A detached presenter (null view) drops the result.
                BrowserView view = (BrowserView) ((WebBrowserTabPresenter) target).view;
                if (view != null) {
                    view.showSlot(index, (ShortcutItem) item);
                }
                break;
            }
        }
    }
}
