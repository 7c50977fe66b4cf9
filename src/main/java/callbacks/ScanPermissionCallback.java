package callbacks;

import app.permission.PermissionRequester;

import com.belrovio.common.ui.activity.BaseScanActivity;

/**
 * Hands the storage permission answer of a scan screen on: granted starts the scan, refused closes
 * the screen (BaseScanActivity.onScanFinished).
 */
public final class ScanPermissionCallback implements PermissionRequester.PermissionResultCallback {
    public final BaseScanActivity activity;

    public ScanPermissionCallback(BaseScanActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPermissionResult(boolean result) {
        activity.onScanFinished(result);
    }
}
