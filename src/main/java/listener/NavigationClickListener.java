package listener;

import android.view.KeyEvent;
import android.view.View;

import app.download.ui.MultiEventListener;
import app.download.ui.WebBrowserTabFragment;

import com.sollevik.feature.browser.ui.view.WebBrowserErrorView;
import com.sollevik.feature.history.ui.activity.WebBrowserHistoryActivity;

/**
 * One click listener serving two screens. kind decides how target is cast, so target must match
 * kind or the click throws ClassCastException.
 */
public final class NavigationClickListener implements View.OnClickListener {

    public final int kind;
    public final KeyEvent.Callback target;

    /**
     * A kind of 0 needs a WebBrowserHistoryActivity target. Any other kind needs a
     * WebBrowserErrorView target.
     */
    public NavigationClickListener(final KeyEvent.Callback target, final int i) {
        this.kind = i;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {

        final WebBrowserErrorView.ReloadListener callback;

        // kind 0 closes the history screen; any other kind reloads the page behind the error view
        switch (kind) {
            case 0:
                ((WebBrowserHistoryActivity) target).finish();
                break;
            default:
                final WebBrowserErrorView errorView = (WebBrowserErrorView) target;
                // Without a callback there is nothing to reload, so the click does nothing.
                if ((callback = errorView.callback) != null) {

                    // The callback must be a MultiEventListener whose source is a
                    // WebBrowserTabFragment. Otherwise the casts throw.
                    final WebBrowserTabFragment fragment = (WebBrowserTabFragment) ((MultiEventListener) callback).target;

                    fragment.webView.reload();
                }
        }
    }
}
