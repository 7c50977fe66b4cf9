package app.callback2;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.WebBrowserManageTabActivity;

public final class ManageTabClickListener implements View.OnClickListener {
    public final WebBrowserManageTabActivity.ConfirmCloseAllTabsDialogFragment owner;

    public ManageTabClickListener(WebBrowserManageTabActivity.ConfirmCloseAllTabsDialogFragment confirmCloseAllTabsDialogFragment) {
        this.owner = confirmCloseAllTabsDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        WebBrowserManageTabActivity.ConfirmCloseAllTabsDialogFragment confirmCloseAllTabsDialogFragment = this.owner;
        // getActivity() is null once the dialog fragment is detached. In that case the click does
        // nothing instead of closing all tabs.
        WebBrowserManageTabActivity weakActivity = (WebBrowserManageTabActivity) confirmCloseAllTabsDialogFragment.getActivity();
        if (weakActivity == null) {
            return;
        }
        confirmCloseAllTabsDialogFragment.closeAllTabs(weakActivity);
    }
}
