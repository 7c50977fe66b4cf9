/*
 * Shows a three-page guide in a swipeable pager with a circle page indicator and skip, next and
 * close buttons. onCreate inflates the layout, paints both system bars black, binds the views,
 * fills the adapter with one fragment per page and attaches it to the pager and indicator. It then
 * hands this activity to a page-change listener and to three click handlers.
 */
package com.welvelix.thvideoplayer.activity.Guide;

import app.dialog.click.ClickHandler;
import app.dialog.click.ClickHandler2;
import app.dialog.click.ViewClickDispatcher;
import app.guide.GuidePageChangeListener;
import app.guide.GuidePageFragmentOne;
import app.guide.GuidePageFragmentThree;
import app.guide.GuidePageFragmentTwo;
import app.guide.GuidePagerAdapter;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.welvelix.thvideoplayer.R;

import me.relex.circleindicator.CircleIndicator3;

public class GuideActivity extends AppCompatActivity {
    /** Read by the click holders before they use this class (a static-initialisation read). */
    public static final int DEFAULT_PAGE = 0;


    public static final int INITIAL_PAGE = 0;

    public ViewPager2 viewPager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        // Modify notification bar background dark color and text light color
        Window window = getWindow();
        int black = Color.parseColor("#000000");
        window.setStatusBarColor(black);
        window.setNavigationBarColor(black);
        View decorView = getWindow().getDecorView();
        // Passing 0 clears every system UI flag, including the light-status-bar flag, so status
        // icons stay light on the black bar.
        decorView.setSystemUiVisibility(0);

        // These lookups must follow setContentView; before the layout is inflated, findViewById
        // returns null.
        skipButton = findViewById(R.id.guide_page_skip);
        nextButton = findViewById(R.id.guide_page_next);
        closeButton = findViewById(R.id.guide_page_close);
        pageIndicator = findViewById(R.id.guide_page_indicator);

        // Set ViewPager for guide page
        viewPager = findViewById(R.id.guide_view_pager);
        GuidePagerAdapter guidePagerAdapter = new GuidePagerAdapter(this);
        // All three fragments are set before setAdapter, so the adapter has them when the pager
        // first asks for pages.
        guidePagerAdapter.firstFragment = new GuidePageFragmentOne();
        guidePagerAdapter.secondFragment = new GuidePageFragmentTwo();
        guidePagerAdapter.thirdFragment = new GuidePageFragmentThree();
        viewPager.setAdapter(guidePagerAdapter);
        // Connect the page indicator with viewpager
        pageIndicator.setViewPager(viewPager);
        viewPager.registerOnPageChangeCallback(new GuidePageChangeListener(this));
        // Each handler gets this activity and its own integer argument.
        skipButton.setOnClickListener(new ClickHandler(this, 22));
        nextButton.setOnClickListener(new ClickHandler2(this, 14));
        closeButton.setOnClickListener(new ViewClickDispatcher(this, 21));
    }

    /**
     * These views stay null until onCreate assigns them.
     */
    public Button skipButton;
    public Button nextButton;
    public ImageButton closeButton;
    public CircleIndicator3 pageIndicator;
}
