/*
 * Handles clicks for one of two owners, chosen by type. With type 0 the owner is a settings text
 * item, and its listener, if set, is told to open. Any other type treats the owner as the main
 * activity and finishes it.
 */
package app.ui;

import android.view.View;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityMainActivity;

public final class ActivityClickListener implements View.OnClickListener {
    public final int type;
    public final Object activity;

    public ActivityClickListener(Object activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The runtime class of activity must match type, because a mismatched pair throws
        // ClassCastException when clicked.
        switch (type) {
            case 0:{
                SettingsMultiItemAdapter.TextItem item = (SettingsMultiItemAdapter.TextItem) activity;
                SettingsMultiItemAdapter.ItemActionListener listener = item.listener;
                if (listener != null) {
                    listener.onOpen();
                }
                return;
            }

            default:{
                WifiSecurityMainActivity wifiSecurityMainActivity = (WifiSecurityMainActivity) activity;
                int i = WifiSecurityMainActivity.DEFAULT_INDEX;
                wifiSecurityMainActivity.finish();
                return;
            }
        }
    }
}
