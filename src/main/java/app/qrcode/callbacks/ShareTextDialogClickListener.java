/*
 * Share dialog click handler that acts only while its fragment is attached to a
 * ScanResultProductActivity; with no activity the click does nothing. Both paths read their data
 * from that activity: rawContent for text and qrBitmap for the image.
 */
package app.qrcode.callbacks;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.analytics.EventTracker;
import app.data.tasks.SaveBitmapTask;
import app.util.TaskUtils;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import one.browser.video.downloader.web.navigation.R;
import share.ShareRequest;

public final class ShareTextDialogClickListener implements DialogInterface.OnClickListener {
    public final ScanResultProductActivity.ShareDialogFragment fragment;

    public ShareTextDialogClickListener(ScanResultProductActivity.ShareDialogFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final ScanResultProductActivity.ShareDialogFragment f = fragment;
        ScanResultProductActivity activity = (ScanResultProductActivity) f.getActivity();
        if (activity != null) {
            // Item 0 shares the text directly. Any other item makes the code image, saves it and
            // shares the file through ShareQrCodeCallback.
            if (which != 0) {
                activity.ensureQrBitmap(success -> {
                    // If the bitmap could not be prepared, only an error is logged, and nothing is
                    // saved or shared.
                    if (!success) {
                        ScanResultProductActivity.LOG.error("Fail to prepare code image", null);
                        return;
                    }
                    // qrBitmap is read inside the callback, after ensureQrBitmap has reported
                    // success.
                    SaveBitmapTask task = new SaveBitmapTask(activity, activity.qrBitmap);
                    task.fileCallback = new ShareQrCodeCallback(activity);
                    TaskUtils.executeParallel(task, new Void[0]);
                });
            } else if (!TextUtils.isEmpty(activity.rawContent)) {
                String text = activity.rawContent;
                String title = f.getString(R.string.share);
                ShareRequest r = new ShareRequest();
                r.activity = activity;
                r.mimeType = "text/plain";
                r.title = title;
                r.text = text;
                r.requestCode = -1;
                r.useChooser = true;
                r.start();
                // Tracked only on the text path, after the share request has started.
                EventTracker.getInstance().trackEvent("CLK_ShareTextContent", null);
            }
        }
    }
}
