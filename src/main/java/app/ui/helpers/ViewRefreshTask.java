/*
 * Runs one of five deferred jobs picked by kind. Kind 0 matches the time bar, the minimal controls
 * and the other control views to the minimal-mode flag and controlsState of PlaybackControls. Kind
 * 1 applies stored app locales once on API 33 and above, using a component's enabled state as the
 * marker that this is done, then sets a static flag. Kind 3 hides the download view's header.
 */
package app.ui.helpers;

import android.animation.ValueAnimator;
import android.content.ComponentName;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.app.LocaleManager;
import android.os.LocaleList;
import android.view.View;
import android.view.ViewGroup;

import com.jalnolin.activities.LegacyMainActivity;
import io.bidmachine.media3.ui.DefaultTimeBar;
import com.sollevik.feature.browser.ui.presenter.DownloadManagerPresenter;

import app.view.DownloadView;

import io.bidmachine.R;

import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.os.LocaleListCompat;

import java.util.ArrayList;

import app.mvp2.BasePresenter;

import net.pubnative.lite.sdk.vpaid.helpers.FileLoader;

/**
 * Runs one of several deferred view updates, chosen by kind.
 */
public final class ViewRefreshTask implements Runnable {

    public final int kind;
    public final Object target;

    public ViewRefreshTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void run() {
        switch (kind) {
            case 0: {
                PlaybackControls c = (PlaybackControls) target;
                View timeBar = c.timeBar;
                View minimalControls = c.minimalControls;
                if (minimalControls != null) {
                    // INVISIBLE rather than GONE keeps the minimal controls' layout space while
                    // they are hidden.
                    minimalControls.setVisibility(c.isMinimalMode ? View.VISIBLE : View.INVISIBLE);
                }
                if (timeBar != null) {
                    int marginBottom = c.container.getResources()
                            .getDimensionPixelSize(R.dimen.exo_styled_progress_margin_bottom);
                    ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) timeBar.getLayoutParams();
                    // The time bar's params must be MarginLayoutParams or the cast above throws;
                    // null params skip the margin change.
                    if (params != null) {
                        params.bottomMargin = c.isMinimalMode ? 0 : marginBottom;
                        timeBar.setLayoutParams(params);
                    }
                    if (timeBar instanceof DefaultTimeBar) {
                        DefaultTimeBar bar = (DefaultTimeBar) timeBar;
                        Rect bounds = bar.a;
                        ValueAnimator animator = bar.E;
                        // Minimal mode sets G to true and F to 0; controlsState 1 sets G to false
                        // and F to 0; any other state except 3 sets G to false and F to 1. State 3
                        // leaves the bar and its animator untouched. Each of the other cases
                        // cancels a started animator E first and redraws only the bounds a.
                        if (c.isMinimalMode) {
                            if (animator.isStarted()) {
                                animator.cancel();
                            }
                            bar.G = true;
                            bar.F = 0.0F;
                            bar.invalidate(bounds);
                        } else if (c.controlsState == 1) {
                            if (animator.isStarted()) {
                                animator.cancel();
                            }
                            bar.G = false;
                            bar.F = 0.0F;
                            bar.invalidate(bounds);
                        } else if (c.controlsState != 3) {
                            if (animator.isStarted()) {
                                animator.cancel();
                            }
                            bar.G = false;
                            bar.F = 1.0F;
                            bar.invalidate(bounds);
                        }
                    }
                }
                ArrayList views = c.controlViews;
                int size = views.size();
                // A control view becomes INVISIBLE only when minimal mode is on and
                // isHiddenWhenMinimal holds for it; every other view becomes VISIBLE.
                for (int i = 0; i < size; i++) {
                    View view = (View) views.get(i);
                    view.setVisibility(c.isMinimalMode && PlaybackControls.isHiddenWhenMinimal(view)
                            ? View.INVISIBLE : View.VISIBLE);
                }
                break;
            }
            case 1: {
                Context context = (Context) target;
                int sdk = Build.VERSION.SDK_INT;
                // The platform LocaleManager exists only from API 33.
                if (sdk >= 33) {
                    ComponentName holderService = new ComponentName(context,
                            "androidx.appcompat.app.AppLocalesMetadataHolderService");
                    // The value 1 is COMPONENT_ENABLED_STATE_ENABLED, and once the service is
                    // enabled below, this block is skipped on later runs.
                    if (context.getPackageManager().getComponentEnabledSetting(holderService) != 1) {
                        // The locale service comes from the first live delegate with a context;
                        // without one the app locales count as empty.
                        LocaleListCompat appLocales = AppCompatDelegate.getApplicationLocales();
                        // Apply the stored locales when none are set.
                        if (appLocales.isEmpty()) {
                            String storedLocales = androidx.core.app.g_2.b(context);
                            // A null locale service skips writing the locales, but the component
                            // is still enabled below, so the sync is not tried again.
                            Object localeManager = context.getSystemService("locale");
                            if (localeManager != null) {
                                ((LocaleManager) localeManager).setApplicationLocales(LocaleList.forLanguageTags(storedLocales));
                            }
                        }
                        // Flags 1 is DONT_KILL_APP, so enabling the component does not restart the
                        // process.
                        context.getPackageManager().setComponentEnabledSetting(holderService, 1, 1);
                    }
                }
                // Set on every run of kind 1, at any API level.
                k.d_2.f = true;
                break;
            }
            case 2: {
                LegacyMainActivity activity = (LegacyMainActivity) target;
                com.applovin.impl.mediation.ads.h_2.a(activity,
                        one.browser.video.downloader.web.navigation.R.string.cannot_overwrite, activity, 0);
                break;
            }
            case 3: {
                // A null view skips the header change; otherwise the view must be a DownloadView.
                BasePresenter presenter = (DownloadManagerPresenter) target;
                DownloadView view = (DownloadView) presenter.view;
                if (view != null) {
                    view.hideHeader();
                }
                break;
            }
            // Any kind outside 0 to 3 lands here.
            default: FileLoader.b((FileLoader) target); break;
        }
    }
}
