/*
 * Shows news categories as tabs over a ViewPager2. onCreate sets up the title bar and an empty
 * NewsPagerAdapter, then asks the presenter to load categories, and the results arrive as
 * showCategories or showLoadCategoryError. showCategories fills the adapter, optionally with a
 * leading hot category, links tabs to pages with a TabLayoutMediator and restyles the tabs
 * whenever a page is selected.
 */
package com.welvelix.thcommon_newsui.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.viewpager2.widget.ViewPager2;

import news.list.NewsPagerAdapter;

import app.presenter.BindPresenter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.thcommon_newsui.domain.presenter.NewsListPresenter;

import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;

import news.router.ContentRouter;
import browserconfig.UserAgent;

import contract.NewsListPresenterInterface;
import contract.NewsListView;

import java.util.ArrayList;
import java.util.List;

import app.callback.NavigationClickListener;

import news2.NewsCategoryInfo;
import news2.CategoryData;

import one.browser.video.downloader.web.navigation.R;

import app.ui.listener.CallbackListener;

@BindPresenter(NewsListPresenter.class)
public class NewsListActivity extends ThemedBaseActivity<NewsListPresenterInterface> implements NewsListView {
    public static final Logger2 logger;

    static {
        logger = new Logger2("NewsListActivity");
    }

    /**
     * Read from the if_show_hot intent extra in onCreate; it stays false when the intent or the
     * extra is missing.
     */
    public boolean showHot;
    public TextView loadingView;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public NewsPagerAdapter adapter;

    /**
     * An empty or null url shows a network error toast instead of opening anything. A non-empty
     * url is opened only if ContentRouter has a url handler; otherwise nothing happens.
     */
    public final void openUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            Toast.makeText(this, R.string.network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        if (ContentRouter.getInstance().urlHandler != null) {
            ContentRouter.getInstance().urlHandler.openUrl(this, url);
        }
    }


    @Override
    public final void showLoadCategoryError() {
        // Shows the toast, then finishes the activity; showCategories also ends up here when the
        // category list is empty.
        Toast.makeText(MainThreadHandler.instance, R.string.news_load_category_error, Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    public final Context getContext() {
        return this;
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void showCategories(CategoryData info) {
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }

        ArrayList<NewsCategoryInfo> categories = new ArrayList<>();
        // add hot news category
        if (showHot) {
            // The hot entry has only a display name and goes first, ahead of the loaded
            // categories; adapter.hasHeader below tells the adapter about it.
            NewsCategoryInfo hotCategory = new NewsCategoryInfo();
            hotCategory.setDisplayName(this.getString(R.string.news_category_hot));
            categories.add(hotCategory);
        }
        categories.addAll(info.getCategories());
        // With showHot true the list holds at least the hot entry, so this error path runs only
        // when showHot is false and no categories loaded. For example, showHot true with 3 loaded
        // categories gives 4 tabs.
        if (categories.isEmpty()) {
            showLoadCategoryError();
        } else {
            adapter.hasHeader = showHot;
            adapter.items = categories;
            // The adapter is refreshed before the mediator attaches, so attach builds one tab per
            // item in the new list.
            adapter.notifyDataSetChanged();
            // The true argument makes the mediator rebuild the tabs when the adapter's data
            // changes later.
            TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, true, new CallbackListener(2, this, categories));
            viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
                @Override
                public final void onPageSelected(int position) {
                    logger.debug("onPageSelected");
                    // Restyles every tab on each selection. The selected position gets the
                    // highlight color and selected background, and all other tabs get the third
                    // text color and unselected background. Tabs without a custom view are
                    // skipped, and each custom view must contain a tab_tv TextView.
                    for (int i = 0; i < tabLayout.getTabCount(); i++) {
                        TabLayout.Tab tab = tabLayout.getTabAt(i);
                        if (tab == null) {
                            continue;
                        }
                        View view = tab.getCustomView();
                        if (view == null) {
                            continue;
                        }
                        int selectedColor = ContextCompat.getColor(NewsListActivity.this, R.color.news_primary_bg_color_for_table);
                        int unselectedColor = ContextCompat.getColor(NewsListActivity.this, R.color.news_text_common_color_third);
                        TextView tabTv = view.findViewById(R.id.tab_tv);
                        tabTv.setTextColor(position == i ? selectedColor : unselectedColor);
                        //设置tab背景
                        tabTv.setBackgroundResource(position == i ? R.drawable.news_shape_bg_tab_selected : R.drawable.news_shape_bg_tab_unselected);
                    }
                }
            });
            // attach requires viewPager to already have an adapter, which onCreate sets before
            // categories are requested.
            mediator.attach();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.news_activity_news_list);

        Intent intent = getIntent();

        if (intent != null) {
            showHot = intent.getBooleanExtra("if_show_hot", false);
        }

        loadingView = findViewById(R.id.normal_news_loading_tv);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.viewpager2);
        TitleBar titleBar = findViewById(R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        configure.reset();
        configure.setTitle(R.string.news_category_news);
        configure.setTitleTypeface(TitleBar.TitleMode.View, UserAgent.Fonts.mediumTypeface);
        titleBar.titleColor = ContextCompat.getColor(this, R.color.news_text_common_color_first);
        titleBar.iconColor = ContextCompat.getColor(this, R.color.news_text_common_color_first);
        configure.setBackButton(R.drawable.news_ic_vector_back, new NavigationClickListener(this, 2));
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.transparent);
        titleBar.elevation = 0F;
        configure.apply();

        ArrayList<NewsCategoryInfo> categories = new ArrayList<>();
        // An empty adapter is attached at once so the ViewPager2 has an adapter before categories
        // arrive; showCategories later replaces its items and notifies it.
        adapter = new NewsPagerAdapter(this);
        adapter.items = categories;
        viewPager.setAdapter(adapter);
        // Requested last, after every view field is assigned, because showCategories uses
        // tabLayout, viewPager and adapter.
        presenterDelegate.getPresenter().loadCategories();
    }
}
