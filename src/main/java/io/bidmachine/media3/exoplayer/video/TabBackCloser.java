package io.bidmachine.media3.exoplayer.video;

import com.sollevik.feature.browser.ui.presenter.MainPresenter;

import java.util.function.Consumer;

import downloadmodel.TabInfo;

/**
 * Holder of the program's own code, built as {@code new TabBackCloser(target, first, second, n)}; run()
 * switches on n:
 * 1: posted by app.browser.task.TabRefreshRunner when back is pressed on a page that can't go
 *    back: a current tab that another tab opened is closed, so that its opener becomes current,
 *    and the consumer gets true (the tabs reload); any other tab gets false (the exit prompt).
 */
public final class TabBackCloser implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public TabBackCloser(Object target, Object first, Object second, int kind) {
        this.kind = kind;
        this.target = target;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                MainPresenter presenter = (MainPresenter) this.target;
                TabInfo tab = (TabInfo) this.first;
                Consumer<Boolean> consumer = (Consumer<Boolean>) this.second;
                if (presenter.attachedView == null) {
                    return;
                }
                if (tab != null && tab.openerTabId > 0L) {
                    presenter.loader.removeTab(tab.tabId, false);
                    consumer.accept(Boolean.TRUE);
                    return;
                }
                consumer.accept(Boolean.FALSE);
                return;
            }
            default:
                return;
        }
    }
}
