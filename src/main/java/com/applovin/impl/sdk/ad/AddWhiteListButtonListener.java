package com.applovin.impl.sdk.ad;

import android.view.View;

import com.belrovio.wifisecurity.ui.activity.WifiSecurityWhiteListActivity;
import com.welvelix.common.ui.view.TitleBar;

/**
 * Holder of the program's own code: the "add" button of the white list screen's title bar opens
 * the add-to-white-list sheet, under the tag that the screen looks the sheet up by.
 */
public final class AddWhiteListButtonListener implements TitleBar.ButtonClickListener {
    public final WifiSecurityWhiteListActivity activity;

    public AddWhiteListButtonListener(WifiSecurityWhiteListActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new WifiSecurityWhiteListActivity.AddWhiteListDialogFragment()
                .showDialogInActivity(activity, "AddWhiteListBottomSheetDialog");
    }
}
