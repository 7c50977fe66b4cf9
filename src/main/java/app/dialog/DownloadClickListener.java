package app.dialog;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.sollevik.feature.browser.ui.activity.MainActivity;

/**
 * The download button of DownloadDialog: closes the dialog and hands the download values to
 * MainActivity, which asks for storage permission where needed and then starts the download.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final DownloadDialog dialog;
    public final String url;
    public final String mimeType;
    public final String fileName;
    public final String referrerUrl;
    public final String userAgent;

    public DownloadClickListener(DownloadDialog dialog, String url, String mimeType, String fileName, String referrerUrl, String userAgent) {
        this.dialog = dialog;
        this.url = url;
        this.mimeType = mimeType;
        this.fileName = fileName;
        this.referrerUrl = referrerUrl;
        this.userAgent = userAgent;
    }

    @Override
    public final void onClick(View view) {
        FragmentActivity activity = dialog.getActivity();
        if (activity == null || activity.isFinishing()) {
            return;
        }
        dialog.dismissAllowingStateLoss();
        if (activity instanceof MainActivity) {
            ((MainActivity) activity).downloadWithStoragePermission(url, fileName, mimeType, userAgent, referrerUrl);
        }
    }
}
