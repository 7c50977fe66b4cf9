/*
 * Reloads the hosting browser tab's page from an alert dialog button, then dismisses the dialog.
 */
package app.download.ui;

import android.view.View;

import com.sollevik.feature.browser.ui.view.TabWebView;

public final class ReloadDialogClickListener implements View.OnClickListener {
    public final WebBrowserTabFragment.TiktokDesktopAlertFragment dialog;

    public ReloadDialogClickListener(WebBrowserTabFragment.TiktokDesktopAlertFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        WebBrowserTabFragment.TiktokDesktopAlertFragment dialog = this.dialog;
        WebBrowserTabFragment parent = (WebBrowserTabFragment) dialog.getParentFragment();
        // With a live parent, the current URL is passed to the presenter's showLabel, and loading
        // is stopped before reload. A detached parent skips this, but the dialog is still
        // dismissed.
        if (parent != null && !parent.isDetached()) {
            parent.presenterHolder.getPresenter().showLabel(parent.webView.getUrl());
            TabWebView v2 = parent.webView;
            v2.stopLoading();
            v2.reload();
        }
        dialog.dismiss();
    }
}
