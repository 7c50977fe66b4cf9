/*
 * Screen listing website shortcuts, with one tab per item above a RecyclerView. onCreate builds a
 * title bar with a single add button and wires the tab-selection and scroll listeners. It also
 * creates the list adapter, registers an activity-result launcher and finally asks the presenter
 * to load. showShortcutGroups hides the progress bar, adds a custom tab per item and gives the
 * list to the adapter, while updateShortcutList only replaces the adapter data. showAddResult asks
 * the presenter for a reload. The selected tab and first visible row are saved and restored across
 * recreation, and updateTabSelection repaints every tab's colors for one chosen position.
 */
package com.sollevik.feature.shortcut.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BindPresenter;

import app.push.TopicCallbacks;

import app.callback.FileBrowserClickListener;

import com.google.android.material.tabs.TabLayout;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.sollevik.feature.shortcut.domain.presenter.WebsiteShortcutPresenter;
import com.sollevik.feature.shortcut.ui.adapter.WebsiteShortcutListAdapter;
import com.welvelix.common.ui.view.TitleBar;

import app.lifecycle2.Logger2;

import contract.WebsiteShortcutContract;
import contract.WebsiteShortcutView;

import browserconfig.UserAgent;

import io.bidmachine.media3.exoplayer.e0_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.listeners2.ActionClickListener;
import app.listeners2.ActivityCallbacks;
import app.listeners2.ScrollSyncListener;
import app.listeners2.TabSelectionListener;

import model.ShortcutItem;

import one.browser.video.downloader.web.navigation.R;

@BindPresenter(WebsiteShortcutPresenter.class)
public class WebsiteShortcutActivity extends OBBaseActivity<WebsiteShortcutContract> implements WebsiteShortcutView {
    public static final Logger2 logger = Logger2.forClass(WebsiteShortcutActivity.class);

    public AppCompatButton searchButton;
    public TabLayout tabLayout;
    public RecyclerView shortcutRecyclerView;
    public ProgressBar progressBar;
    public WebsiteShortcutListAdapter adapter;
    /**
     * Shared by the RecyclerView and by save/restore, which read and set its scroll position.
     */
    public LinearLayoutManager layoutManager;
    /**
     * Registered in onCreate, because registerForActivityResult must be called before the activity
     * reaches STARTED.
     */
    public ActivityResultLauncher<Intent> addLauncher;

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_website_shortcut);
        layoutManager = new LinearLayoutManager(this);
        searchButton = (AppCompatButton) findViewById(R.id.search_btn);
        tabLayout = (TabLayout) findViewById(R.id.tab_layout);
        shortcutRecyclerView = (RecyclerView) findViewById(R.id.shortcut_rv);
        progressBar = (ProgressBar) findViewById(R.id.loading_progress);
        ArrayList<TitleBar.TitleButton> arrayList = new ArrayList<>();
        TitleBar.IconRes iconRes = new TitleBar.IconRes(R.drawable.ic_vector_add);
        TitleBar.TextRes buttonLabel = new TitleBar.TextRes(getString(R.string.add_shortcut));
        TopicCallbacks topicCallbacks = new TopicCallbacks(this);
        TitleBar.TitleButton titleButton = new TitleBar.TitleButton(iconRes, buttonLabel, topicCallbacks);
        // The title bar gets one button, the add icon with its label, and its highlight is turned
        // off.
        titleButton.highlight = false;
        arrayList.add(titleButton);
        TitleBar titleBar = (TitleBar) findViewById(io.bidmachine.R.id.title_bar);
        TitleBar.Configure configure = titleBar.getConfigure();
        // Reset clears earlier settings. Fields set directly on titleBar below, such as menuItems,
        // colors and elevation, are assigned before configure.apply() runs.
        configure.reset();
        configure.setTitle(R.string.add_quick_access);
        configure.setTitleTypeface(TitleBar.TitleMode.View, UserAgent.Fonts.mediumTypeface);
        titleBar.menuItems = arrayList;
        titleBar.titleColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        titleBar.iconColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        configure.setBackIcon(R.drawable.ic_vector_back, new ActionClickListener(this, 0));
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.transparent);
        titleBar.elevation = 0.0f;
        configure.apply();
        tabLayout.addOnTabSelectedListener(new TabSelectionListener(this));
        shortcutRecyclerView.setOnScrollChangeListener(new ScrollSyncListener(this));
        // A fresh activity instance has no adapter, so this block runs once per instance. It also
        // sets the layout manager, which happens only here.
        if (adapter == null) {
            Object adapterLogger = WebsiteShortcutListAdapter.logger;
            // The same empty list is passed to the constructor and to the shortcuts field, so both
            // refer to one object.
            ArrayList groups = new ArrayList<>();
            RecyclerView recyclerView = this.shortcutRecyclerView;
            WebsiteShortcutListAdapter listAdapter = new WebsiteShortcutListAdapter(
                    R.layout.item_list_website_shortcut_group, groups);
            listAdapter.headerOffset = 0;
            listAdapter.viewHeight = 0;
            listAdapter.footerOffset = 0;
            listAdapter.shortcuts = groups;
            listAdapter.itemLayoutId = R.layout.item_list_website_shortcut_group;
            listAdapter.recyclerView = recyclerView;
            this.adapter = listAdapter;
            // Item clicks go to an e0_2 built with this activity.
            listAdapter.itemClickListener = new e0_2(this);
            shortcutRecyclerView.setLayoutManager(layoutManager);
            shortcutRecyclerView.setAdapter(adapter);
        }
        searchButton.setOnClickListener(new FileBrowserClickListener(this, 2));
        addLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new ActivityCallbacks(this));
        // Loading is requested last, once the views and the adapter it may update already exist.
        presenterDelegate.getPresenter().loadShortcuts();
    }

    @Override
    public final void showShortcutGroups(List<ShortcutItem> shortcutItemList) {
        // An empty list is only logged. The progress bar is still hidden and the list and tabs are
        // still shown, with zero tabs added.
        if (shortcutItemList.isEmpty()) {
            logger.info("no data");
        }
        if (tabLayout == null || shortcutRecyclerView == null) {
            logger.info("view is null");
            return;
        }
        progressBar.setVisibility(View.GONE);
        shortcutRecyclerView.setVisibility(View.VISIBLE);
        tabLayout.setVisibility(View.VISIBLE);

        // Tabs are only ever appended here, so each call adds one tab per item after any tabs
        // already present.
        for (int i = 0; i < shortcutItemList.size(); i++) {
            String title = shortcutItemList.get(i).title;
            // A null or empty title becomes "", so the tab still shows with blank text.
            if (TextUtils.isEmpty(title)) {
                title = "";
            }
            // Inflated with no parent; the TabLayout becomes its parent when the tab is added.
            View tabView = LayoutInflater.from(this).inflate(R.layout.view_tab_custom, null);
            TextView tabTextView = tabView.findViewById(R.id.tab_tv);
            tabTextView.setText(title);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, 0, 0, 0);
            layoutParams.gravity = Gravity.CENTER;
            tabTextView.setLayoutParams(layoutParams);
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(tabView);
            // The first tab added becomes the selected one
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        }
        if (adapter != null) {
            // The adapter takes the list through a raw cast, so the element type is not checked
            // here.
            adapter.setNewInstance((List) shortcutItemList);
        }
    }

    @SuppressLint({"NotifyDataSetChanged"})
    @Override
    public final void showAddResult() {
        logger.info("Show add result");
        presenterDelegate.getPresenter().reloadShortcuts();
    }

    @Override
    public final void updateShortcutList(List<ShortcutItem> shortcutItemList) {
        // Unlike showShortcutGroups, this leaves the tabs, progress bar and visibility untouched.
        if (shortcutItemList.isEmpty()) {
            logger.info("no data");
        }
        if (shortcutRecyclerView == null) {
            logger.info("view is null");
            return;
        }
        if (adapter != null) {
            adapter.setNewInstance((List) shortcutItemList);
        }
    }

    @Override
    public final void onSaveInstanceState(@NonNull Bundle bundle) {
        super.onSaveInstanceState(bundle);
        // TabLayout reports -1 when no tab is selected, and that value is saved as is.
        bundle.putInt("selectedTabPosition", tabLayout.getSelectedTabPosition());
        bundle.putInt("recyclerViewFirstVisibleItem", layoutManager.findFirstVisibleItemPosition());
    }

    @Override
    public final void onRestoreInstanceState(@NonNull Bundle bundle) {
        super.onRestoreInstanceState(bundle);
        int position = bundle.getInt("selectedTabPosition");
        // The range check skips a saved -1, or any position when no tabs have been added yet. For
        // example, 2 is restored only when three or more tabs exist.
        if (position >= 0 && position < tabLayout.getTabCount()) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            Objects.requireNonNull(tab);
            tab.select();
        }
        int i2 = bundle.getInt("recyclerViewFirstVisibleItem");
        // An offset of 0 puts the saved row at the top edge of the list.
        layoutManager.scrollToPositionWithOffset(i2, 0);
    }

    /**
     * Paints the tab at position as selected when isVisible is true, and every other tab as
     * unselected. With isVisible false, all tabs are painted unselected. For example, (1, true)
     * over three tabs marks tab 1 selected and tabs 0 and 2 unselected.
     */
    public final void updateTabSelection(int position, boolean isVisible) {
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }

            View v = tab.getCustomView();
            // Tabs without a custom view keep their current look.
            if (v != null) {
                int bgColor, textColor;
                bgColor = ContextCompat.getColor(this, R.color.primary_bg_color_for_table);
                textColor = ContextCompat.getColor(this, R.color.text_common_color_third);

                TextView textView = v.findViewById(R.id.tab_tv);
                // A selected tab's text uses primary_bg_color_for_table and an unselected tab's
                // uses text_common_color_third, with a matching background shape.
                textView.setTextColor((position == i && isVisible) ? bgColor : textColor);
                int backgroundResource = (position == i && isVisible) ?
                        R.drawable.shape_bg_tab_selected : R.drawable.shape_bg_tab_unselected;
                textView.setBackgroundResource(backgroundResource);
            }
        }
    }

    @Override
    public final Context getContext() {
        // The presenters read this context when building their loader and tasks.
        return this;
    }
}
