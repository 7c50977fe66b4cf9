/*
 * Closes the DetectActivity that hosts the download bottom sheet when the dismiss control is
 * clicked.
 */
package app.browser.ui2;

import android.view.View;

import com.sollevik.feature.browser.ui.activity.DetectActivity;
import com.sollevik.feature.browser.ui.view.DownloadBottomSheetView;

public final class DownloadDismissClickListener implements View.OnClickListener {
    public final DownloadBottomSheetView downloadView;

    public DownloadDismissClickListener(DownloadBottomSheetView downloadBottomSheetView) {
        this.downloadView = downloadBottomSheetView;
    }

    @Override
    public void onClick(View v) {
        DownloadBottomSheetView downloadView = this.downloadView;
        DetectActivity detectActivity = downloadView.detectActivity.activity;
        // getClass() has no effect except throwing NullPointerException when bottomSheetView is
        // null, so finish is reached only when a sheet is present.
        detectActivity.bottomSheetView.getClass();
        detectActivity.finish();
    }
}
