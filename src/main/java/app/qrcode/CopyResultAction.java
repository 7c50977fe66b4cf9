/*
 * Scan-result action that copies the handler's result text to the clipboard and confirms with a
 * toast. It first logs a click event tagged with the handler type's name.
 */
package app.qrcode;

import android.app.Activity;
import android.widget.Toast;

import analytics.Analytics;
import app.util2.AppUtils;

import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;

public final class CopyResultAction extends ResultHandler.ResultAction {
    public final ResultHandler resultHandler;

    public CopyResultAction(ResultHandler resultHandler, String title) {
        super(R.drawable.ic_action_copy, title);
        this.resultHandler = resultHandler;
    }

    @Override
    public void perform(final Activity activity) {
        Analytics analytics = Analytics.getInstance();
        HashMap<String, String> eventsInfo = new HashMap<>();
        // The event is tracked before the copy, so it is recorded even when the copy below throws.
        eventsInfo.put("scene", resultHandler.type.name());
        analytics.trackEvent("CLK_Copy_ScanResult", eventsInfo);
        // The cast requires result.text to be a String. Any other type throws
        // ClassCastException, and no toast appears.
        AppUtils.copyToClipboard(activity, (String) this.resultHandler.result.text);
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(activity, activity.getString(R.string.copied_to_clipboard), 0).show();
    }
}
