/*
 * Backs the send-email button for email results. perform logs a scan-result click, then launches
 * the chooser built by EmailHandler.createEmailIntent, which takes its recipient, subject and body
 * from the raw scanned content. A short toast appears when no activity can take it.
 */
package app.qrcode;

import one.browser.video.downloader.web.navigation.R;
import callback.StringUtils;
import analytics.Analytics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.widget.Toast;

public final class EmailAction extends ResultHandler.ResultAction {

	public final ResultHandler.EmailHandler handler;

	public EmailAction(final ResultHandler.EmailHandler handler, final String title) {
		super(R.drawable.ic_chip_send_email, title);
		this.handler = handler;
	}

	@Override public final void perform(final Activity activity) {
		StringUtils.sendFunctionClick("function", "Email",
				Analytics.getInstance(),
				"CLK_Function_ScanResult");
		try {
			activity.startActivity(ResultHandler.EmailHandler
					.createEmailIntent(handler, activity));
		} catch (final ActivityNotFoundException anfe) {
			Toast.makeText(activity, activity.getString(R.string.content_fail_appnotfound),
					Toast.LENGTH_SHORT).show();
		}
	}
}
