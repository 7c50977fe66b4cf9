/*
 * Handles a choice in ScanResultActivity's ShareDialogFragment. It finds the hosting activity and
 * then either starts a plain-text share of the scanned content or asks the activity to generate
 * the code bitmap. The share_code_content event is logged only after a text share has been
 * started.
 */
package app.qrcode.callbacks;

import android.content.DialogInterface;
import android.text.TextUtils;

import app.analytics.EventTracker;

import app.push.TopicSyncCallback;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import share.ShareRequest;

import one.browser.video.downloader.web.navigation.R;

public final class ShareDialogClickListener implements DialogInterface.OnClickListener {

    public final ScanResultActivity.ShareDialogFragment dialog;

    public ShareDialogClickListener(ScanResultActivity.ShareDialogFragment dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        final ScanResultActivity.ShareDialogFragment fragment = this.dialog;
        final ScanResultActivity activity = (ScanResultActivity) fragment.getActivity();
        // A dialog that is no longer attached has no activity, and the click is dropped.
        if (activity != null) {
            // Item 0 shares the scanned text. Any other item renders the code as a bitmap and
            // shares it through TopicSyncCallback.
            if (which != 0) {
                activity.generateCodeBitmap(new TopicSyncCallback(fragment, activity));
                return;
            }
            // Null or empty content shares nothing and logs no event.
            if (!TextUtils.isEmpty(activity.content)) {
                String content = activity.content;
                String title = fragment.getString(R.string.share);
                // The request is set up as a text/plain share titled with R.string.share, with
                // requestCode -1 and useChooser on, before start is called.
                ShareRequest shareBuilder = new ShareRequest();
                shareBuilder.activity = activity;
                shareBuilder.mimeType = "text/plain";
                shareBuilder.title = title;
                shareBuilder.text = content;
                shareBuilder.requestCode = -1;
                shareBuilder.useChooser = true;
                shareBuilder.start();
                EventTracker.getInstance().trackEvent("share_code_content", null);
            }
        }
    }
}
