/*
 * Serves as one shared callback object for many unrelated owners. The owner is kept in b and cast
 * to the type each callback expects, and a picks the branch where two owners share one callback
 * method, namely onClick and the no-argument onNativeAdLoaded. Player-side callbacks forward the
 * stored object and the event to helper methods, and DRM errors are passed to DefaultDrmSession.a
 * along with each dispatcher. The remaining callbacks update passcode, dialog, ad and favorite
 * screens. If the stored object does not match the callback being used, the first cast fails with
 * a ClassCastException.
 */
package io.bidmachine.media3.exoplayer;

import app.compat.AdFactory;
import ads.AdRetryHelper;
import ads.mediation.AdLayoutConfig;
import ads.mediation.AdManager;
import ads2.AdsDebugVideoCallback;
import loading.LoadController;
import analytics.Analytics;
import com.google.zxing.BarcodeFormat;
import app.qrcode.ui.ProductPermissionCallback;
import app.cloudsync.TaskResult;
import app.dialog3.CompressDialogFragment;
import app.core.AppRuntime;
import dialogs.AlertDialog2;
import dialogs.DialogAction;
import app.dialog.click.AddFavoriteDialog;
import app.appslist.FolderPickerDialog;
import app.lifecycle2.Logger2;
import app.network.dialog.ComputerListDialog;
import app.network.dialog.FilePickerDialog;
import app.beldevik.QrCodePrinter;
import app.result.ActivityResultListener;
import app.vault2.VTSetSecurityAdListener;
import speedtest.AdDismissListener;
import app.qrcode.tasks.DeleteFavoriteTask;
import app.vault.transfer.ScanThread;
import app.file2.AppUtils;
import app.vault.files.VaultPreferences;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;

import com.velvotra.core.AdsManager;
import com.velvotra.director.AdsDebugActivity;
import com.belrovio.networkspeed.ui.activity.NetworkSpeedTestMainActivity;
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.PreviewCodeActivity;
import com.welvelix.scanner.qrcode.main.ui.activity.ScanResultProductActivity;
import com.belnorex.security.PasscodeLockActivity;
import com.belnorex.security.VTSetSecurityActivity;

import io.bidmachine.media3.common.Player;
import io.bidmachine.media3.common.util.Consumer;
import io.bidmachine.media3.common.util.ListenerSet;
import io.bidmachine.media3.exoplayer.drm.DefaultDrmSession;
import io.bidmachine.media3.exoplayer.drm.DrmSessionEventListener;

import java.security.KeyPair;
import java.util.HashMap;

import net.pubnative.lite.sdk.DeviceInfo;
import net.pubnative.lite.sdk.utils.HyBidAdvertisingId;

import one.browser.video.downloader.web.navigation.R;

public final class j_2 implements ListenerSet.Event, ExoPlayerImplInternal.PlaybackInfoUpdateListener, Consumer, FolderPickerDialog.FileListAdapter.OnItemClickListener, CompressDialogFragment.CompressCallback, ActivityResultListener, AdsManager.NativeAdLoadedListener, HyBidAdvertisingId.Listener, AdRetryHelper.RetryCallback, TaskResult.ResultCallback, AlertDialog2.OnConfirmListener, NativeAd.OnNativeAdLoadedListener, TitleBar.ButtonClickListener {

	// Selects which callback body runs for callbacks shared by several owners.
	public final int a;
	/**
	 * Owner of the callback; each method casts it to its own expected type, so it must match the
	 * callback this instance is used for.
	 */
	public final Object b;

	public j_2(Object obj, int type) {
		this.a = type;
		this.b = obj;
	}

	/**
	 * Passes the stored Throwable to DefaultDrmSession.a together with each dispatcher handed to
	 * this consumer; in this role b must hold a Throwable.
	 */
	public final void accept (Object obj) {
		DefaultDrmSession.a((Throwable)this.b, (DrmSessionEventListener.EventDispatcher)obj);
	}

	/**
	 * Reloads through the loader of the stored load callback; the type code plays no part here.
	 */
	@Override
	public void onRetry() {
		((LoadController.LoadCallback)this.b).loader.reload();
	}

	/**
	 * On RESULT_OK, clears the recorded unlock failures, ends any lockout, and switches the
	 * activity into passcode setup at the Set stage.
	 */
	@Override
	public void onActivityResult(Object obj) {
		Logger2 logger = PasscodeLockActivity.LOG;
		PasscodeLockActivity activity = (PasscodeLockActivity) this.b;
		// Fails fast with a NullPointerException when the stored activity is null, before the
		// result is read.
		activity.getClass();
		// Any other result code leaves the lock state unchanged.
		if (((ActivityResult)obj).getResultCode() == Activity.RESULT_OK) {
			VaultPreferences.clearUnlockFailRecord(activity);
			// Runs only while a lockout timer exists: it clears the lockout message, re-enables
			// the passcode view and shows it fully, then cancels the timer and drops the reference
			// so a later result skips this block.
			if (activity.lockoutTimer != null) {
				activity.showLockoutMessage(null);
				activity.passcodeView.setEnabled(true);
				activity.passcodeView.setAlpha(1.0F);
				activity.lockoutTimer.cancel();
				activity.lockoutTimer = null;
			}
			// Setup mode and the Set stage are applied even when no lockout was active; updateUi
			// then redraws for the new state.
			activity.mode = PasscodeLockActivity.Mode.Setup;
			activity.stage = PasscodeLockActivity.Stage.Set;
			activity.updateUi();
		}
	}

	/**
	 * Forwards the stored object and each Player.Listener to s_2.t.
	 */
	@Override
	public void invoke (Object obj) {
		s_2.t((z_2)this.b, (Player.Listener)obj);
	}

	/**
	 * Requests that any scan thread stop, then closes the computer list dialog.
	 */
	@Override
	public void onConfirm(AlertDialog2 alertDialog) {
		ComputerListDialog dialog = (ComputerListDialog) this.b;
		ScanThread scanThread = dialog.scanThread;
		// A null scan thread skips the interrupt; the dialog is dismissed either way.
		if (scanThread != null) {
			scanThread.interrupt();
		}
		dialog.dismiss();
	}

	/**
	 * Forwards the advertising ID string and flag, together with the stored DeviceInfo, to
	 * DeviceInfo.a.
	 */
	@Override
	public void onHyBidAdvertisingIdFinish(String str, Boolean bool) {
		DeviceInfo.a((DeviceInfo)this.b, str, bool);
	}

	/**
	 * Hands each playback info update, together with the stored object, to s_2.u.
	 */
	@Override
	public void onPlaybackInfoUpdate(ExoPlayerImplInternal.PlaybackInfoUpdate update) {
		s_2.u((s_2)this.b, update);
	}

	/**
	 * Stores the loaded key pair on the file picker dialog, takes the file name from its URI,
	 * enables the positive button, and shows the name on a button in the dialog.
	 */
	@Override
	public void onResult(Object obj) {
		KeyPair keyPair = (KeyPair)obj;
		FilePickerDialog dialog = (FilePickerDialog) this.b;
		dialog.keyPair = keyPair;
		// Keeps the part of the last path segment after its last '/' (47). "dir/key.pem" gives
		// "key.pem". With no '/', lastIndexOf returns -1 and the whole segment is kept.
		dialog.fileName = dialog.uri.getLastPathSegment().substring(dialog.uri.getLastPathSegment().lastIndexOf(47) + 1);
		// The positive button is enabled once the key pair and file name have been set.
		View view = ((AlertDialog2)dialog.getDialog()).getActionButton(DialogAction.POSITIVE);
		view.isEnabled();
		view.setEnabled(true);
		((Button)dialog.getDialog().findViewById(2131364512)).setText(dialog.fileName);
	}

	/**
	 * Branches on a: 13 handles the print button of the code preview screen, and any other value
	 * handles the favorite toggle on the scan result screen.
	 */
	@Override
	public void onClick(View view) {
		switch (this.a) {
			case 13: {
				Logger2 logger = PreviewCodeActivity.LOG;
				PreviewCodeActivity activity = (PreviewCodeActivity) this.b;
				activity.getClass();
				// Logs the print click before printing the stored content as a QR code.
				Analytics.getInstance().trackEvent("CLK_Print_CreateResult", null);
				QrCodePrinter.getInstance().printQrCode(activity, activity.content, BarcodeFormat.QR_CODE);
				return;
			}
			default: {
				ScanResultProductActivity activity = (ScanResultProductActivity) this.b;
				// A non-negative id means the content is already a favorite, so the click removes
				// it; a negative id falls through to adding it.
				long favoriteId = activity.favoriteDao.findIdByContent(activity.rawContent);
				if (favoriteId >= 0L) {
					Analytics analytics = Analytics.getInstance();
					HashMap hashMap = new HashMap();
					hashMap.put("scene", "ScanResult");
					analytics.trackEvent("CLK_RemoveFavorites", hashMap);
					// Deletion runs as a task given the id, and its listener is a
					// ProductPermissionCallback on the activity.
					DeleteFavoriteTask deleteFavoriteTask = new DeleteFavoriteTask(activity);
					deleteFavoriteTask.listener = new ProductPermissionCallback(activity);
					AppRuntime.execute(deleteFavoriteTask, new Long[]{favoriteId});
					return;
				}
				// The content is not yet a favorite: logs the add event and opens the add-favorite
				// dialog, tagged with the ScanResult scene.
				Analytics analytics = Analytics.getInstance();
				HashMap hashMap = new HashMap();
				hashMap.put("scene", "ScanResult");
				analytics.trackEvent("CLK_Favorites", hashMap);
				AddFavoriteDialog.newInstance("ScanResult").show(activity.getSupportFragmentManager(), "AddToFavoriteDialogFragment");
				return;
			}
		}
	}

	/**
	 * Branches on a: 6 shows the ad on the set-security screen, and any other value shows it on
	 * the network speed test screen.
	 */
	@Override
	public void onNativeAdLoaded() {
		switch (this.a) {
			case 6: {
				VTSetSecurityActivity activity = (VTSetSecurityActivity) this.b;
				AdManager.NativeAdPresenter nativeAdPresenter2 = activity.loadAdsSubscription;
				// Drops the event when there is no presenter, the presenter is not ready, or the
				// activity is finishing.
				if (nativeAdPresenter2 == null || !nativeAdPresenter2.isReady() || activity.isFinishing()) {
					return;
				}
				// Screens wider than 600 dp get the large layout; for example, 720 dp sets large
				// to 1, and 360 dp leaves it at 0.
				int large = 0;
				if (AppUtils.getScreenSizeDp(activity).x > 600.0F) {
					large = 1;
				}
				// The container gets a fresh ad view only while hidden, so later
				// loads reuse the view already there.
				if (activity.adsLayout.getVisibility() == View.GONE) {
					activity.adsLayout.setVisibility(View.VISIBLE);
					activity.adsLayout.removeAllViews();
					View adView = large != 0 ? AdFactory.largeLayout().createView(activity) : AdFactory.compactLayout().createView(activity);
					activity.adsLayout.addView(adView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
				}
				// show runs on every load that passes the checks, with the layout spec picked by
				// the same width test as the view.
				activity.loadAdsSubscription.show(activity.adsLayout, large != 0 ? AdFactory.largeLayout().getLayoutSpec() : AdFactory.compactLayout().getLayoutSpec(), "N_SET_SECURITY", new VTSetSecurityAdListener(activity));
				return;
			}
			default: {
				NetworkSpeedTestMainActivity activity = (NetworkSpeedTestMainActivity) this.b;
				// With no ad container in the layout nothing happens; otherwise the speed chart is
				// hidden so the ad takes its place.
				ViewGroup viewGroupAdNative = (ViewGroup) activity.findViewById(R.id.banner_ad_container);
				if (viewGroupAdNative != null) {
					activity.speedChart.chart.setVisibility(View.GONE);
					viewGroupAdNative.setVisibility(View.VISIBLE);
					// Shows the activity's nativeAd with the network speed test layout and a
					// dismiss listener tied to this container.
					activity.nativeAd.show(viewGroupAdNative, new AdLayoutConfig(R.layout.view_native_ad_network_speed_test), "N_NetworkSpeedTest", new AdDismissListener(activity, viewGroupAdNative));
				}
				return;
			}
		}
	}

	/**
	 * Replaces the ad on the debug screen: it destroys the old ad, inflates a fresh ad view, binds
	 * each asset view, fills the fields the ad supplies, then attaches the view.
	 */
	@Override
	public void onNativeAdLoaded(NativeAd nativeAd) {
		AdsDebugActivity activity = (AdsDebugActivity) this.b;
		activity.getClass();
		AdsDebugActivity.LOG.debug("==> onAdLoaded");
		// The previous ad is destroyed before its reference is overwritten, so the activity holds
		// only the newest ad.
		NativeAd unifiedNativeAd = activity.nativeAd;
		if (unifiedNativeAd != null) {
			unifiedNativeAd.destroy();
		}
		activity.nativeAd = nativeAd;
		ViewGroup viewGroupA = (ViewGroup) activity.findViewById(R.id.view_group_a);
		// Clears the container so that repeated loads leave a single ad view.
		viewGroupA.removeAllViews();
		NativeAdView unifiedNativeAdView = (NativeAdView) activity.getLayoutInflater().inflate(R.layout.admob_native_ad_unified, viewGroupA, false);
		// Each asset view is registered with the ad view here, before its getter is used below.
		unifiedNativeAdView.setMediaView((MediaView) unifiedNativeAdView.findViewById(R.id.ad_media));
		unifiedNativeAdView.setHeadlineView(unifiedNativeAdView.findViewById(R.id.ad_headline));
		unifiedNativeAdView.setBodyView(unifiedNativeAdView.findViewById(R.id.ad_body));
		unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(R.id.ad_call_to_action));
		unifiedNativeAdView.setIconView(unifiedNativeAdView.findViewById(R.id.ad_icon));
		unifiedNativeAdView.setPriceView(unifiedNativeAdView.findViewById(R.id.ad_price));
		unifiedNativeAdView.setStarRatingView(unifiedNativeAdView.findViewById(R.id.ad_star_rating));
		unifiedNativeAdView.setStoreView(unifiedNativeAdView.findViewById(R.id.ad_store));
		unifiedNativeAdView.setAdvertiserView(unifiedNativeAdView.findViewById(R.id.ad_advertiser));
		((TextView)unifiedNativeAdView.getHeadlineView()).setText(nativeAd.getHeadline());
		// Media content is set with no check, as is the headline above; each optional field below
		// is shown or hidden by whether the ad supplies it.
		unifiedNativeAdView.getMediaView().setMediaContent(nativeAd.getMediaContent());
		// Missing text fields use INVISIBLE and keep their space. A missing icon uses GONE
		// and collapses it.
		if (nativeAd.getBody() == null) {
			unifiedNativeAdView.getBodyView().setVisibility(View.INVISIBLE);
		} else {
			unifiedNativeAdView.getBodyView().setVisibility(View.VISIBLE);
			((TextView)unifiedNativeAdView.getBodyView()).setText(nativeAd.getBody());
		}

		if (nativeAd.getCallToAction() == null) {
			unifiedNativeAdView.getCallToActionView().setVisibility(View.INVISIBLE);
		} else {
			unifiedNativeAdView.getCallToActionView().setVisibility(View.VISIBLE);
			((Button)unifiedNativeAdView.getCallToActionView()).setText(nativeAd.getCallToAction());
		}

		if (nativeAd.getIcon() == null) {
			unifiedNativeAdView.getIconView().setVisibility(View.GONE);
		} else {
			((ImageView)unifiedNativeAdView.getIconView()).setImageDrawable(nativeAd.getIcon().getDrawable());
			unifiedNativeAdView.getIconView().setVisibility(View.VISIBLE);
		}

		if (nativeAd.getPrice() == null) {
			unifiedNativeAdView.getPriceView().setVisibility(View.INVISIBLE);
		} else {
			unifiedNativeAdView.getPriceView().setVisibility(View.VISIBLE);
			((TextView)unifiedNativeAdView.getPriceView()).setText(nativeAd.getPrice());
		}

		if (nativeAd.getStore() == null) {
			unifiedNativeAdView.getStoreView().setVisibility(View.INVISIBLE);
		} else {
			unifiedNativeAdView.getStoreView().setVisibility(View.VISIBLE);
			((TextView)unifiedNativeAdView.getStoreView()).setText(nativeAd.getStore());
		}

		// The star rating is a Double; floatValue converts it for the RatingBar.
		if (nativeAd.getStarRating() == null) {
			unifiedNativeAdView.getStarRatingView().setVisibility(View.INVISIBLE);
		} else {
			((RatingBar)unifiedNativeAdView.getStarRatingView()).setRating(nativeAd.getStarRating().floatValue());
			unifiedNativeAdView.getStarRatingView().setVisibility(View.VISIBLE);
		}

		if (nativeAd.getAdvertiser() == null) {
			unifiedNativeAdView.getAdvertiserView().setVisibility(View.INVISIBLE);
		} else {
			((TextView)unifiedNativeAdView.getAdvertiserView()).setText(nativeAd.getAdvertiser());
			unifiedNativeAdView.getAdvertiserView().setVisibility(View.VISIBLE);
		}
		// setNativeAd is called after every asset view is filled, which ties the views to this ad.
		unifiedNativeAdView.setNativeAd(nativeAd);
		// Video lifecycle callbacks are attached only when media content exists and holds video.
		if (nativeAd.getMediaContent() != null) {
			nativeAd.getMediaContent().getVideoController();
			if (nativeAd.getMediaContent().hasVideoContent()) {
				nativeAd.getMediaContent().getVideoController().setVideoLifecycleCallbacks(new AdsDebugVideoCallback());
			}
		}
		// The view is added, and the container shown, only after binding has finished.
		viewGroupA.addView(unifiedNativeAdView);
		viewGroupA.setVisibility(View.VISIBLE);
	}
}
