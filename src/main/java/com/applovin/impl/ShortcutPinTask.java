// Holder of the program's own code, built as new ShortcutPinTask(target, item,
// context, n) and run on TaskExecutor.executor; run() switches on n.
package com.applovin.impl;

import app.lifecycle2.MainThreadHandler;
import app.shortcut.ShortcutStore;

import com.sollevik.feature.shortcut.domain.presenter.WebsiteShortcutPresenter;

import contract.WebsiteShortcutView;


import shortcutmodel.ShortcutItem;

public final class ShortcutPinTask implements Runnable {
    public final Object target;
    public final Object item;
    public final Object context;
    public final int kind;

    public ShortcutPinTask(Object target, Object item, Object context, int kind) {
        this.target = target;
        this.item = item;
        this.context = context;
        this.kind = kind;
    }

    /**
     * Case 1 (WebsiteShortcutPresenter.addWebsiteShortcut): the website is pinned first among the
     * home page shortcuts (its url, name and icon), and the attached view is told on the main
     * thread (dropped when no view is attached by then).
     */
    @Override
    public final void run() {
        switch (kind) {
            case 1: {
                WebsiteShortcutPresenter presenter = (WebsiteShortcutPresenter) target;
                ShortcutItem website = (ShortcutItem) item;
                ShortcutStore.pinShortcut(new ShortcutItem(website.url, website.title, website.iconRes));
                MainThreadHandler.post(() -> {
                    WebsiteShortcutView view = presenter.attachedView;
                    if (view != null) {
                        view.showAddResult();
                    }
                });
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
