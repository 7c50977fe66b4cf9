package app.qrcode;

import one.browser.video.downloader.web.navigation.R;
import callback.StringUtils;
import analytics.Analytics;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class FacebookAction extends ResultHandler.ResultAction {

	public final ResultHandler.FacebookHandler handler;

	public FacebookAction(final ResultHandler.FacebookHandler handler, final String title) {
		super(R.drawable.ic_chip_facebook, title);
		this.handler = handler;
	}

	@Override public final void perform(final Activity activity) {
		StringUtils.sendFunctionClick("function", "Facebook",
				Analytics.getInstance(),
				"CLK_Function_ScanResult");

		final ResultHandler fbHandler = this.handler;
		// Any exception, not only a missing app, sends the user to the web version instead.
		try {
			final Uri uri = Uri.parse((String) fbHandler.result.text);
			final Intent facebookIntent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(facebookIntent);
		} catch (final Exception e) {
			// open in browser
			final String fbContent = (String) fbHandler.result.text;
			final String searchTerm = "fb://profile/(.*)";
			final Pattern pattern = Pattern.compile(searchTerm);
			final Matcher matcher = pattern.matcher(fbContent);
			String id = null;
			if (matcher.matches() && (matcher.group(1) != null)) {
				id = matcher.group(1);
			}
			final Intent facebookIntent =
					new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.facebook.com/" + id));
			activity.startActivity(facebookIntent);
		}
	}
}
