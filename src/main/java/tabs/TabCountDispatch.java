package tabs;

import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter;

import contract.ManageTabView;

/**
 * Holder of the program's own code, built as {@code new TabCountDispatch(presenter, count, kind)}
 * and posted to the main thread; run() switches on the kind:
 * 1: TabLayoutTask closed all tabs of one mode: the manage-tab view shows how many were closed,
 *    while it is attached.
 */
public final class TabCountDispatch implements Runnable {
    public final WebBrowserManageTabPresenter presenter;
    public final int count;
    public final int kind;

    public TabCountDispatch(WebBrowserManageTabPresenter presenter, int count, int kind) {
        this.presenter = presenter;
        this.count = count;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                ManageTabView view = presenter.view;
                if (view != null) {
                    view.setCount(count);
                }
                return;
            }
            default:
                return;
        }
    }
}
