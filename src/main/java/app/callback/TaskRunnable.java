/*
 * A Runnable whose type picks one of four jobs. Type 0 records a refused permission and closes the
 * file manager, and type 1 hands a WebView to a helper. Type 2 restyles a browser tab's floating
 * button once a web video is detected, then either posts the next guide step or refreshes the home
 * widgets. Any other type ends the landing screen, either directly or through an interstitial ad.
 * This is the type a browser holder keeps in promptListener and runs when storage access is
 * denied.
 */
package app.callback;

import android.content.Context;
import android.content.res.ColorStateList;
import android.view.View;
import android.webkit.WebView;

import com.sollevik.feature.browser.ui.activity.LandingActivity;
import com.sollevik.feature.browser.ui.activity.filemanager.FileManagerActivity;
import com.sollevik.feature.browser.ui.view.MovableFloatingActionButtonLayout;

import dravovex.InterstitialAdController;

import app.analytics.EventTracker;
import app.callback2.LandingCountDownTimer;
import androidx.core.content.ContextCompat;
import app.download.ui.WebBrowserTabFragment;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.prefs.BrowserPrefs;

import one.browser.video.downloader.web.navigation.R;

public final class TaskRunnable implements Runnable {
    public final int type;
    public final Object target;

    public TaskRunnable(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.type;
        final Object obj = this.target;
        switch (i) {
            case 0:
                FileManagerActivity fileManagerActivity = (FileManagerActivity) obj;
                Logger2 fileManagerLogger = FileManagerActivity.LOG;
                fileManagerActivity.getClass();
                // Logs the same event as the granted path, but with result "no", before the
                // activity is finished.
                EventTracker.getInstance().trackEvent("request_permission", com.ralnevan.insight.e.a.c_2.a("source", "usage tracking", "result", "no"));
                fileManagerActivity.finish();
                break;
            case 1:
                com.applovin.impl.adview.a_2.d((WebView) obj);
                break;
            case 2:
                final WebBrowserTabFragment webBrowserTabFragment = (WebBrowserTabFragment) obj;
                Logger2 tabLogger = WebBrowserTabFragment.LOG;
                // A null context means the fragment is not attached, so nothing is tracked or
                // restyled.
                if (webBrowserTabFragment.getContext() != null) {
                    EventTracker.getInstance().trackEvent("web_video_detected", null);
                    final MovableFloatingActionButtonLayout movableFloatingActionButtonLayout = webBrowserTabFragment.movableFabLayout;
                    if (movableFloatingActionButtonLayout != null) {
                        // The empty-state animation is hidden, and the button switches to the
                        // video icon, the primary colour tint and full opacity.
                        movableFloatingActionButtonLayout.emptyAnimationView.setVisibility(View.GONE);
                        movableFloatingActionButtonLayout.detectedVideoFab.setImageResource(R.drawable.ic_vector_video_floating_button);
                        // The colour is resolved through the application context held by
                        // MainThreadHandler rather than the fragment's context.
                        movableFloatingActionButtonLayout.detectedVideoFab.setBackgroundTintList(ColorStateList.valueOf(ContextCompat.getColor(MainThreadHandler.appContext, R.color.primary_color)));
                        movableFloatingActionButtonLayout.detectedVideoFab.setAlpha(1.0f);
                        // On the guide page, while "has_finish_video_download_guide" is still
                        // false, the next guide step is posted to the main thread and the widget
                        // refresh is skipped; in every other case, refreshHomeWidgets runs.
                        if (webBrowserTabFragment.isGuidePage()) {
                            Context requireContext = webBrowserTabFragment.requireContext();
                            if (!BrowserPrefs.prefs.getBoolean(requireContext, "has_finish_video_download_guide", false)) {
                                MainThreadHandler.post(new com.applovin.impl.adview.s_2(webBrowserTabFragment, 2));
                                break;
                            }
                        }
                        webBrowserTabFragment.refreshHomeWidgets();
                    }
                }
                break;
            default:
                LandingCountDownTimer landingCountDownTimer = (LandingCountDownTimer) obj;
                final LandingActivity landingActivity = landingCountDownTimer.activity;
                // A landing activity that is already finishing is left alone. Otherwise,
                // finishDirectly closes it at once, and when that flag is false the main-page
                // interstitial is requested with a callback that wraps this timer.
                if (!landingActivity.isFinishing()) {
                    if (landingActivity.finishDirectly) {
                        landingActivity.finish();
                        break;
                    } else {
                        InterstitialAdController.getInstance().showInterstitialAd(landingActivity, "I_EnterMainPage", new app.callback2.LandingAdCallback(landingCountDownTimer));
                        break;
                    }
                }
                break;
        }
    }
}
