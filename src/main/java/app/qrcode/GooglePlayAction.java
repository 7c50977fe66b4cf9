package app.qrcode;

import one.browser.video.downloader.web.navigation.R;
import callback.StringUtils;
import analytics.Analytics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class GooglePlayAction extends ResultHandler.ResultAction {

	public final ResultHandler.AppHandler handler;

	public GooglePlayAction(final ResultHandler.AppHandler handler, final String title) {
		super(R.drawable.ic_chip_google_play, title);
		this.handler = handler;
	}

	@Override public final void perform(final Activity activity) {
		// The click is counted before launching, so it is logged even if no app handles the
		// intent.
		StringUtils.sendFunctionClick("function", "GooglePlay",
				Analytics.getInstance(),
				"CLK_Function_ScanResult");
		try {
			final Uri uri = Uri.parse((String) handler.result.text);
			activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
		} catch (final ActivityNotFoundException anfe) {
			Toast.makeText(activity, activity.getString(R.string.content_fail_appnotfound),
					Toast.LENGTH_SHORT).show();
		}
	}
}
