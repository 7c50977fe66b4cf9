package com.ironsource;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollevik.feature.shortcut.domain.presenter.SearchShortcutPresenter;
import com.sollevik.feature.shortcut.ui.adapter.SearchResultAdapter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Locale;

import app.lifecycle2.MainThreadHandler;
import app.shortcut.ShortcutStore;
import contract.SearchShortcutView;
import model.ShortcutItem;

/**
 * Runnable holder of the program's own code; type picks the case:
 * 1: SearchShortcutPresenter.search, in the background: the recommended sites whose name or url
 * contains the typed text (ignoring case; an empty text matches all) are listed under their
 * category titles, each marked when it already is a shortcut, and the list goes to the attached
 * view on the main thread (dropped when no view is attached by then).
 */
public final class ShortcutSearchTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object argument;

    public ShortcutSearchTask(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public void run() {
        switch (type) {
            case 1 -> {
                SearchShortcutPresenter presenter = (SearchShortcutPresenter) target;
                String query = ((String) argument).toLowerCase(Locale.ROOT);
                HashSet<String> existingUrls = new HashSet<>();
                for (shortcutmodel.ShortcutItem shortcut : ShortcutStore.loadShortcuts()) {
                    existingUrls.add(shortcut.url);
                }
                ArrayList<MultiItemEntity> results = new ArrayList<>();
                for (ShortcutItem category : presenter.dataSource.getRecommendList(existingUrls::contains)) {
                    ArrayList<MultiItemEntity> matches = new ArrayList<>();
                    for (shortcutmodel.ShortcutItem site : category.list) {
                        if (matches(site.title, query) || matches(site.url, query)) {
                            matches.add(new SearchResultAdapter.SiteItem(site));
                        }
                    }
                    if (!matches.isEmpty()) {
                        results.add(new SearchResultAdapter.TitleItem(category.title));
                        results.addAll(matches);
                    }
                }
                MainThreadHandler.post(() -> {
                    SearchShortcutView view = presenter.attachedView;
                    if (view != null) {
                        view.showSearchResults(results);
                    }
                });
            }
            default -> {
            }
        }
    }

    public static boolean matches(String value, String query) {
        return value != null && value.toLowerCase(Locale.ROOT).contains(query);
    }
}
