/*
 * Backs the view-on-map button for geo results. perform logs a click and opens the raw geo content
 * as an ACTION_VIEW URI, so a map app interprets the coordinates and query; the formatted
 * coordinate text is for display only. A short toast appears when no app can handle it.
 */
package app.qrcode;

import one.browser.video.downloader.web.navigation.R;
import callback.StringUtils;
import analytics.Analytics;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

public final class MapAction extends ResultHandler.ResultAction {

	public final ResultHandler.GeoHandler handler;

	public MapAction(final ResultHandler.GeoHandler handler, final String title) {
		super(R.drawable.ic_chip_map, title);
		this.handler = handler;
	}

	@Override public final void perform(final Activity activity) {
		StringUtils.sendFunctionClick("function", "MAP",
				Analytics.getInstance(),
				"CLK_Function_ScanResult");
		try {
			final Uri uri = Uri.parse((String) handler.result.text);
			final Intent geoIntent = new Intent(Intent.ACTION_VIEW, uri);
			activity.startActivity(geoIntent);
		} catch (final ActivityNotFoundException anfe) {
			Toast.makeText(activity, activity.getString(R.string.content_fail_appnotfound),
					Toast.LENGTH_SHORT).show();
		}
	}
}
