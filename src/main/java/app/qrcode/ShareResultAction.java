/*
 * Scan-result action that logs a share click tagged with the handler type's name and then opens
 * the share-choice dialog.
 */
package app.qrcode;

import android.app.Activity;

import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultActivity;

import analytics.Analytics;

import java.util.HashMap;

import androidx.fragment.app.FragmentActivity;

import one.browser.video.downloader.web.navigation.R;

public final class ShareResultAction extends ResultHandler.ResultAction {
    public final ResultHandler resultHandler;

    public ShareResultAction(ResultHandler resultHandler, String title) {
        super(R.drawable.ic_action_share, title);
        this.resultHandler = resultHandler;
    }

    @Override
    public void perform(final Activity activity) {
        Analytics analytics = Analytics.getInstance();
        HashMap<String, String> eventsInfo = new HashMap<>();
        eventsInfo.put("scene", resultHandler.type.name());
        // The event is tracked before the dialog is built, so it is recorded even if showing the
        // dialog fails.
        analytics.trackEvent("CLK_Share_ScanResult", eventsInfo);
        final ScanResultActivity.ShareDialogFragment dialog = new ScanResultActivity.ShareDialogFragment();
        // The cast requires the activity to be a FragmentActivity; any other Activity throws
        // ClassCastException and no dialog appears.
        dialog.show((FragmentActivity) activity, "ChooseShareDialogFragment");
    }
}
