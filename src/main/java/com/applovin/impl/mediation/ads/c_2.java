/*
 * A Runnable that holds one target object and an action code, and on run() casts the target to the
 * type that code expects and performs one step on it. Codes 0 and 2 forward to static helpers, 1
 * restarts the scan-line animation of a ScanAnimationView, 3 finishes a guide dialog activity, 4
 * sets up messaging proxy notifications, and any other code shows an error toast. Each code must
 * be paired with a target of the matching type, or the cast in run() throws ClassCastException.
 */
package com.applovin.impl.mediation.ads;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.util.Property;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.belrovio.common.ui.view.ScanAnimationView;
import com.jalnolin.activities.LegacyMainActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.welvelix.common.permissionguide.activity.CommonGuideDialogActivity;

import net.pubnative.lite.sdk.mraid.MRAIDView;

import one.browser.video.downloader.web.navigation.R;

import scan.ScanAnimationEndListener;

public final class c_2 implements Runnable
{
	/**
	 * The object the chosen action works on; its runtime type must match what the case for the
	 * action code casts it to.
	 */
	public final Object b;
	public final int a;

	public c_2(Object target, int action) {
		this.a = action;
		this.b = target;
	}

	@Override
	public final void run() {
		switch (this.a) {
			case 0:
				MaxAdViewImplSteps.k((MaxAdViewImpl)this.b);
				break;
			case 1:
			{
				ScanAnimationView view = (ScanAnimationView)this.b;
				Property scanOffset = ScanAnimationView.SCAN_LINE_Y_PROPERTY;
				// The looping mode is used only when both foreground resources are 0; if either is
				// set, the one-shot up, pause, down sequence is built instead.
				if (view.bottomForegroundRes == 0 && view.topForegroundRes == 0) {
					// Endless up-and-down movement of the scan line
					Animator repeatAnimator = view.scanAnimator;
					// Listeners are removed before end() so that forcing the old animator to
					// finish does not fire its end callbacks.
					if (repeatAnimator != null) {
						repeatAnimator.removeAllListeners();
						view.scanAnimator.end();
					}
					view.scanAnimator = ObjectAnimator.ofInt(view, scanOffset,
							new int[]{view.getHeight() - view.scanLine.getIntrinsicHeight(), 0});
					view.scanAnimator.setDuration(2000L);
					view.scanAnimator.setRepeatMode(ValueAnimator.REVERSE);
					view.scanAnimator.setRepeatCount(ValueAnimator.INFINITE);
					view.scanAnimator.start();
				} else {
					Animator sequenceAnimator = view.animatorSet;
					if (sequenceAnimator != null) {
						sequenceAnimator.removeAllListeners();
						view.animatorSet.end();
					}
					// One pass takes 2561 ms: 1000 ms up from the full height to 0, a 165 ms hold,
					// then 1396 ms back down to the full height.
					ObjectAnimator upAnimator = ObjectAnimator.ofInt(view, scanOffset, new int[]{view.getHeight(), 0});
					upAnimator.setDuration(1000L);
					upAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
					// A single-value animator changes nothing, so in the sequence it only acts as
					// a 165 ms gap.
					ValueAnimator pauseAnimator = ValueAnimator.ofInt(0).setDuration(165L);
					ObjectAnimator downAnimator = ObjectAnimator.ofInt(view, scanOffset, new int[]{0, view.getHeight()});
					downAnimator.setDuration(1396L);
					downAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
					view.animatorSet = new AnimatorSet();
					view.animatorSet.playSequentially(upAnimator, pauseAnimator, downAnimator);
					// The listener is added to the whole set, so it sees the end of the full
					// sequence rather than of one step.
					view.animatorSet.addListener(new ScanAnimationEndListener(view));
					view.animatorSet.start();
				}
				break;
			}
			case 2:
				MRAIDView.f((MRAIDView)this.b);
				break;
			case 3:
				((CommonGuideDialogActivity)this.b).finish();
				break;
			case 4:
				// The messaging SDK's proxy-notification set-up, which it runs on its init executor.
				((FirebaseMessaging)this.b).initializeProxyNotifications();
				break;
			default:
			{
				// Duration 0 is Toast.LENGTH_SHORT, and the activity serves as both the string
				// source and the toast context.
				LegacyMainActivity activity = (LegacyMainActivity)this.b;
				h_2.a(activity, R.string.cloud_error_plugin, activity, 0);
				break;
			}
		}
	}
}
