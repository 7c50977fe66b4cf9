/*
 * Shows a dialog with debugging details about media detection in the download sheet's web view
 * when clicked.
 */
package app.browser.ui2;

import android.view.View;

import app.lifecycle2.Logger2;

import com.sollevik.feature.browser.ui.view.DownloadBottomSheetView;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import io.bidmachine.R;

import app.media2.BrowserTrackHelper;

public final class DebugInfoClickListener implements View.OnClickListener {
    public final DownloadBottomSheetView downloadView;

    public DebugInfoClickListener(DownloadBottomSheetView downloadView) {
        this.downloadView = downloadView;
    }

    @Override
    public void onClick(View v) {
        Logger2 log = DownloadBottomSheetView.LOG;
        String globalVersion = BrowserTrackHelper.getCommonJsVersion();
        DownloadBottomSheetView downloadView = this.downloadView;

        // Joins the common script version, the script version for the host of the web view's
        // current URL, and the fetcher's accumulated debug log, each on its own line.
        String message = "Global JS Version: " + globalVersion
                + ", \nHost JS Version: " + BrowserTrackHelper.getHostJsVersion(downloadView.webView.getUrl())
                + ", \nLog: \n" + downloadView.mediaFetcher.debugLog.toString();

        ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(downloadView.getContext());
        builder.message = message;
        // The dialog has only an OK button, with no click listener attached.
        builder.setPositiveButton(R.string.ok, null);
        builder.create().show();
    }
}
