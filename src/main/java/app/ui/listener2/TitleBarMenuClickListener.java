/*
 * Handles two click sources, chosen by which constructor built it: a title-bar menu button and a
 * row in the Wi-Fi whitelist screen. A click on an enabled menu button closes any open popup menu
 * and then runs the button's own listener. A click on a whitelist row removes that network from
 * the whitelist through the activity's presenter.
 */
package app.ui.listener2;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.lifecycle2.Logger2;
import wifi.WifiScanInfo;

public final class TitleBarMenuClickListener implements View.OnClickListener {
    public final Object target;
    public final Object extra;
    public final int type;

    /**
     * kind is not stored; this constructor always selects the menu case.
     */
    public TitleBarMenuClickListener(TitleBar titleBar, TitleBar.TitleButton menu, int kind) {
        this.type = 0;
        this.target = titleBar;
        this.extra = menu;
    }

    public TitleBarMenuClickListener(WifiSecurityWhiteListActivity.WhiteListFragment.AlternativeViewHolder viewHolder, WifiScanInfo wifiScanInfo) {
        this.type = 1;
        this.target = viewHolder;
        this.extra = wifiScanInfo;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                TitleBar titleBar = (TitleBar) target;
                TitleBar.TitleButton menu = (TitleBar.TitleButton) extra;

                Logger2 abstractLogger = TitleBar.LOG;
                // A disabled button does nothing, not even closing the popup.
                if (!menu.disabled) {
                    if (titleBar.popupWindow != null) {
                        titleBar.popupWindow.dismiss();
                        // Setting the field to null after dismissing lets later code tell that no
                        // popup is open.
                        titleBar.popupWindow = null;
                    }

                    TitleBar.ButtonClickListener listener = menu.listener;
                    if (listener != null) {
                        listener.onClick(view);
                    }
                }
                return;
            default:
                WifiSecurityWhiteListActivity.WhiteListFragment.AlternativeViewHolder viewHolder =
                        (WifiSecurityWhiteListActivity.WhiteListFragment.AlternativeViewHolder) target;
                WifiScanInfo wifiScanInfo = (WifiScanInfo) extra;
                FragmentActivity activity = viewHolder.owner.getActivity();
                // A detached fragment gives null, and a different host activity fails the check;
                // in either case nothing is removed.
                if (activity instanceof WifiSecurityWhiteListActivity) {
                    ((WifiSecurityWhiteListActivity) activity).presenterDelegate.getPresenter().removeFromWhiteList(wifiScanInfo);
                }
        }
    }
}
