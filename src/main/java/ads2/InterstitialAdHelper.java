/*
 * Shows an interstitial for a scene and reports the outcome through an optional
 * InterstitialCallback. tryShowInterstitial checks readiness. showWithLoading uses remote config
 * to decide whether a progress UI comes first; if it does, the show is delayed by progressDelayMs
 * through DelayedInterstitialTask. showAd asks AdsManager to show the ad and maps its listener
 * events onto the callback. When the ad is not ready, and when AdsManager reports a show failure,
 * the caller gets onFailed, onShowFinished and onCleanup, in that order.
 */
package ads2;

import adtype.AdType;
import callback.DelayedInterstitialTask;
import app.lifecycle2.Logger2;
import app.remoteconfig.ConfigObject;
import app.remoteconfig.KeySource;
import app.remoteconfig.RemoteConfigController;
import app.remoteconfig.RemoteConfigManager2;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import com.velvotra.core.AdsManager;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;

import android.os.Handler;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class InterstitialAdHelper {

    public static final Logger2 logger = new Logger2("InterstitialAdHelper");

    /**
     * Milliseconds between showing the progress and running DelayedInterstitialTask; the delay
     * applies even when no progress was shown.
     */
    public static final long progressDelayMs = 1000L;

    /**
     * When set, replaces the default progress dialog for every scene.
     */
    public static InterstitialLoadingCallback progressCallback;

    /** tryShowInterstitial, under the name that some callers use. */
    public static void show(FragmentActivity activity, final String adScene, final InterstitialCallback callback) {
        tryShowInterstitial(activity, adScene, callback);
    }

    public static void tryShowInterstitial(FragmentActivity activity, final String adScene, final InterstitialCallback callback) {
        String obj = "Try to show interstitial, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName();
        logger.debug(obj);
        // Both the per-scene check and the global interstitial readiness must pass before anything
        // is shown.
        boolean shouldShowAd = AdsManager.getInstance().isAdTypeReady(AdType.Interstitial, adScene);
        if (shouldShowAd) {
            shouldShowAd = AdsManager.getInstance().isInterstitialReady();
        }

        if (shouldShowAd) {
            if (progressCallback != null) {
                showWithLoading(activity, adScene, callback, progressCallback);
            } else {
                // Default loading UI: a non-cancelable ProgressDialogFragment under the tag
                // preparing_ads_dialog, which dismissProgress uses to find it again.
                showWithLoading(activity, adScene, callback, new InterstitialLoadingCallback() {

                    @Override
                    public final void showProgress(FragmentActivity activity) {
                        logger.debug("show progress dialog, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName());
                        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
                        progressDialogFragment.setCancelable(false);
                        progressDialogFragment.showSafely(activity, "preparing_ads_dialog");
                    }

                    @Override
                    public final void dismissProgress(FragmentActivity activity) {
                        logger.debug("dismiss progress dialog, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName());
                        FragmentManager manager = activity.getSupportFragmentManager();
                        ProgressDialogFragment progressDialogFragment =
                                (ProgressDialogFragment) manager.findFragmentByTag("preparing_ads_dialog");
                        // No dialog under the tag, for example when showProgress was skipped
                        // because the activity was not resumed, means there is nothing to dismiss.
                        if (progressDialogFragment == null) {
                            return;
                        }

                        if (progressDialogFragment.isAdded() && !progressDialogFragment.isDetached()) {
                            try {
                                // dismissAllowingStateLoss lets the dialog close even after the
                                // activity has saved its state; any IllegalStateException still
                                // thrown is logged.
                                progressDialogFragment.dismissAllowingStateLoss();
                            } catch (IllegalStateException e) {
                                logger.error(null, e);
                            }
                        }
                    }
                });
            }

        } else {
            logger.debug("Should not show or Interstitial not ready");

            if (callback != null) {
                callback.onFailed();
                callback.onShowFinished();
                callback.onCleanup();
            }
        }
    }

    public static void showWithLoading(FragmentActivity activity, String adScene, final InterstitialCallback callback, InterstitialLoadingCallback loadingCB) {
        logger.debug("Show enter interstitial ads: " + adScene + ", activity: " + activity.getClass().getSimpleName());

        RemoteConfigController remoteConfigController = RemoteConfigManager2.getInstance();
        KeySource request = new KeySource();
        request.key = "ads_ShowLoadingBeforeOpenInterstitialAdByScene";
        Map<String, Boolean> showLoadingBeforeOpenInterstitialAdByScene = null;
        // Before remote config is ready, the per-scene map stays null and only the global flag
        // decides.
        if (!remoteConfigController.ready) {
            RemoteConfigController.log.debug("getBooleanMap. RemoteConfigController is not ready, return default. Key: " + request);
        } else {
            ConfigObject configObject = remoteConfigController.getConfigObject(request);
            if (configObject != null) {
                HashMap<String, Boolean> booleanMap = new HashMap<>();
                // Null values are skipped, and a scene that raises ClassCastException is logged
                // and left out, so neither falls back per scene in the map.
                Iterator<String> iterator = configObject.json.keys();
                while (iterator.hasNext()) {
                    String scene = iterator.next();
                    try {
                        String value = configObject.getStringOrDefault(scene, null);
                        if (value == null) {
                            continue;
                        }
                        // Only "true" (any case) turns the scene's loading on.
                        booleanMap.put(scene, Boolean.parseBoolean(value));
                    } catch (ClassCastException e) {
                        RemoteConfigController.log.error(null, e);
                    }
                }
                showLoadingBeforeOpenInterstitialAdByScene = booleanMap;
            }
        }
        boolean isShowLoading;
        // A scene entry takes precedence over the global ShowLoadingBeforeOpenInterstitialAd flag
        // (false by default). For example, {home: "false"} with the global flag on gives no
        // loading for home and loading for every other scene.
        if (showLoadingBeforeOpenInterstitialAdByScene != null &&
                showLoadingBeforeOpenInterstitialAdByScene.containsKey(adScene) &&
                showLoadingBeforeOpenInterstitialAdByScene.get(adScene) != null) {
            isShowLoading = (boolean) showLoadingBeforeOpenInterstitialAdByScene.get(adScene);
        } else {
            RemoteConfigManager2 remoteConfigManager2 = RemoteConfigManager2.getInstance();
            isShowLoading = remoteConfigManager2.getBoolean("ads", "ShowLoadingBeforeOpenInterstitialAd", false);
        }


        if (isShowLoading) {
            if (loadingCB != null) {
                // Lifecycle states are ordered with RESUMED last, so this is true only when the
                // activity is resumed. Otherwise no progress is shown, but the delayed show is
                // still posted.
                boolean isATLeastResumed = activity.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0;
                if (isATLeastResumed) {
                    logger.debug("Activity resumed, show progress, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName());
                    loadingCB.showProgress(activity);
                } else {
                    logger.debug("Activity not resumed, cancel show progress, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName());
                }
            }

            new Handler().postDelayed(new DelayedInterstitialTask(activity, loadingCB, callback, adScene, 7), progressDelayMs);
        } else {
            showAd(activity, adScene, callback);
        }
    }

    public static void showAd(FragmentActivity activity, String adScene, final InterstitialCallback callback) {
        String obj = "doShowAd, adScene: " + adScene + ", activity:" + activity.getClass().getSimpleName();
        logger.debug(obj);
        // A show maps to onAdShown then onShowFinished, and a close to onAdClosed then onCleanup.
        // A failure maps to onFailed, onShowFinished and onCleanup. A null callback is allowed.
        AdsManager.getInstance().showInterstitial(activity, adScene, new AdsManager.InterstitialAdListener() {
            @Override
            public final void onAdShowed() {
                if (callback != null) {
                    callback.onAdShown();
                    callback.onShowFinished();
                }
            }

            @Override
            public final void onAdClosed() {
                if (callback != null) {
                    callback.onAdClosed();
                    callback.onCleanup();
                }
            }

            @Override
            public final void onInterstitialFailed() {
                logger.error("onAdFailedToShow", null);
                if (callback != null) {
                    callback.onFailed();
                    callback.onShowFinished();
                    callback.onCleanup();
                }
            }
        });
    }

    public interface InterstitialLoadingCallback {
        void showProgress(FragmentActivity activity);

        void dismissProgress(FragmentActivity activity);
    }

    /**
     * Every method defaults to a no-op, so callers override only the events they need.
     */
    public interface InterstitialCallback {
        default void onFailed() {
            // Empty interface method
        }

        default void onShowFinished() {
            // Empty interface method
        }

        default void onCleanup() {
            // Empty interface method
        }

        default void onAdClosed() {
            // Empty interface method
        }

        default void onAdShown() {
            // Empty interface method
        }
    }
}
