/*
 * Hosts the vault screen: a title bar, a ViewPager2 linked to a TabLayout, a sort alert bar, and
 * three tip banners driven by the PIN and lock preferences. onCreate binds the views and restores
 * the display mode and sort type from VaultPreferences. Sort and display-mode changes are
 * forwarded to the fragment on the current page and saved under per-tab keys. Fragments are found
 * by the tag "f" plus the page index, and the subtitle count always comes from the page-0
 * fragment. Leaving relocks the vault and closes the activity only after an interstitial ad is
 * dismissed, while Back first leaves edit mode.
 */
package com.belnorex.activities;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import app.callback.BatchActionClickListener;
import app.callback.DialogActionClickListener;
import app.callback.FileBrowserClickListener;
import app.callback.SettingsClickListener;
import app.callback.SortAndMoveClickListener;

import app.analytics.EventTracker;
import app.control.ActionCallback;
import app.download.ui.ActivityCallbacks;
import app.drawable.DrawableLoader;
import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;
import app.permission.PermissionRequester;
import app.qrcode.callbacks.ProductClickDispatcher;
import app.ratedialog.ActionClickListener;
import app.ratedialog.ClickDispatcher;
import app.ui.listeners.TitleBarController;
import app.vault.files.SiteUrls;
import app.vault.files.VaultPreferences;
import app.security.ui.LockEvent;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.util.DisplayModes;
import app.vault.model.DisplayModeHost;
import downloadmodel.PlaylistCounts;
import app.vault.category.FileCategory;

import app.media2.UiUtils;


import dravovex.InterstitialAdController;

import vault.listener.EnableLockClickListener;
import vault.listener.VaultActivityRefreshListener;
import ui.listeners.VaultPageChangeListener;
import ui.listeners.VaultPagerAdapter;
import ui.listeners.TabStyleListener;

import com.belnorex.fragments.SortOptionsFragment;
import com.belnorex.fragments.VaultFilesFragment;
import com.belnorex.security.LockController;

import app.mvp2.Presenter;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class VaultActivity extends ThemedBaseActivity<Presenter>
        implements DisplayModeHost, SortOptionsFragment.OnSortSelectedListener {
    /**
     * Shared logger; a reflection failure in onCreate is reported through it.
     */
    public static final Logger2 logger = new Logger2("VaultActivity");
    /**
     * Its receiver is registered in onCreate and unregistered in onDestroy, so the two calls must
     * stay paired.
     */
    public PermissionRequester loadingHelper;
    /**
     * Current sort field; 0 means no sort and hides the sort alert bar. onCreate loads it from the
     * playlist tab's saved value.
     */
    public int sortType = 0;
    public View enableLockTipsView;
    public ImageView closeImage;
    public View setPinTipsView;
    public View ensureExportTipsView;
    /**
     * Per-tab display modes parsed from stored JSON: playListCount holds page 0's mode and
     * folderCount the other page's. It must be non-null before onDisplayModeChanged runs, which
     * onCreate ensures through initDisplayModeState.
     */
    public PlaylistCounts displayModeState;
    /**
     * Current display mode; onCreate overwrites this default from page 0's stored value.
     */
    public int displayMode = 1;
    /**
     * True while items are being selected; Back then leaves edit mode instead of going to the
     * superclass.
     */
    public boolean editMode = false;
    /**
     * Category whose label and file count updateTitleBar writes into the subtitle; defaults to
     * All.
     */
    public FileCategory fileCategory = FileCategory.All;
    /**
     * Controls the separate bar shown in edit mode in place of titleBar.
     */
    public TitleBarController editModeBar;
    public TitleBar titleBar;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public View sortAlertView;
    public TextView sortAlertText;
    public TextView clearSortText;
    public ImageButton displayModeButton;
    public ImageButton sortButton;
    public ImageButton addFolderButton;
    /**
     * Tab title strings, files first and folder second.
     */
    public static final int[] tabTitleResIds = {one.browser.video.downloader.web.navigation.R.string.vt_files, one.browser.video.downloader.web.navigation.R.string.vt_folder};

    /**
     * Applies a sort choice in three steps: it forwards the choice to the current page's fragment
     * if that fragment listens for sorts, saves it under the current tab's key, and refreshes the
     * alert bar. The forward step is skipped when there is no adapter, and the save step when
     * there is no pager, but the alert bar always updates.
     */
    @Override
    public final void onSortSelected(int sortField) {
        sortType = sortField;
        // 通知当前Fragment更新排序
        if (viewPager != null && viewPager.getAdapter() != null) {
            // The tag is "f" plus the page index, for example "f1" for the second page. A page not
            // created yet gives null, which the instanceof check skips.
            String fragmentTag = "f" + viewPager.getCurrentItem();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if (fragment instanceof SortOptionsFragment.OnSortSelectedListener) {
                ((SortOptionsFragment.OnSortSelectedListener) fragment).onSortSelected(sortField);
            }
        }
        // 保存排序方式
        if (viewPager != null) {
            // Only page 0 uses the playlist key; every other page index saves to the folder key.
            if (viewPager.getCurrentItem() == 0) {
                // 播放列表tab
                VaultPreferences.prefs.putInt(this, sortField, "sort_type_for_playlist");
            } else {
                // 文件夹tab
                VaultPreferences.prefs.putInt(this, sortField, "sort_type_for_folder");
            }
        }
        // 更新排序提示条
        updateSortAlert(sortField);
    }

    /**
     * Switches selection mode on the current page's fragment when it is a VaultFilesFragment; the
     * activity flag is set in either case. viewPager is used without a null check, so this needs
     * onCreate to have run.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
        if (fragment instanceof VaultFilesFragment) {
            ((VaultFilesFragment) fragment).setSelectionMode(editMode);
        }
    }

    /**
     * Reads the count from the page-0 fragment whatever page is showing, and treats that fragment
     * as a VaultFilesFragment. While no such fragment exists the count is 0.
     */
    public final int countFilesFor(FileCategory category) {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f0");
        return fragment != null ? ((VaultFilesFragment) fragment).getCountForType(category) : 0;
    }

    /**
     * Creates the state object on the first call. Every call, including the one in each onResume,
     * re-parses the stored JSON into it, so saved values replace the in-memory ones.
     */
    public final void initDisplayModeState() {
        if (this.displayModeState == null) {
            this.displayModeState = new PlaylistCounts();
            this.displayModeState.parseFromJson(VaultPreferences.getDisplayMode(this));
        } else {
            this.displayModeState.parseFromJson(VaultPreferences.getDisplayMode(this));
        }
    }

    /**
     * Entering edit mode disables swiping, fades the edit bar in and hides the normal title bar.
     * Leaving reverses this, but it hides the edit bar's root view at once with no fade.
     */
    public final void updateEditModeUi(boolean editModeEnabled) {
        this.editMode = editModeEnabled;
        // Swiping is turned off during edit mode so the selection stays on one page.
        if (editModeEnabled) {
            this.viewPager.setUserInputEnabled(false);
            this.editModeBar.fadeIn();
            this.titleBar.setVisibility(View.GONE);
        } else {
            this.viewPager.setUserInputEnabled(true);
            this.editModeBar.views.rootView.setVisibility(View.GONE);
            this.titleBar.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Outcomes: while the PIN tip is still pending, this tip is hidden. Once the PIN is done and
     * the lock is off, it shows. Once the PIN is done and the lock is on, it is hidden again. Both
     * preferences are read fresh on each call.
     */
    public final void updateEnableLockTips() {
        PreferencesHelper pref = VaultPreferences.prefs;
        // 判断是否需要显示"加锁提示"
        boolean shouldShowEnableLockTips = true;
        if (pref.getBoolean(this, "need_to_show_set_pin_tips", true)) { // 如果还需显示设置PIN码提示，就不显示加锁提示
            shouldShowEnableLockTips = false;
        } else if (pref.getBoolean(this, "enable_lock", false)) { // 如果开启了加解锁，就不显示加锁提示
            shouldShowEnableLockTips = false;
        }
        this.enableLockTipsView.setVisibility(shouldShowEnableLockTips ? View.VISIBLE : View.GONE);
    }

    public final void updateSetPinTips() {
        // The PIN tip shows until "need_to_show_set_pin_tips" is written false, which
        // onActivityResult does after a PIN is set. A missing key counts as true.
        this.setPinTipsView.setVisibility(VaultPreferences.prefs.getBoolean(this, "need_to_show_set_pin_tips", true) ? View.VISIBLE : View.GONE);
    }

    /**
     * The export tip is hidden whenever either of the other two tips is visible. So
     * updateSetPinTips and updateEnableLockTips must run first, as they do in onStart and
     * onActivityResult.
     */
    public final void updateEnsureExportTips() {
        if (this.setPinTipsView.getVisibility() == View.VISIBLE || this.enableLockTipsView.getVisibility() == View.VISIBLE) {
            this.ensureExportTipsView.setVisibility(View.GONE);
            return;
        }
        View view = this.ensureExportTipsView;
        // Otherwise the tip shows until "has_read_ensure_tips" becomes true; a missing key counts
        // as unread.
        boolean shouldShow = !VaultPreferences.prefs.getBoolean(this, "has_read_ensure_tips", false);
        view.setVisibility(shouldShow ? View.VISIBLE : View.GONE);
        if (this.ensureExportTipsView.getVisibility() == View.VISIBLE) {
            // The close button gets a listener only while the tip is visible, and each such call
            // sets a new one.
            this.closeImage.setOnClickListener(new FileBrowserClickListener(this, 5));
        }
    }

    /**
     * Sort type 0 hides the bar; any other value shows it with the label UiUtils.getSortOrderLabel
     * returns for that type.
     */
    public final void updateSortAlert(int sortType) {
        if (sortType != 0) {
            sortAlertView.setVisibility(View.VISIBLE);
            sortAlertText.setText(getString(one.browser.video.downloader.web.navigation.R.string.vt_sort_by, UiUtils.getSortOrderLabel(sortType, this)));
        } else {
            sortAlertView.setVisibility(View.GONE);
        }
    }

    /**
     * Restyles the subtitle with a drop-down arrow and a click handler, then sets it to the label
     * of fileCategory plus its count. For example, Video with 12 files gives the video label
     * followed by " · 12". Nothing happens when there is no title bar.
     */
    public final void updateTitleBar() {
        if (titleBar != null) {
            TitleBar.Configure configure = titleBar.getConfigure();
            int textColor = ContextCompat.getColor(this, one.browser.video.downloader.web.navigation.R.color.text_common_color_second);
            TitleBar frontView = configure.titleBar;
            frontView.subtitleColor = textColor;
            frontView.subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, DrawableLoader.loadDrawable(frontView.getContext(), one.browser.video.downloader.web.navigation.R.drawable.ic_vector_drop_down_arrow), null);
            ClickDispatcher clickDispatcher = new ClickDispatcher(this, 2);
            frontView.subtitleView.setOnClickListener(clickDispatcher);
            // The count comes from countFilesFor, which gives 0 while page 0 has no fragment yet.
            int count = countFilesFor(fileCategory);
            // The checks are separate, but the category can equal only one constant, so at most
            // one subtitle is set and applied. A category outside these six reaches no apply call.
            if (fileCategory == FileCategory.All) {
                configure.setSubtitle(getString(one.browser.video.downloader.web.navigation.R.string.all) + " · " + count);
                configure.apply();
            }
            if (fileCategory == FileCategory.Video) {
                configure.setSubtitle(getString(one.browser.video.downloader.web.navigation.R.string.video) + " · " + count);
                configure.apply();
            }
            if (fileCategory == FileCategory.Image) {
                configure.setSubtitle(getString(one.browser.video.downloader.web.navigation.R.string.image) + " · " + count);
                configure.apply();
            }
            if (fileCategory == FileCategory.Audio) {
                configure.setSubtitle(getString(one.browser.video.downloader.web.navigation.R.string.audio) + " · " + count);
                configure.apply();
            }
            if (fileCategory == FileCategory.Document) {
                configure.setSubtitle(getString(one.browser.video.downloader.web.navigation.R.string.document) + " · " + count);
                configure.apply();
            }
            if (fileCategory == FileCategory.Others) {
                configure.setSubtitle(getString(one.browser.video.downloader.web.navigation.R.string.vt_others) + " · " + count);
                configure.apply();
            }
        }
    }

    /**
     * Follows the same pattern as onSortSelected: the mode goes to the current page's fragment if
     * it handles display modes, is stored per tab, and then the button icon is updated.
     */
    @Override
    public final void onDisplayModeChanged(int displayMode) {
        this.displayMode = displayMode;

        // 通知当前Fragment更新显示模式
        if (viewPager != null && viewPager.getAdapter() != null) {
            String fragmentTag = "f" + viewPager.getCurrentItem();
            Fragment fragment = getSupportFragmentManager().findFragmentByTag(fragmentTag);
            if (fragment instanceof DisplayModeHost) {
                ((DisplayModeHost) fragment).onDisplayModeChanged(displayMode);
            }
        }
        // 保存显示模式
        int modeInt = DisplayModes.toStoredValue(displayMode);
        if (viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                // 播放列表tab
                this.displayModeState.playListCount = modeInt;
            } else {
                // 文件夹tab
                this.displayModeState.folderCount = modeInt;
            }
            // Both tabs' values are written back together as one JSON string, so the other tab's
            // saved mode is kept.
            String modeJson = this.displayModeState.toJson();
            VaultPreferences.prefs.putString(this, "display_mode_local_videos", modeJson);
        }

        this.displayModeButton.setBackgroundResource(UiUtils.getViewModeIcon(displayMode));
    }

    /**
     * The vault is relocked first. The real close happens only in the ad callback, so the activity
     * stays open until onAdDismissed runs.
     */
    @Override
    public final void finish() {
        LockController.getInstance().getClass();
        LockController.resetUnlocked(this);
        // 退出Vault时弹出插页广告
        InterstitialAdController.getInstance().showInterstitial(this, "I_ExitVault", new InterstitialAdController.AdShowCallback() {
            @Override
            public final void onAdDismissed() {
                // The superclass finish must be called directly here, because calling finish()
                // would re-enter this override and request another ad.
                VaultActivity.super.finish();
            }
        });
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The preferences are written before the three updates because those
        // methods read them. The export tip goes last because it depends on the other two tips'
        // visibility.
        if (requestCode == 102 && resultCode == Activity.RESULT_OK) {
            EventTracker.getInstance().trackEvent("set_pin_success", null);
            PreferencesHelper pref = VaultPreferences.prefs;
            pref.putBoolean(this, "need_to_show_set_pin_tips", false);
            pref.putBoolean(this, "enable_lock", true); // 直接将加解锁打开
            updateSetPinTips(); // 隐藏"设置PIN码提示"
            updateEnableLockTips(); // 隐藏"加锁提示"
            updateEnsureExportTips(); // 显示"确保导出视频"提示
            // 创建Pin码成功后显示Toast
            Toast.makeText(this, one.browser.video.downloader.web.navigation.R.string.vt_lock_is_enabled, Toast.LENGTH_LONG).show();
            return;
        }
        // Any other request code or result falls through to the superclass.
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public final void onBackPressed() {
        // Back first leaves edit mode rather than passing to the superclass.
        if (editMode) {
            setEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final int getContentRootFlags() {
        return 15;
    }

    @Override
    @Nullable
    public final View getContentRootView() {
        return findViewById(one.browser.video.downloader.web.navigation.R.id.root_view);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Every view is bound before any update method runs, because those methods dereference the
        // views without null checks.
        super.onCreate(savedInstanceState);
        setContentView(one.browser.video.downloader.web.navigation.R.layout.activity_vault);
        EventTracker.getInstance().trackEvent("enter_vault", null);
        this.titleBar = (TitleBar) findViewById(io.bidmachine.R.id.title_bar);
        this.setPinTipsView = findViewById(one.browser.video.downloader.web.navigation.R.id.rl_set_pin);
        this.setPinTipsView.setOnClickListener(new SettingsClickListener(this, 2));
        this.ensureExportTipsView = findViewById(one.browser.video.downloader.web.navigation.R.id.rl_ensure_export_videos);
        this.enableLockTipsView = findViewById(one.browser.video.downloader.web.navigation.R.id.rl_enable_lock);
        this.enableLockTipsView.setOnClickListener(new EnableLockClickListener(this));
        this.closeImage = (ImageView) findViewById(one.browser.video.downloader.web.navigation.R.id.img_close);
        this.tabLayout = (TabLayout) findViewById(one.browser.video.downloader.web.navigation.R.id.tab_layout);
        this.viewPager = (ViewPager2) findViewById(one.browser.video.downloader.web.navigation.R.id.tips_view_pager);
        this.sortAlertView = findViewById(one.browser.video.downloader.web.navigation.R.id.ll_sort_alert);
        this.sortAlertText = (TextView) findViewById(one.browser.video.downloader.web.navigation.R.id.tv_sort_alert_text);
        this.clearSortText = (TextView) findViewById(one.browser.video.downloader.web.navigation.R.id.tv_clear_sort);
        this.displayModeButton = (ImageButton) findViewById(one.browser.video.downloader.web.navigation.R.id.ib_display_mode);
        this.sortButton = (ImageButton) findViewById(one.browser.video.downloader.web.navigation.R.id.ib_sort);
        this.addFolderButton = (ImageButton) findViewById(one.browser.video.downloader.web.navigation.R.id.ib_add_folder);

        // 初始化显示模式和排序类型
        initDisplayModeState();
        // Page 0's stored display mode and sort type are the ones loaded at startup.
        this.displayMode = DisplayModes.fromOrdinal(this.displayModeState.playListCount);
        this.sortType = VaultPreferences.prefs.getInt(this, 0, "sort_type_for_playlist");
        if (this.displayModeButton != null) {
            this.displayModeButton.setBackgroundResource(UiUtils.getViewModeIcon(this.displayMode));
        }
        // 配置TitleBar
        TitleBar.TitleButton backAction = new TitleBar.TitleButton(new TitleBar.IconRes(one.browser.video.downloader.web.navigation.R.drawable.vt_icon_back), new ActionClickListener(this, 2));
        // Search and settings become highlighted menu items in that order, and the back button
        // goes on the left.
        ArrayList<TitleBar.TitleButton> actionList = new ArrayList<>();
        TitleBar.TitleButton searchAction = new TitleBar.TitleButton(new TitleBar.IconRes(one.browser.video.downloader.web.navigation.R.drawable.vt_icon_search), new TitleBar.TextRes(getString(one.browser.video.downloader.web.navigation.R.string.search)), new ActivityCallbacks(this));
        searchAction.highlight = true;
        searchAction.highlightColorResId = one.browser.video.downloader.web.navigation.R.color.text_common_color_first;
        actionList.add(searchAction);
        TitleBar.TitleButton settingsAction = new TitleBar.TitleButton(new TitleBar.IconRes(one.browser.video.downloader.web.navigation.R.drawable.vt_icon_settings), new TitleBar.TextRes(getString(io.bidmachine.R.string.settings)), new ActionCallback(this));
        settingsAction.highlight = true;
        settingsAction.highlightColorResId = one.browser.video.downloader.web.navigation.R.color.text_common_color_first;
        actionList.add(settingsAction);
        TitleBar.Configure titleBarEditor = this.titleBar.getConfigure();
        titleBarEditor.reset();
        TitleBar frontView = titleBarEditor.titleBar;
        frontView.elevation = 0.0f;
        frontView.leftButton = backAction;
        titleBarEditor.setTitle(one.browser.video.downloader.web.navigation.R.string.vt_vault);
        Typeface typeface = SiteUrls.Fonts.SANS_MEDIUM;
        titleBarEditor.setTitleTypeface(TitleBar.TitleMode.View, typeface);
        TitleBar frontView2 = titleBarEditor.titleBar;
        int color = ContextCompat.getColor(this, one.browser.video.downloader.web.navigation.R.color.text_common_color_first);
        frontView2.titleColor = color;
        frontView2.menuItems = actionList;
        titleBarEditor.setTitleGravity(2);
        titleBarEditor.titleBar.backgroundColor = ContextCompat.getColor(this, one.browser.video.downloader.web.navigation.R.color.vt_bg);
        titleBarEditor.titleBar.iconColor = ContextCompat.getColor(this, one.browser.video.downloader.web.navigation.R.color.text_common_color_first);
        // apply pushes the edited fields to the view; updateTitleBar then sets the subtitle on top
        // of this base setup.
        titleBarEditor.apply();
        this.updateTitleBar();

        this.tabLayout.setTabRippleColor(null);
        // 设置TabLayout监听器
        this.tabLayout.addOnTabSelectedListener(new TabStyleListener());
        // 初始化ViewPager2和适配器
        VaultPagerAdapter adapter = new VaultPagerAdapter(this, this);
        this.viewPager.setAdapter(adapter);
        // The adapter is set before the mediator is attached, because TabLayoutMediator.attach
        // throws if the pager has no adapter. The page-change callback is registered before
        // attaching.
        TabLayoutMediator mediator = new TabLayoutMediator(this.tabLayout, this.viewPager, true, new com.explorestack.protobuf.d_2());

        // 添加页面切换监听
        this.viewPager.registerOnPageChangeCallback(new VaultPageChangeListener(this));

        // 绑定TabLayout和ViewPager2
        mediator.attach();

        this.clearSortText.setOnClickListener(new ProductClickDispatcher(this, 2));
        this.displayModeButton.setOnClickListener(new DialogActionClickListener(this, 3));
        this.sortButton.setOnClickListener(new SortAndMoveClickListener(this, 2));
        this.addFolderButton.setOnClickListener(new BatchActionClickListener(this, 2));

        // 初始化编辑模式TitleBar控制器
        this.editModeBar = new TitleBarController(this, findViewById(one.browser.video.downloader.web.navigation.R.id.edit_mode_title_bar));
        this.editModeBar.listener = new VaultActivityRefreshListener(this);

        // The receiver registered here is released in onDestroy.
        this.loadingHelper = new PermissionRequester(this, io.bidmachine.R.string.app_name);
        this.loadingHelper.registerResultReceiver();

        // 放大ViewPager2内部RecyclerView的滑动阈值
        try {
            // Reflection reaches the pager's internal RecyclerView through field "j" and
            // multiplies its touch slop by four. For example, a slop of 8 px becomes 32 px, so a
            // drag must travel farther before it counts as a scroll between pages.
            Field recyclerField = ViewPager2.class.getDeclaredField("j");
            recyclerField.setAccessible(true);
            RecyclerView recyclerView = (RecyclerView) recyclerField.get(this.viewPager);
            Field touchSlopField = RecyclerView.class.getDeclaredField("mTouchSlop");
            touchSlopField.setAccessible(true);
            int originalTouchSlop = (Integer) touchSlopField.get(recyclerView);
            touchSlopField.set(recyclerView, originalTouchSlop * 4);
        } catch (NoSuchFieldException | IllegalAccessException e) {
            // If either field is missing or inaccessible, the error is only logged and the pager
            // keeps its default slop.
            logger.d(null, e);
        }

        // Runs VaultTitleBarUpdater 500 ms later on the thread running onCreate, which is the main
        // thread.
        new Handler().postDelayed(new com.applovin.adview.VaultTitleBarUpdater(this, 4), 500L);
        // EventBus registration needs at least one @Subscribe method, which onLockCancelled
        // supplies.
        EventBus.getDefault().register(this);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Both registrations from onCreate are undone here; otherwise the receiver and EventBus
        // would keep a reference to the destroyed activity.
        this.loadingHelper.unregisterResultReceiver();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives LockEvent on the main thread and does nothing with it, unlike the video player,
     * which closes on it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLockCancelled(LockEvent event) {
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Re-reads the stored per-tab display modes on each resume.
        this.initDisplayModeState();
    }

    @Override
    public final void onStart() {
        super.onStart();
        // The order matters: the export tip checks the visibility set by the first two calls.
        this.updateSetPinTips();
        this.updateEnableLockTips();
        this.updateEnsureExportTips();
    }
}
