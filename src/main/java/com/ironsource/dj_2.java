// Holder of the program's own code, built as new dj_2(n, target, value) and run on a worker
// executor; run() switches on n (see below). The same lost name is also an ironSource (Unity
// LevelPlay) SDK internal whose static step b the app.dispatch4 holders call; no SDK runs here, so
// that step does nothing.
package com.ironsource;

import android.content.Context;
import android.webkit.WebView;

import app.tasks5.WebMediaDetector;
import app.lifecycle2.MainThreadHandler;
import app.shortcut.ShortcutStore;

import com.sollevik.feature.shortcut.domain.presenter.WebsiteShortcutPresenter;

import contract.WebsiteShortcutView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import model.ShortcutItem;

import shortcut.ShortcutLoader;

public class dj_2 implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public dj_2(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    public static void b(dj_2 self, rj_2 adUnit) {
    }

    /**
     * Case 1 (WebsiteShortcutPresenter.reloadShortcuts, after an add): the recommended groups are
     * read again, each site marked when it already is a shortcut, and the attached view's list is
     * updated on the main thread (dropped when no view is attached by then).
     * Case 3 (JsInjectCallback, the page script of a web view is in place, outside background
     * mode): that page is marked ready and the m3u8 urls found while it was loading are injected
     * into it.
     */
    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                WebsiteShortcutPresenter presenter = (WebsiteShortcutPresenter) this.target;
                if (presenter.dataSource == null) {
                    presenter.dataSource = new ShortcutLoader((Context) this.value);
                }
                HashSet<String> savedUrls = new HashSet<>();
                for (shortcutmodel.ShortcutItem shortcut : ShortcutStore.loadShortcuts()) {
                    savedUrls.add(shortcut.url);
                }
                ArrayList<ShortcutItem> groups = presenter.dataSource.getRecommendList(savedUrls::contains);
                MainThreadHandler.post(() -> {
                    WebsiteShortcutView view = presenter.attachedView;
                    if (view != null) {
                        view.updateShortcutList(groups);
                    }
                });
                return;
            }
            case 3: {
                WebMediaDetector detector = (WebMediaDetector) this.target;
                WebView webView = (WebView) this.value;
                List<String> pending = webView == detector.bgWebView ? detector.pendingBgUrls : detector.pendingUrls;
                synchronized (pending) {
                    if (webView == detector.bgWebView) {
                        detector.bgWebViewReady = true;
                    } else {
                        detector.webViewReady = true;
                    }
                    WebMediaDetector.injectM3u8Urls(webView, new ArrayList<>(pending));
                    pending.clear();
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown kind: " + this.kind);
        }
    }
}
