/*
 * Dialog click listener whose type decides how a click is handled for its single target. Type 0
 * hands a JsResult, the dialog and the button index to za_2.c, and type 1 cancels the JsResult.
 * Any other type treats the target as a scan-result share-choice fragment and shares either the
 * raw text or the code image.
 */
package app.dispatch4;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.webkit.JsResult;

import com.inmobi.media.za_2;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;

import analytics.Analytics;
import app.qrcode.callbacks.ShareTextDialogClickListener;
import share.ShareRequest;

import one.browser.video.downloader.web.navigation.R;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    public DialogClickListener(Object obj, int i_1) {
        this.type = i_1;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i_1) {

        Object obj = this.target;
        switch (this.type) {
            case 0:
                za_2.c((JsResult) obj, dialogInterface, i_1);
                return;
            // Cancels the JsResult whatever button index was pressed.
            case 1:
                ((JsResult) obj).cancel();
                return;
            default:

                ScanResultProductActivity.ShareDialogFragment shareChoiceDialogFragment_a = (ScanResultProductActivity.ShareDialogFragment) obj;

                ScanResultProductActivity scanResultProductActivity_a = (ScanResultProductActivity) shareChoiceDialogFragment_a.getActivity();
                // getActivity returns null once the fragment is detached, and then the click does
                // nothing.
                if (scanResultProductActivity_a != null) {
                    // Choice 0 shares the result text through a chooser, and empty text shares
                    // nothing and logs no event. Any other choice shares the code image, as the
                    // share dialog does.
                    if (i_1 == 0) {
                        if (!TextUtils.isEmpty(scanResultProductActivity_a.rawContent)) {
                            String str = scanResultProductActivity_a.rawContent;

                            String str2 = shareChoiceDialogFragment_a.getString(R.string.share_via);

                            ShareRequest shareBuilder = new ShareRequest();
                            shareBuilder.activity = scanResultProductActivity_a;
                            shareBuilder.mimeType = "text/plain";
                            shareBuilder.title = str2;
                            shareBuilder.text = str;
                            // The share goes through a system chooser titled with the share_via
                            // string, with the request code passed as set. The click event is
                            // logged only after start returns.
                            shareBuilder.requestCode = -1;
                            shareBuilder.useChooser = true;
                            shareBuilder.start();
                            Analytics.getInstance().trackEvent("CLK_ShareTextContent", null);
                            return;
                        }
                        return;
                    }
                    // Hands the image share to a new ShareTextDialogClickListener built on the
                    // same fragment, passing on the original dialog and choice.
                    new ShareTextDialogClickListener(shareChoiceDialogFragment_a).onClick(dialogInterface, i_1);
                    return;
                }
                return;
        }
    }
}
