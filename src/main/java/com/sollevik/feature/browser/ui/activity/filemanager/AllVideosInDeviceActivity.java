/*
 * Shows the device's videos in two swipeable tabs, playlist and folder, under a title bar for
 * switching display mode and sort order. Sort type is stored per tab in preferences, and display
 * mode per tab inside a PlaylistCounts object saved as JSON, so a change on one tab leaves the
 * other tab's setting alone. Each setter passes the new value to the fragment on the current page,
 * then saves it and refreshes the title bar or the sort banner. Edit mode hides the title bar and
 * shows the tip controller, and a back press leaves edit mode first.
 */
package com.sollevik.feature.browser.ui.activity.filemanager;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager2.widget.ViewPager2;

import app.callback.ActionListener;
import app.callback.ActivityClickListener;
import app.callback.FileBrowserCallback;
import app.callback.FileTabsAdapter;
import app.callback.ListenerDispatcher;
import app.callback.MultiListener;
import app.callback.NavigationClickListener;
import app.callback.TabPageChangeListener;

import app.analytics.EventTracker;

import app.download.tasks.DesktopTipController;

import app.download.ui.AllLocalVideoListTabFragment;
import app.download.ui.MediaTypeMapper;

import app.listener.LayoutModeListener;
import app.listener.SortTypeListener;

import app.media2.UiUtils;

import app.prefs.BrowserPrefs;

import app.mvp2.Presenter;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.welvelix.common.ui.view.TitleBar;

import downloadmodel.PlaylistCounts;

import app.common.ArrayUtils;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

public class AllVideosInDeviceActivity extends OBBaseActivity<Presenter> implements LayoutModeListener, SortTypeListener {
    /**
     * The order matches the page indices the setters test: page 0 is the playlist tab and any
     * other page is the folder tab.
     */
    public static final int[] TAB_TITLES = {R.string.playlist, R.string.folder};
    public TitleBar titleBar;
    public TabLayout tabLayout;
    public ViewPager2 viewPager;
    public View sortAlertLayout;
    public TextView sortingText;
    public TextView clearSortView;
    /**
     * Default until onCreate replaces it with the value saved for the playlist tab.
     */
    public int layoutMode = 1;
    /**
     * Zero means no sorting, which hides the sort banner in updateSortAlert.
     */
    public int sortType = 0;
    public DesktopTipController tipController;
    public boolean editMode = false;
    /**
     * Holds the saved display mode of each tab; it must be loaded before setLayoutMode runs,
     * because that method writes into it.
     */
    public PlaylistCounts playlistCounts;

    @Override
    public final void setSortType(int sortType) {
        this.sortType = sortType;
        if (viewPager != null && viewPager.getAdapter() != null) {
            // The current page's fragment is found by the tag "f" followed by the page index; a
            // page not yet created yields null, which the instanceof check skips.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
            if (fragment instanceof SortTypeListener) {
                ((SortTypeListener) fragment).setSortType(sortType);
            }
        }
        // The key follows the current tab: for example, sortType 2 chosen on page 1 is saved under
        // sort_type_for_folder, and the playlist tab keeps its own value.
        if (viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                BrowserPrefs.prefs.setInt(this, sortType, "sort_type_for_playlist");
            } else {
                BrowserPrefs.prefs.setInt(this, sortType, "sort_type_for_folder");
            }
        }
        updateSortAlert(sortType);
    }

    public final void loadPlaylistCounts() {
        // Created on the first call and re-parsed on every later call, such as each resume, so it
        // follows the stored JSON.
        if (playlistCounts == null) {
            this.playlistCounts = new PlaylistCounts();
            playlistCounts.parseFromJson(BrowserPrefs.getDisplayMode(this));
        } else {
            playlistCounts.parseFromJson(BrowserPrefs.getDisplayMode(this));
        }
    }

    public final void setupTitleBar() {
        ArrayList<TitleBar.TitleButton> menuItems = new ArrayList<>();
        // The display-mode icon is derived from the current layoutMode, which is why setLayoutMode
        // rebuilds the whole title bar.
        TitleBar.TitleButton displayMode = new TitleBar.TitleButton(new TitleBar.IconRes(UiUtils.getViewModeIcon(layoutMode)),
                new TitleBar.TextRes(getString(R.string.display_mode)), new ListenerDispatcher(this, 0));
        displayMode.highlight = true;
        displayMode.highlightColorResId = R.color.text_common_color_first;
        menuItems.add(displayMode);

        TitleBar.TitleButton sortAction = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.ic_vector_sort),
                new TitleBar.TextRes(getString(R.string.sort)), new ActionListener(this, 0));
        sortAction.highlight = true;
        sortAction.highlightColorResId = R.color.text_common_color_first;
        menuItems.add(sortAction);
        TitleBar.Configure configure = titleBar.getConfigure();
        // Clears any earlier configuration, so the buttons and title are set afresh each time this
        // runs.
        configure.reset();
        TitleBar titleBarView = titleBar;
        titleBarView.elevation = 0.0f;
        configure.setLeftButton(R.drawable.th_ic_vector_arrow_back, new ActivityClickListener(this, 0));
        titleBarView.menuItems = menuItems;
        String playlists = getString(R.string.all_videos_in_device);
        configure.setTitle(TitleBar.TitleMode.View, playlists);
        configure.setTitleGravity(2);
        titleBarView.titleColor = androidx.core.content.ContextCompat.getColor(this, R.color.text_common_color_first);
        titleBarView.backgroundColor = androidx.core.content.ContextCompat.getColor(this, R.color.primary_bg_color_for_table);
        titleBarView.iconColor = androidx.core.content.ContextCompat.getColor(this, R.color.text_common_color_first);
        configure.apply();
    }

    /**
     * While editing, page swiping is turned off and the title bar gives way to the tip
     * controller's view; tipController must already exist, which onCreate ensures.
     */
    public final void setEditModeLayout(final boolean enable) {
        this.editMode = enable;
        if (enable) {
            viewPager.setUserInputEnabled(false);
            tipController.show();
            titleBar.setVisibility(View.GONE);
        } else {
            viewPager.setUserInputEnabled(true);
            tipController.hide();
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    public final void setFragmentEditMode(boolean editMode) {
        this.editMode = editMode;
        // Only the current page's fragment is told; the flag is updated even when no
        // AllLocalVideoListTabFragment is found.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
        if (fragment instanceof AllLocalVideoListTabFragment) {
            ((AllLocalVideoListTabFragment) fragment).setEditMode(editMode);
        }
    }

    public final void updateSortAlert(final int sortType) {
        // Any nonzero type shows a banner with the sorting_by text filled in with that type's
        // label; 0 hides the banner.
        if (sortType != 0) {
            sortAlertLayout.setVisibility(View.VISIBLE);
            String label = UiUtils.getSortOrderLabel(sortType, this);
            String sortTips = getString(R.string.sorting_by, label);
            sortingText.setText(sortTips);
        } else {
            sortAlertLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public final void setLayoutMode(final int layoutMode) {
        this.layoutMode = layoutMode;
        if (viewPager != null && viewPager.getAdapter() != null) {
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("f" + viewPager.getCurrentItem());
            if (fragment instanceof LayoutModeListener) {
                ((LayoutModeListener) fragment).setLayoutMode(layoutMode);
            }
        }
        // The mode is converted with ArrayUtils.ordinal before it is stored; onCreate reads the
        // stored value back through MediaTypeMapper.toMediaType.
        int displayMode = ArrayUtils.ordinal(layoutMode);

        if (viewPager != null) {
            if (viewPager.getCurrentItem() == 0) {
                playlistCounts.playListCount = displayMode;
            } else {
                playlistCounts.folderCount = displayMode;
            }
            String json = playlistCounts.toJson();
            // The whole object, holding both tabs' modes, is rewritten, so the other tab's saved
            // mode is kept.
            BrowserPrefs.prefs.setString(this, "display_mode_local_videos", json);
        }
        setupTitleBar();
    }

    @Override
    public final void onBackPressed() {
        // The first back press leaves edit mode; only a press outside edit mode closes the
        // activity.
        if (editMode) {
            setFragmentEditMode(false);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_video_in_device_activity);
        titleBar = findViewById(io.bidmachine.R.id.title_bar);
        tabLayout = findViewById(R.id.tab_layout);
        viewPager = findViewById(R.id.tips_view_pager);
        sortAlertLayout = findViewById(R.id.ll_sort_alert);
        sortingText = findViewById(R.id.tv_sort_alert_text);
        clearSortView = findViewById(R.id.tv_clear_sort);
        // The counts must be loaded before layoutMode is read from them, and layoutMode must be
        // set before setupTitleBar picks its icon. The playlist values are used because page 0 is
        // shown first.
        loadPlaylistCounts();
        layoutMode = MediaTypeMapper.toMediaType(playlistCounts.playListCount);
        sortType = BrowserPrefs.prefs.getInt(this, 0, "sort_type_for_playlist");
        setupTitleBar();
        tabLayout.setTabRippleColor(null);
        FileTabsAdapter pagerAdapter = new FileTabsAdapter(this);
        viewPager.setAdapter(pagerAdapter);
        TabLayoutMediator mediator = new TabLayoutMediator(tabLayout, viewPager, true, new MultiListener());
        viewPager.registerOnPageChangeCallback(new TabPageChangeListener(this));
        // TabLayoutMediator can attach only after the pager has its adapter, so the tabs are
        // linked to pages at this point.
        mediator.attach();
        clearSortView.setOnClickListener(new NavigationClickListener(this, 0));
        // The tip controller is bound to the edit_mode_title_bar view and reports back through
        // FileBrowserCallback.
        tipController = new DesktopTipController(this, findViewById(R.id.edit_mode_title_bar));
        tipController.listener = new FileBrowserCallback(this);
        UiUtils.increaseTouchSlop(viewPager);
        EventTracker.getInstance().trackEvent("enter_video_in_device_page", null);
    }

    @Override
    public final void onResume() {
        super.onResume();
        loadPlaylistCounts();
    }

    @Override
    @Nullable
    public final View getContentRootView() {
        // Uses the layout's own root view instead of the content frame's first child that the base
        // class picks.
        return findViewById(R.id.root_view);
    }

    @Override
    public final int getContentRootFlags() {
        return 15;
    }
}
