/*
 * Runs one deferred action, chosen by kind, against a stored target that is cast to the type that
 * kind needs. The two-argument constructor leaves current and max at 0. The GraphRequest
 * constructor fixes kind 4 so that its progress values reach the callback. Kind 10 lays out
 * playback controls for minimal or full mode, and kind 0 fades out a fast-scroller's two views.
 * Kinds 5 and 6 update a presenter's view, and kinds 1 to 3, 7 and 9 call helpers on the target.
 * Any other kind reports a failed daily weather load.
 */
package app.ui.drawable;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.GraphRequest;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.firebase.perf.util.Timer;
import com.welvelix.common.ui.fastscroller.FadeState;
import com.welvelix.common.ui.fastscroller.ScrollState;
import com.welvelix.common.weatherui.feature.daily.WeatherDailyForecastActivity;
import com.belnorex.presenters.BaseFileOptionsPresenter;
import com.belnorex.presenters.VaultVideoPlayerPresenter;

import app.lifecycle2.Logger2;
import app.ui.helpers.PlaybackControls;
import app.view2.MainView;
import app.view2.VaultView;

import io.bidmachine.media3.exoplayer.hls.HlsSampleStreamWrapper;
import io.bidmachine.media3.exoplayer.offline.DownloadHelper;
import io.bidmachine.media3.ui.DefaultTimeBar;
import io.bidmachine.rendering.ad.fullscreen.FullScreenAd;

import java.util.ArrayList;

import net.pubnative.lite.sdk.views.endcard.HyBidEndCardView;

import v.p_2;

import one.browser.video.downloader.web.navigation.R;


/** Runs one of several deferred actions, selected by kind. */
public final class DispatchRunnable implements Runnable
{
    public final int kind;
    public final Object target;
    /**
     * current and max are read only by kind 4, which passes them as progress values.
     */
    public final long current;
    public final long max;

    /**
     * If kind 4 is used with this constructor, the callback receives progress 0 of 0.
     */
    public DispatchRunnable(final Object target, final int kind) {
        this.kind = kind;
        this.target = target;
        this.current = 0L;
        this.max = 0L;
    }

    public DispatchRunnable(final GraphRequest.Callback batch, final long current, final long max) {
        this.kind = 4;
        this.target = batch;
        this.current = current;
        this.max = max;
    }

    @Override
    public final void run() {
        final int kind = this.kind;
        final Object target = this.target;
        switch (kind) {
            default: {
                new lock.exception.ValidationException("response body is null");
                ((WeatherDailyForecastActivity.DailyWeatherLoadListener)target).onLoadFailed();
                return;
            }
            case 10: {
                final PlaybackControls controlsLayout = (PlaybackControls)target;
                View topView;
                // The minimal controls are shown in minimal mode and made INVISIBLE otherwise,
                // which keeps their layout space.
                if ((topView = controlsLayout.minimalControls) != null) {
                    byte visibility;
                    if (controlsLayout.isMinimalMode) {
                        visibility = View.VISIBLE;
                    }
                    else {
                        visibility = View.INVISIBLE;
                    }
                    topView.setVisibility(visibility);
                }
                final View bottomView = controlsLayout.timeBar;
                if (bottomView != null) {
                    // The time bar's bottom margin is 0 in minimal mode and the floating control
                    // size in pixels otherwise. A missing MarginLayoutParams skips the margin
                    // change but not the time bar update below.
                    final int dimensionPixelSize = controlsLayout.container.getResources().getDimensionPixelSize(R.dimen.floating_video_control_size);
                    final ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams)bottomView.getLayoutParams();
                    if (marginLayoutParams != null) {
                        int bottomMargin;
                        if (controlsLayout.isMinimalMode) {
                            bottomMargin = 0;
                        }
                        else {
                            bottomMargin = dimensionPixelSize;
                        }
                        marginLayoutParams.bottomMargin = bottomMargin;
                        bottomView.setLayoutParams((ViewGroup.LayoutParams)marginLayoutParams);
                    }
                    // In minimal mode, E is cancelled if started, G is set true and F 0. Otherwise
                    // controlsState 1 sets G false and F 0, state 3 leaves the bar untouched, and
                    // any other state sets G false and F 1. Each change invalidates only rect a.
                    if (bottomView instanceof DefaultTimeBar) {
                        final DefaultTimeBar defaultTimeBar = (DefaultTimeBar)bottomView;
                        final boolean visible = controlsLayout.isMinimalMode;
                        final Rect a = defaultTimeBar.a;
                        if (visible) {
                            if (defaultTimeBar.E.isStarted()) {
                                defaultTimeBar.E.cancel();
                            }
                            defaultTimeBar.G = true;
                            defaultTimeBar.F = 0.0f;
                            defaultTimeBar.invalidate(a);
                        }
                        else {
                            final int mode = controlsLayout.controlsState;
                            if (mode == 1) {
                                if (defaultTimeBar.E.isStarted()) {
                                    defaultTimeBar.E.cancel();
                                }
                                defaultTimeBar.G = false;
                                defaultTimeBar.F = 0.0f;
                                defaultTimeBar.invalidate(a);
                            }
                            else if (mode != 3) {
                                if (defaultTimeBar.E.isStarted()) {
                                    defaultTimeBar.E.cancel();
                                }
                                defaultTimeBar.G = false;
                                defaultTimeBar.F = 1.0f;
                                defaultTimeBar.invalidate(a);
                            }
                        }
                    }
                }
                // Outside minimal mode every control view becomes VISIBLE (0). In minimal mode,
                // views that isHiddenWhenMinimal reports become INVISIBLE (4) and the rest become
                // VISIBLE.
                final ArrayList<View> list = controlsLayout.controlViews;
                for (int size = list.size(), j = 0; j < size; ++j) {
                    final View view = list.get(j);
                    int visibility2 = 0;
                    if (controlsLayout.isMinimalMode) {
                        if (PlaybackControls.isHiddenWhenMinimal(view)) {
                            visibility2 = 4;
                        }
                    }
                    view.setVisibility(visibility2);
                }
                return;
            }
            case 9: {
                ((p_2.c_2)target).h.c();
                return;
            }
            case 8: {
                final Timer w = AppStartTrace.w;
                // The app-start trace's logging step: its sub-traces and session go out through
                // the transport with the foreground-background state.
                ((AppStartTrace)target).logAppStartTrace();
                return;
            }
            case 7: {
                HyBidEndCardView.e((HyBidEndCardView)target);
                return;
            }
            case 6: {
                // A presenter whose view is null is skipped, so nothing is hidden.
                final VaultView vaultView = (VaultView)((VaultVideoPlayerPresenter)target).view;
                if (vaultView != null) {
                    vaultView.hideVaultItem();
                }
                return;
            }
            case 5: {
                final Logger2 logger = BaseFileOptionsPresenter.LOG;
                // The loading state is shown only while the presenter has a view and that view
                // still has a context.
                final MainView mainView = (MainView)((BaseFileOptionsPresenter)target).view;
                if (mainView != null && mainView.getContext() != null) {
                    mainView.showLoading();
                }
                return;
            }
            case 4: {
                ((GraphRequest.OnProgressCallback)(GraphRequest.Callback)target).onProgress(this.current, this.max);
                return;
            }
            case 3: {
                FullScreenAd.k((FullScreenAd)target);
                return;
            }
            case 2: {
                DownloadHelper.e((DownloadHelper)target);
                return;
            }
            case 1: {
                HlsSampleStreamWrapper.b((HlsSampleStreamWrapper)target);
                return;
            }
            case 0: {
                final ScrollState scrollState = (ScrollState)target;
                // A cancelled scroll state stops here, before any view is touched.
                if (scrollState.cancelled) {
                    return;
                }
                final View firstView = scrollState.firstView;
                final View secondView = scrollState.secondView;
                final FadeState fadeState = scrollState.fade;
                if (fadeState.pending) {
                    // pending is cleared before animating, so a repeated run sees false and does
                    // not restart the fade.
                    fadeState.pending = false;
                    final View view2 = fadeState.view;
                    final boolean b = view2.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
                    // The slide uses the wider of the two views. In RTL, views flush with the left
                    // edge move left by that width; in LTR, views flush with the fade view's right
                    // edge move right. Views not at the edge fade in place. Example: in LTR, with
                    // widths 40 and 56 and the first view at the right edge, both views slide 56
                    // px right.
                    final int max = Math.max(firstView.getWidth(), secondView.getWidth());
                    float n;
                    if (b) {
                        if (firstView.getLeft() == 0) {
                            n = (float)(-max);
                        }
                        else {
                            n = 0.0f;
                        }
                    }
                    else if (firstView.getRight() == view2.getWidth()) {
                        n = (float)max;
                    }
                    else {
                        n = 0.0f;
                    }
                    // Both views get the same offset, duration and interpolator, so they move and
                    // fade together.
                    firstView.animate().alpha(0.0f).translationX(n).setDuration(200L).setInterpolator(FadeState.interpolator).start();
                    secondView.animate().alpha(0.0f).translationX(n).setDuration(200L).setInterpolator(FadeState.interpolator).start();
                }
                return;
            }
        }
    }
}
