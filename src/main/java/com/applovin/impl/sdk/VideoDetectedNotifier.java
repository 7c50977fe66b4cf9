package com.applovin.impl.sdk;

import app.download.tasks.DownloadController;
import app.view.BrowserView;

import com.sollevik.feature.browser.ui.presenter.WebBrowserTabPresenter;

/**
 * Holder of the program's own code (not an AppLovin class), built as
 * {@code new VideoDetectedNotifier(n, target, event)} and posted to the main thread: run() switches on n.
 * Case 3: WebBrowserTabPresenter.onVideoDetectedEvent has the tab view reload its count of the page's
 * detected videos (BrowserView.scrollToTop, the view's loadVideoDownloadCount).
 */
public final class VideoDetectedNotifier implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public VideoDetectedNotifier(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 3: {
                WebBrowserTabPresenter presenter = (WebBrowserTabPresenter) this.target;
                BrowserView view = (BrowserView) presenter.view;
                if (view != null && (DownloadController.VideoDetectedEvent) this.argument != null) {
                    view.scrollToTop();
                }
                return;
            }
            default:
                return;
        }
    }
}
