/*
 * Runs a four-page guide in a ViewPager2 whose pages come from GuidePagerAdapter.
 * PageChangeCallback, registered in onCreate, moves the dot indicator and relabels the next button
 * on each page change. It also swaps the button's click listener, and shows the close button only
 * on the last page. The adapter's page count and the callback's cases both cover positions 0 to 3.
 * Opening the screen is logged as an analytics event.
 */
package com.sollevik.feature.browser.ui.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.sollevik.feature.browser.ui.view.NavigationDotView;

import app.lifecycle2.Logger2;

import app.util.SystemUtils;

import app.analytics.EventTracker;

import app.listeners3.ScanFinishClickListener;

import kx.ActionClickListener;

import guide.GuideCloseClickListener;
import guide.GuideNextClickListener;

import app.mvp2.Presenter;

import one.browser.video.downloader.web.navigation.R;

public class WebBrowserNavigationActivity extends OBBaseActivity<Presenter> {
    public static final Logger2 LOG = Logger2.forClass(WebBrowserNavigationActivity.class);

    public ViewPager2 viewPager;
    public NavigationDotView navigationDotView;
    public Button nextButton;
    public View closeButton;
    /**
     * Held in a field so that one instance serves as the pager's page-change callback.
     */
    public final PageChangeCallback pageChangeCallback = new PageChangeCallback();

    /**
     * Each selection replaces the next button's listener, so what the button does depends on the
     * last page selected. Positions 0 to 2 show the next label, a listener for that step and a
     * hidden close button. Position 3 shows the try-now label and reveals close. Any other
     * position changes nothing.
     */
    public final class PageChangeCallback extends ViewPager2.OnPageChangeCallback {
        public final WebBrowserNavigationActivity outer = WebBrowserNavigationActivity.this;

        @Override
        public void onPageSelected(int position) {
            switch (position) {
                case 0:
                    navigationDotView.selectDot(0);
                    nextButton.setText(getString(R.string.next));
                    nextButton.setOnClickListener(new ScanFinishClickListener(this, 1));
                    closeButton.setVisibility(View.GONE);
                    return;
                case 1:
                    navigationDotView.selectDot(1);
                    nextButton.setText(getString(R.string.next));
                    nextButton.setOnClickListener(new GuideNextClickListener(this, 2));
                    closeButton.setVisibility(View.GONE);
                    return;
                case 2:
                    navigationDotView.selectDot(2);
                    nextButton.setText(getString(R.string.next));
                    nextButton.setOnClickListener(new GuideNextClickListener(this, 3));
                    closeButton.setVisibility(View.GONE);
                    return;
                case 3:
                    navigationDotView.selectDot(3);
                    nextButton.setText(getString(R.string.try_now));
                    nextButton.setOnClickListener(new ActionClickListener(this, 3));
                    closeButton.setVisibility(View.VISIBLE);
                    return;
                default:
            }
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_web_browser_navigation);

        // Screens under 700dp tall use the compact page layout.
        boolean smallScreen = SystemUtils.getScreenSizeDp(this).height < 700;

        navigationDotView = findViewById(R.id.view_navigation_view);
        // The first dot is selected before any page callback arrives.
        navigationDotView.selectDot(0);
        viewPager = findViewById(R.id.view_pager);
        WebBrowserNavigationActivity.GuidePagerAdapter adapter = new WebBrowserNavigationActivity.GuidePagerAdapter(this, smallScreen);
        viewPager.setAdapter(adapter);
        viewPager.registerOnPageChangeCallback(pageChangeCallback);

        nextButton = findViewById(R.id.btn_next);

        closeButton = findViewById(io.bidmachine.R.id.iv_close);
        closeButton.setOnClickListener(new GuideCloseClickListener(this, 1));

        // 统计页面显示
        EventTracker.getInstance().trackEvent("guide_page_enter", null);

    }

    /**
     * Each position has its own view type, and page content is set when the view is created.
     * RecyclerView reuses a holder only for the same view type, which here means the same
     * position, so the content is already right and onBindViewHolder has nothing to do.
     */
    public static final class GuidePagerAdapter extends RecyclerView.Adapter {

        public final WebBrowserNavigationActivity hostActivity;
        public final boolean smallScreen;

        public GuidePagerAdapter(WebBrowserNavigationActivity activity, boolean smallScreen) {
            this.hostActivity = activity;
            this.smallScreen = smallScreen;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view;
            // smallScreen picks the compact or the regular layout for the first three pages.
            if (smallScreen) {
                view = LayoutInflater.from(hostActivity).inflate(R.layout.view_web_browser_navigation_small_screen, parent, false);
            } else {
                view = LayoutInflater.from(hostActivity).inflate(R.layout.view_web_browser_navigation, parent, false);
            }
            AppCompatTextView ivStep = view.findViewById(R.id.tv_step);
            AppCompatTextView tvTitle = view.findViewById(R.id.tv_title);
            AppCompatImageView img_content = view.findViewById(R.id.img_content);
            // Pages 0 to 2 fill in the step label, title and image. Page 3 drops that view and
            // inflates its own layout. Any other type keeps the plain inflated layout.
            switch (viewType) {
                case 0:
                    ivStep.setText(R.string.first);
                    tvTitle.setText(R.string.visit_the_website);
                    img_content.setImageResource(R.drawable.pic_guide_a);
                    break;
                case 1:
                    ivStep.setText(R.string.second);
                    tvTitle.setText(R.string.play_the_video);
                    img_content.setImageResource(R.drawable.pic_guide_b);
                    break;
                case 2:
                    ivStep.setText(R.string.third);
                    tvTitle.setText(R.string.tap_to_download);
                    img_content.setImageResource(R.drawable.pic_guide_c);
                    break;
                case 3:
                    view = LayoutInflater.from(hostActivity).inflate(R.layout.view_web_browser_navigation_last, parent, false);
                    break;
            }
            return new GuidePageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        }

        @Override
        public int getItemViewType(int position) {
            // Maps positions 0 to 3 to themselves; any other position falls back to type 0.
            switch (position) {
                case 0:
                    return 0;
                case 1:
                    return 1;
                case 2:
                    return 2;
                case 3:
                    return 3;
                default:
                    return 0;
            }
        }

        @Override
        public int getItemCount() {
            // Four pages, matching the cases in getItemViewType and PageChangeCallback.
            return 4;
        }

        public static final class GuidePageViewHolder extends RecyclerView.ViewHolder {

            public GuidePageViewHolder(View itemView) {
                super(itemView);
            }
        }
    }

    @Override
    public void onBackPressed() {
        LOG.debug("finish()");
        // RESULT_CANCELED is set before super.onBackPressed, so the caller gets it when the
        // activity finishes.
        setResult(Activity.RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    @Nullable
    public View getContentRootView() {
        return findViewById(R.id.root_view);
    }

    @Override
    public int getContentRootFlags() {
        return 15;
    }
}
