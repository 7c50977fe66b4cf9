package app.compat;

import android.view.View;
import android.widget.LinearLayout;

import app.billing.model.BillingError;
import app.download.ui.DownloadListAdapter2;
import app.tasks4.BillingManager;
import app.ui.UpdateDialogFragment;
import app.ui.listener3.ClearCacheAction;

import browser.WebDataManager;

import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter;

import error.NewsResponseError;

import news.callback.TopNewsCallback;

/**
 * Holder of the program's own code, built as {@code new DialogRunnable(target, n)}: run() switches
 * on n. Built as {@code new DialogRunnable(presenter, tabId)} with a long, it makes that tab the
 * active one.
 * Kind 4: the update dialog shows no title image (no remote image, or it failed to load).
 * Kind 5: the top news response had no body; the callback gets an error.
 * Kind 7: the browser cache is cleared (posted on a background thread from the settings).
 * Kind 10: the download hint of the browser item is hidden again, 3 s after it was shown.
 * Kind 16: the purchase query failed; the inventory listener is told.
 */
public final class DialogRunnable implements Runnable {
    /** Kind of the tab constructor. */
    public static final int KIND_ACTIVATE_TAB = -1;

    public final Object target;
    public final int kind;
    public final long tabId;

    public DialogRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
        this.tabId = 0L;
    }

    public DialogRunnable(WebBrowserManageTabPresenter presenter, long tabId) {
        this.target = presenter;
        this.kind = KIND_ACTIVATE_TAB;
        this.tabId = tabId;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case KIND_ACTIVATE_TAB:
                // The new blank tab becomes the active one, and the tab list refreshes.
                ((WebBrowserManageTabPresenter) this.target).setTabId(this.tabId);
                return;
            case 4: {
                UpdateDialogFragment fragment = (UpdateDialogFragment) this.target;
                if (fragment.imageView != null) {
                    fragment.imageView.setVisibility(View.GONE);
                }
                return;
            }
            case 5:
                ((TopNewsCallback) this.target).onTopNewsError(new NewsResponseError("top news response is null"), false);
                return;
            case 7: {
                ClearCacheAction action = (ClearCacheAction) this.target;
                WebDataManager.getInstance(action.activity).clearData(true, false, false);
                return;
            }
            case 10: {
                LinearLayout hintContainer = ((DownloadListAdapter2.BrowserDownloadViewHolder) this.target).hintContainer;
                if (hintContainer != null) {
                    hintContainer.removeAllViews();
                    hintContainer.setVisibility(View.GONE);
                }
                return;
            }
            case 16:
                ((BillingManager.InventoryListener) this.target).onFailure(BillingError.MISC);
                return;
            default:
                return;
        }
    }
}
