/*
 * Keeps the DetectActivity it is given so DownloadBottomSheetView's DetectListener callbacks can
 * reach that activity.
 */
package com.sollevik.feature.browser.ui.activity;

import com.sollevik.feature.browser.ui.view.DownloadBottomSheetView;

public final class DownloadBottomSheetListener implements DownloadBottomSheetView.DetectListener {

    public final DetectActivity activity;

    public DownloadBottomSheetListener(DetectActivity detectActivity) {
        this.activity = detectActivity;
    }
}
