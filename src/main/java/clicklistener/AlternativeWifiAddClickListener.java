package clicklistener;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;

import wifi.WifiScanInfo;

/**
 * "Add" on a Wi-Fi of the add-to-white-list sheet: the white list screen's presenter adds that
 * Wi-Fi. The sheet's row reaches the screen through its context.
 */
public final class AlternativeWifiAddClickListener implements View.OnClickListener {
    public final WifiSecurityWhiteListActivity.AddWhiteListDialogFragment.AlternativeViewHolder holder;
    public final WifiScanInfo item;

    public AlternativeWifiAddClickListener(
            WifiSecurityWhiteListActivity.AddWhiteListDialogFragment.AlternativeViewHolder holder, WifiScanInfo item) {
        this.holder = holder;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        Context context = holder.itemView.getContext();
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof WifiSecurityWhiteListActivity) {
            ((WifiSecurityWhiteListActivity) context).presenterDelegate.getPresenter().addWhiteList(item);
        }
    }
}
