/*
 * Shows the local videos of one folder by hosting a single list fragment, tagged
 * "AllLocalVideoListFragment", that is given the folder id and an in-folder flag. On create, the
 * display mode and sort order are read from preferences. When either changes, it is saved again
 * and pushed to the fragment, which is looked up by its tag. The title bar is rebuilt whenever the
 * display mode changes. A sort alert banner shows whenever the sort order is not 0. A back press
 * first leaves edit mode before it closes the screen.
 */
package com.sollevik.feature.browser.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.callback2.CloseListFolderListener;
import app.callback2.LocalVideoListener;

import app.callback.DispatchingListener;
import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.welvelix.common.ui.view.TitleBar;

import androidx.core.content.ContextCompat;

import app.prefs.BrowserPrefs;

import downloadmodel.PlaylistCounts;

import app.download.tasks.DesktopTipController;

import app.media2.UiUtils;

import app.ui.DispatchingCallback;

import java.util.ArrayList;

import app.display.DisplayModeListener;
import app.listener.SortTypeListener;

import app.download.ui.AllLocalVideoListTabFragment;
import app.download.ui.MediaTypeMapper;

import app.util.DisplayModes;

import app.mvp2.BasePresenter;

import one.browser.video.downloader.web.navigation.R;

public class LocalVideoListInFolderActivity extends OBBaseActivity<BasePresenter> implements DisplayModeListener, SortTypeListener {
    public static final int NO_VALUE = 0;

    /**
     * Holds the mode in the form passed to onDisplayModeChanged. onCreate replaces the default 1
     * with the stored config value mapped through MediaTypeMapper.
     */
    public int displayMode = 1;
    /**
     * 0 means no sort, which hides the sort alert; the value is persisted under
     * "sort_type_for_list_in_folder".
     */
    public int sortType = 0;
    /**
     * When true, a back press only switches the fragment out of edit mode instead of closing the
     * activity.
     */
    public boolean isEditMode = false;

    /**
     * Only playListInFolderCount is changed here, but the whole object is written back as JSON, so
     * the other fields keep what onCreate parsed.
     */
    public PlaylistCounts displayModeConfig;

    /**
     * Holds -1 when the launching intent carries no "folder_id" extra.
     */
    public long folderId;
    public String folderName;

    public TitleBar titleBar;
    public View sortAlertLayout;
    public TextView sortAlertText;
    public TextView clearSortView;

    public DesktopTipController editModeController;

    @Override
    public final void setSortType(int sortOrder) {
        this.sortType = sortOrder;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AllLocalVideoListFragment");
        if (fragment instanceof SortTypeListener) {
            ((SortTypeListener) fragment).setSortType(sortOrder);
        }
        // The int value comes before the key in this call.
        BrowserPrefs.prefs.setInt(this, sortOrder, "sort_type_for_list_in_folder");
        updateSortAlert(sortOrder);
    }

    @Override
    public final void onDisplayModeChanged(int displayMode) {
        this.displayMode = displayMode;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("AllLocalVideoListFragment");
        if (fragment instanceof AllLocalVideoListTabFragment) {
            ((AllLocalVideoListTabFragment) fragment).setLayoutMode(displayMode);
        }
        int val = DisplayModes.toStoredValue(displayMode);
        displayModeConfig.playListInFolderCount = val;
        String json = this.displayModeConfig.toJson();
        BrowserPrefs.prefs.setString(this, "display_mode_local_videos", json);
        // Rebuilt so the display-mode button shows the icon for the new mode.
        refreshTitleBar();
    }

    @Override
    public final void onBackPressed() {
        if (isEditMode) {
            isEditMode = false;
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("AllLocalVideoListFragment");
            if (fragment instanceof AllLocalVideoListTabFragment) {
                ((AllLocalVideoListTabFragment) fragment).setEditMode(false);
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_local_video_list_in_folder);
        // The bundle passed to the fragment below carries this id unchanged, including -1.
        this.folderId = getIntent().getLongExtra("folder_id", -1L);
        this.folderName = getIntent().getStringExtra("folder_name");
        // An empty or missing folder name falls back to the generic video string, so the title
        // never shows blank.
        if (TextUtils.isEmpty(folderName)) {
            this.folderName = getString(R.string.video);
        }
        this.titleBar = (TitleBar) findViewById(io.bidmachine.R.id.title_bar);
        this.sortAlertLayout = findViewById(R.id.ll_sort_alert);
        this.sortAlertText = (TextView) findViewById(R.id.tv_sort_alert_text);
        this.clearSortView = (TextView) findViewById(R.id.tv_clear_sort);

        // Both branches parse the stored JSON into displayModeConfig; only the first creates the
        // object.
        if (displayModeConfig == null) {
            this.displayModeConfig = new PlaylistCounts();
            displayModeConfig.parseFromJson(BrowserPrefs.getDisplayMode(this));
        } else {
            displayModeConfig.parseFromJson(BrowserPrefs.getDisplayMode(this));
        }
        this.displayMode = MediaTypeMapper.toMediaType(displayModeConfig.playListInFolderCount);
        this.sortType = BrowserPrefs.prefs.getInt(this, 0, "sort_type_for_list_in_folder");
        // Must run after the views are found above, because updateSortAlert changes
        // sortAlertLayout and sortAlertText.
        updateSortAlert(sortType);

        // Needs titleBar, displayMode and folderName, all set above.
        refreshTitleBar();
        // A new fragment is built on every create but only added when the tag is not already
        // attached.
        Fragment fragment = new AllLocalVideoListTabFragment();
        Bundle bundle2 = new Bundle();
        bundle2.putLong("folder_id", folderId);
        bundle2.putBoolean("is_in_folder", true);
        fragment.setArguments(bundle2);

        FragmentManager fragmentManager = getSupportFragmentManager();
        // A re-created screen gets its list back from the fragment manager.
        if (fragmentManager.findFragmentByTag("AllLocalVideoListFragment") == null) {
            fragmentManager.beginTransaction().add(R.id.frame_layout, fragment, "AllLocalVideoListFragment").commit();
        }

        clearSortView.setOnClickListener(new weather.debug.ActionClickListener(this, 4));

        // Edit mode uses its own title bar view, separate from the main titleBar.
        this.editModeController = new DesktopTipController(this, findViewById(R.id.edit_mode_title_bar));
        this.editModeController.listener = new LocalVideoListener(this);
    }

    @Override
    @Nullable
    public final View getContentRootView() {
        return findViewById(R.id.root_view);
    }

    @Override
    public final int getContentRootFlags() {
        return 15;
    }

    /**
     * Two buttons are built in order: display mode, with its icon from the current displayMode,
     * then sort. After that, the shared configure is reset and back button, title, colours and
     * menu are applied.
     */
    public final void refreshTitleBar() {
        ArrayList<TitleBar.TitleButton> configures = new ArrayList<>();

        TitleBar.TitleButton displayModeItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(UiUtils.getViewModeIcon(displayMode)),
                new TitleBar.TextRes(getString(R.string.display_mode)),
                new DispatchingCallback(this, 7)
        );
        displayModeItem.highlight = true;
        displayModeItem.highlightColorResId = R.color.text_common_color_first;
        configures.add(displayModeItem);

        TitleBar.TitleButton sortItem = new TitleBar.TitleButton(
                new TitleBar.IconRes(R.drawable.ic_vector_sort),
                new TitleBar.TextRes(getString(R.string.sort)),
                new DispatchingListener(this, 6)
        );
        sortItem.highlight = true;
        sortItem.highlightColorResId = R.color.text_common_color_first;
        configures.add(sortItem);

        TitleBar.Configure configure = titleBar.getConfigure();
        configure.reset();
        // Shadows the titleBar field with the instance owned by the configure.
        TitleBar titleBar = configure.titleBar;
        titleBar.elevation = 0.0f;
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new CloseListFolderListener(this));
        titleBar.menuItems = configures;
        configure.setTitle(TitleBar.TitleMode.View, this.folderName);
        titleBar.titleColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        configure.setTitleGravity(2);
        titleBar.backgroundColor = ContextCompat.getColor(this, R.color.primary_bg_color_for_table);
        titleBar.iconColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        configure.apply();
    }

    public final void updateSortAlert(int sortOrder) {
        // For example, sortOrder 0 hides the banner, and any other value shows it with the label
        // UiUtils gives for that order.
        if (sortOrder == 0) {
            sortAlertLayout.setVisibility(View.GONE);
        } else {
            sortAlertLayout.setVisibility(View.VISIBLE);
            sortAlertText.setText(getString(R.string.sorting_by, UiUtils.getSortOrderLabel(sortOrder, this)));
        }
    }
}
