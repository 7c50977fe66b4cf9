/*
 * Runs the ad flow around a task result screen. showResultAfterAd shows an interstitial when the
 * remote setting allows it and flags the result as pending. onPostResume then shows the result
 * once, and the callback runs when the ad is dismissed. When the result is dismissed, either by
 * the listener or by back press, the activity finishes, first trying one more interstitial if none
 * showed earlier. mainHandler, created in onCreate, runs delayed card animations and is cleared,
 * along with the fragment, in onDestroy.
 */
package com.belrovio.common.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentTransaction;

import app.lifecycle2.Logger2;

import app.remoteconfig.AppSettings;

import ads.interstitial.InterstitialAdHelper;

import anim.AnimationRunnable;

import taskresult.TaskResultFragment;

import app.mvp2.Presenter;

import model.AdPresenter;
import model.ResultText;

public abstract class PerformCleanActivity<P extends Presenter> extends CleanBaseActivity<P> implements TaskResultFragment.ResultDismissListener {
    public static final Logger2 LOG = Logger2.create(PerformCleanActivity.class);

    @Nullable
    public TaskResultFragment taskFragment;
    @Nullable
    public Handler mainHandler;

    /**
     * Set when an interstitial shows; onPostResume consumes it to show the result exactly once.
     */
    public boolean pendingResultShow = false;
    /**
     * Once an interstitial has shown, dismissing the result finishes without a second ad.
     */
    public boolean adClosed = false;

    public interface ResultCallback {
        void onComplete();
    }

    public abstract String getAdPlacementId();

    public abstract void showTaskResult();

    public final void scheduleCardAnimation(int index, ResultText text, AdPresenter presenter, ImageView phoneView) {
        // Each card animation waits 500 ms, and mainHandler must already exist, so this needs
        // onCreate to have run.
        mainHandler.postDelayed(new AnimationRunnable(this, index, text, presenter, phoneView), 500);
    }

    public final void showResultAfterAd(ResultCallback callback) {
        // The setting defaults to true when it is unset.
        if (AppSettings.getInstance().getBoolean("app", "ShowInterstitialAdBeforeTaskResult", true)) {
            InterstitialAdHelper.showInterstitial(this, getAdPlacementId(), new InterstitialAdHelper.InterstitialCallback() {
                @Override
                public void onAdShowed() {
                    pendingResultShow = true;
                    adClosed = true;
                }

                @Override
                public void onAdDismissed(Activity activity) {
                    callback.onComplete();
                }
            });
        } else {
            LOG.info("Should not show interstitial ad before task result page");
            callback.onComplete();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    @Override
    public final void onPostResume() {
        super.onPostResume();

        // First set the variable to false to avoid multi time show
        final boolean pApp = pendingResultShow;
        pendingResultShow = false;
        if (pApp) {
            showTaskResult();
        }
    }

    @Override
    public final void onResultDismissed() {
        if (adClosed) {
            finish();
            return;
        }
        InterstitialAdHelper.showInterstitial(this, getAdPlacementId(), new InterstitialAdHelper.InterstitialCallback() {
            @Override
            public void onAdShowed() {
                finish();
            }

            @Override
            public void onAdDismissed(Activity activity) {
                finish();
            }
        });
    }

    @Override
    public void onDestroy() {
        if (taskFragment != null) {
            FragmentTransaction t = getSupportFragmentManager().beginTransaction();
            // commitAllowingStateLoss is used because state may already be saved by the time
            // onDestroy runs.
            t.remove(taskFragment).commitAllowingStateLoss();
            taskFragment = null;
        }
        // Drops pending animation runnables so none run after the activity is destroyed.
        mainHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    public final void onBackPressed() {
        if (taskFragment == null) {
            super.onBackPressed();
            return;
        }
        // Back presses are ignored while the result fragment is animating.
        if (taskFragment.animating) {
            return;
        }
        onResultDismissed();
    }
}
