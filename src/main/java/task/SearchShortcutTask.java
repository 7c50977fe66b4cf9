package task;

import app.lifecycle2.MainThreadHandler;
import app.shortcut.ShortcutStore;

import com.sollevik.feature.shortcut.domain.presenter.SearchShortcutPresenter;

import contract.SearchShortcutView;


import shortcutmodel.ShortcutItem;

/**
 * Holder of the program's own code, built as new SearchShortcutTask(presenter, site, context) by
 * SearchShortcutPresenter.addShortcut and run on TaskExecutor.executor: the chosen site is pinned
 * first among the home page shortcuts (its url, name and icon); then, on the main thread, the
 * attached view searches again, so the site shows as added (dropped when no view is attached).
 */
public final class SearchShortcutTask implements Runnable {
    public final SearchShortcutPresenter presenter;
    public final ShortcutItem site;
    public final Object context;

    public SearchShortcutTask(SearchShortcutPresenter presenter, ShortcutItem site, Object context) {
        this.presenter = presenter;
        this.site = site;
        this.context = context;
    }

    @Override
    public final void run() {
        ShortcutStore.pinShortcut(new ShortcutItem(site.url, site.title, site.iconRes));
        MainThreadHandler.post(() -> {
            SearchShortcutView view = presenter.attachedView;
            if (view != null) {
                view.performSearch();
            }
        });
    }
}
