package app.download.ui;

import android.view.View;

import com.sollevik.feature.browser.ui.view.TabWebView;

public final class ReloadDialogClickListener implements View.OnClickListener {
    public final WebBrowserFragment.TiktokDesktopAlertFragment dialog;

    public ReloadDialogClickListener(WebBrowserFragment.TiktokDesktopAlertFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        WebBrowserFragment.TiktokDesktopAlertFragment dialog = this.dialog;
        WebBrowserFragment parent = (WebBrowserFragment) dialog.getParentFragment();
        if (parent != null && !parent.isDetached()) {
            parent.presenterHolder.getPresenter().onPageReload(parent.webView.getUrl());
            TabWebView v2 = parent.webView;
            v2.stopLoading();
            v2.reload();
        }
        dialog.dismiss();
    }
}
