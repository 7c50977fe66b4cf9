// Holder of the program's own code: the "upload txt" title-bar button of
// app.history.HistoryFragment, which only logs the click (as its "upload csv" and "download csv"
// buttons do).
package com.ironsource;

import android.view.View;

import app.history.HistoryFragment;

import com.welvelix.common.ui.view.TitleBar;

public final class UploadTxtClickListener implements TitleBar.ButtonClickListener {
    @Override
    public void onClick(View view) {
        HistoryFragment.log.debug("upload txt");
    }
}
