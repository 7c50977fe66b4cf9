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
        // The cancel button only dismisses the dialog; getActivity() is null once the dialog
        // fragment is detached, and then the click does nothing.
        WebBrowserManageTabActivity weakActivity = (WebBrowserManageTabActivity) confirmCloseAllTabsDialogFragment.getActivity();
        if (weakActivity == null) {
            return;
        }
        confirmCloseAllTabsDialogFragment.dismissIfActive(weakActivity);
    }
}
