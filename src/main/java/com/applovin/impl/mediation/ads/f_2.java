/*
 * A Runnable that dispatches on an action code to one of five steps on a single target. Codes 0 to
 * 2 forward to static helpers, and code 3 shows the cloud_error_plugin toast. Any other code looks
 * up the download task named by the activity's id and posts the result to the main thread as g_2
 * action 4, which decides how the finished download is opened.
 */
package com.applovin.impl.mediation.ads;

import com.downloader.db.model.DownloadTaskData;
import com.jalnolin.activities.LegacyMainActivity;
import com.inmobi.media.O4;
import com.sollevik.feature.nofication.DownloadResultNotificationHandleEmptyActivity;

import app.lifecycle2.MainThreadHandler;

import app.download.tasks.DownloadManager2;

import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

import one.browser.video.downloader.web.navigation.R;

public final class f_2 implements Runnable
{
	public final Object b;
	public final int a;

	public f_2(Object target, int action) {
		this.a = action;
		this.b = target;
	}

	@Override
	public final void run() {
		switch (this.a) {
			case 0:
				MaxAdViewImplSteps.o((MaxAdViewImpl)this.b);
				break;
			case 1:
				FullScreenAd.k((FullScreenAd)this.b);
				break;
			case 2:
				O4.a((O4)this.b);
				break;
			case 3:
			{
				LegacyMainActivity activity = (LegacyMainActivity)this.b;
				h_2.a(activity, R.string.cloud_error_plugin, activity, 0);
				break;
			}
			default:
			{
				DownloadResultNotificationHandleEmptyActivity activity = (DownloadResultNotificationHandleEmptyActivity)this.b;
				DownloadManager2 downloadManager = DownloadManager2.getInstance(activity);
				long taskId = activity.downloadTaskId;
				// The lookup runs on whatever thread runs this Runnable, and its result, which may
				// be null, is handed to the main thread; g_2 closes the activity when it is null.
				DownloadTaskData data = downloadManager.taskDao.get(taskId);
				MainThreadHandler.post(new g_2(4, activity, data));
				break;
			}
		}
	}
}
