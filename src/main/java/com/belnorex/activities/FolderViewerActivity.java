/*
 * Shows the files of one folder through a VaultFilesFragment added under the tag
 * "VTFilesFragment". The activity keeps the title bar, the sort banner and the display, sort and
 * filter state. Sort and display mode choices are stored here and passed to the fragment when it
 * is attached. They are also saved in VaultPreferences and shown back in the title bar or the sort
 * banner. The subtitle shows the active filter's label and a file count taken from the fragment.
 * onCreate must run first: it finds the views, restores the stored sort and display mode, builds
 * the title bar and then adds the fragment.
 */
package com.belnorex.activities;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.view.TitleBar;

import app.util.DisplayModes;
import app.vault.category.FileCategory;
import downloadmodel.PlaylistCounts;
import app.vault.model.DisplayModeHost;

import ads.callback.ActivityClickHandler;

import app.drawable.DrawableLoader;
import app.lifecycle2.Logger2;
import app.qrcode.callbacks.FilterClickListener;
import app.qrcode.callbacks.MultiClickDispatcher;
import app.ui.listeners.TitleBarController;
import app.vault.files.SiteUrls;
import app.vault.files.VaultPreferences;

import com.belnorex.fragments.SortOptionsFragment;
import com.belnorex.fragments.VaultFilesFragment;

import androidx.core.content.ContextCompat;

import io.bidmachine.FolderActionHandler;
import io.bidmachine.TitleActionHandler;

import app.media2.UiUtils;

import app.mvp2.Presenter;

import vault.listener.FolderViewerRefreshListener;

import java.util.ArrayList;

public class FolderViewerActivity extends ThemedBaseActivity<Presenter> implements DisplayModeHost, SortOptionsFragment.OnSortSelectedListener {
    public static final String FOLDER_ID_KEY = "folder_id";
    public static final String FOLDER_NAME_KEY = "folder_name";
    public static final Logger2 logger;
    /**
     * Read from the "folder_id" extra, -1 when absent, and passed on in the fragment's arguments.
     */
    public long folderId;
    /**
     * Falls back to the video label when the extra is missing or empty; used as the title bar
     * title.
     */
    public String folderName;
    public TitleBar titleBar;
    /**
     * Secondary bar shown in place of titleBar while editMode is true; created at the end of
     * onCreate.
     */
    public TitleBarController editModeTitleBar;
    public View sortAlertLayout;
    public boolean editMode = false;
    public TextView sortAlertText;
    public TextView clearSortView;
    /**
     * Parsed from the stored display-mode JSON; its folderCount field carries the folder's display
     * mode code.
     */
    public PlaylistCounts listConfig;
    /**
     * Initial value only; onCreate replaces it with the stored mode before building the title bar.
     */
    public int displayMode = 1;
    /**
     * Chooses which category label and count the subtitle shows.
     */
    public FileCategory filterType = FileCategory.All;
    /**
     * 0 means no sort and hides the sort banner.
     */
    public int sortType = 0;

    @Override
    public final void onSortSelected(int sortType) {

        // The value is kept here and passed to the fragment if it implements the same listener. It
        // is then saved under "sort_type_for_list_in_folder" so onCreate can restore it, and shown
        // in the banner.
        this.sortType = sortType;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("VTFilesFragment");
        if (fragment instanceof SortOptionsFragment.OnSortSelectedListener) {
            ((SortOptionsFragment.OnSortSelectedListener) fragment).onSortSelected(sortType);
        }
        VaultPreferences.prefs.putInt(this, sortType, "sort_type_for_list_in_folder");

        // Update sort alert
        updateSortAlert(sortType);
    }

    /**
     * Get the file count for a specific filter type from the fragment
     */
    public final int getFileCountForFilter(FileCategory fileCategory) {
        // Returns 0 while the fragment is not attached; on a fresh start setupTitleBar runs before
        // the fragment is added, so the first subtitle shows a count of 0.
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("VTFilesFragment");
        if (fragment != null) {
            VaultFilesFragment vtFilesFragment = (VaultFilesFragment) fragment;
            return vtFilesFragment.getCountForType(fileCategory);
        }
        return 0;
    }


    public final void setupTitleBar() {
        ArrayList<TitleBar.TitleButton> viewOptions = new ArrayList<>();
        // The icon follows the current display mode. onDisplayModeChanged rebuilds the whole title
        // bar so the icon stays current.
        TitleBar.TitleButton displayMode = new TitleBar.TitleButton(
                new TitleBar.IconRes(UiUtils.getViewModeIcon(this.displayMode)),
                new TitleBar.TextRes(getString(one.browser.video.downloader.web.navigation.R.string.vt_display_mode)),
                new TitleActionHandler(this, 2));
        // Both menu buttons are highlighted in the primary text color.
        displayMode.highlight = true;
        displayMode.highlightColorResId = one.browser.video.downloader.web.navigation.R.color.text_common_color_first;
        viewOptions.add(displayMode);

        TitleBar.TitleButton sort = new TitleBar.TitleButton(
                new TitleBar.IconRes(one.browser.video.downloader.web.navigation.R.drawable.vt_icon_sort),
                new TitleBar.TextRes(getString(one.browser.video.downloader.web.navigation.R.string.sort)),
                new FolderActionHandler(this, 3));
        sort.highlight = true;
        sort.highlightColorResId = one.browser.video.downloader.web.navigation.R.color.text_common_color_first;
        viewOptions.add(sort);

        TitleBar.Configure configure = titleBar.getConfigure();
        // Reset before every field is set again, which lets onDisplayModeChanged call this method
        // repeatedly.
        configure.reset();
        TitleBar titleBarView = configure.titleBar;
        titleBarView.elevation = 0.0F;
        configure.setBackIcon(one.browser.video.downloader.web.navigation.R.drawable.th_ic_vector_arrow_back, new MultiClickDispatcher(this, 2));
        // Gets a new list on each call, so a rebuild replaces the previous buttons instead of
        // adding to them.
        titleBarView.menuItems = viewOptions;
        // folderName is non-empty here because onCreate substitutes a default.
        configure.setTitle(TitleBar.TitleMode.View, folderName);
        configure.setTitleTypeface(TitleBar.TitleMode.View, SiteUrls.Fonts.SANS_MEDIUM);
        titleBarView.titleColor = ContextCompat.getColor(this, one.browser.video.downloader.web.navigation.R.color.text_common_color_first);
        configure.setTitleGravity(2);
        titleBarView.backgroundColor = ContextCompat.getColor(this, one.browser.video.downloader.web.navigation.R.color.vt_bg);
        titleBarView.iconColor = ContextCompat.getColor(this, one.browser.video.downloader.web.navigation.R.color.text_common_color_first);
        configure.apply();

        // Add subtitle with file count and filter name
        updateTitleBarSubtitle();
    }

    /**
     * Entering edit mode fades the secondary bar in; leaving hides its root at once, with no fade,
     * and shows titleBar again.
     */
    public final void setEditMode(boolean editMode) {
        this.editMode = editMode;
        if (editMode) {
            editModeTitleBar.fadeIn();
            titleBar.setVisibility(View.GONE);
        } else {
            editModeTitleBar.views.rootView.setVisibility(View.GONE);
            titleBar.setVisibility(View.VISIBLE);
        }
    }

    public final void updateSortAlert(int sortType) {
        // Any nonzero type shows the banner with the label from UiUtils.getSortOrderLabel; 0 hides
        // it.
        if (sortType != 0) {
            sortAlertLayout.setVisibility(View.VISIBLE);
            sortAlertText.setText(getString(one
                    .browser.video.downloader.web.navigation.R.string.vt_sort_by, UiUtils.getSortOrderLabel(sortType, this)));
        } else {
            sortAlertLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Update the subtitle in TitleBar with file count and filter name
     */
    public final void updateTitleBarSubtitle() {
        // Guards against calls made before onCreate has found the title bar.
        if (titleBar != null) {
            TitleBar.Configure subtitleConfig = titleBar.getConfigure();
            int arrowTintColor = ContextCompat.getColor(this, one.browser.video.downloader.web.navigation.R.color.text_common_color_second);

            TitleBar titleBarView = subtitleConfig.titleBar;
            titleBarView.subtitleColor = arrowTintColor;
            // Puts a drop-down arrow at the end of the subtitle and makes the subtitle open the
            // filter handling when tapped.
            titleBarView.subtitleView.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null,
                    DrawableLoader.loadDrawable(titleBarView.getContext(),
                            one.browser.video.downloader.web.navigation.R.drawable.ic_vector_drop_down_arrow), null);
            FilterClickListener listener = new FilterClickListener(this, 2);
            titleBarView.subtitleView.setOnClickListener(listener);
            // Counted by the fragment for the current filter, or 0 if the fragment is not
            // attached.
            int fileCount = getFileCountForFilter(filterType);
            // Each branch builds label + " · " + count, so a video filter with 12 files reads as
            // the video label followed by " · 12"; a category outside these six leaves the
            // subtitle as it was.
            if (filterType == FileCategory.All) {
                String title = getString(one.browser.video.downloader.web.navigation.R.string.all);
                String subTitle = " · " + fileCount;
                String subtitle = title + subTitle;
                subtitleConfig.setSubtitle(subtitle);
                subtitleConfig.apply();
            }
            if (filterType == FileCategory.Video) {
                String title = getString(one.browser.video.downloader.web.navigation.R.string.video);
                String subTitle = " · " + fileCount;
                String subtitle = title + subTitle;
                subtitleConfig.setSubtitle(subtitle);
                subtitleConfig.apply();
            }
            if (filterType == FileCategory.Image) {
                String title = getString(one.browser.video.downloader.web.navigation.R.string.image);
                String subTitle = " · " + fileCount;
                String subtitle = title + subTitle;
                subtitleConfig.setSubtitle(subtitle);
                subtitleConfig.apply();
            }
            if (filterType == FileCategory.Audio) {
                String title = getString(one.browser.video.downloader.web.navigation.R.string.audio);
                String subTitle = " · " + fileCount;
                String subtitle = title + subTitle;
                subtitleConfig.setSubtitle(subtitle);
                subtitleConfig.apply();
            }
            if (filterType == FileCategory.Document) {
                String title = getString(one.browser.video.downloader.web.navigation.R.string.document);
                String subTitle = " · " + fileCount;
                String subtitle = title + subTitle;
                subtitleConfig.setSubtitle(subtitle);
                subtitleConfig.apply();
            }
            if (filterType == FileCategory.Others) {
                String title = getString(one.browser.video.downloader.web.navigation.R.string.vt_others);
                String subTitle = " · " + fileCount;
                String subtitle = title + subTitle;
                subtitleConfig.setSubtitle(subtitle);
                subtitleConfig.apply();
            }
        }
    }


    @Override
    public final void onDisplayModeChanged(int displayMode) {
        // Stores the mode and passes it to the fragment, then saves it and rebuilds the title bar
        // so the mode icon matches.
        this.displayMode = displayMode;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("VTFilesFragment");
        if (fragment instanceof VaultFilesFragment) {
            ((VaultFilesFragment) fragment).onDisplayModeChanged(displayMode);
        }
        // The mode is saved as its code inside the serialized list config, as the folder's
        // ("folder") mode that VaultFilesFragment reads inside a folder.
        int displayModeCode = DisplayModes.toStoredValue(displayMode);
        // Relies on listConfig set in onCreate; only folderCount changes, and the other parsed
        // fields are written back as they were.
        PlaylistCounts config = this.listConfig;
        config.folderCount = displayModeCode;
        String displayModeData = config.toJson();
        // The whole serialized config is saved under "display_mode_local_videos".
        VaultPreferences.prefs.putString(this, "display_mode_local_videos", displayModeData);
        setupTitleBar();
    }

    @Override
    public final void onBackPressed() {
        // In edit mode, back only turns off the fragment's selection mode and is consumed, so the
        // activity stays open.
        if (editMode) {
            editMode = false;
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("VTFilesFragment");
            if (fragment instanceof VaultFilesFragment) {
                ((VaultFilesFragment) fragment).setSelectionMode(false);
            }
            return;
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, and those views must exist
        // before updateSortAlert and setupTitleBar use them.
        setContentView(one.browser.video.downloader.web.navigation.R.layout.activity_folder_viewer);
        folderId = getIntent().getLongExtra(FOLDER_ID_KEY, -1L);

        folderName = getIntent().getStringExtra(FOLDER_NAME_KEY);
        if (TextUtils.isEmpty(folderName)) {
            folderName = getString(one.browser.video.downloader.web.navigation.R.string.video);
        }
        titleBar = findViewById(io.bidmachine.R.id.title_bar);
        sortAlertLayout = findViewById(one.browser.video.downloader.web.navigation.R.id.ll_sort_alert);
        sortAlertText = findViewById(one.browser.video.downloader.web.navigation.R.id.tv_sort_alert_text);
        clearSortView = findViewById(one.browser.video.downloader.web.navigation.R.id.tv_clear_sort);
        // Both branches parse the same stored JSON; on a new instance the field is null, so a
        // fresh config is created first.
        if (listConfig == null) {
            listConfig = new PlaylistCounts();
            listConfig.parseFromJson(VaultPreferences.getDisplayMode(this));
        } else {
            listConfig.parseFromJson(VaultPreferences.getDisplayMode(this));
        }
        // Converts the stored folder code back to a display mode before the title bar picks its
        // icon.
        displayMode = DisplayModes.fromCode(listConfig.folderCount);
        // Defaults to 0, no sort, when nothing has been saved.
        sortType = VaultPreferences.prefs.getInt(this, 0, "sort_type_for_list_in_folder");
        updateSortAlert(sortType);
        setupTitleBar();

        Fragment vtFilesFragment = new VaultFilesFragment();
        Bundle bundle = new Bundle();
        bundle.putLong(FOLDER_ID_KEY, folderId);
        bundle.putBoolean("is_in_folder", true);
        bundle.putString(FOLDER_NAME_KEY, folderName);
        vtFilesFragment.setArguments(bundle);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = supportFragmentManager.beginTransaction();

        // After recreation the fragment manager can already hold the tagged fragment, so a new one
        // is added only when the tag is absent; the transaction is committed either way.
        if (supportFragmentManager.findFragmentByTag("VTFilesFragment") == null) {
            transaction.add(one.browser.video.downloader.web.navigation.R.id.frame_layout,
                    vtFilesFragment, "VTFilesFragment");
        }
        transaction.commit();
        clearSortView.setOnClickListener(new ActivityClickHandler(this, 4));
        // Created last, so setEditMode depends on onCreate having finished.
        editModeTitleBar = new TitleBarController(this, findViewById(one.browser.video.downloader.web.navigation.R.id.edit_mode_title_bar));
        FolderViewerRefreshListener listener = new FolderViewerRefreshListener(this);
        editModeTitleBar.listener = listener;
    }

    @Override
    public final int getContentRootFlags() {
        return 15;
    }

    @Nullable
    @Override
    public final View getContentRootView() {
        return findViewById(one.browser.video.downloader.web.navigation.R.id.root_view);
    }

    static {
        logger = new Logger2("LocalVideoListInFolderActivity");
    }
}
