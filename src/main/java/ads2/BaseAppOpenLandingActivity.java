/*
 * Base for a launch screen that may show an app open ad and then finish itself. In onPostCreate it
 * waits, if needed, for remote config through remoteConfigListener, then starts UMP handling
 * through AdManager.handleUmp. When a subclass opts out of UMP, showAppOpenAdOrNot runs from
 * onResume or from onConfigReady instead. The boolean fields record how far this sequence has got,
 * so each step runs once. Subclasses supply the ad scene, can block the ad through canShowAppOpen
 * and can skip UMP through shouldHandleUmp.
 */
package ads2;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.Nullable;

import adtype.AdType;
import app.base.ui.BaseThinkActivity;
import app.lifecycle2.Logger2;
import app.mvp2.Presenter;
import app.remoteconfig.RemoteConfigManager2;
import app.browser.task.TimedTask;

/**
 * 需要能在APP启动时显示的 Activity 继承此类
 *
 * @param <P> presenter
 */
public abstract class BaseAppOpenLandingActivity<P extends Presenter> extends BaseThinkActivity<P> {

    public static final Logger2 logger = new Logger2("BaseAppOpenLandingActivity");

    public Handler mainHandler;
    /**
     * Set at the start of showAppOpenAdOrNot, so later onResume calls do not try again.
     */
    public boolean hasTriedShowAppOpen;
    public boolean hasShownAd;
    public boolean isWaitingRemoteConfig;
    public boolean isOnAdClosedCalled;
    public boolean isHandlingUmp = false;

    public abstract String getAdScene();

    public boolean canShowAppOpen() {
        return true;
    }

    /**
     * Finishes with no exit animation.
     */
    public void finishLanding() {
        finish();
        overridePendingTransition(0, 0);
    }

    public boolean shouldHandleUmp() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Disallows the back button.
     */
    @Override
    public void onBackPressed() {
        // Do nothing.
    }

    @Override
    public final void onResume() {
        super.onResume();

        logger.debug("onResume");

        // While remote config is pending, onConfigReady is responsible for continuing the
        // sequence.
        if (isWaitingRemoteConfig) {
            logger.debug("mIsWaitForRemoteConfigReady is true, do nothing");
            return;
        }

        if (!hasTriedShowAppOpen) {
            if (!isHandlingUmp) {
                logger.debug("onResume, showAppOpenAdOrNot");
                showAppOpenAdOrNot();
            } else {
                logger.debug("onResume, waiting handling UMP ready");
            }
        } else {
            logger.debug("Has try to show app open ad");
            // Once an ad has been shown, a new Handler on the calling thread runs a task holding
            // this activity 2000 ms later.
            if (hasShownAd) {
                logger.debug("HasShownAd, wait 2s to check if ad close callback is called.");
                new Handler().postDelayed(new com.vungle.ads.internal.a_2(this, 21), 2000);
            } else {
                logger.debug("onResume, Do nothing. ");
            }
        }
    }

    @Override
    public final void onPause() {
        logger.debug("onPause");
        super.onPause();
    }

    @Override
    public final void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        logger.debug("onPostCreate");

        // If the activity is already finishing, no config wait and no UMP handling start.
        if (isFinishing()) {
            return;
        }

        RemoteConfigManager2 remoteConfigManager = RemoteConfigManager2.getInstance();
        if (remoteConfigManager.ready) {
            tryHandleUmp();
        } else {
            logger.debug("Wait for remote config ready");
            isWaitingRemoteConfig = true;
            // Registered only here; the listener is removed by onConfigReady or, if still waiting,
            // by onDestroy.
            remoteConfigManager.addListener(remoteConfigListener);
        }
    }

    public final boolean tryHandleUmp() {
        if (!shouldHandleUmp()) {
            logger.debug("Should not handle UMP by sub class's shouldHandleUMP override, class: " + this.getClass().getSimpleName());
            return false;
        }

        logger.debug("start handling UMP");

        isHandlingUmp = true;
        // isHandlingUmp is set before the call, so an onResume in between waits instead of
        // showing.
        AdManager.handleUmp(this, new io.bidmachine.ads.networks.gam.LandingUmpCallback(this, 8));
        return true;
    }

    @Override
    public void onDestroy() {
        if (isWaitingRemoteConfig) {
            RemoteConfigManager2 remoteConfigManager = RemoteConfigManager2.getInstance();
            // Synchronized on the listener list, and done only while still waiting, because
            // onConfigReady has already removed the listener otherwise.
            synchronized (remoteConfigManager.listeners) {
                remoteConfigManager.listeners.remove(remoteConfigListener);
            }
        }

        super.onDestroy();
    }

    public final void showAppOpenAdOrNot() {
        logger.debug("showAppOpenAdOrNot");

        // Set before any check, so both a started show and an immediate finish count as tried.
        hasTriedShowAppOpen = true;
        if (RemoteConfigManager2.getInstance().getBoolean("ads", "IsAppOpenAdEnabled", true)) {
            Context context = this;
            String adScene = getAdScene();
            // When IsAppOpenAdEnabled (true by default) is off, shouldShowAd refuses or
            // canShowAppOpen returns false, the code falls through and the landing finishes at
            // once.
            if (AdManager.shouldShowAd(context, AdType.AppOpen, adScene) && canShowAppOpen()) {
                logger.debug("tryToShowAppOpenAd");

                long currentTime = SystemClock.elapsedRealtime();
                // The show runs on a new thread through TimedTask with the current elapsed
                // realtime, and this method returns without finishing the landing.
                new Thread(new TimedTask(this, currentTime, 2)).start();

                logger.debug("Begin to show app open ads");
                return;
            }
        }
        logger.debug("onFailedToShowAppOpenAds");
        finishLanding();
    }

    public final RemoteConfigManager2.RemoteConfigListener remoteConfigListener = new RemoteConfigManager2.RemoteConfigListener() {
        @Override
        public final void onConfigRefreshed() {
            // Empty body
        }

        @Override
        public final void onConfigReady() {
            logger.debug("Remote config is ready");

            isWaitingRemoteConfig = false;

            RemoteConfigManager2 remoteConfigManager = RemoteConfigManager2.getInstance();
            synchronized (remoteConfigManager.listeners) {
                remoteConfigManager.listeners.remove(remoteConfigListener);
            }

            // When the subclass skips UMP, the ad is tried here, but only if the activity is not
            // paused; otherwise onResume tries it.
            if (!tryHandleUmp() && !paused) {
                showAppOpenAdOrNot();
            }
        }
    };
}
