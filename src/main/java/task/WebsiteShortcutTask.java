package task;

import android.content.Context;

import app.lifecycle2.MainThreadHandler;
import app.shortcut.ShortcutStore;

import com.sollevik.feature.shortcut.domain.presenter.WebsiteShortcutPresenter;

import contract.WebsiteShortcutView;

import java.util.ArrayList;
import java.util.HashSet;

import model.ShortcutItem;

import shortcut.ShortcutLoader;

/**
 * Holder of the program's own code, built as new WebsiteShortcutTask(kind, presenter, context) and
 * run on TaskExecutor.executor.
 * Kind 0 (WebsiteShortcutPresenter.loadShortcuts): the recommended website groups are read, each
 * site marked when it already is a shortcut, and the attached view shows them on the main thread
 * (dropped when no view is attached by then).
 */
public final class WebsiteShortcutTask implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public WebsiteShortcutTask(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                WebsiteShortcutPresenter presenter = (WebsiteShortcutPresenter) target;
                if (presenter.dataSource == null) {
                    presenter.dataSource = new ShortcutLoader((Context) argument);
                }
                HashSet<String> savedUrls = new HashSet<>();
                for (shortcutmodel.ShortcutItem shortcut : ShortcutStore.loadShortcuts()) {
                    savedUrls.add(shortcut.url);
                }
                ArrayList<ShortcutItem> groups = presenter.dataSource.getRecommendList(savedUrls::contains);
                MainThreadHandler.post(() -> {
                    WebsiteShortcutView view = presenter.attachedView;
                    if (view != null) {
                        view.showShortcutGroups(groups);
                    }
                });
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + kind);
        }
    }
}
