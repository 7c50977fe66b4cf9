/*
 * Runs the onboarding guide screen. It inflates one layout and turns off light mode for the status
 * and navigation bars. It then connects a ViewPager2 of guide pages to a circle indicator, a
 * page-change callback and three buttons. Each of the pager callback and the three click listeners
 * is built with this activity.
 */
package com.welvelix.thvideoplayer.activity.guide1;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import app.util.SystemUtils;

import com.welvelix.common.activity.ThinkActivity;

import guide.GuideCloseClickListener;
import guide.GuidePageCallback;
import guide.GuidePagerAdapter;

import me.relex.circleindicator.CircleIndicator3;

import one.browser.video.downloader.web.navigation.R;

import weather.debug.WeatherGuideExitListener;
import weather.debug.WeatherGuideNavigationListener;

public class GuideActivity extends ThinkActivity {
    public Button nextButton;
    public Button doneButton;
    public ImageButton closeButton;
    public CircleIndicator3 pageIndicator;
    public ViewPager2 viewPager;

    public static final int INITIAL_PAGE = 0;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.th_activity_guide);

        // status bar and nav bar
        SystemUtils.setLightStatusBar(getWindow(), false);
        SystemUtils.setLightNavigationBar(getWindow(), false);

        nextButton = findViewById(R.id.btn_guide_next);
        doneButton = findViewById(R.id.btn_guide_done);
        closeButton = findViewById(R.id.btn_guide_close);
        pageIndicator = findViewById(R.id.pager_indicator);
        // These lookups must come after setContentView, because findViewById returns null for
        // these ids until the layout is inflated.
        viewPager = findViewById(R.id.pager_guide);

        // viewPager
        GuidePagerAdapter pagerAdapter = new GuidePagerAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        // The indicator is bound after setAdapter, so it can read the page count from the adapter
        // that is already in place.
        pageIndicator.setViewPager(viewPager);
        viewPager.registerOnPageChangeCallback(new GuidePageCallback(this));

        // button listeners
        nextButton.setOnClickListener(new WeatherGuideNavigationListener(this, 1));
        doneButton.setOnClickListener(new WeatherGuideExitListener(this, 1));
        closeButton.setOnClickListener(new GuideCloseClickListener(this));
    }

    @Override
    public int getContentRootFlags() {
        return 15;
    }

    @Nullable
    @Override
    public View getContentRootView() {
        // This can be null if the inflated layout has no view with this id, which @Nullable
        // allows.
        return findViewById(R.id.guide_root_view);
    }
}
