package com.velvotra.director.activity;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.activity.ThemedBaseActivity;

import adtype.AdType;
import ads.mediation.AdManager;
import app.lifecycle2.Logger2;
import app.mvp2.Presenter;

/**
 * The start screen that may show an app-open ad before the app goes on. When the subclass lets it
 * (shouldLoadAppOpenAd, canShowAppOpenAd), it waits up to WAIT_MILLIS for the ad to be ready
 * (AppOpenReadyTimer), shows it, and goes on to nextAction() once it closes, fails or the wait
 * ends. A step that comes while the screen is paused is kept in landingState and done on resume.
 */
public abstract class BaseAppOpenLandingActivity<P extends Presenter> extends ThemedBaseActivity<P> {
    public static final Logger2 LOG = Logger2.create(BaseAppOpenLandingActivity.class);
    /** How long the screen waits for the app-open ad. */
    public static final long WAIT_MILLIS = 5000L;

    public enum LandingState {
        Init, WaitingForAd, ShowingAds, AdShown, ReadyToShowButViewPaused, ReadyToShowBenchAdsButViewPaused,
        UmpHandledButViewPaused, Done
    }

    /** Static, so the state is shared by every landing activity instance. */
    public static LandingState landingState = LandingState.Init;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public AppOpenReadyTimer readyTimer;
    /** The show opportunity is reported once per wait. */
    public boolean reportedOpportunity;
    public boolean isPaused;
    public boolean hasShownAd;
    public boolean isOnAdClosedCalled;

    /** The ad scene of the app-open ad of this screen. */
    public abstract String getAppOpenAdScene();

    /** Goes on from the start screen; called once the ad step is over. */
    public abstract void nextAction();

    public boolean canShowAppOpenAd() {
        return true;
    }

    public boolean shouldLoadAppOpenAd() {
        return true;
    }

    public String getAdScene() {
        return getAppOpenAdScene();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        landingState = LandingState.Init;
        if (shouldLoadAppOpenAd() && canShowAppOpenAd()
                && AdManager.getInstance().shouldShow(AdType.AppOpen, getAdScene())) {
            AdsManager.AppOpenAd2 ad = AdsManager.getInstance().appOpenAd;
            if (ad != null && !ad.isLoaded()) {
                ad.loadAd();
            }
            landingState = LandingState.WaitingForAd;
            readyTimer = new AppOpenReadyTimer(this, WAIT_MILLIS, WAIT_MILLIS);
            readyTimer.start();
        } else {
            handler.post(this::proceedWithoutAd);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
        if (landingState == LandingState.UmpHandledButViewPaused) {
            onUmpHandled();
        } else if (landingState == LandingState.ReadyToShowButViewPaused
                || landingState == LandingState.ReadyToShowBenchAdsButViewPaused) {
            proceedAfterAd();
        }
    }

    @Override
    public void onPause() {
        isPaused = true;
        super.onPause();
    }

    @Override
    public void onDestroy() {
        if (readyTimer != null) {
            readyTimer.cancel();
        }
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /** The consent step is over: the wait for the ad decides what comes next. */
    public void onUmpHandled() {
        if (landingState == LandingState.UmpHandledButViewPaused) {
            landingState = LandingState.WaitingForAd;
        }
        if (readyTimer == null) {
            proceedWithoutAd();
        }
    }

    /** The ad is ready: it is shown unless the screen has gone or is paused. */
    public void showAppOpenAd() {
        if (isFinishing()) {
            return;
        }
        if (isPaused) {
            LOG.debug("Current activity is paused, cancel current show.");
            landingState = LandingState.ReadyToShowButViewPaused;
            return;
        }
        landingState = LandingState.ShowingAds;
        AdsManager.AppOpenAd2 ad = AdsManager.getInstance().appOpenAd;
        AppOpenCallbacks callbacks = new AppOpenCallbacks(readyTimer);
        if (ad == null) {
            callbacks.onAdFailedToShow();
            return;
        }
        ad.show(this, getAdScene(), callbacks);
    }

    /** Goes on without an ad (none ready in time, or it failed to show). */
    public void proceedWithoutAd() {
        if (readyTimer != null) {
            readyTimer.cancel();
        }
        finishLanding();
    }

    /** Goes on once the ad has closed. */
    public void proceedAfterAd() {
        finishLanding();
    }

    public void finishLanding() {
        if (isFinishing() || landingState == LandingState.Done) {
            return;
        }
        landingState = hasShownAd ? LandingState.AdShown : LandingState.Done;
        nextAction();
    }
}
