/*
 * Shows one category of files in a single list fragment and runs a multi-select edit mode around
 * it. onCreate checks the "item_position" extra, builds the title for that position and, on a
 * fresh start, adds an ImageOrVideoBrowserFragment or a DocumentsBrowserFragment under the tag
 * "file_browser". Every later lookup finds that fragment by the same tag. handleEditEvent reads
 * bundles that start edit mode, count selection changes and end it, keeping selectedCount,
 * allSelected, the select-all icon, the title and the bottom bar in step. setStatus and the vault
 * and rename hooks end edit mode, and setStatus and the vault hook also reload the list.
 */
package com.sollevik.feature.browser.ui.activity.filemanager;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import app.downloads2.FileListAdapter;
import app.documents.ImageVideoAdapter;
import app.documents.model.DocumentListItem;

import app.callback.BatchActionClickListener;
import app.callback.DeleteDownloadClickListener;
import app.callback.DialogActionClickListener;
import app.callback.FileBrowserClickListener;
import app.callback.MoreMenuClickListener;
import app.callback.ScanResultActionCallback;
import app.callback.SettingsClickListener;
import app.callback.SortAndMoveClickListener;

import com.sollevik.feature.browser.ui.activity.base.OBBaseActivity;
import com.sollevik.feature.browser.ui.presenter.FileBrowserPresenter;
import com.welvelix.common.ui.view.TitleBar;

import androidx.core.content.ContextCompat;

import app.view.BatchView;
import app.view.FileBrowserView;

import app.download.ui.DocumentsBrowserFragment;
import app.browser.home.ImageOrVideoBrowserFragment;

import download.ApkFilter;

import browserconfig.UserAgent;

import app.push.TopicSyncCallback;

import app.lifecycle2.Logger2;

import downloadmodel.ItemSource;
import downloadmodel.PendingFile;
import model.FileEntry;

import app.presenter.BindPresenter;

import one.browser.video.downloader.web.navigation.R;

import java.util.ArrayList;

@BindPresenter(FileBrowserPresenter.class)
public class FileBrowserActivity extends OBBaseActivity<BatchView> implements FileBrowserView {

    public static final Logger2 LOG = new Logger2("FileBrowserActivity");
    public TitleBar titleBar;
    /**
     * Category taken from the "item_position" extra, accepted only from 2 to 9. It chooses the
     * fragment in setupList and the title in setupTitleBar, which exitEditMode calls again with
     * the same value.
     */
    public int itemPosition;
    public LinearLayout bottomBar;
    public ImageView selectAllIcon;
    /**
     * Number of selected rows in edit mode. It starts at 1 because entering edit mode shows a
     * count of 1, each item click adds or removes one, and exitEditMode puts it back to 1.
     */
    public int selectedCount;
    /**
     * Holds the last "is_all_selected" flag received and matches the select-all icon.
     */
    public boolean allSelected;

    public FrameLayout shareButton;
    public FrameLayout deleteButton;
    public FrameLayout moveToVaultButton;
    public FrameLayout moreButton;
    public FrameLayout buttonContainer;

    @Override
    public final int getContentRootFlags() {
        return 15;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_file_browser);

        selectedCount = 1;
        allSelected = false; // Initialize as false

        // -1 is the fallback when there is no intent or no extra, and it falls outside 2 to 9, so
        // the activity ends below.
        itemPosition = -1;
        if (getIntent() != null) {
            itemPosition = getIntent().getIntExtra("item_position", -1);
        }
        // Out-of-range positions show a toast and finish before any view is looked up. Position 9
        // passes this check, but setupList adds no fragment for it and the title falls back to
        // user_apps.
        if (itemPosition < 2 || itemPosition > 9) {
            Toast.makeText(this, "wrong click position", Toast.LENGTH_SHORT).show();
            finish();
            return;
        }
        titleBar = findViewById(R.id.title_bar);
        bottomBar = findViewById(R.id.ll_bottom_bar);

        shareButton = findViewById(R.id.fl_share);
        moreButton = findViewById(R.id.fl_more);
        moveToVaultButton = findViewById(R.id.fl_move_into_vault);

        deleteButton = findViewById(R.id.fl_delete);
        buttonContainer = findViewById(R.id.fl_button_container);
        selectAllIcon = findViewById(R.id.iv_select_all);
        setupTitleBar(itemPosition);
        moveToVaultButton.setOnClickListener(new SortAndMoveClickListener(this, 0));
        shareButton.setOnClickListener(new BatchActionClickListener(this, 0));
        moreButton.setOnClickListener(new MoreMenuClickListener(this, 0));
        deleteButton.setOnClickListener(new DeleteDownloadClickListener(this, 0));
        // Only runs on a fresh start. After recreation the fragment manager restores the fragment
        // tagged "file_browser" itself, and adding it again would stack a second list.
        if (savedInstanceState == null) {
            setupList(itemPosition);
        }
        // Registered on every create because fragment result listeners are dropped once their
        // lifecycle owner is destroyed. Results posted under these keys reach the callbacks while
        // this activity is at least started.
        getSupportFragmentManager().setFragmentResultListener("image_or_video", this, new TopicSyncCallback(this));
        getSupportFragmentManager().setFragmentResultListener("documents", this, new ScanResultActionCallback(this));
    }

    /**
     * Maps the position to a list fragment. Positions 2 and 3 open ImageOrVideoBrowserFragment
     * with media_type from ApkFilter.mapCode(1) or mapCode(2), and 4 to 8 call
     * DocumentsBrowserFragment.newInstance(position - 1), so position 5 passes 4. Any other
     * position leaves the fragment null and nothing is added.
     */
    private void setupList(int itemPosition) {
        FragmentManager fm = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction tx = fm.beginTransaction();
        Fragment fragment = null;
        switch (itemPosition) {
            case 2:
                fragment = new ImageOrVideoBrowserFragment();
                Bundle args1 = new Bundle();
                args1.putInt("media_type", ApkFilter.mapCode(1));
                fragment.setArguments(args1);
                break;
            case 3:
                fragment = new ImageOrVideoBrowserFragment();
                Bundle args2 = new Bundle();
                args2.putInt("media_type", ApkFilter.mapCode(2));
                fragment.setArguments(args2);
                break;
            case 4:
                fragment = DocumentsBrowserFragment.newInstance(3);
                break;
            case 5:
                fragment = DocumentsBrowserFragment.newInstance(4);
                break;
            case 6:
                fragment = DocumentsBrowserFragment.newInstance(5);
                break;
            case 7:
                fragment = DocumentsBrowserFragment.newInstance(6);
                break;
            case 8:
                fragment = DocumentsBrowserFragment.newInstance(7);
                break;
            default:
                break;
        }

        if (fragment != null) {
            // The tag "file_browser" is the only handle that exitEditMode, restoreListMode and
            // getSelectedFilePaths use to find this fragment.
            tx.add(R.id.fragment_container, fragment, "file_browser");
            // commitAllowingStateLoss does not throw if state was already saved, but in that case
            // the add can be lost on recreation.
            tx.commitAllowingStateLoss();
        }
    }

    /**
     * Rebuilds the normal title bar. reset() clears any edit-mode settings, then the back button,
     * typeface, colors and the title for the position are set and applied. exitEditMode relies on
     * this to swap the close button back for the back button.
     */
    public final void setupTitleBar(int itemPosition) {
        TitleBar.TitleButton titleBarBackListener = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.ic_vector_back),
                new SettingsClickListener(this, 0));
        TitleBar.Configure titleBarConfigure = titleBar.getConfigure();
        titleBarConfigure.reset();
        titleBarConfigure.titleBar.elevation = 0.0f;
        titleBarConfigure.titleBar.leftButton = titleBarBackListener;
        titleBarConfigure.setTitleTypeface(TitleBar.TitleMode.View, UserAgent.Fonts.mediumTypeface);

        int titleResId;
        switch (itemPosition) {
            case 2:
                titleResId = R.string.image;
                break;
            case 3:
                titleResId = R.string.video;
                break;
            case 4:
                titleResId = R.string.audio;
                break;
            case 5:
                titleResId = R.string.documents;
                break;
            case 6:
                titleResId = R.string.zip_files;
                break;
            case 7:
                titleResId = R.string.apk;
                break;
            case 8:
                titleResId = R.string.downloads;
                break;
            default:
                titleResId = R.string.user_apps;
                break;
        }
        titleBarConfigure.setTitle(titleResId);
        titleBarConfigure.titleBar.titleColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        titleBarConfigure.titleBar.iconColor = ContextCompat.getColor(this, R.color.text_common_color_first);
        titleBarConfigure.titleBar.backgroundColor = ContextCompat.getColor(this, R.color.primary_bg_color_for_table);
        titleBarConfigure.apply();
    }

    /**
     * Dispatches on "event_type": "enter_edit_mode", "edit_mode_item_click" or "exit_edit_mode". A
     * missing type reads as "" and, like any unknown type, does nothing.
     */
    public final void handleEditEvent(Bundle resultData) {
        String eventType = resultData.getString("event_type", "");
        switch (eventType) {
            case "enter_edit_mode":
                boolean isAllSelected = resultData.getBoolean("is_all_selected", false);
                if (isAllSelected) {
                    allSelected = true;
                    selectAllIcon.setImageResource(R.drawable.ic_vector_round_selected);
                } else {
                    allSelected = false;
                    selectAllIcon.setImageResource(R.drawable.ic_vector_round_unselect_grey_border);
                }
                // Entering edit mode shows the bottom bar, the more button and the select-all
                // container. The title is fixed at 1 to match selectedCount's starting value.
                bottomBar.setVisibility(View.VISIBLE);
                moreButton.setVisibility(View.VISIBLE);
                buttonContainer.setVisibility(View.VISIBLE);

                buttonContainer.setOnClickListener(new FileBrowserClickListener(this, 0));

                TitleBar.Configure titleBarConfigureView = titleBar.getConfigure();
                titleBarConfigureView.setModeTitle(TitleBar.TitleMode.View, getString(R.string.selected_files_count, 1));
                titleBarConfigureView.setTitleTypeface(TitleBar.TitleMode.Edit, UserAgent.Fonts.mediumTypeface);
                titleBarConfigureView.apply();

                // While edit mode lasts, the left button becomes a close icon. setupTitleBar,
                // called from exitEditMode, restores the back button.
                TitleBar.TitleButton cancelIconListener = new TitleBar.TitleButton(new TitleBar.IconRes(R.drawable.ic_vector_title_bar_close), new DialogActionClickListener(this, 0));
                TitleBar.Configure titleBarConfigureFunction = titleBar.getConfigure();
                titleBarConfigureFunction.titleBar.leftButton = cancelIconListener;
                titleBarConfigureFunction.apply();
                break;
            case "edit_mode_item_click":
                boolean isSelected = resultData.getBoolean("is_selected", false);
                isAllSelected = resultData.getBoolean("is_all_selected", false);
                // Each click moves the count by one. Example: enter with 1, select two more rows
                // to reach 3, then deselect one to reach 2. The title reads 2, and
                // updateBottomBarVisibility hides the more button.
                if (isSelected) {
                    selectedCount++;
                } else {
                    selectedCount--;
                }

                if (isAllSelected) {
                    selectAllIcon.setImageResource(R.drawable.ic_vector_round_selected);
                } else {
                    selectAllIcon.setImageResource(R.drawable.ic_vector_round_unselect_grey_border);
                }
                allSelected = isAllSelected;

                TitleBar.Configure titleBarConfigureClick = titleBar.getConfigure();
                titleBarConfigureClick.setModeTitle(TitleBar.TitleMode.View, getString(R.string.selected_files_count, selectedCount));
                titleBarConfigureClick.apply();
                updateBottomBarVisibility();
                break;
            case "exit_edit_mode":
                exitEditMode();
                break;
        }
    }

    /**
     * Sets the bottom bar from selectedCount. Above 1, the more button is hidden and the bar is
     * shown. At exactly 1, both are shown. At 0, the bar is hidden while the more button inside it
     * is set visible.
     */
    public final void updateBottomBarVisibility() {
        if (selectedCount > 1) {
            moreButton.setVisibility(View.GONE);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            moreButton.setVisibility(View.VISIBLE);
            if (selectedCount == 0) {
                bottomBar.setVisibility(View.GONE);
            } else {
                bottomBar.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Hides the bar and the select-all container, restores the normal title bar and resets both
     * counters to their starting values. It then clears the selection of whichever known fragment
     * is tagged "file_browser", and if none is found only the activity state is reset.
     */
    public final void exitEditMode() {
        bottomBar.setVisibility(View.GONE);
        buttonContainer.setVisibility(View.GONE);
        selectAllIcon.setImageResource(R.drawable.ic_vector_round_unselect_grey_border);
        setupTitleBar(itemPosition);
        selectedCount = 1;
        allSelected = false;
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("file_browser");
        if (fragment instanceof ImageOrVideoBrowserFragment) {
            ((ImageOrVideoBrowserFragment) fragment).adapter.clearSelection();
        } else if (fragment instanceof DocumentsBrowserFragment) {
            ((DocumentsBrowserFragment) fragment).adapter.clearSelection();
        }
    }

    /**
     * Only the false case reacts, with a share-failed toast; true does nothing.
     */
    @Override
    public final void setBusy(boolean isBusy)
    {
        if (!isBusy)
        {
            Toast.makeText(this, R.string.share_failed, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Receives a delete outcome in which any value above 0 counts as success. Example: 3 shows
     * delete_successfully, while 0 or a negative value shows delete_failed. Edit mode is left
     * before the list reloads.
     */
    @Override
    public final void setStatus(int i)
    {
        exitEditMode();
        restoreListMode();

        Toast.makeText(this, getString(i > 0 ? R.string.delete_successfully : R.string.delete_failed), Toast.LENGTH_SHORT).show();
    }


    /** After a rename edit mode is left; the caller replaces the renamed row itself. */
    public final void onFileRenamed() {
        exitEditMode();
    }

    /** After files were moved to the vault, edit mode is left and the list reloads, as after a delete. */
    public final void onFilesMovedToVault() {
        exitEditMode();
        restoreListMode();
    }

    /**
     * Returns the tagged fragment to its loading state by showing the loading layout and hiding
     * the list. It then asks the fragment's presenter to reload with the fragment's mediaType,
     * through loadMedia for image or video and setIndex for documents, and clears the selection.
     * With no tagged fragment, nothing happens.
     */
    public final void restoreListMode() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("file_browser");
        if (fragment instanceof ImageOrVideoBrowserFragment) {
            ImageOrVideoBrowserFragment imageFragment = (ImageOrVideoBrowserFragment) fragment;
            imageFragment.loadingLayout.setVisibility(View.VISIBLE);
            imageFragment.recyclerView.setVisibility(View.GONE);
            imageFragment.presenterHolder.getPresenter().loadMedia(imageFragment.mediaType);
            imageFragment.adapter.clearSelection();
        } else if (fragment instanceof DocumentsBrowserFragment) {
            DocumentsBrowserFragment documentFragment = (DocumentsBrowserFragment) fragment;
            documentFragment.loadingLayout.setVisibility(View.VISIBLE);
            documentFragment.recyclerView.setVisibility(View.GONE);
            documentFragment.presenterHolder.getPresenter().setIndex(documentFragment.mediaType);
            documentFragment.adapter.clearSelection();
        }
    }

    @Override
    public Context getContext() {
        return this;
    }

    /**
     * Collects the absolute paths of selected files in group order, then file order within each
     * group. Returns an empty list when nothing is selected or no fragment is tagged
     * "file_browser".
     */
    public final ArrayList<String> getSelectedFilePaths() {
        ArrayList<String> selectedPaths = new ArrayList<>();
        Fragment fragment = getSupportFragmentManager().findFragmentByTag("file_browser");
        // Image and video rows are FileEntry objects marked by selected, and document rows are
        // PendingFile objects marked by pending. A group or item of another type would throw
        // ClassCastException.
        if (fragment instanceof ImageOrVideoBrowserFragment) {
            ImageVideoAdapter adapter = ((ImageOrVideoBrowserFragment) fragment).adapter;
            for (Object group : adapter.groups3) {
                for (Object item : ((DocumentListItem) group).items) {
                    FileEntry selectableFile = (FileEntry) item;
                    if (selectableFile.selected) {
                        selectedPaths.add(selectableFile.file.getAbsolutePath());
                    }
                }
            }
        } else if (fragment instanceof DocumentsBrowserFragment) {
            FileListAdapter adapter = ((DocumentsBrowserFragment) fragment).adapter;
            for (Object group : adapter.groups) {
                for (Object item : ((ItemSource) group).items) {
                    PendingFile selectableFile = (PendingFile) item;
                    if (selectableFile.pending) {
                        selectedPaths.add(selectableFile.file.getAbsolutePath());
                    }
                }
            }
        }
        return selectedPaths;
    }

    @Nullable
    @Override
    public final View getContentRootView() {
        return findViewById(R.id.main);
    }

}
