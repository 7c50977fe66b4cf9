/*
 * Backs the create-contact button for address-book results. perform logs a scan-result click, then
 * opens the contact insert screen prefilled by ContactHandler.createContactIntent, and shows a
 * short not-found toast when no app accepts the intent.
 */
package app.qrcode;

import one.browser.video.downloader.web.navigation.R;
import callback.StringUtils;
import analytics.Analytics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.widget.Toast;

public final class ContactAction extends ResultHandler.ResultAction {

	public final ResultHandler.ContactHandler handler;

	public ContactAction(final ResultHandler.ContactHandler handler, final String
			title) {
		super(R.drawable.ic_chip_create_contact, title);
		this.handler = handler;
	}

	@Override public final void perform(final Activity activity) {
		StringUtils.sendFunctionClick("function", "Contacts",
				Analytics.getInstance(),
				"CLK_Function_ScanResult");
		try {
			activity.startActivity(ResultHandler.ContactHandler
					.createContactIntent(handler));
		} catch (final ActivityNotFoundException anfe) {
			// startActivity throws ActivityNotFoundException when nothing resolves the intent, and
			// the toast is shown in place of a crash.
			Toast.makeText(activity, activity.getString(R.string.content_fail_appnotfound),
					Toast.LENGTH_SHORT).show();
		}
	}
}
