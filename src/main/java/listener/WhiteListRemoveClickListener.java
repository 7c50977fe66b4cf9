/*
 * Handles the remove click on one white list row by finding the hosting activity from the row
 * view's context and asking that activity's presenter to drop the WifiScanInfo bound at
 * construction.
 */
package listener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;

import wifi.WifiScanInfo;

/** "Remove" on a row of the white list: the screen's presenter removes that Wi-Fi from the list. */
public final class WhiteListRemoveClickListener implements View.OnClickListener {
    public final WifiSecurityWhiteListActivity.WhiteListViewHolder holder;
    public final WifiScanInfo item;

    public WhiteListRemoveClickListener(WifiSecurityWhiteListActivity.WhiteListViewHolder holder, WifiScanInfo item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Context context = holder.itemView.getContext();
        // A view's context can be a ContextWrapper around the activity, so wrappers are peeled off
        // until an Activity or a non-wrapper context is reached.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        // If no WifiSecurityWhiteListActivity is found this way, the click is ignored.
        if (context instanceof WifiSecurityWhiteListActivity) {
            ((WifiSecurityWhiteListActivity) context).presenterDelegate.getPresenter().removeWhiteList(item);
        }
    }
}
