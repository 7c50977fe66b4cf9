package com.welvelix.common.ui.activity;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager2.widget.ViewPager2;

import com.applovin.impl.hf_2;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sollevik.feature.browser.ui.activity.DownloadTaskPhotoViewActivity;
import com.welvelix.common.activity.ThinkActivity;
import com.welvelix.common.ui.view.ThTabView;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

import support.ActivityHelper;

import tab.TabFragment;
import tab.TabHost;
import tab.TabTouchListener;

import app.browser.ui.ThemeUtils;

import androidx.core.content.ContextCompat;

public abstract class BaseActivity extends ThinkActivity {
    public final ActivityHelper helper = new ActivityHelper();
    public TabHost tabController;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        super.onCreate(savedInstanceState);

        boolean allowsPortrait = allowsPortrait();
        // If this is a tablet, the allowsPortrait() property is ignored and the orientation is not locked.
        boolean isTablet = getResources().getBoolean(R.bool.is_tablet);
        if (isTablet) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        } else if (allowsPortrait) {
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                // On Android 8.0 the orientation is left unlocked.
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
        }

        TabHost.TabDescriptor descriptor = createTabConfig();
        if (descriptor != null) {
            TabHost tabHost = new TabHost(this, descriptor);
            tabController = tabHost;
            tabHost.tabItems = new ArrayList<>();
            TabHost.TabConfig config = tabHost.config;
            int layoutResId = config.getLayoutResId();
            AppCompatActivity activity = tabHost.activity;
            activity.setContentView(layoutResId);
            tabHost.viewPager = (ViewPager2) activity.findViewById(config.getViewPagerId());
            tabHost.viewPager.setUserInputEnabled(!config.isSwipeDisabled());
            if (config.isSwipeDisabled()) {
                tabHost.viewPager.setOnTouchListener(new TabTouchListener());
            }
            tabHost.viewPager.setOffscreenPageLimit(config.getOffscreenPageLimit());
            TabHost.TabPagerAdapter adapter = tabHost.adapter = new TabHost.TabPagerAdapter(activity);
            tabHost.viewPager.setAdapter(adapter);
            TabLayout tabLayout = tabHost.tabLayout = (TabLayout) activity.findViewById(config.getTabLayoutId());

            // Let tab content draw outside of its bounds
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            tabStrip.setClipChildren(false);
            tabStrip.setClipToPadding(false);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                ViewGroup tabViewGroup = (ViewGroup) tabStrip.getChildAt(i);
                tabViewGroup.setClipToPadding(false);
                tabViewGroup.setClipChildren(false);
            }
            if (!config.showIndicator()) {
                tabHost.tabLayout.setSelectedTabIndicatorHeight(0);
            }
            new TabLayoutMediator(tabHost.tabLayout, tabHost.viewPager, !config.isSwipeDisabled(), new hf_2()).attach();
            tabHost.tabLayout.addOnTabSelectedListener(tabHost.tabSelectedListener);
            if (tabHost.tabLayout.getBackground() == null) {
                int color = ContextCompat.getColor(activity, R.color.th_tab_bg);
                tabHost.tabLayout.setBackgroundColor(color);
            }
            Context context = config.getContext();
            Context themeContext = config.getContext();
            tabHost.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context,
                    ThemeUtils.resolveResourceId(R.attr.colorThTabIconHighlight,
                            R.color.th_tab_highlight, themeContext)));

            if (savedInstanceState != null) {
                tabHost.currentTabTag = savedInstanceState.getString("current_tab_tag");
                tabHost.currentTabPosition = savedInstanceState.getInt("current_tab_position");
            }
            int savedPosition = tabHost.currentTabPosition;

            for (TabHost.TabSpec spec : config.getTabSpecs()) {
                tabHost.tabItems.add(null);
                tabHost.adapter.pages.add(new TabHost.TabPagerAdapter.PageEntry(0));
            }
            tabHost.adapter.notifyDataSetChanged();

            int tabCount = tabHost.tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = tabHost.tabLayout.getTabAt(i);
                if (tab != null) {
                    ThTabView tabView = new ThTabView(activity);
                    View view = LayoutInflater.from(activity).inflate(R.layout.th_tab, tabView);
                    tabView.iconImageView = (ImageView) view.findViewById(R.id.iv_icon);
                    tabView.iconView = view.findViewById(io.bidmachine.R.id.icon_view);
                    tabView.titleTextView = (TextView) view.findViewById(R.id.tv_title);
                    tabView.redDotView = view.findViewById(R.id.v_red_dot);
                    TextView bubbleTextView = (TextView) view.findViewById(R.id.tv_bubble);
                    TextView redDotTextView = (TextView) view.findViewById(R.id.tv_red_dot_text);
                    tabView.topEndContainer = (FrameLayout) view.findViewById(R.id.top_end_container);
                    tabView.customIconContainer = (FrameLayout) view.findViewById(R.id.fl_custom_icon_view_container);
                    if (!config.showIcon()) {
                        tabView.iconView.setVisibility(View.GONE);
                    }
                    TabHost.TabItem item = (TabHost.TabItem) tabHost.tabItems.get(i);
                    if (!config.showTitle()) {
                        tabView.titleTextView.setVisibility(View.GONE);
                    } else {
                        tabView.setTitleText(item.getTitle());
                    }
                    if (tabHost.currentTabPosition == i) {
                        tabView.setIcon(item.getSelectedIcon());
                        int selectedColor = config.getSelectedColor();
                        tabView.setIconColorFilter(selectedColor);
                        tabView.setTitleTextColor(selectedColor);
                    } else {
                        tabView.setIcon(((TabHost.TabItem) tabHost.tabItems.get(i)).getUnselectedIcon());
                        int unselectedColor = config.getUnselectedColor();
                        tabView.setIconColorFilter(unselectedColor);
                        tabView.setTitleTextColor(unselectedColor);
                    }
                    tab.setCustomView(tabView);
                }
            }

            int position = savedPosition < 0 ? config.getDefaultTabIndex() : savedPosition;
            TabLayout.Tab selectedTab = tabHost.tabLayout.getTabAt(position);
            if (selectedTab != null) {
                selectedTab.select();
            }
        }
    }

    /** 是否锁定为竖屏 */
    public boolean allowsPortrait() {
        // 图片预览不锁定方向
        return !(this instanceof DownloadTaskPhotoViewActivity);
    }

    public TabHost.TabDescriptor createTabConfig() {
        return null;
    }

    @Override
    public void onPause() {
        TabHost tabController = this.tabController;
        if (tabController != null) {
            TabHost.logger.debug("==> onDeActive");
            tabController.adapter.getFragmentByTag(tabController.currentTabTag);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        TabHost tabController = this.tabController;
        if (tabController != null) {
            TabHost.logger.debug("==> onActive");
            TabFragment fragment = tabController.adapter.getFragmentByTag(tabController.currentTabTag);
            if (fragment != null) {
                fragment.onActive();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        TabHost tabController = this.tabController;
        if (tabController != null) {
            outState.putString("current_tab_tag", tabController.currentTabTag);
            outState.putInt("current_tab_position", tabController.currentTabPosition);
        }
        super.onSaveInstanceState(outState);
    }

}
