/*
 * Handles a click for one of two screens, chosen by kind. Kind 0 finishes PrepareScanJunkActivity.
 * Any other kind is the confirm button of the close-all-tabs dialog: it dismisses the dialog and
 * asks the tab presenter to close every tab in the activity's current browserMode.
 */
package app.listeners3;

import android.view.View;

import com.belrovio.mireria.ui.activity.PrepareScanJunkActivity;
import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;

import app.lifecycle2.Logger2;

public final class PrepareScanClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public PrepareScanClickListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                PrepareScanJunkActivity prepareScanJunkActivity = (PrepareScanJunkActivity) target;
                Logger2 logger = PrepareScanJunkActivity.LOG;
                prepareScanJunkActivity.finish();
                break;
            default:
                WebBrowserManageTabActivity.ConfirmCloseAllTabsDialogFragment confirmCloseAllTabsDialogFragment = (WebBrowserManageTabActivity.ConfirmCloseAllTabsDialogFragment) target;
                WebBrowserManageTabActivity webBrowserManageTabActivity = (WebBrowserManageTabActivity) confirmCloseAllTabsDialogFragment.getActivity();
                // A detached fragment returns a null activity. Neither the dismissal nor the tab
                // closing happens then.
                if (webBrowserManageTabActivity != null) {
                    // The dialog is dismissed before the tabs are closed, so it is not left over
                    // the changing tab list.
                    confirmCloseAllTabsDialogFragment.dismissIfActive(webBrowserManageTabActivity);
                    webBrowserManageTabActivity.presenterDelegate.getPresenter().closeAllTabs(webBrowserManageTabActivity.browserMode);
                    break;
                }
                break;
        }
    }
}
