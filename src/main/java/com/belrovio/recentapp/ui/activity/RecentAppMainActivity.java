/*
 * Builds the recent-apps screen: a title bar with a back action, a grant button, and a two-page
 * ViewPager2 whose tabs are linked through TabLayoutMediator, with both pages built from the
 * intent's "source" extra. refreshUsagePermissionView then picks between the grant prompt and the
 * content using AvailabilityChecker.isLiteAvailable. The same check is made again when a result
 * with request code 273 comes back and when the screen closes. When it passes at close, finish
 * goes through an interstitial first. A first-time creation also logs the entry source and stores
 * the entry time in the "recent_app" preferences.
 */
package com.belrovio.recentapp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import ads.interstitial.InterstitialAdHelper;
import app.analytics.EventTracker;
import app.bootstrap2.AvailabilityChecker;
import app.recent.ui.RecentAppClickListener;
import app.recent.ui.RecentAppPagerAdapter;
import app.recent.ui.SourceFragmentProvider;
import app.recent.ui.SourceFragmentProviderSecond;
import com.applovin.impl.mediation.ads.h_2;
import com.belrovio.common.ui.activity.CleanBaseActivity;
import com.belrovio.recentapp.ui.presenter.RecentAppMainPresenter;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.view.TitleBar;

import io.bidmachine.media3.ui.j_2;

import java.util.Arrays;
import java.util.List;

import viewmodel.contracts.ContextHostView;
import viewmodel.contracts.LiveDataOwnerView;
import app.presenter.BindPresenter;
import one.browser.video.downloader.web.navigation.R;
import androidx.core.util.Pair;

@BindPresenter(RecentAppMainPresenter.class)
public class RecentAppMainActivity extends CleanBaseActivity<LiveDataOwnerView> implements ContextHostView {
    /** Read by the click holders before they use this class (a static-initialisation read). */
    public static final int DEFAULT_FLAG = 0;


    /**
     * Assigned in the static block rather than inline, so unlike DEFAULT_FLAG it is not a
     * compile-time constant, and reads of it go through class initialisation.
     */
    public static final int DEFAULT_INDEX;

    static {
        DEFAULT_INDEX = 0;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Android requires the superclass onCreate call before the activity sets its own content.
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_recent_app_main);

        TitleBar.Configure titleBar = configureTitleBar();
        titleBar.setTitle(R.string.title_recent_apps);
        titleBar.setBackButton(R.drawable.th_ic_vector_arrow_back, new j_2(this, 1));
        titleBar.apply();

        findViewById(R.id.btn_grant).setOnClickListener(new RecentAppClickListener(this));

        // May be null when the caller set no extra, and both page providers receive the same value
        // unchanged.
        String pageSource = getIntent().getStringExtra("source");
        // Each Pair holds a tab title resource and a page provider. List order fixes page order:
        // index 0 is launches and index 1 is screen time. The adapter and the tab callback share
        // this one list, so tab titles line up with pages.
        List<Pair> list = Arrays.asList(
                new Pair<>(R.string.title_launches, new SourceFragmentProvider(pageSource)),
                new Pair<>(R.string.title_screen_time, new SourceFragmentProviderSecond(pageSource))
        );

        ViewPager2 vpContent = findViewById(R.id.vp_content);
        RecentAppPagerAdapter pagerAdapter = new RecentAppPagerAdapter(this, list);
        vpContent.setAdapter(pagerAdapter);

        TabLayout tlTabs = findViewById(R.id.tl_tabs);

        // attach() comes after setAdapter because TabLayoutMediator throws IllegalStateException
        // when the ViewPager2 has no adapter yet. Passing true makes the tabs re-sync when the
        // adapter's data changes.
        new TabLayoutMediator(tlTabs, vpContent, true, new app.callback.Request(list, 4)).attach();

        refreshUsagePermissionView();

        String source = getIntent().getStringExtra("source");

        // TextUtils.isEmpty is true for null, so this guard also keeps a null string out of the
        // switch, which would throw NullPointerException.
        if (!TextUtils.isEmpty(source)) {
            // Only these two source values send the click event; any other value is ignored.
            switch (source) {
                case "junk_clean_recommend": {
                    h_2.b("source", "junk_clean_recommend", EventTracker.getInstance(), "recent_app_click");
                }
                break;
                case "home_page": {
                    h_2.b("source", "home_page", EventTracker.getInstance(), "recent_app_click");
                }
                break;
            }
        }

        // Skipped when the activity is recreated from saved state, so rotation does not overwrite
        // the stored entry time.
        if (savedInstanceState == null) {
            long currentTimeMillis = System.currentTimeMillis();

            SharedPreferences preferences = getSharedPreferences("recent_app", Context.MODE_PRIVATE);

            SharedPreferences.Editor editor;

            if (preferences == null) {
                editor = null;
            } else {
                editor = preferences.edit();
            }

            // Nothing follows the write, so this early return skips only the timestamp.
            if (editor == null) {
                return;
            }

            editor.putLong("last_entered_time", currentTimeMillis);

            // apply() writes in the background instead of blocking the main thread the way
            // commit() would.
            editor.apply();
        }
    }

    // Shows either the grant prompt or the content, depending on the availability check.
    public final void refreshUsagePermissionView() {
        boolean liteAvailable = AvailabilityChecker.isLiteAvailable(this);

        findViewById(R.id.v_grant_usage).setVisibility(liteAvailable ? View.GONE : View.VISIBLE);
        findViewById(io.bidmachine.R.id.ll_content).setVisibility(liteAvailable ? View.VISIBLE : View.GONE);
    }

    @Override
    public final Context getContext() {
        return this;
    }

    /**
     * The interstitial is shown only while the availability check passes. Both ad callbacks route
     * to finishActivity, so the screen closes after the ad is shown or dismissed.
     */
    @Override
    public final void finish() {
        if (!AvailabilityChecker.isLiteAvailable(this)) {
            finishActivity();
            return;
        }

        InterstitialAdHelper.showInterstitial(this, "I_TR_RecentApps", new InterstitialAdHelper.InterstitialCallback() {
            @Override
            public final void onAdShowed() {
                finishActivity();
            }

            @Override
            public final void onAdDismissed(Activity activity) {
                finishActivity();
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for any other request code are ignored here.
        if (requestCode != 273) {
            return;
        }

        // Refreshes only on success; if the check still fails, the grant prompt simply stays
        // visible.
        if (AvailabilityChecker.isLiteAvailable(this)) {
            refreshUsagePermissionView();
        }
    }
}
