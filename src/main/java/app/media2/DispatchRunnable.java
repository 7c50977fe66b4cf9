/*
 * Runs one of several small deferred actions chosen by an integer type, casting the single stored
 * object to whatever that type expects. Types 0 to 4 flush cookies, call r3_2.b with a Network,
 * start a star view's animation, show a floating video widget's loading state, or open permission
 * settings for an activity. Any other type reports an empty top-news response to a callback. A
 * type paired with an object of the wrong class fails with ClassCastException when run.
 */
package app.media2;

import android.content.Intent;
import android.net.Network;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.webkit.CookieManager;

import com.belrovio.mireria.ui.activity.ScanJunkActivity;
import com.belrovio.mireria.ui.view.SuctionStarsView;
import com.inmobi.media.r3_2;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;
import com.welvelix.thvideoplayer.floating.FloatingVideoWidgetController;

import app.lifecycle2.Logger2;
import app.permissionguide.MiuiPermissionUtil;
import error.NewsNetworkError;
import permission.PermissionHelper;
import news.callback.TopNewsCallback;

public final class DispatchRunnable implements Runnable {
	public final int type;
	public final Object obj;

	public DispatchRunnable(Object value, int type) {
		this.type = type;
		obj = value;
	}

	@Override
	public void run() {
		switch (type) {
			case 0:
				((CookieManager)obj).flush();
				return;
			case 1:
				r3_2.b((Network)obj);
				return;
			case 2:
				SuctionStarsView suctionStarsView = (SuctionStarsView)obj;
				suctionStarsView.animating = true;
				suctionStarsView.invalidate();
				return;
			case 3:
				FloatingVideoWidgetController floatingVideoWidgetController = (FloatingVideoWidgetController)obj;
				floatingVideoWidgetController.loadingBar.setVisibility(View.VISIBLE);
				// The center view is hidden only when the controls are visible; otherwise its
				// visibility is left as it was.
				if (floatingVideoWidgetController.controlsVisible) {
					floatingVideoWidgetController.centerView.setVisibility(View.GONE);
				}
				return;
			case 4:
				ScanJunkActivity activity = (ScanJunkActivity) obj;
				if (Build.VERSION.SDK_INT >= 28) {
					// Open the overlay permission screen, then show the guide; fall back if it can't be opened
					final Logger2 log = PermissionHelper.logger;
					try {
						Uri uri = Uri.parse("package:" + activity.getPackageName());
						activity.startActivity(new Intent("android.settings.action.MANAGE_OVERLAY_PERMISSION", uri));
					} catch (Exception e) {
						log.error(null, e);
						MiuiPermissionUtil.openMiuiPermissionEditor(activity, 32);
						return;
					}
					CommonGuideDialogActivity.showGuide(4, activity);
					return;
				} else {
					MiuiPermissionUtil.openMiuiPermissionEditor(activity, 32);
					return;
				}
			// Any type outside 0 to 4 lands here and reports the error with false as the second
			// argument.
			default:
				((TopNewsCallback) obj).onTopNewsError(new NewsNetworkError("topNews response body is empty"),
						false);
		}
	}

	/**
	 * Fixes the type at 4 and stores only the activity; the permission utility argument is not
	 * kept.
	 */
	public DispatchRunnable(MiuiPermissionUtil permissionUtil, ScanJunkActivity activity) {
		type = 4;
		obj = activity;
	}
}
