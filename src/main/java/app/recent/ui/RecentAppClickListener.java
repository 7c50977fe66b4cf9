/*
 * On click, calls PermissionHelper.requestUsageStats on the activity with 273 and notifies
 * AdManager that the app is being left. It then posts a task built from a new UsageAccessCheck to
 * the main thread, to run 60 seconds later.
 */
package app.recent.ui;

import android.view.View;

import ads.mediation.AdManager;
import app.lifecycle2.MainThreadHandler;
import com.belrovio.recentapp.ui.activity.RecentAppMainActivity;
import com.ironsource.mk;
import permission.PermissionHelper;

public final class RecentAppClickListener implements View.OnClickListener {

	public final RecentAppMainActivity activity;

	public RecentAppClickListener(RecentAppMainActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public final void onClick(View v) {
		int requestCode = RecentAppMainActivity.DEFAULT_INDEX;
		PermissionHelper.requestUsageStats(activity, 273);
		AdManager.getInstance();
		AdManager.onLeaveApp();
		com.vungle.ads.internal.ui.UsageAccessCheck task = new com.vungle.ads.internal.ui.UsageAccessCheck();
		MainThreadHandler.postDelayed(new mk(task, 1), 60000L);
	}
}
