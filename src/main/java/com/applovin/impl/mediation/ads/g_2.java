/*
 * A Runnable that holds an action code, a target and an argument. Codes 0 to 2 forward to static
 * helpers, and code 3 hands a security question to the presenter's view. Any other code handles a
 * click on a finished-download notification, using the task data that f_2 looked up: with no data
 * it closes the activity, and with data it either shows an interstitial on the top
 * FragmentActivity or launches LandingActivity with the task id.
 */
package com.applovin.impl.mediation.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;

import androidx.fragment.app.FragmentActivity;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.sollevik.feature.lock.presenter.VerifySecurityQuestionPresenter;
import com.sollevik.feature.nofication.DownloadResultNotificationHandleEmptyActivity;
import com.welvelix.common.activity.ThinkActivity;

import io.bidmachine.BidMachineAd$d;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;
import io.bidmachine.utils.BMError;

import dravovex.InterstitialAdController;
import app.lifecycle2.AppLifecycleManager;
import app.lifecycle2.Logger2;
import lockcontract.VerifySecurityQuestionView;
import security.SecurityQuestionItem;
import app.download.notification.OpenDownloadedFileCallback;

public final class g_2 implements Runnable
{
	public final Object b;
	public final int a;
	public final Object c;

	public g_2(int action, Object target, Object argument) {
		this.a = action;
		this.b = target;
		this.c = argument;
	}

	@Override
	public final void run() {
		switch (this.a) {
			case 0:
				MaxAdViewImplSteps.n((MaxAdViewImpl)this.b, this.c);
				break;
			case 1:
				BidMachineAd$d.d((BidMachineAd$d)this.b, (BMError)this.c);
				break;
			case 2:
				DrmSessionEventListener.EventDispatcher.a((DrmSessionEventListener.EventDispatcher)this.b, (DrmSessionEventListener)this.c);
				break;
			case 3:
			{
				VerifySecurityQuestionPresenter presenter = (VerifySecurityQuestionPresenter)this.b;
				SecurityQuestionItem question = (SecurityQuestionItem)this.c;
				VerifySecurityQuestionView view = presenter.view;
				// Without an attached view, the question is dropped and savedAnswer keeps
				// its old value.
				if (view != null) {
					// savedAnswer is set before the view is told, so it holds the question once
					// the view shows it.
					presenter.savedAnswer = question;
					view.showSecurityQuestion(question);
				}
				break;
			}
			default:
			{
				DownloadResultNotificationHandleEmptyActivity activity = (DownloadResultNotificationHandleEmptyActivity)this.b;
				DownloadTaskData data = (DownloadTaskData)this.c;
				// A null result means no task was found for the id, so the activity closes with no
				// transition and nothing is opened.
				if (data == null) {
					activity.finish();
					activity.overridePendingTransition(0, 0);
				} else {
					Logger2 logger = DownloadResultNotificationHandleEmptyActivity.logger;
					Activity topActivity = AppLifecycleManager.getInstance().lastTopActivity;
					// The interstitial path needs all of these: a FragmentActivity on top, a
					// recorded foreground time outside the one-second window, a known top class
					// that extends ThinkActivity and is not LandingActivity, and
					// isForegroundBeforeStart set. Every other path falls through to launching
					// LandingActivity.
					if (topActivity instanceof FragmentActivity) {
						long foregroundTime = AppLifecycleManager.getInstance().lastForegroundTime;
						// A value of 0 or less means no foreground time was recorded, which is
						// treated as the app not being in the foreground.
						if (foregroundTime > 0L) {
							// Coming to the foreground less than a second ago means the click itself opened the app
							long elapsed = SystemClock.elapsedRealtime() - foregroundTime;
							// With a foreground time of 10000 and a clock of 10400, elapsed is
							// 400, so this logs and ends at LandingActivity; at 11500, elapsed is
							// 1500 and the class checks run.
							if (elapsed <= 0L || elapsed >= 1000L) {
								Class topActivityClass = AppLifecycleManager.getInstance().lastTopActivityClass;
								if (topActivityClass == null) {
									logger.debug("lastTopActivityClass is null");
								} else if (!ThinkActivity.class.isAssignableFrom(topActivityClass)) {
									logger.debug("lastTopActivityClass doesn't extend ThinkActivity, lastTopActivityClass: "
											+ topActivityClass);
								} else if (topActivityClass.equals(LandingActivity.class)) {
									logger.debug("lastTopActivityClass is LandingActivity");
								} else if (activity.isForegroundBeforeStart) {
									logger.debug("mIsForegroundBeforeStart is true, start Interstitial and start files directly");
									InterstitialAdController adController = InterstitialAdController.getInstance();
									FragmentActivity fragmentActivity = (FragmentActivity)topActivity;
									adController.showInterstitialAd(fragmentActivity, "I_OpenFile", new OpenDownloadedFileCallback(activity, data, fragmentActivity));
									// The break leaves the switch, skipping the LandingActivity
									// launch, and this activity stays open; the callback gets the
									// activity, the task data and the top activity.
									break;
								}
							} else {
								logger.debug("Not app foreground before notification click. ");
							}
						} else {
							logger.debug("Not app foreground before notification click. ");
						}
					}
					// Every path that did not break above reaches this point, so this message is
					// logged whatever the reason for falling through.
					logger.debug("mIsForegroundBeforeStart is false, just startLanding to open file.");
					Intent intent = new Intent(activity, LandingActivity.class);
					intent.putExtra("start_from", "from_download_single_complete_notification");
					intent.putExtra("download_task_id", activity.downloadTaskId);
					// NEW_TASK together with CLEAR_TASK clears the existing task, so
					// LandingActivity becomes its root.
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
					activity.startActivity(intent);
					activity.finish();
					// A zero transition after finish() keeps this empty activity from showing an
					// exit animation.
					activity.overridePendingTransition(0, 0);
				}
				break;
			}
		}
	}
}
