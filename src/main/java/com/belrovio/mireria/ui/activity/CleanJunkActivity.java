/*
 * Runs the junk-cleaning screen, launched either with a junk selection handed over through a
 * shared object cache plus two size extras, or with a flag saying nothing needs cleaning. On a
 * fresh normal launch, onCreate gives the selection and sizes to the bound presenter and may show
 * a banner. hideProgress animates progress from 0 to 80 with a start-to-mid colour blend over 5 s,
 * and startResultAnimation continues from 80 to 100 with a mid-to-end blend over 2 s, then calls
 * finishCleaning. finishCleaning stops the cleaning views, stores the clean time, sets the final
 * colours and title from junkSize (recorded by showDuration) and scales in a check icon. While the
 * check icon animates, back presses are blocked.
 */
package com.belrovio.mireria.ui.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import ads.mediation.AdManager;

import adtype.AdType;

import app.analytics.EventTracker;

import app.beldevik.AppContextSingleton;

import app.bootstrap2.AppBootstrap;

import app.mireria.listeners.ViewPostRunnable;

import com.belrovio.common.ui.activity.CleanBaseActivity;
import com.belrovio.common.ui.activity.PerformCleanActivity;
import com.belrovio.common.ui.view.ColorfulBgView;
import com.belrovio.mireria.ui.presenter.CleanJunkPresenter;
import com.belrovio.mireria.ui.view.JunkCleaningView;
import com.belrovio.mireria.ui.view.MagicCirclesView;

import ui.views.ContextView;
import ui.views.PlaybackProgressView;

import junk.JunkSelection;

import app.listeners3.AnimationEndListener;
import app.listeners3.AnimationUpdateListener;
import app.listeners3.ScaleAnimationListener;

import app.lifecycle2.Logger2;

import app.presenter.BindPresenter;

import one.browser.video.downloader.web.navigation.R;

import app.prefs.BrowserPrefs;

import progress.ProgressUpdateListener;

import model.AdPresenter;
import model.ResultText;

import ui.listeners.ActionRunnable;

import theme.ThemeColors;

import app.file2.UrlUtils;
import app.util.ObjectCache;

/**
 * Clean junks with animation.
 */
@BindPresenter(CleanJunkPresenter.class)
public class CleanJunkActivity extends PerformCleanActivity<PlaybackProgressView> implements ContextView {
    public static final Logger2 LOG3 = new Logger2("CleanJunkActivity");
    /**
     * startWithSelection stores the selection under this key and onCreate takes it back with the
     * same key, so the two must stay equal.
     */
    public static final String CACHE_KEY_SELECTED_JUNK_ITEMS = "junk_clean://selected_junk_items";
    private static final String EXTRA_APP_CACHE_CLEANED = "app_cache_cleaned";
    public static final String EXTRA_NO_NEED_TO_CLEAN = "no_need_to_clean_junk";

    /**
     * This extra carries the junksCleaned argument, while EXTRA_APP_CACHE_CLEANED carries
     * appCacheCleaned, and onCreate reads them back in that pairing.
     */
    private static final String EXTRA_APP_CACHE_TO_CLEAN = "app_cache_to_clean";


    public TextView sizeText;
    public TextView sizeUnitText;
    public TextView titleText;
    public JunkCleaningView cleaningView;
    public RelativeLayout adContainer;
    public ColorfulBgView bgView;
    public RelativeLayout adPlaceholder;
    public AdManager.BannerAd bannerAd;

    /**
     * The size recorded by showDuration; while it stays 0, finishCleaning(false) shows the generic
     * "cleaned" text instead of a size.
     */
    public long junkSize = 0;
    public final AdPresenter tracker = new AdPresenter("N_TR_MireRia");
    public AnimatorSet cleanAnimator;
    public ResultText resultInfo;
    public ImageView okIcon;
    public AnimatorSet resultAnimator;
    public boolean cleanFinished = false;
    /**
     * When true, showDuration starts the result animation as soon as the size arrives.
     */
    public boolean pendingResultAnimation = false;
    /**
     * CleanAnimatorListener sets this to true; nothing in this class sets it back, so back presses
     * are ignored from then on.
     */
    public boolean backBlocked = false;

    public static void startAlreadyCleaned(CleanBaseActivity activity) {
        Intent intent = new Intent(activity, CleanJunkActivity.class);
        intent.putExtra(EXTRA_NO_NEED_TO_CLEAN, true);
        activity.startActivity(intent);
        // Passing 0 for both animations turns off the activity transition, as startWithSelection
        // also does.
        activity.overridePendingTransition(0, 0);
    }

    public static void startWithSelection(ScanJunkActivity scanJunkActivity, JunkSelection selectedItems, long junksCleaned, long appCacheCleaned) {
        Intent intent = new Intent(scanJunkActivity, CleanJunkActivity.class);
        // The selection goes into the shared cache instead of the intent, and onCreate reads it on
        // a fresh launch.
        ObjectCache.getInstance().put(selectedItems, CleanJunkActivity.CACHE_KEY_SELECTED_JUNK_ITEMS);
        intent.putExtra(EXTRA_APP_CACHE_TO_CLEAN, junksCleaned);
        intent.putExtra(CleanJunkActivity.EXTRA_APP_CACHE_CLEANED, appCacheCleaned);
        scanJunkActivity.startActivity(intent);
        scanJunkActivity.overridePendingTransition(0, 0);
    }

    @Nullable
    @Override
    public final String getAdPlacementId() {
        return "I_TR_MireRia";
    }

    @Override
    public final void hideProgress() {
        cleaningView.post(new ViewPostRunnable(cleaningView));
        // Stopping at 80 leaves the last stretch to startResultAnimation, which runs 80 to 100.
        ValueAnimator firstAnimator = ValueAnimator.ofFloat(0f, 80f);
        firstAnimator.setInterpolator(new LinearInterpolator());
        firstAnimator.addUpdateListener(new ProgressUpdateListener(this, 1));

        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                ThemeColors.getInstance(this).startColors.color, ThemeColors.getInstance(this).midColors.color);
        colorAnimator.setInterpolator(new LinearInterpolator());
        colorAnimator.addUpdateListener(new AnimationUpdateListener(this, 0));

        // Listeners are removed before cancel because cancel also fires onAnimationEnd, which
        // would otherwise run the old set's end listener.
        if (cleanAnimator != null) {
            cleanAnimator.removeAllListeners();
            cleanAnimator.cancel();
        }
        cleanAnimator = new AnimatorSet();
        cleanAnimator.playTogether(firstAnimator, colorAnimator);
        // The duration set on the AnimatorSet applies to both child animators, so progress and
        // colour move together over 5000 ms.
        cleanAnimator.setDuration(5000);
        cleanAnimator.addListener(new AnimationEndListener(this));
        cleanAnimator.start();
    }

    @Override
    public final void showTaskResult() {
        scheduleCardAnimation(1, resultInfo, tracker, okIcon);
    }

    /**
     * With noNeedToClean true the generic "cleaned" text is shown whatever junkSize holds; with
     * false, the text depends on junkSize.
     */
    public final void finishCleaning(boolean noNeedToClean) {
        EventTracker.getInstance().trackEvent("junk_clean_complete", null);
        // Stop the cleaning animations
        cleaningView.starsView.animating = false;
        MagicCirclesView magicCirclesView = cleaningView.circlesView;
        AnimatorSet circlesAnimator = magicCirclesView.animatorSet;
        if (circlesAnimator != null) {
            circlesAnimator.cancel();
            magicCirclesView.animatorSet = null;
        }
        cleaningView.setVisibility(View.GONE);
        sizeText.setVisibility(View.GONE);
        sizeUnitText.setVisibility(View.GONE);

        // The time is stored in milliseconds under "last_clean_junk_time" in the private
        // "junk_clean" preferences.
        long lastCleanTime = System.currentTimeMillis();
        SharedPreferences spf = getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
        SharedPreferences.Editor spfEditor = null;

        if (spf != null) {
            spfEditor = spf.edit();
        }
        if (spfEditor != null) {
            spfEditor.putLong("last_clean_junk_time", lastCleanTime);
            spfEditor.apply();
        }

        // The same colour goes to the status bar and both background stops, giving a flat final
        // background.
        int bgColorEnd = ContextCompat.getColor(this, R.color.clean_primary_bg);
        getWindow().setStatusBarColor(bgColorEnd);
        bgView.setColors(bgColorEnd, bgColorEnd);

        if (noNeedToClean) {
            titleText.setText(R.string.text_junk_is_cleaned);
            resultInfo = new ResultText(getString(R.string.title_remove_cache), getString(R.string.text_junk_is_cleaned));
        } else {
            // A positive size is formatted into the "cleaned size" string and used for both the
            // title and the result card; 0 or a negative value falls back to the generic text.
            if (junkSize > 0) {
                String junkSizeText = getString(R.string.text_junk_cleaned_size, UrlUtils.formatSize(1, junkSize));
                titleText.setText(junkSizeText);
                resultInfo = new ResultText(getString(R.string.title_remove_cache), junkSizeText);
            } else {
                titleText.setText(R.string.text_junk_is_cleaned);
                resultInfo = new ResultText(getString(R.string.title_remove_cache), getString(R.string.text_junk_is_cleaned));
            }
        }
        // The check icon scales in over 500 ms. ActionRunnable is posted 500 ms after that ends,
        // about 1 s in total.
        okIcon = (ImageView) findViewById(R.id.iv_ok);
        okIcon.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(0f, 1f);
        valueAnimator.addUpdateListener(new ScaleAnimationListener(this));
        valueAnimator.setDuration(500);
        valueAnimator.setInterpolator(new AccelerateDecelerateInterpolator());

        // Back is blocked when the scale-in starts, and work is posted 500 ms after it ends.
        valueAnimator.addListener(new CleanAnimatorListener(this));
        valueAnimator.start();
    }

    public static final class CleanAnimatorListener extends AnimatorListenerAdapter {
        /**
         * Holds the owning activity so the listener can set its backBlocked flag.
         */
        public final CleanJunkActivity this$0;

        public CleanAnimatorListener(CleanJunkActivity activity) {
            this.this$0 = activity;
        }

        @Override
        public void onAnimationStart(Animator animation) {
            this$0.backBlocked = true;
        }

        @Override
        public void onAnimationEnd(Animator animation) {
            // A main-looper Handler makes the posted runnable run on the UI thread.
            new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(this, 4),
                    500);
        }
    }

    public final void startResultAnimation() {
        // Starts at 80 so progress picks up exactly where hideProgress stopped.
        ValueAnimator firstAnimator = ValueAnimator.ofFloat(80f, 100f);
        firstAnimator.setInterpolator(new LinearInterpolator());
        firstAnimator.addUpdateListener(new ProgressUpdateListener(this, 1));

        ValueAnimator colorAnimator = ValueAnimator.ofObject(new ArgbEvaluator(),
                ThemeColors.getInstance(this).midColors.color, ThemeColors.getInstance(this).endColors.color);
        colorAnimator.setInterpolator(new LinearInterpolator());
        colorAnimator.addUpdateListener(new AnimationUpdateListener(this, 0));

        // As in hideProgress, an earlier set is detached and cancelled so its end listener cannot
        // call finishCleaning a second time.
        if (resultAnimator != null) {
            resultAnimator.removeAllListeners();
            resultAnimator.cancel();
        }
        resultAnimator = new AnimatorSet();

        resultAnimator.playTogether(firstAnimator, colorAnimator);
        resultAnimator.setDuration(2000);
        // At the end, finishCleaning(false) reads junkSize, so showDuration should have stored the
        // size before this point.
        resultAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                finishCleaning(false);
            }
        });
        resultAnimator.start();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clean_junk);

        bgView = findViewById(R.id.bg_colorful);
        ThemeColors colors = ThemeColors.getInstance(this);
        // A fresh launch starts with the theme's start colour; a recreated activity goes straight
        // to the finished state, so it takes the final colour.
        if (savedInstanceState == null) {
            getWindow().setStatusBarColor(colors.startColors.color);
        } else {
            int bgColorEnd = ContextCompat.getColor(this, R.color.clean_primary_bg);
            getWindow().setStatusBarColor(bgColorEnd);
        }
        // On recreation this start colour is overwritten by finishCleaning(true) later in the same
        // onCreate.
        bgView.setColors(colors.startColors.color, colors.startColors.color);

        Context context = this;
        cleaningView = findViewById(R.id.junk_cleaning);
        sizeText = findViewById(R.id.tv_size);
        sizeUnitText = findViewById(R.id.tv_size_unit);
        titleText = findViewById(R.id.tv_title);
        adContainer = findViewById(R.id.v_banner_ad_container);
        adPlaceholder = findViewById(R.id.v_banner_ad_placeholder);
        // With the banner off, the container stays INVISIBLE so its layout space remains, while
        // the placeholder is removed entirely.
        if (!AdManager.getInstance().isAdEnabled(AdType.Banner, "B_JunkCleaning")) {
            adContainer.setVisibility(View.INVISIBLE);
            adPlaceholder.setVisibility(View.GONE);
        }
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                // Once the check-icon animation has begun, back presses are consumed without
                // closing the screen.
                if (!backBlocked) {
                    finish();
                }
            }
        });
        if (savedInstanceState == null) {
            Intent intent = getIntent();
            // This flag is set by startAlreadyCleaned; it skips the presenter and the banner and
            // shows the finished state at once.
            boolean noNeedToClean = intent.getBooleanExtra(EXTRA_NO_NEED_TO_CLEAN, false);
            if (noNeedToClean) {
                finishCleaning(true);
            } else {
                JunkSelection selectedItems = (JunkSelection) ObjectCache.getInstance().take(CACHE_KEY_SELECTED_JUNK_ITEMS);

                long junksCleaned = intent.getLongExtra(EXTRA_APP_CACHE_TO_CLEAN, 0);
                long appCacheCleaned = intent.getLongExtra(CleanJunkActivity.EXTRA_APP_CACHE_CLEANED, 0);

                // The selection and both sizes go to the presenter, and cleaning continues from
                // there.
                presenterDelegate.getPresenter().onPlaybackProgress(selectedItems, junksCleaned, appCacheCleaned);


                if (AdManager.getInstance().isAdEnabled(AdType.Banner, "B_JunkCleaning")) {
                    bannerAd =
                            AdManager.getInstance().showBanner(this, adContainer, "B_JunkCleaning", new AdManager.AdShowListener() {
                                @Override
                                public void onAdShowed() {
                                    adPlaceholder.setVisibility(View.GONE);
                                    // The captured activity context supplies the colour shown once
                                    // the ad is on screen.
                                    adContainer.setBackgroundColor(ContextCompat.getColor(context, R.color.banner_ad_placeholder_bg));
                                }
                            });
                }
            }
        } else {
            // On recreation the cleaning flow is not rerun and junkSize is not restored, so the
            // generic "cleaned" state is shown.
            finishCleaning(true);
        }

        // Cancels the notification with id 0 through the application context.
        NotificationManager systemService = (NotificationManager) AppContextSingleton.getInstance(this).appContext.getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        if (systemService != null) {
            systemService.cancel(0);
        }
    }

    @Override
    public final void onDestroy() {
        // The null check covers a destroy that happens before onCreate has bound the views.
        if (cleaningView != null) {
            cleaningView.starsView.animating = false;
            MagicCirclesView magicCirclesView = cleaningView.circlesView;
            AnimatorSet circlesAnimator = magicCirclesView.animatorSet;
            if (circlesAnimator != null) {
                circlesAnimator.cancel();
                magicCirclesView.animatorSet = null;
            }
        }

        // Removing listeners before cancel keeps the end listeners, including the one that calls
        // finishCleaning, from running during destroy.
        if (cleanAnimator != null) {
            cleanAnimator.removeAllListeners();
            cleanAnimator.cancel();
            cleanAnimator = null;
        }

        if (resultAnimator != null) {
            resultAnimator.removeAllListeners();
            resultAnimator.cancel();
            resultAnimator = null;
        }

        // Nulling the banner after destroy means the onPause and onResume checks skip it.
        if (bannerAd != null) {
            bannerAd.destroy();
            bannerAd = null;
        }

        super.onDestroy();
    }

    @Override
    public final void onPause() {
        // The banner is paused before super.onPause and resumed only after super.onResume.
        if (bannerAd != null) {
            bannerAd.pause();
        }

        super.onPause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }

    }

    @Override
    public final void showDuration(long junkSize) {
        // cleanFinished marks that the size has arrived, whether or not the result animation is
        // pending.
        cleanFinished = true;
        LOG3.d("junk cleaned: " + junkSize);
        this.junkSize = junkSize;
        // For example, 600000000 is above the 500000000 threshold and sets the preference flag;
        // this code only ever writes true to it.
        if (junkSize > 500000000L) {
            BrowserPrefs.instance.putBoolean(AppBootstrap.config.application, "junk_clean_size_over_500", true);
        }
        // If the result animation was waiting for the size, it starts now and later calls
        // finishCleaning(false) with this junkSize.
        if (pendingResultAnimation) {
            startResultAnimation();
        }
        EventTracker.getInstance().trackEvent("clean_junk", null);
    }
}
