/*
 * Screen for the network speed test. The bound presenter runs the test and calls the view methods
 * here. Download and upload progress update the speed text, the chart and the gauge. A completed
 * or failed upload reports both results to analytics and posts TaskRunnable step 3 one second
 * later. Pressing back during a test asks for confirmation. finish shows an interstitial before
 * finishActivity runs. The result fields and success flags written by the callbacks are what
 * reportTestResult sends.
 */
package com.belrovio.networkspeed.ui.activity;

import app.async.TaskRunnable;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import ads.mediation.AdManager;

import app.analytics.EventTracker;

import app.ui.listeners2.ActionClickListener;
import app.ui.listeners2.ExitDialogClickListener;
import app.ui.listeners2.GaugeListener;
import app.ui.listeners2.SpeedTestDialogClickListener;

import app.util.LocaleUtils;

import com.airbnb.lottie.LottieAnimationView;
import com.belrovio.common.ui.activity.CleanBaseActivity;
import com.belrovio.networkspeed.ui.presenter.NetworkSpeedTestPresenter;
import com.belrovio.networkspeed.ui.view.GaugeAnimatorListener;
import com.belrovio.networkspeed.ui.view.GaugeView;
import com.github.mikephil.charting.charts.LineChart;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.TitleBar;

import ads.interstitial.InterstitialAdHelper;

import strings.StringConcat;

import java.util.HashMap;
import java.util.Locale;
import java.util.Objects;

import adtype.AdType;

import app.presenter.BindPresenter;

import one.browser.video.downloader.web.navigation.R;

import speedmodel.SpeedValue;

import androidx.core.content.ContextCompat;

import speedchart.SpeedChart;

import speedcontract.NetworkSpeedTestPresenterContract;
import speedcontract.NetworkSpeedTestView;

import gaugeanim.GaugeSweepListener;
import gaugeanim.GaugeUpdateListener;

import speedutil.ClientFactory;

@BindPresenter(NetworkSpeedTestPresenter.class)
public class NetworkSpeedTestMainActivity extends CleanBaseActivity<NetworkSpeedTestPresenterContract> implements NetworkSpeedTestView {
    /** Read by the click holders before they use this class (a static-initialisation read). */
    public static final int DEFAULT_INDEX = 0;


	public static final int DEFAULT_CODE = 0;
	public TextView downloadSpeedView;
	public TextView uploadSpeedView;
	public TextView locationInfoView;
	public TextView ipInfoView;
	/**
	 * Carries the delayed step-3 task; onDestroy clears it, so that task cannot run after the
	 * activity is destroyed.
	 */
	public final Handler handler = new Handler(Looper.getMainLooper());

	public SpeedChart speedChart;
	/**
	 * Last speed reported by a progress or completion callback; reportTestResult sends it through
	 * formatBytes.
	 */
	public long downloadResult;
	public long uploadResult;

	public TextView errorText;
	/**
	 * onTestStart resets only downloadSuccess; uploadSuccess changes only in the upload callbacks.
	 */
	public boolean downloadSuccess = false;
	public boolean uploadSuccess = false;
    /**
     * Assigned only in onGaugeInit(true); the progress, completion, failure and reset callbacks
     * all expect it to be set by then.
     */
    public GaugeView gaugeView;
	public View locationLayout;
    public LottieAnimationView lottieAnimation;
    public View lottieContainer;

	public View adPlaceholder;
	public AdManager.NativeAdPresenter nativeAd;
	// Read when a test completes (TaskRunnable case 3): unless the provided view is enabled, the
	// location row is shown and the error text hidden.
	public final javax.inject.Provider<View> settingsProvider = () -> lottieAnimation;
	public View extraView;
	public View hintView;


    /**
     * Builds "value unit" text with the unit drawn at 12 sp. With value "12.5" and unit "MB/s",
     * the text is "12.5 MB/s" and the span covers indices 5 to 9, skipping the value and the
     * space.
     */
    public static SpannableString formatSpeed(long bytes) {
		SpeedValue split = ClientFactory.splitSpeed(bytes);
		String finalValue = StringConcat.concat(split.value, " ", split.unit);
		final float scaledDensity = Resources.getSystem().getDisplayMetrics().scaledDensity;

		SpannableString spannableString = new SpannableString(finalValue);
		// Converts 12 sp to pixels and rounds to the nearest pixel: a scaled density of 3 gives
		// 36.5, which becomes 36.
		final AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan((int) (12 * scaledDensity + 0.5f));
		// Shrink the unit part that follows the value
		spannableString.setSpan(sizeSpan, split.value.length() + 1, finalValue.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
		return spannableString;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The layout must be set before any of the findViewById calls below.
		setContentView(R.layout.activity_network_speed_test);
		TitleBar.Configure configurer = configureTitleBar();
		String title = getString(R.string.title_network_speed_test);
		configurer.setTitle(TitleBar.TitleMode.View, title);
		configurer.setLeftButton(R.drawable.th_ic_vector_arrow_back, new ActionClickListener(this, 0));
		configurer.apply();

		errorText = findViewById(R.id.error_text);
		lottieContainer = findViewById(R.id.lottie_container);
		lottieAnimation = findViewById(R.id.lottie_animation);
		downloadSpeedView = findViewById(R.id.tv_download_speed);
		uploadSpeedView = findViewById(R.id.tv_upload_speed);
		locationLayout = findViewById(R.id.ll_location);
		locationInfoView = findViewById(R.id.tv_locate_info);
		ipInfoView = findViewById(R.id.tv_ip_info);

		adPlaceholder = findViewById(R.id.rl_native_ad_placeholder_2);
		// These fields alias the location row and the error text.
		extraView = locationLayout;
		hintView = errorText;

		// The ad container and its divider are shown only when the native ad placement is enabled.
		if (!AdManager.getInstance().isAdEnabled(AdType.Native, "N_NetworkSpeedTest")) {
			findViewById(R.id.mwll_ad_container).setVisibility(View.GONE);
			findViewById(R.id.v_divider).setVisibility(View.GONE);
		} else {
			findViewById(R.id.mwll_ad_container).setVisibility(View.VISIBLE);
			findViewById(R.id.v_divider).setVisibility(View.VISIBLE);

		}

		LineChart lineChart = findViewById(R.id.SpeedChart);
		speedChart = new SpeedChart(this, lineChart);

        lottieContainer.setOnClickListener(new SpeedTestDialogClickListener(this, 0));


		// Null only on first creation, so a recreated activity neither asks for permissions again
		// nor logs the start event twice.
		if (savedInstanceState == null) {
            presenterDelegate.getPresenter().requestPermissions();
            EventTracker.getInstance().trackEvent("ACT_NetworkSpeedTestStart", null);
        }

		// Loaded at most once per instance; onDestroy destroys it and clears the field.
		if (nativeAd == null) {
			nativeAd = AdManager.getInstance().loadNativeAd(new io.bidmachine.ads.networks.mraid.b_2(this));
		}
	}


	@Override
	public Context getContext() {
		return this;
	}

	/**
	 * Sends one analytics event with a success or failure status and the formatted speed for each
	 * direction. Both upload callbacks call it, so a failed upload still reports how the download
	 * went.
	 */
	public void reportTestResult() {
		String downloadStatus = this.downloadSuccess ? "success" : "failure";
		String uploadStatus = this.uploadSuccess ? "success" : "failure";
		EventTracker tracker = EventTracker.getInstance();
		HashMap params = com.ralnevan.insight.e.a.c_2.a("speed_test_status_download", downloadStatus,
				"speed_test_status_upload", uploadStatus);
		params.put("speed_test_download", ClientFactory.formatBytes(downloadResult));
		params.put("speed_test_upload", ClientFactory.formatBytes(uploadResult));
		tracker.trackEvent("network_speed_test_done", params);

	}

	/**
	 * Confirmation shown when back is pressed during a test. "Continue" has no listener and only
	 * closes the dialog; "exit" goes to ExitDialogClickListener.
	 */
	public static class ExitConfirmDialog extends ThemedDialogBuilder.ThemedDialogFragment<NetworkSpeedTestMainActivity> {

		@Override
		public void onStart() {
			// AlertDialog buttons exist only once the dialog is shown, which super.onStart() does,
			// so the colour is set after it.
			super.onStart();

			final Context context = getContext();
			if (context != null) {
				try {
					((AlertDialog) Objects.requireNonNull(getDialog()))
							.getButton(DialogInterface.BUTTON_NEGATIVE)
							.setTextColor(ContextCompat.getColor(context, R.color.th_text_gray));
				} catch (NullPointerException e) {
					// The dialog or its button may be missing
				}
			}
		}

		@Override
		@NonNull
		public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
			ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getActivity());
			builder.setTitle(R.string.dialog_title_exit_network_speed_test);
			builder.setMessage(R.string.dialog_msg_exit_network_speed_test);
			builder.setNegativeButton(R.string.th_continue, null);
			builder.setPositiveButton(R.string.exit, new ExitDialogClickListener(this));

			return builder.create();
		}
	}

	@Override
	public void onBackPressed() {
		// Back during a running test opens the dialog instead of leaving.
		if (presenterDelegate.getPresenter().isTestRunning()) {
			ExitConfirmDialog f = new ExitConfirmDialog();
			f.showSafely(this, "ConfirmExitSpeedTestDialogFragment");
		} else {
			super.onBackPressed();
		}
	}

	@Override
	public void onDestroy() {
		if (nativeAd != null) {
			nativeAd.destroy();
			nativeAd = null;
		}
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
        lottieAnimation.cancelAnimation();
		// Presenter timers are cancelled before super.onDestroy, after the ad, the handler queue
		// and the animation are stopped.
		presenterDelegate.getPresenter().cancelTimers();
		super.onDestroy();
	}

	@Override
	public void onTestStart() {
		gaugeView.reset();
		downloadSuccess = false;
	}

    @Override
    public void onGaugeInit(boolean success) {
        if (success) {
			gaugeView = findViewById(R.id.gaugeView);
			gaugeView.setListener(new GaugeListener(this));
			ValueAnimator sweepAnimator = ValueAnimator.ofFloat(0.0F, 270.0F);
			ValueAnimator alphaAnimator = ValueAnimator.ofInt(0, 255);
			sweepAnimator.setDuration(gaugeView.animationDuration).addUpdateListener(new GaugeUpdateListener(gaugeView));
			sweepAnimator.addListener(new GaugeSweepListener(gaugeView, alphaAnimator));
			alphaAnimator.setDuration(gaugeView.animationDuration / 2).addUpdateListener(new io.bidmachine.media3.ui.ScaleFadeInListener(gaugeView, 1));
			alphaAnimator.addListener(new GaugeAnimatorListener(gaugeView));
			sweepAnimator.start();
        } else {
        	finish();
		}
    }

    @Override
	public void onDownloadProgress(long speed) {
		downloadResult = speed;
		downloadSpeedView.setText(formatSpeed(speed));
		// The chart takes the speed divided by 1024 * 1024: 5,242,880 becomes 5.0.
		speedChart.addDownloadValue(speed / (1024f * 1024f));
		gaugeView.setSpeed(speed, GaugeView.Direction.Download);
	}

	@Override
	public void onDownloadComplete(long speed) {
		downloadSuccess = true;
		downloadResult = speed;

		downloadSpeedView.setText(formatSpeed(speed));
		speedChart.addDownloadValue(speed / (1024f * 1024f));
		gaugeView.reset();
	}

	@Override
	public void onDownloadFailed() {
		// The error text stays visible until onErrorReset hides it.
		errorText.setVisibility(View.VISIBLE);
		gaugeView.reset();
	}

	@Override
	public void onUploadProgress(long speed) {
		uploadResult = speed;
		uploadSpeedView.setText(formatSpeed(speed));
		speedChart.addUploadValue(speed / (1024f * 1024f));
		gaugeView.setSpeed(speed, GaugeView.Direction.Upload);
	}

	@Override
	public void onUploadFailed() {
		uploadSuccess = false;
		reportTestResult();
		gaugeView.reset();
		// After a failed upload, the same step 3 runs one second later as after a completed one.
		handler.postDelayed(new TaskRunnable(this, 3), 1000);

	}

    @Override
    public void onUploadComplete(long speed) {
        uploadSuccess = true;
        uploadResult = speed;

        speedChart.addUploadValue(speed / (1024f * 1024f));

        reportTestResult();

		uploadSpeedView.setText(formatSpeed(speed));

		// The step is posted before the time is saved, so an early return below does not stop it.
		handler.postDelayed(new TaskRunnable(this, 3), 1000);
		gaugeView.reset();

		// 测试完成之后保存测试时间
		long currentTime = System.currentTimeMillis();
		// The time is saved only after a completed upload.
		SharedPreferences preferences = getSharedPreferences("network_speed_test", Context.MODE_PRIVATE);
		// If either guard returns, the result has already been reported and the step posted; only
		// the stored time is skipped.
		if (preferences == null) {
			return;
		}
		SharedPreferences.Editor editor = preferences.edit();
		if (editor == null) {
			return;
		}
		// apply writes to disk in the background, so the UI thread does not wait.
		editor.putLong("last_network_speed_test_time", currentTime);
		editor.apply();
    }

	@Override
	public void onErrorReset() {
		errorText.setVisibility(View.GONE);
		gaugeView.reset();
	}

	@Override
	public void showUnknownNetworkInfo() {
		locationInfoView.setText(getString(R.string.text_unknown));
		ipInfoView.setText(getString(R.string.text_unknown));
		locationLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void showLocation(String ip, String countryCode) {
		// getDisplayCountry() names the country in the default display locale, so only countryCode
		// picks the country: "DE" gives "Germany" under an English default.
		final Locale locale = new Locale(LocaleUtils.getLocale().getLanguage(), countryCode);
		locationInfoView.setText(locale.getDisplayCountry());
		ipInfoView.setText(ip);
		locationLayout.setVisibility(View.VISIBLE);
	}

	@Override
	public void finish() {
		InterstitialAdHelper.showInterstitial(this, "I_NetworkSpeedTest", new InterstitialAdHelper.InterstitialCallback() {
			@Override
			public void onAdShowed() {
				NetworkSpeedTestMainActivity.this.finishActivity();
			}

			@Override
			public void onAdDismissed(Activity activity) {
				NetworkSpeedTestMainActivity.this.finishActivity();
			}
		});
	}

}
