/*
 * Runs a dialog-only activity that offers faster downloads, either through a Pro upgrade or by
 * watching a rewarded ad. startIfEnabled launches it only when the config flag is on. setupContent
 * then shows AccelerateDialogFragment and listens for a "request_result" fragment result. A
 * watch-ad choice, or a retry from AdRetryDialogFragment, calls loadAndShowRewardedAd, which polls
 * for up to 4 seconds for a loaded ad. If one arrives it shows the ad, and on reward it starts
 * AccelerateManager's timer. Closing the ad, cancelling the dialog or dismissing the retry dialog
 * without retrying finishes the activity.
 */
package com.sollevik.feature.accelerate;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.content.ContextCompat;

import com.google.android.material.button.MaterialButton;
import com.sollevik.feature.browser.ui.activity.base.OBBaseDialogFragmentActivity;

import app.feature.accelerate.AccelerateManager;
import app.feature.accelerate.ClickHandler;
import app.browser.videolist.AdLoadFailDialog;
import ads.mediation.AdManager;
import adtype.AdType;
import config.AppConfig;
import ui.dialog.DialogHostFragment;
import billing.license.LicenseCache;
import app.lifecycle2.AppLifecycleManager;
import app.lifecycle2.MainThreadHandler;
import app.ui.listener.DetailsTaskHandler;
import app.ui.listener.PlayTaskHandler;
import app.dialog2.LoadingProgressDialog;

import one.browser.video.downloader.web.navigation.R;

public class AccelerateRemindActivity extends OBBaseDialogFragmentActivity {
    public static final int DEFAULT_FLAG = 0;

    /**
     * A null context is ignored. The flag is read with false passed in, and nothing starts unless
     * it returns true.
     */
    public static void startIfEnabled(Context context) {
        if (context == null) {
           return;
        }
        AppLifecycleManager.getInstance();
        boolean isEnabled = AppConfig.isAccelerateRemindEnabled(false);
        if (isEnabled) {
            final Intent intent = new Intent(context, AccelerateRemindActivity.class);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from a context
            // that is not an Activity, such as a service or the application.
            if (!(context instanceof Activity)) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            context.startActivity(intent);
            // A (0, 0) transition turns off the open animation, so the dialog appears over the
            // caller without a slide.
            if (context instanceof Activity) {
                ((Activity) context).overridePendingTransition(0, 0);
            }
        }
    }

    public static class AdRetryDialogFragment extends AdLoadFailDialog {
        @Override
        public final void onRetry() {
            // The cast assumes this dialog is hosted by AccelerateRemindActivity; any other host
            // throws ClassCastException.
            final AccelerateRemindActivity activity = (AccelerateRemindActivity) getActivity();

            if (activity != null) {
                int defaultFlag = AccelerateRemindActivity.DEFAULT_FLAG;
                activity.loadAndShowRewardedAd();
            }
        }

        @Override
        public final void onDialogDismissed(boolean doRetry) {
            // Dismissing without a retry ends the whole flow, because this activity has no content
            // of its own.
            if (!doRetry && getActivity() != null) {
                getActivity().finish();
            }
        }
    }

    public static class AccelerateDialogFragment extends DialogHostFragment {
        @Override
        public final void onCancel(@NonNull DialogInterface dialog) {
            super.onCancel(dialog);
            // Cancelling the dialog by back press or an outside tap finishes the host, so no empty
            // activity is left on screen.
            if (getActivity() != null) {
                getActivity().finish();
            }
        }

        @Nullable
        @Override
        public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            final View inflate = inflater.inflate(R.layout.fragment_dialog_accelerate, container);
            final LinearLayout upgradeToProButton = inflate.findViewById(R.id.btn_upgrade_to_pro);
            final MaterialButton watchAdButton = inflate.findViewById(R.id.accelerate_for_free_btn);
            final AppCompatTextView slowDownloadTextView = inflate.findViewById(R.id.title_tv);
            final AppCompatTextView acceleratePromptTextView = inflate.findViewById(R.id.accelerate_prompt_tv);

            final int color1 = ContextCompat.getColor(requireContext(), R.color.pro_gradient_start_dark);
            final int color2 = ContextCompat.getColor(requireContext(), R.color.pro_gradient_end_dark);
            final int[] colors = {color1, color2};
            final float[] stopPositions = {0f, 1f};
            acceleratePromptTextView.setTextColor(getResources().getColor(R.color.accelerate_gradient_progress_start));
            // The gradient runs from (0,0) to (text width, text size), for example (300, 48) for a
            // 300 px wide line at 48 px. Beyond that it mirrors, and the stops 0 and 1 put one
            // color at each end.
            final LinearGradient acceleratePromptGradient = new LinearGradient(0,
                    0,
                    acceleratePromptTextView.getPaint().measureText(acceleratePromptTextView.getText().toString()),
                    acceleratePromptTextView.getTextSize(),
                    colors,
                    stopPositions,
                    Shader.TileMode.MIRROR);
            acceleratePromptTextView.getPaint().setShader(acceleratePromptGradient);
            // A shader set on the paint does not redraw the view by itself, so invalidate forces a
            // redraw with the gradient.
            acceleratePromptTextView.invalidate();

            // Missing arguments or a missing key both fall back to "before_accelerate". Any other
            // value leaves the title text from the layout.
            String status = getArguments() != null ? getArguments().getString("bundle_status", "before_accelerate") : "before_accelerate";
            if (status.equals("before_accelerate")) {
                slowDownloadTextView.setText(R.string.slow_download_try_pro_acceleration);
            }
            else if (status.equals("after_accelerate")) {
                slowDownloadTextView.setText(R.string.slow_download_try_pro_acceleration_after);
            }

            upgradeToProButton.setOnClickListener(new com.applovin.mediation.nativeAds.UpgradeProClickListener(this, 2));
            watchAdButton.setOnClickListener(new ClickHandler(this, 0));

            // The two checks are separate, so a Pro user still sees the button without its icon
            // unless the ad scene is off.
            if (LicenseCache.getInstance().isPro()) {
                watchAdButton.setIcon(null);
                inflate.findViewById(R.id.tv_ad_tag).setVisibility(View.GONE);
            }
            // With the "R_Accelerate" rewarded scene off, the only choice left is the upgrade
            // button.
            if (!AdManager.getInstance().isAdSceneEnabled(AdType.Rewarded, "R_Accelerate")) {
                watchAdButton.setVisibility(View.GONE);
                inflate.findViewById(R.id.tv_ad_tag).setVisibility(View.GONE);
            }

            return inflate;
        }
    }

    public ActivityResultLauncher<Intent> resultLauncher;
    public CountDownTimer countDownTimer;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate, because an activity result launcher has to be registered before
        // the activity is started.
        resultLauncher = registerForActivityResult(new androidx.activity.result.contract.ActivityResultContracts.StartActivityForResult(), new PlayTaskHandler(this));
    }

    @Override
    public final void setupContent() {
        AccelerateDialogFragment fragment = new AccelerateDialogFragment();
        Bundle args = new Bundle();
        // This path always passes "before_accelerate", so the "after_accelerate" title is chosen
        // only when the fragment gets other arguments.
        args.putString("bundle_status", "before_accelerate");
        fragment.setArguments(args);
        fragment.showDialogInActivity(this, "AccelerateDialogFragment");
        // The listener is tied to this activity's lifecycle and is removed when the activity is
        // destroyed.
        getSupportFragmentManager().setFragmentResultListener("request_result", this, new DetailsTaskHandler(this));
    }

    @Override
    public final void onDestroy() {
        // Stops any poll still running, so onTick and onFinish cannot touch dialogs or ads after
        // the activity is gone.
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        super.onDestroy();
    }

    public final void loadAndShowRewardedAd() {
        // The loading dialog stays up while the poll runs and is dismissed both when an ad is
        // found and on timeout.
        final LoadingProgressDialog loadingDialog = LoadingProgressDialog.newLoadingInstance(MainThreadHandler.instance.getString(R.string.loading_ads));
        loadingDialog.showSafely(this, "LoadingProgressDialogFragment");
        final com.adjust.sdk.l_2 mixedRunnable = new com.adjust.sdk.l_2(this, 2);
        // Polls for a loaded rewarded ad for up to 4 seconds, then falls back
        countDownTimer = new CountDownTimer(4000L, 200L) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (AdManager.getInstance().isRewardedAdLoaded()) {
                    // Cancelling first stops more ticks from showing the ad twice and stops
                    // onFinish. Clearing the field leaves onDestroy nothing to cancel.
                    if (countDownTimer != null) {
                        countDownTimer.cancel();
                        countDownTimer = null;
                    }

                    // Dismisses only when the dialog is actually attached.
                    if (loadingDialog.isAdded()) {
                        loadingDialog.dismissSafely(AccelerateRemindActivity.this);
                    }
                    AdManager.getInstance().showRewardedAd(AccelerateRemindActivity.this, "R_Accelerate", new AdManager.RewardedAdCallback() {
                        @Override
                        public void onAdClosed() {
                            AccelerateRemindActivity.this.finish();
                        }

                        @SuppressLint("NotifyDataSetChanged")
                        @Override
                        public void onUserEarnedReward() {
                            // The reward is what starts the acceleration timer; closing the ad
                            // without a reward only finishes the activity.
                            AccelerateManager.getInstance().startTimer();
                        }

                        @Override
                        public void onAdFinished() {
                            mixedRunnable.run();
                        }
                    });
                }
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onFinish() {
                // Reached only when no ad loaded within 4 seconds, because a successful tick
                // cancels the timer first. The same runnable also runs in onAdFinished.
                loadingDialog.dismissSafely(AccelerateRemindActivity.this);
                mixedRunnable.run();
            }
        }.start();
    }

}
