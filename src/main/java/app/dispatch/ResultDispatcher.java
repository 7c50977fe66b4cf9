package app.dispatch;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.sollevik.feature.shortcut.domain.presenter.SearchShortcutPresenter;

import contract.SearchShortcutView;

import java.util.List;

/**
 * Holder of the program's own code, built as {@code new ResultDispatcher(n, target, value)} and
 * posted to the main thread: it switches on n. Case 11 (the shortcut search of
 * app.dispatch4.DispatchRunnable8) hands the search results to the search screen, if one is still
 * attached.
 */
public final class ResultDispatcher implements Runnable {
    public final int kind;
    public final Object target;
    public final Object value;

    public ResultDispatcher(int kind, Object target, Object value) {
        this.kind = kind;
        this.target = target;
        this.value = value;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void run() {
        switch (this.kind) {
            default: {
                SearchShortcutView view = ((SearchShortcutPresenter) this.target).attachedView;
                if (view != null) {
                    view.showSearchResults((List<MultiItemEntity>) this.value);
                }
                return;
            }
        }
    }
}
