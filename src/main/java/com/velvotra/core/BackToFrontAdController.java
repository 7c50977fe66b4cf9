/*
 * Listens to activity lifecycle and app foreground events, and on each return to the foreground
 * decides whether to open the configured back-to-front activity over the started activity.
 * onActivityStarted and onActivityStopped keep currentActivity, which onForeground reads. The
 * decision passes a 30 second suppression window, the app open ad unit and activity class from
 * AdsManager config, remote config switches, AdManager.shouldShowAd, activity type checks and the
 * whitelist and blacklist. A rejection calls the listener; a success starts the activity instead.
 */
package com.velvotra.core;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.HashSet;

import com.welvelix.common.activity.ThinkActivity;
import ads2.AdManager;
import ads2.BaseAppOpenLandingActivity;
import adtype.AdType;
import app.lifecycle2.Logger2;
import app.remoteconfig.RemoteConfigManager2;
import com.welvelix.common.ui.activity.DialogFragmentActivity;

/**
 * This class is used to control when to show BackToFrontActivity and set some rules about it.
 */
public final class BackToFrontAdController implements Application.ActivityLifecycleCallbacks, AdsAppStateController.AppStateListener {

    public static final Logger2 LOG = new Logger2("BackToFrontAppOpenAdController");

    /**
     * Milliseconds, compared against SystemClock.elapsedRealtime, so device sleep time counts
     * toward it.
     */
    private static final long BACK_TO_FRONT_AD_WINDOW_TIME = 30 * 1000;

    @SuppressLint("StaticFieldLeak")
    public static volatile BackToFrontAdController sInstance;

    /**
     * Double-checked locking; the volatile field makes the fully built instance visible to other
     * threads after the first null check.
     */
    public static BackToFrontAdController getInstance() {
        if (sInstance == null) {
            synchronized (BackToFrontAdController.class) {
                if (sInstance == null) {
                    sInstance = new BackToFrontAdController();
                }
            }
        }
        return sInstance;
    }

    /**
     * This callback will be invoked when BackToFrontAction is consumed complete.
     */
    public interface OnBackToFrontAdListener {
        void onActionConsumed(Activity activity);
    }

    /**
     * An elapsedRealtime timestamp. onForeground resets it to 0 after suppressing one foreground
     * inside the window, so each timestamp suppresses at most one return.
     */
    public volatile long lastBackToFrontTime = 0;

    /**
     * Receives onActionConsumed on every rejected path; null means nobody is told.
     */
    public OnBackToFrontAdListener listener;

    /**
     * Set when an activity starts and cleared when that activity stops, so it is null while no started
     * activity is recorded.
     */
    public Activity currentActivity;

    @Override
    public final void onBackground() {
    }

    /**
     * Decides whether to open backToFrontActivityClass on top of the current activity. Every early
     * return calls onActionConsumed, so the handler always gets an answer.
     */
    @Override
    public final void onForeground() {
        LOG.debug("==> doOnAppGoForeground");

        // Example: lastBackToFrontTime 100000 and now 120000 gives 20000, under 30000, so nothing
        // shows. With the value 0 this only holds in the first 30 seconds after boot.
        if (SystemClock.elapsedRealtime() - lastBackToFrontTime < BACK_TO_FRONT_AD_WINDOW_TIME) {
            lastBackToFrontTime = 0;
            if (listener != null) {
                listener.onActionConsumed(currentActivity);
            }
            return;
        }

        String appOpenAdUnitId = AdsManager.getInstance().config.getAdUnitId(AdType.AppOpen);
        // TextUtils.isEmpty treats null and "" alike, so a missing unit id also stops here.
        if (TextUtils.isEmpty(appOpenAdUnitId)) {
            LOG.debug("AppOpenAdUnitId is empty, do not show");
            if (listener != null) {
                listener.onActionConsumed(currentActivity);
            }
            return;
        }

        Class<?> backToFrontActivityClass = AdsManager.getInstance().config.backToFrontActivityClass;
        if (backToFrontActivityClass == null) {
            LOG.debug("backToFontActivityClass is null, do not show");
            if (listener != null) {
                listener.onActionConsumed(currentActivity);
            }
            return;
        }

        if (currentActivity == null) {
            LOG.debug("currentActivity is null");
            if (listener != null) {
                listener.onActionConsumed(currentActivity);
            }
            return;
        }

        // Each branch below only logs, so shouldShow stays false unless every check passes.
        boolean shouldShow = false;
        Activity topActivity = currentActivity;
        Logger2 adLog = AdManager.logger;
        // Both remote switches default to true, so a missing key does not block the ad.
        if (!RemoteConfigManager2.getInstance().getBoolean("ads", "IsAppOpenAdEnabled", true)) {
            adLog.debug("App open ad is disabled by remote config, skip showing");
        } else if (!RemoteConfigManager2.getInstance().getBoolean("ads", "IsAppOpenAdForBackToFrontEnabled", true)) {
            adLog.debug("Back to front app open ad is disabled by remote config, skip showing");
        } else if (topActivity == null) {
            adLog.debug("TopActivity is null, skip showing app open ad");
        } else if (!AdManager.shouldShowAd(topActivity, AdType.AppOpen, null)) {
            adLog.debug("Should not show app open ad, skip showing app open ad");
        } else {
            // Full class name used for the suffix matching in both lists.
            String className = topActivity.getComponentName().getClassName();
            // The top activity must be a ThinkActivity, yet not a dialog host or an app open
            // landing screen.
            if (!(topActivity instanceof ThinkActivity)) {
                adLog.debug("The top activity is not instance of ThinkActivity, Skip showing back to front app open ad, className: " + className);
            } else if (topActivity instanceof DialogFragmentActivity) {
                adLog.debug("The top activity is instance of DialogFragmentActivity, Skip showing back to front app open ad, className: " + className);
            } else if (topActivity instanceof BaseAppOpenLandingActivity) {
                adLog.debug("The top activity is instance of BaseAppOpenLandingActivity, Skip showing back to front app open ad, className: " + className);
            } else {
                // A non-empty whitelist means only the listed activities may show the ad
                boolean inWhitelist = true;
                // Matching is by suffix: an entry "MainActivity" accepts "com.x.MainActivity" and
                // also "com.x.OtherMainActivity".
                HashSet whitelist = AdManager.appOpenWhitelist;
                if (!whitelist.isEmpty()) {
                    adLog.debug("BackToFrontActivitiesWhitelist is not empty. use white list mode");
                    inWhitelist = false;
                    for (Object item : whitelist) {
                        if (className.endsWith((String) item)) {
                            inWhitelist = true;
                            break;
                        }
                    }
                }
                if (!inWhitelist) {
                    adLog.debug("Activity is not in whitelist, skip showing back to front app open ad.  ClassName: " + className);
                } else {
                    // Checked only after the whitelist passes, so an activity in both lists is
                    // still rejected.
                    boolean inBlacklist = false;
                    for (Object item : AdManager.appOpenBlacklist) {
                        if (className.endsWith((String) item)) {
                            inBlacklist = true;
                            break;
                        }
                    }
                    if (inBlacklist) {
                        adLog.debug("Activity is in black, skip showing back to front app open ad.  ClassName: " + className);
                    } else {
                        adLog.debug("Should show AppOpen ads, activity class: " + className);
                        shouldShow = true;
                    }
                }
            }
        }

        if (!shouldShow) {
            LOG.debug("shouldShowBackToFrontActivity returns false, do not show");
            if (listener != null) {
                listener.onActionConsumed(currentActivity);
            }
            return;
        }

        LOG.debug("Show backToFrontActivity, currentActivity: " + currentActivity.getComponentName().getClassName());
        // Reads the class from config again rather than the local checked above; the launch uses
        // no transition animation, and this path does not call the listener.
        Intent intent = new Intent(currentActivity, AdsManager.getInstance().config.backToFrontActivityClass);
        currentActivity.startActivity(intent);
        currentActivity.overridePendingTransition(0, 0);
    }

    @Override
    public final void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
        // Do nothing
    }

    @Override
    public final void onActivityStarted(@NonNull Activity activity) {
        LOG.debug("==> onActivityStarted: " + activity.getComponentName().getClassName());
        // A newly started activity replaces the record even if the previous one has not stopped
        // yet.
        currentActivity = activity;
    }

    @Override
    public final void onActivityStopped(@NonNull Activity activity) {
        LOG.debug("==> onActivityStopped: " + activity.getComponentName().getClassName());
        // The identity check matters because the next activity starts before the previous one
        // stops; clearing unconditionally would drop the new record.
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public final void onActivityResumed(@NonNull Activity activity) {
        // Do nothing
    }

    @Override
    public final void onActivityPaused(@NonNull Activity activity) {
        // Do nothing
    }

    @Override
    public final void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
        // Do nothing
    }

    @Override
    public final void onActivityDestroyed(@NonNull Activity activity) {
        // Do nothing
    }
}
