/*
 * Shows the browser's open tabs as a grid, with a switch between normal and incognito tabs, a
 * title bar of tab actions and an optional bottom banner ad. onCreate picks the mode from saved
 * state or the intent and forces night mode for incognito. It then builds the title bar, the two
 * mode tabs and the grid, and starts the banner. The presenter then drives the screen through the
 * view callbacks: showDownloads fills the grid and counters, addTab and setCount show undo
 * snackbars, and onStartLoading closes the screen. browserMode is read by all of these and saved
 * across recreation.
 */
package com.sollevik.feature.browser.ui.activity;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.snackbar.SnackbarContentLayout;
import com.google.android.material.tabs.TabLayout;
import com.sollevik.common.ui.view.SerialNumberTextView;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.sollevik.feature.browser.ui.presenter.WebBrowserManageTabPresenter;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import app.tabmanage.TabListener;
import app.ui.BrowserTabAdapter;

import app.view.HomePresenter;
import app.view.TabLoadingView;
import contract.ManageTabView;

import app.util.SystemUtils;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import actions.CloseAllTabsListener;
import actions.EngineSelectListener;
import actions.OpenNewTabListener;

import java.util.ArrayList;
import java.util.WeakHashMap;

import ads.mediation.AdManager;

import app.lifecycle2.Logger2;

import app.media2.UiUtils;

import adapter.admob.AdsViewListener;

import app.browser.ui2.SwitchClickListener;
import app.browser.ui2.ViewClickListener;

import app.download2.TabController;

import downloadmodel.TabInfo;

import app.callback2.ManageTabClickListener;
import app.callback2.ScrollToTabRunnable;
import app.callback2.TabManageAdListener;
import callback.TabSelectedListener;

import app.listeners3.PrepareScanClickListener;


import ui.dialog.DialogHostFragment;

import app.presenter.BindPresenter;

import adtype.AdType;

import one.browser.video.downloader.web.navigation.R;

@BindPresenter(WebBrowserManageTabPresenter.class)
public class WebBrowserManageTabActivity extends OBBaseActivity<HomePresenter> implements ManageTabView, TabLoadingView {

    public static final Logger2 LOG = new Logger2("WebBrowserManageTabActivity");

    public TitleBar titleBar;
    /**
     * Close-all action; it starts hidden, and showDownloads shows it only when the current mode
     * has at least one tab, with a label that depends on the mode.
     */
    public TitleBar.TitleButton closeAllAction;
    public TabLayout tabLayout;
    public ThinkRecyclerView tabsRecyclerView;
    public GridLayoutManager gridLayoutManager;

    // 1: normal tabs, 2: incognito tabs
    public int browserMode = 1;
    /**
     * Grid adapter; an empty tabs list here is how showDownloads detects the first fill.
     */
    public BrowserTabAdapter tabsAdapter;

    /**
     * Empty-state views, one per mode; showDownloads shows at most one of them, and only when that
     * mode's list is empty.
     */
    public Group emptyTabsGroup;
    public Group incognitoEmptyTabsGroup;

    public ViewGroup adsContainer;
    /**
     * Null until onCreate loads a banner; the lifecycle methods forward pause, resume and destroy
     * only when it is set.
     */
    public AdManager.BannerAd bannerAd;

    @Override
    public int getContentRootFlags() {
        return 15;
    }

    @Override
    @Nullable
    public View getContentRootView() {
        return findViewById(R.id.root_view);
    }

    @Override
    public void finish() {
        // TabController is told before the activity finishes; the zero enter animation and the
        // slide-down exit mirror the slide-up entry set in onCreate.
        TabController.getInstance(this).onActivityFinish();
        super.finish();
        overridePendingTransition(0, R.anim.slide_down_out);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so the slide-up entrance applies to this launch.
        overridePendingTransition(R.anim.slide_up_in, 0);

        super.onCreate(savedInstanceState);
        // The base class may already have finished the activity during its onCreate; returning
        // here means no views are built for it.
        if (isFinishing()) {
            return;
        }

        // Saved state wins over the intent, so a recreated screen stays in the mode the user last
        // chose; with neither present the field keeps its default of 1.
        if (savedInstanceState != null) {
            browserMode = savedInstanceState.getInt("browserMode");
        } else if (getIntent() != null) {
            browserMode = getIntent().getIntExtra("browserMode", 1);
        }
        // Incognito (2) always renders in night mode, and any other mode follows the app default.
        // The getter checks avoid setting a mode that is already in effect, since changing the
        // local night mode can recreate the activity.
        if (browserMode == 2) {
            if (getDelegate().getLocalNightMode() != AppCompatDelegate.MODE_NIGHT_YES) {
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_YES);
            }
        } else {
            if (getDelegate().getLocalNightMode() != AppCompatDelegate.MODE_NIGHT_UNSPECIFIED) {
                getDelegate().setLocalNightMode(AppCompatDelegate.MODE_NIGHT_UNSPECIFIED);
            }
        }

        UiUtils.setTransparentSystemBars(this);

        setContentView(R.layout.activity_web_browser_manage_tab);

        titleBar = findViewById(io.bidmachine.R.id.title_bar);
        // Four actions are built: add tab, open new tab, new incognito tab and close all. The last
        // one is kept in a field so showDownloads can relabel it and show or hide it.
        ArrayList<TitleBar.TitleButton> actions = new ArrayList<>();
        actions.add(new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_add_tab),
                new TitleBar.TextRes(R.string.add_new_tab),
                new EngineSelectListener(this))
        );
        actions.add(new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_open_new_tab),
                new TitleBar.TextRes(R.string.open_new_tab),
                new OpenNewTabListener(this))
        );
        actions.add(new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_incognito_tab),
                new TitleBar.TextRes(R.string.new_incognito_tab),
                new AdsViewListener(this))
        );
        closeAllAction = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_close_tab),
                new TitleBar.TextRes(R.string.close_all_tabs),
                new CloseAllTabsListener(this, 3));
        closeAllAction.visible = false;
        actions.add(closeAllAction);

        TitleBar.Configure configure = titleBar.getConfigure();
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new com.vungle.ads.e_2(this, 2));

        titleBar.elevation = 0.0F;
        titleBar.titleColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        titleBar.iconColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.primary_bg_color_for_table);
        titleBar.menuItems = actions;

        // Asks the title bar to show two actions as direct buttons; apply() commits the
        // configuration built above.
        configure.setVisibleButtonCount(2);

        configure.apply();

        tabLayout = findViewById(R.id.tab_layout);
        // One tab per mode, in this order: index 0 is normal and index 1 is incognito, the indices
        // used below and in showDownloads. addTab selects only the first tab added, because
        // getTabCount() is 0 only then.
        final int[] drawables = new int[]{R.drawable.ic_vector_tab_border, R.drawable.ic_vector_incognito_border};
        for (int drawable : drawables) {
            TabLayout.Tab tab = tabLayout.newTab();
            View view = LayoutInflater.from(this).inflate(R.layout.view_browser_tab, null);
            TextView textView = view.findViewById(R.id.tv_tab_count);
            textView.setBackground(ContextCompat.getDrawable(this, drawable));
            tab.setCustomView(view);
            tabLayout.addTab(tab, tabLayout.getTabCount() == 0);
        }
        // Selects the tab for the current mode and tints its counter with the primary color. The
        // listener is added afterwards, so this first selection does not reach it.
        TabLayout.Tab tab = tabLayout.getTabAt(browserMode == 2 ? 1 : 0);
        tabLayout.selectTab(tab, true);

        if (tab != null) {
            View view = tab.getCustomView();
            if (view != null) {
                TextView textView = view.findViewById(R.id.tv_tab_count);
                textView.setTextColor(getColor(R.color.primary_color));
                // android:backgroundTint="@color/primary_color"
                ColorStateList color = ColorStateList.valueOf(getColor(R.color.primary_color));
                ViewCompat.setBackgroundTintList(textView, color);
            }
        }
        tabLayout.addOnTabSelectedListener(new TabSelectedListener(this));

        tabsRecyclerView = findViewById(R.id.rv_tabs);

        adsContainer = findViewById(R.id.ll_ads);

        // At least two columns, one per 200dp of width: 360dp gives 360/200 = 1, which is raised
        // to 2, while 840dp gives 4.
        int spanCount = Math.max(2, (int) SystemUtils.getScreenWidthDp(this) / 200);
        gridLayoutManager = new GridLayoutManager(this, spanCount);
        tabsRecyclerView.setLayoutManager(gridLayoutManager);
        tabsAdapter = new BrowserTabAdapter(this);
        // Tab clicks from the adapter go to a TabListener bound to this activity.
        tabsAdapter.listener = new TabListener(this);
        tabsRecyclerView.setAdapter(tabsAdapter);

        emptyTabsGroup = findViewById(R.id.group_empty_tabs);
        incognitoEmptyTabsGroup = findViewById(R.id.group_incognito_empty_tabs);
        SerialNumberTextView tv_content_1 = findViewById(R.id.tv_content_1);
        SerialNumberTextView tv_content_2 = findViewById(R.id.tv_content_2);
        // Both serial-number views must expose their inner TextView before either text is set.
        if (tv_content_1.getTextView() != null && tv_content_2.getTextView() != null) {
            tv_content_1.getTextView().setText(getText(R.string.text_incognito_home_context_1));
            tv_content_2.getTextView().setText(getText(R.string.text_incognito_home_context_2));
        }

        // The banner loads only when the ad manager enables this placement and the layout has a
        // container. A placeholder view goes into the container first, and the null check keeps an
        // existing banner from being loaded twice.
        boolean mPremiumStatus = AdManager.getInstance().isEnabled(AdType.Banner, "B_BrowserTabManagerBottom");
        if (mPremiumStatus && adsContainer != null) {
            if (bannerAd == null) {
                adsContainer.setVisibility(View.VISIBLE);
                adsContainer.removeAllViews();
                View view = View.inflate(this, R.layout.view_ads_banner_placeholder, null);
                adsContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                bannerAd = AdManager.getInstance().loadBanner(this, adsContainer, "B_BrowserTabManagerBottom", new TabManageAdListener(this));
            }
        }
    }

    @Override
    public void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Recomputes the columns with the same rule as onCreate, e.g. rotating from 400dp (2
        // columns) to 800dp (4). gridLayoutManager is null if onCreate returned early.
        if (gridLayoutManager != null) {
            int spanCount = Math.max(2, (int) SystemUtils.getScreenWidthDp(this) / 200);
            gridLayoutManager.setSpanCount(spanCount);
        }
    }

    @Override
    public void onDestroy() {
        // The banner is destroyed before the activity's own teardown.
        if (bannerAd != null) {
            bannerAd.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // The banner is paused before super.onPause and resumed after super.onResume, so it runs
        // only while the activity is resumed.
        if (bannerAd != null) {
            bannerAd.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (bannerAd != null) {
            bannerAd.resume();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Stored under the same key that onCreate reads first, so the mode survives recreation.
        savedInstanceState.putInt("browserMode", browserMode);
    }

    @Override
    public void addTab(TabInfo tabInfo) {
        // Shows a short snackbar naming the closed tab, with an undo action. The snackbar view's
        // first child is its content layout; its action and message views get the accent and text
        // colors, and the background is tinted.
        Snackbar s = Snackbar.make(findViewById(android.R.id.content),
                getString(R.string.msg_browser_tab_closed, tabInfo.getDisplayTitle(this)),
                Snackbar.LENGTH_SHORT);
        s.setAction(getString(R.string.undo), new SwitchClickListener(this, 2));
        int accentColor = getColor(R.color.primary_color);
        ViewGroup snackbarLayout = (ViewGroup) s.getView();
        ((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getActionView().setTextColor(accentColor);
        int textColor = getColor(R.color.text_common_color_first);
        ((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getMessageView().setTextColor(textColor);
        int backgroundColor = getColor(R.color.primary_bg_color);
        snackbarLayout.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        s.show();
    }

    /** A tab was made the current one: the browser shows it. */
    @Override
    public void onStartLoading() {
        finish();
    }

    @Override
    public void setCount(int count) {
        // Same snackbar styling as addTab, but the message is the plural string chosen by count,
        // with count also formatted into it, and undo goes through a ViewClickListener.
        Snackbar s = Snackbar.make(findViewById(android.R.id.content),
                getResources().getQuantityString(R.plurals.msg_browser_tabs_closed, count, count),
                Snackbar.LENGTH_SHORT);
        s.setAction(getString(R.string.undo), new ViewClickListener(this, 1));
        int accentColor = getColor(R.color.primary_color);
        ViewGroup snackbarLayout = (ViewGroup) s.getView();
        ((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getActionView().setTextColor(accentColor);
        int textColor = getColor(R.color.text_common_color_first);
        ((SnackbarContentLayout) snackbarLayout.getChildAt(0)).getMessageView().setTextColor(textColor);
        int backgroundColor = getColor(R.color.primary_bg_color);
        snackbarLayout.setBackgroundTintList(ColorStateList.valueOf(backgroundColor));
        s.show();
    }

    @Override
    public void showDownloads(long curTabId, ArrayList<TabInfo> mAllTabsInfo, ArrayList<TabInfo> mIncognitoTabsInfo) {
        ArrayList<TabInfo> tabs;
        int count;
        // An empty adapter means this is the first fill, so the grid stays hidden until it has
        // been positioned on the current tab.
        boolean isEmpty = tabsAdapter.tabs.size() == 0;
        if (isEmpty) {
            tabsRecyclerView.setVisibility(View.INVISIBLE);
        }
        if (browserMode == 2) {
            tabs = mIncognitoTabsInfo;
            count = tabs.size();
            tabsAdapter.submitTabs(mIncognitoTabsInfo, curTabId);
            emptyTabsGroup.setVisibility(View.GONE);
            incognitoEmptyTabsGroup.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        } else {
            tabs = mAllTabsInfo;
            count = tabs.size();
            tabsAdapter.submitTabs(mAllTabsInfo, curTabId);
            incognitoEmptyTabsGroup.setVisibility(View.GONE);
            emptyTabsGroup.setVisibility(count == 0 ? View.VISIBLE : View.GONE);
        }
        if (browserMode == 2) {
            closeAllAction.text = new TitleBar.TextRes(R.string.close_all_incognito_tabs);
        } else {
            closeAllAction.text = new TitleBar.TextRes(R.string.close_all_tabs);
        }
        // The close-all action shows only when the visible list has tabs; refresh pushes the new
        // label and visibility to the title bar.
        closeAllAction.visible = count != 0;
        titleBar.refresh();

        // Counters are set for both modes whichever one is shown, e.g. 3 normal and 1 incognito
        // tab show "3" and "1".
        int tabsCount = mAllTabsInfo.size();
        int incognitoCount = mIncognitoTabsInfo.size();
        if (tabLayout != null) {
            TabLayout.Tab tab0 = tabLayout.getTabAt(0);
            TabLayout.Tab tab1 = tabLayout.getTabAt(1);
            if (tab0 != null && tab1 != null) {
                View view01 = tab0.getCustomView();
                if (view01 != null) {
                    TextView textView = view01.findViewById(R.id.tv_tab_count);
                    if (textView != null) {
                        textView.setText(String.valueOf(tabsCount));
                    }
                }
                View view11 = tab1.getCustomView();
                if (view11 != null) {
                    TextView textView = view11.findViewById(R.id.tv_tab_count);
                    if (textView != null) {
                        textView.setText(String.valueOf(incognitoCount));
                    }
                }
            }
        }

        // On the first fill this finds the current tab's index in the shown list. Ids 5, 8, 9 with
        // curTabId 8 give pos 1 and a posted scroll. An id not in the list leaves pos at -1, and
        // the grid is simply made visible. Posting defers the scroll to a later pass of the main
        // thread, after the tabs have been submitted to the adapter.
        if (isEmpty) {
            int i = 0;
            int pos = -1;
            for (TabInfo tab : tabs) {
                if (tab.tabId == curTabId) {
                    pos = i;
                    break;
                }
                i++;
            }
            if (pos >= 0 && pos < count) {
                tabsRecyclerView.post(new ScrollToTabRunnable(this, pos));
            } else {
                tabsRecyclerView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public Context getContext() {
        // The view contract asks for a context, and the activity itself serves as one.
        return this;
    }

    /**
     * Bottom-sheet confirmation for closing every tab of one mode. Its title and message follow
     * the browser_mode argument, which counts as normal tabs when there are no arguments.
     */
    public static class ConfirmCloseAllTabsDialogFragment extends DialogHostFragment.ActivityHost<WebBrowserManageTabActivity> {

        @Nullable
        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.dialog_sheet_browser_confirm, container, false);

            TextView titleTextView = view.findViewById(R.id.tv_title);
            int browserMode = getArguments() == null ? 1 : getArguments().getInt("browser_mode", 1);
            if (browserMode == 2) {
                titleTextView.setText(R.string.close_all_incognito_tabs);
            } else {
                titleTextView.setText(R.string.close_all_tabs);
            }

            TextView contentTextView = view.findViewById(R.id.tv_content);
            if (browserMode == 2) {
                contentTextView.setText(R.string.msg_browser_confirm_close_all_incognito_tabs);
            } else {
                contentTextView.setText(R.string.msg_browser_confirm_close_all_tabs);
            }

            TextView cancelTextView = view.findViewById(R.id.btn_negative);
            cancelTextView.setText(io.bidmachine.R.string.cancel);
            // Cancel and Close each get a listener bound to this fragment.
            cancelTextView.setOnClickListener(new ManageTabClickListener(this));

            TextView mTVConfirm = view.findViewById(R.id.btn_positive);
            mTVConfirm.setText(R.string.close);
            mTVConfirm.setOnClickListener(new PrepareScanClickListener(this, 1));

            return view;
        }
    }
}
