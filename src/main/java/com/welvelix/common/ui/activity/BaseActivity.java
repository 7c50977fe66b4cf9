/*
 * Removes the title bar, locks phone screens to portrait unless allowsPortrait says otherwise,
 * and, when a subclass returns a tab descriptor from createTabConfig, builds a ViewPager2 and
 * TabLayout page set from it. onCreate sets the content view, wires the pager, adapter and
 * mediator, inflates a custom view for each tab and selects the saved or default tab. The selected
 * tab tag and position live in the TabHost; onSaveInstanceState writes them under two keys that
 * onCreate reads back, and onResume uses the tag to notify the current fragment.
 */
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

import com.applovin.impl.EmptyTabConfigurationStrategy;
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
        // Window features must be requested before any content is set, so this runs ahead of
        // super.onCreate and setContentView.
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

        // A null descriptor, the default, skips all tab setup, leaving tabController null and the
        // content view to the subclass; every lifecycle method below checks that null.
        TabHost.TabDescriptor descriptor = createTabConfig();
        if (descriptor != null) {
            TabHost tabHost = new TabHost(this, descriptor);
            tabController = tabHost;
            tabHost.tabItems = new ArrayList<>();
            TabHost.TabStyle config = tabHost.style;
            // The descriptor's first three ints are the layout, the ViewPager2 id and the TabLayout id.
            int layoutResId = config.getIconCount();
            AppCompatActivity activity = tabHost.activity;
            activity.setContentView(layoutResId);
            tabHost.viewPager = (ViewPager2) activity.findViewById(config.getTabCount());
            // When isScrollable() is true, user swiping of the pager is switched off and
            // TabTouchListener receives its touches instead.
            tabHost.viewPager.setUserInputEnabled(!config.isScrollable());
            if (config.isScrollable()) {
                tabHost.viewPager.setOnTouchListener(new TabTouchListener());
            }
            // ViewPager2 accepts only a limit of 1 or more, or its default constant, so
            // getStartPosition() must return such a value or this throws.
            tabHost.viewPager.setOffscreenPageLimit(config.getStartPosition());
            TabHost.TabPagerAdapter adapter = tabHost.pagerAdapter = new TabHost.TabPagerAdapter(activity);
            tabHost.viewPager.setAdapter(adapter);
            TabLayout tabLayout = tabHost.tabLayout = (TabLayout) activity.findViewById(config.getTabMode());

            // Let tab content draw outside of its bounds
            ViewGroup tabStrip = (ViewGroup) tabLayout.getChildAt(0);
            tabStrip.setClipChildren(false);
            tabStrip.setClipToPadding(false);
            for (int i = 0; i < tabStrip.getChildCount(); i++) {
                ViewGroup tabViewGroup = (ViewGroup) tabStrip.getChildAt(i);
                tabViewGroup.setClipToPadding(false);
                tabViewGroup.setClipChildren(false);
            }
            // Height 0 hides the selection indicator; its color is still set below.
            if (!config.isIndicatorEnabled()) {
                tabHost.tabLayout.setSelectedTabIndicatorHeight(0);
            }
            // The boolean is TabLayoutMediator's autoRefresh flag, here the inverse of
            // isScrollable().
            new TabLayoutMediator(tabHost.tabLayout, tabHost.viewPager, !config.isScrollable(), new EmptyTabConfigurationStrategy()).attach();
            tabHost.tabLayout.addOnTabSelectedListener(tabHost.tabSelectionListener);
            // A background from the layout wins; th_tab_bg is only a fallback.
            if (tabHost.tabLayout.getBackground() == null) {
                int color = ContextCompat.getColor(activity, R.color.th_tab_bg);
                tabHost.tabLayout.setBackgroundColor(color);
            }
            Context context = config.getContext();
            Context themeContext = config.getContext();
            tabHost.tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context,
                    ThemeUtils.resolveResourceId(R.attr.colorThTabIconHighlight,
                            R.color.th_tab_highlight, themeContext)));

            // These keys must match the ones written in onSaveInstanceState; a bundle without the
            // position key yields 0, not a negative value.
            if (savedInstanceState != null) {
                tabHost.selectedTag = savedInstanceState.getString("current_tab_tag");
                tabHost.selectedPosition = savedInstanceState.getInt("current_tab_position");
            }
            // A negative value here means no position was restored and selects
            // config.getScrollMode() at the end.
            int savedPosition = tabHost.selectedPosition;

            // Each tab entry adds one placeholder to tabItems and one TabItem to the adapter,
            // keeping both lists the same length as getTabItems(); notifyDataSetChanged then
            // reports the new count to the pager.
            for (TabHost.TabEntry spec : config.getTabItems()) {
                tabHost.tabItems.add(null);
                tabHost.pagerAdapter.items.add(new TabHost.TabPagerAdapter.TabItem(0));
            }
            tabHost.pagerAdapter.notifyDataSetChanged();

            int tabCount = tabHost.tabLayout.getTabCount();
            for (int i = 0; i < tabCount; i++) {
                TabLayout.Tab tab = tabHost.tabLayout.getTabAt(i);
                if (tab != null) {
                    ThTabView tabView = new ThTabView(activity);
                    View view = LayoutInflater.from(activity).inflate(R.layout.th_tab, tabView);
                    tabView.iconView = (ImageView) view.findViewById(R.id.iv_icon);
                    tabView.iconContainer = view.findViewById(R.id.icon_view);
                    tabView.titleView = (TextView) view.findViewById(R.id.tv_title);
                    tabView.divider = view.findViewById(R.id.v_red_dot);
                    TextView bubbleTextView = (TextView) view.findViewById(R.id.tv_bubble);
                    TextView redDotTextView = (TextView) view.findViewById(R.id.tv_red_dot_text);
                    tabView.topEndContainer = (FrameLayout) view.findViewById(R.id.top_end_container);
                    tabView.customIconContainer = (FrameLayout) view.findViewById(R.id.fl_custom_icon_view_container);
                    // isTabVisible() false hides the icon area and showTitle() false hides the
                    // title, so a tab can show either, both or neither.
                    if (!config.isTabVisible()) {
                        tabView.iconContainer.setVisibility(View.GONE);
                    }
                    TabHost.TabIconProvider item = tabHost.tabItems.get(i);
                    if (!config.showTitle()) {
                        tabView.titleView.setVisibility(View.GONE);
                    } else {
                        tabView.setTitleText(item.getTitle());
                    }
                    // The tab at selectedPosition gets the selected icon and highlightColor on
                    // icon and title; every other tab gets the normal icon and normalColor.
                    if (tabHost.selectedPosition == i) {
                        tabView.setIcon(item.getSelectedIcon());
                        int selectedColor = config.highlightColor();
                        tabView.setIconColorFilter(selectedColor);
                        tabView.setTitleTextColor(selectedColor);
                    } else {
                        tabView.setIcon(tabHost.tabItems.get(i).getNormalIcon());
                        int unselectedColor = config.normalColor();
                        tabView.setIconColorFilter(unselectedColor);
                        tabView.setTitleTextColor(unselectedColor);
                    }
                    tab.setCustomView(tabView);
                }
            }

            // Example: with a saved position of 2, tab 2 is selected; with -1, tab
            // config.getScrollMode() is. getTabAt returns null for an index outside the tab range,
            // and then nothing is selected.
            int position = savedPosition < 0 ? config.getScrollMode() : savedPosition;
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

    /**
     * Returns null, so an activity gets tabs only by overriding this to return a descriptor.
     */
    public TabHost.TabDescriptor createTabConfig() {
        return null;
    }

    @Override
    public void onPause() {
        TabHost tabController = this.tabController;
        if (tabController != null) {
            TabHost.LOG.debug("==> onDeActive");
            tabController.pagerAdapter.findFragmentByTag(tabController.selectedTag);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // super.onResume runs first so the activity is resumed before the current tab's fragment
        // is told it is active; a tag with no matching fragment is ignored.
        super.onResume();
        TabHost tabController = this.tabController;
        if (tabController != null) {
            TabHost.LOG.debug("==> onActive");
            TabFragment fragment = tabController.pagerAdapter.findFragmentByTag(tabController.selectedTag);
            if (fragment != null) {
                fragment.onActive();
            }
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        TabHost tabController = this.tabController;
        if (tabController != null) {
            // The same two keys are read back in onCreate when the activity is recreated.
            outState.putString("current_tab_tag", tabController.selectedTag);
            outState.putInt("current_tab_position", tabController.selectedPosition);
        }
        super.onSaveInstanceState(outState);
    }

}
