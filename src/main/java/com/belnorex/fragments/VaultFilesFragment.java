/*
 * Shows the files of the vault, or of one vault folder, in a RecyclerView, filtered by file
 * category, and runs the selection, move, share, delete and rename actions on them. onViewCreated
 * reads the fragment arguments and the stored display mode and sort, then builds the adapter and
 * layout manager in that order. It then asks the presenter to load with the current sort through
 * showFolderCount. showFolderContents receives the full list plus a per-category map, chooses what
 * to display, and refreshes the counts and the host activity's title. Long operations report
 * through a progress dialog tagged "vt_progress", and showRetry reloads the list after each
 * completed operation and on every resume.
 */
package com.belnorex.fragments;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.security.ui.DeleteClickListener;
import app.security.ui.ImportClickListener;

import com.welvelix.common.ui.fab.FloatingActionButton;
import com.belnorex.activities.FolderViewerActivity;
import com.belnorex.activities.VaultActivity;
import com.belnorex.models.VTFile;
import com.belnorex.presenters.VTFilesPresenter;
import com.belnorex.security.LockController;

import app.media2.UiUtils;

import app.scroll.FastScrollListener;

import app.util.ControlsHandler;
import app.util.UriUtils;
import app.util.DensityUtils;
import app.file2.FileUtils;
import app.util.ObjectCache;
import app.util.SystemUtils;

import app.listeners.FilePickListener;

import io.bidmachine.media3.exoplayer.analytics.MoveOutResultListener;
import io.bidmachine.media3.exoplayer.analytics.RenameResultListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.lifecycle2.Logger2;

import one.browser.video.downloader.web.navigation.R;

import views.contract.FolderContentView;
import views.contract.FolderView;

import app.ui.list2.VideoFileAdapter;

import downloadmodel.PlaylistCounts;
import app.vault.category.FileCategory;
import app.vault.model.DisplayModeHost;
import app.util.DisplayModes;

import app.vault.files.DragSelectTouchListener;
import app.vault.files.FileTaskLauncher;
import app.vault.files.VaultPreferences;

import app.dialog5.DownloadedFileInfoDialogFragment;
import app.vault.ui.MoveClickListener;
import app.vault.ui.MoveOutOfVaultDialog;
import app.vault.ui.ViewActionListener;
import app.vault.ui.PhotoPickerResultListener;
import app.vault.ui.RefreshResultListener;
import app.vault.ui.RenameFileDialog;
import app.vault.ui.SelectFoldersDialog;
import app.vault.ui.VaultItemClickListener;

import app.news.ActionClickListener;

import app.async.CallbackAdapter;

import app.analytics.EventTracker;

import app.presenter.BindPresenter;

import app.mvp.MvpFragment;

/**
 * The annotation binds VTFilesPresenter as the presenter returned by
 * presenterHolder.getPresenter(), and onViewCreated casts it back to that type to set the folder
 * id. The implemented interfaces let the sort sheet and the file-options sheet call back into this
 * fragment.
 */
@BindPresenter(VTFilesPresenter.class)
public class VaultFilesFragment extends MvpFragment<FolderView> implements FolderContentView, DisplayModeHost, SortOptionsFragment.OnSortSelectedListener, FileOptionsFragment.FileOptionsListener {

    public static final Logger2 logger = Logger2.getLogger(VaultFilesFragment.class);
    public RecyclerView recyclerView;
    public VideoFileAdapter filesAdapter;
    /**
     * Starts at SORT_ASC (0) and is overwritten in onViewCreated from the stored sort preference;
     * every reload passes the current value to the presenter.
     */
    public int sortType = SORT_ASC;
    /**
     * Registered in onViewCreated, so showPath must not run before the view is created or this is
     * still null.
     */
    public ActivityResultLauncher<Intent> shareLauncher;

    /**
     * Holds the path most recently passed to showPath, kept across the share chooser round trip.
     */
    public String sharedPath = null;
    /** The paths of the last confirmed delete. */
    public List<String> paths;
    private List<VTFile> myFiles = new ArrayList<>();
    /**
     * Read from the "folder_id" argument, which falls back to -1 when the key is absent; if there
     * are no arguments at all it stays at the long default of 0. onViewCreated hands it to the
     * presenter's currentFolderId before the first load.
     */
    public long folderId;      // Track which folder we're viewing
    /**
     * Selects which preference keys supply the display mode and sort in onViewCreated: the folder
     * ones when true, the playlist ones when false.
     */
    public boolean isInFolder = false;  // Are we inside a folder?
    /**
     * Mirrors the last state actually applied by setSelectionMode, whose early return compares
     * against it to skip repeated calls.
     */
    public boolean inSelectionMode;
    public FrameLayout moveOutLayout;
    public FrameLayout shareLayout;
    public FrameLayout deleteLayout;
    public FrameLayout renameLayout;
    public FrameLayout moveToFolderLayout;
    /**
     * bottomTab and divisionView are shown only while selection mode is on and hidden again when
     * it ends.
     */
    public LinearLayout bottomTab;
    public View divisionView;

    /**
     * Taken from the "folder_name" argument and may be null; it is the destination passed to
     * FileTaskLauncher when files are added.
     */
    public String folderName;
    /**
     * 1, 2 and 3 select specific layouts in updateLayoutManager, and any other value falls to the
     * dense grid branch; 1 is only the value before preferences are read.
     */
    public int viewMode = 1;

    /**
     * These counts are refreshed on every showFolderContents from the unfiltered list and map, so
     * they describe the whole folder whatever fileTypeFilter is set to.
     */
    public int totalCount;
    public int videoCount;
    public int imageCount;
    public int audioCount;
    public int documentCount;
    public int otherCount;


    /**
     * Decides which list showFolderContents hands to the adapter; All shows the full list.
     */
    public FileCategory fileTypeFilter = FileCategory.All;

    /**
     * The DragSelectTouchListener provides the inner workings of the drag select functionality.
     */
    public DragSelectTouchListener touchListener;
    /**
     * Set to true when the adapter holds more items than UiUtils.getItemsPerPage(viewMode); for
     * example, a threshold of 12 and 13 items gives true.
     */
    public boolean fastScrollVisible;
    /**
     * Remembers which RecyclerView the fast scroller was built for, so updateLayoutManager builds
     * one only when the view instance changes.
     */
    private RecyclerView fastScrollRecyclerView;
    public View emptyView;
    public View emptyVaultView;
    public View loadingView;

    /**
     * Others and any category without its own case both return otherCount.
     */
    public final int getCountForType(FileCategory type) {
        switch (type) {
            case All:
                return totalCount;
            case Video:
                return videoCount;
            case Image:
                return imageCount;
            case Audio:
                return audioCount;
            case Document:
                return documentCount;
            case Others:
            default:
                return otherCount;
        }
    }

    /**
     * The span lookup reads manager.getSpanCount() each time it runs, so a full-width item follows
     * later span changes. For example, in a 3-column grid a view type -1 item gets span 3 and
     * every other item gets span 1.
     */
    public final void setupRecyclerView(GridLayoutManager manager, int spanCount, int itemType) {
        manager.setSpanCount(spanCount);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                // Items of view type -1 span the whole row
                if (filesAdapter.getItemViewType(position) == -1) {
                    return manager.getSpanCount();
                }
                return 1;
            }
        });
        // The value comes from updateLayoutManager. For example, a 3-column grid in mode 1 stores
        // 3 * 10 + 1 = 31 here.
        filesAdapter.adFrequency = itemType;
    }

    @Override
    public final void onSortSelected(int sortType) {
        // Picking the current sort again causes no reload. A new value is kept only in memory and
        // is not written to preferences here.
        if (sortType != this.sortType) {
            this.sortType = sortType;
            presenterHolder.getPresenter().showFolderCount(sortType);

        }
    }
    @Override
    public final void showFolderContents(ArrayList<VTFile> files, HashMap<FileCategory, List<VTFile>> filesByType) {
        // Category lists come straight from filesByType. The map must hold non-null lists for
        // Video, Image, Audio, Document and Others, because the count updates below call size() on
        // each of them.
        final List<VTFile> filteredFiles;
        switch (fileTypeFilter) {
            case All:
                filteredFiles = files;
                break;
            case Video:
                filteredFiles = filesByType.get(FileCategory.Video);
                break;
            case Image:
                filteredFiles = filesByType.get(FileCategory.Image);
                break;
            case Audio:
                filteredFiles = filesByType.get(FileCategory.Audio);
                break;
            case Document:
                filteredFiles = filesByType.get(FileCategory.Document);
                break;
            case Others:
                filteredFiles = filesByType.get(FileCategory.Others);
                break;
            default:
                // Any category without a case gets an empty list, which leads to the empty-vault
                // branch below.
                filteredFiles = new ArrayList<>();
        }

        // Hide the loading view
        if (loadingView != null) {


            loadingView.setVisibility(View.GONE);
        }

        // In the empty branch the adapter's current list is left as it is; only the visibility of
        // the views changes.
        if (filteredFiles.isEmpty()) {
            recyclerView.setVisibility(View.GONE);

            emptyVaultView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            // The adapter takes the filtered list reference itself, followed by a full redraw.
            filesAdapter.files = filteredFiles;
            filesAdapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);

            emptyVaultView.setVisibility(View.GONE);  // Make sure to hide the empty vault view
        }


        // These counts come from the unfiltered data, so the title bar refreshed below shows
        // folder totals even while a filter narrows the list.
        totalCount = files.size();
        videoCount = filesByType.get(FileCategory.Video).size();
        imageCount = filesByType.get(FileCategory.Image).size();
        audioCount = filesByType.get(FileCategory.Audio).size();
        documentCount = filesByType.get(FileCategory.Document).size();
        otherCount = filesByType.get(FileCategory.Others).size();

        // update title bar
        FragmentActivity activity = getActivity();
        // Only these two host activity types get a title refresh; under any other host this step
        // does nothing.
        if (activity instanceof VaultActivity) {
            ((VaultActivity) activity).updateTitleBar();
        } else if (activity instanceof FolderViewerActivity) {
            ((FolderViewerActivity) activity).updateTitleBarSubtitle();
        }

        // update fast scroll
        int threshold = UiUtils.getItemsPerPage(viewMode);
        fastScrollVisible = filesAdapter.getItemCount() > threshold;


        logger.info("showFiles: " + files.size());
    }
    @Override
    public final void showEmpty() {
        VTProgressDialogFragment.showFromFragment(this);
    }

    @Override
    public final void showLoading() {
        Toast.makeText(requireContext(), R.string.vt_folder_name_already_exists, Toast.LENGTH_SHORT).show();
         }

    @Override
    public final void onMoveIn(VTFile file) {
        // Offers the vault's folders for this one file.
        showPaths(Collections.singletonList(file.path));
    }

    @Override
    public final void onMoveOut(VTFile file) {
        // The confirmation dialog reports back under "request_key" on the child fragment manager.
        // onRename uses the same key, and FragmentManager keeps one listener per key, so the most
        // recent registration receives the result.
        MoveOutOfVaultDialog dialog = MoveOutOfVaultDialog.newInstance(requireContext());
        dialog.showIn(this, "MoveConfirmationDialogFragment");
        getChildFragmentManager().setFragmentResultListener("request_key", this, new MoveOutResultListener(this, file));
    }

    @Override
    public final void showRetry() {

        // Reloads with the current sort. It is called after operations finish and from onResume,
        // so the list is fetched again each time the fragment returns to the foreground.
        presenterHolder.getPresenter().showFolderCount(sortType);
    }

    @Override
    public final void onShowDetails(VTFile file) {
        // Show the file details sheet
        showDialogFragment(DownloadedFileInfoDialogFragment.newInstance(file),
                "VTFileDetailsBottomSheetFragment");
    }

    @Override
    public final void onShare(String path) {
        presenterHolder.getPresenter().showError(path);
        LockController.getInstance().grantTempUnlock(getContext());  // Grants temp access

    }

    @Override
    public final void onDelete(VTFile file) {
        // The single file is wrapped in a one-element list before being passed to the presenter's
        // showItems.
        ArrayList<VTFile> fileList = new ArrayList<>();
        fileList.add(file);

        List<String> pathList = new ArrayList<>(Collections.singletonList(file.name));

        presenterHolder.getPresenter().showItems(fileList);
    }

    @Override
    public final void onRename(VTFile file) {
        String filePath = file.path;
        // A null or empty path returns before any dialog is shown or any listener is registered.
        if (TextUtils.isEmpty(filePath)) return;

        String oldName = FileUtils.getFileName(filePath);
        // The name field, not the path, is what RenameResultListener receives alongside the dialog
        // result.
        String originalPath = file.name;

        showDialogFragment(RenameFileDialog.newInstance(oldName),
                "RenameFileDialogFragment");

        // Shares "request_key" with onMoveOut, so whichever action opened its dialog last owns the
        // result.
        getChildFragmentManager().setFragmentResultListener("request_key", this, new RenameResultListener(this, originalPath));
    }

    @Override
    public final void showCount(int count) {
        // Shows the result with the given count, leaves selection mode, then reloads the list in
        // that order.
        VTProgressDialogFragment.showResultFromFragment(this, count, false);
        setSelectionMode(false);
        showRetry();
    }

    @Override
    public final void onDisplayModeChanged(int viewMode) {
        // Asking for the mode already in use does nothing. A new mode rebuilds the layout
        // immediately but is not persisted here.
        if (this.viewMode != viewMode) {
            this.viewMode = viewMode;
            updateLayoutManager();
        }
    }

    @Override
    public final void showProgress(int total) {
        // showProgress only acts when the dialog created by hideProgress is still attached. If it
        // is missing, the result view, the selection reset and the reload are all skipped.
        VTProgressDialogFragment dialog = (VTProgressDialogFragment) getChildFragmentManager().findFragmentByTag("vt_progress");
        if (dialog == null) return;

        Context context = requireContext();
        // The quantity string uses total both to pick the plural form and as its argument; for
        // example, total 3 picks the form for 3 and shows 3.
        String title = context.getResources().getQuantityString(R.plurals.vt_delete_success, total, total);

        dialog.progressLayout.setVisibility(View.GONE);
        dialog.resultLayout.setVisibility(View.VISIBLE);
        dialog.resultImage.setImageResource(R.drawable.vt_icon_progress_completed);
        VTProgressDialogFragment.setTextOrHide(dialog.resultTitle, title);
        VTProgressDialogFragment.setTextOrHide(dialog.resultComment, null);
        // The dialog becomes dismissible only after it switches to the result view.
        dialog.setCancelable(true);

        setSelectionMode(false);
        presenterHolder.getPresenter().showFolderCount(sortType);
    }

    @Override
    public final void showRange(int current, int total) {
        // Passes the values straight through to the dialog helper in (current, total) order.
        VTProgressDialogFragment.updateProgressFromFragment(this, current, total);
    }

    @Override
    public final void updateRange(int current, int total) {
        VTProgressDialogFragment.ProgressParam param = new VTProgressDialogFragment.ProgressParam();

        param.title = getString(R.string.deleting);
        param.cancelable = false;
        param.indeterminate = true;

        Context context = requireContext();
        // The remaining count is total - current; for example, total 10 and current 4 gives 6 for
        // both the plural form and the number shown.
        param.remainingText = context.getResources().getQuantityString(
                R.plurals.vt_file_remaining, total - current, total - current);

        VTProgressDialogFragment dialog = (VTProgressDialogFragment) getChildFragmentManager().findFragmentByTag("vt_progress");
        // Without an attached "vt_progress" dialog the built parameters are dropped.
        if (dialog != null) {
            dialog.applyParam(param);
        }
    }

    @Override
    public final void hideProgress() {
        VTProgressDialogFragment.ProgressParam param = new VTProgressDialogFragment.ProgressParam();
        param.title = getString(R.string.deleting);
        param.cancelable = false;
        param.indeterminate = true;

        // This creates the indeterminate, non-cancelable dialog under the "vt_progress" tag that
        // showProgress and updateRange look up. Those two do nothing until this has run.
        VTProgressDialogFragment dialog = VTProgressDialogFragment.newInstance(param);
        dialog.showSafely(this, "vt_progress");

        // CallbackAdapter is registered for the dialog's dismiss result key so this fragment hears
        // when the dialog closes.
        getChildFragmentManager().setFragmentResultListener("vt_progress_dialog_on_dismiss", this, new CallbackAdapter(this));
    }

    // For hiding rename dialog
    @Override
    public final void hideLoading() {
        // The rename dialog is found by the same tag onRename used when showing it. The toast is
        // shown whether or not a dialog was found.
        RenameFileDialog dialog = (RenameFileDialog) getChildFragmentManager()
                .findFragmentByTag("RenameFileDialogFragment");
        if (dialog != null) {
            dialog.dismissSafely(getActivity());
        }
        Toast.makeText(getContext(), R.string.vt_name_exists, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void showPaths(List<String> path) {
        // Each call builds a new folder-selection sheet for the given paths; onMoveIn passes a
        // single path.
        SelectFoldersDialog selectPathDialog = new SelectFoldersDialog(path);
        selectPathDialog.showIn(this , "SelectFoldersBottomSheetFragment");
    }

    @Override
    public final void showPath(String path) {
        this.sharedPath = path;

        // Create list of URIs for MULTIPLE file sharing
        ArrayList<Uri> fileUris = new ArrayList<>();
        // A single file is converted to a content URI through SystemUtils and wrapped in a list,
        // so ACTION_SEND_MULTIPLE is sent with one stream.
        File file = new File(path);  // path is the file path you want to share
        Uri fileUri = SystemUtils.getFileUri(requireContext(), file);
        fileUris.add(fileUri);

        // Create an intent to share files (supports multiple files)
        Intent shareIntent = new Intent(Intent.ACTION_SEND_MULTIPLE);  // Use ACTION_SEND_MULTIPLE for multiple files

        // The wildcard type lets any share target that accepts files appear in the chooser.
        shareIntent.setType("*/*");  // Allow any file type (or specify a type)

        // Add the list of file URIs to the intent
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris);

        // Start the share chooser
        Intent chooser = Intent.createChooser(shareIntent, "Share to");
        // The chooser result goes to RefreshResultListener, the callback registered with this
        // launcher in onViewCreated.
        shareLauncher.launch(chooser);
    }

    /**
     * These codes are matched in onActivityResult, and each branch runs only when the result code
     * is RESULT_OK.
     */
    private static final int REQUEST_CODE_ADD_FILES = 100;
    private static final int REQUEST_CODE_ADD_VIDEOS = 101;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == REQUEST_CODE_ADD_FILES && resultCode == Activity.RESULT_OK) {
            // Handle the selected file paths
            List<String> pathList = (List<String>) ObjectCache.getInstance().take("select_files_result");
            if (pathList == null) {
                logger.error("result list is null", null);
                return;
            }
            // The selected paths are handed to FileTaskLauncher with folderName as the
            // destination; progress goes to the shared progress dialog.
            FileTaskLauncher.runFileTask(requireContext(), pathList, folderName, new FileTaskLauncher.Callback() {
                @Override
                public void onProgress(int total, int current) {
                    VTProgressDialogFragment.updateProgressFromFragment(VaultFilesFragment.this, total, current);
                }

                @Override
                public void onCancelled() {
                    VTProgressDialogFragment.showFromFragment(VaultFilesFragment.this);
                    com.applovin.impl.mediation.ads.h_2.b("source", "default", EventTracker.getInstance(), "add_file_to_vault");
                }

                @Override
                public void onResult(int result) {
                    // On completion the count is shown, selection mode ends and the list reloads,
                    // in the same order as showCount.
                    VTProgressDialogFragment.showResultFromFragment(VaultFilesFragment.this, result, true);
                    setSelectionMode(false);
                    showRetry();
                }
            });

        } else if (requestCode == REQUEST_CODE_ADD_VIDEOS && resultCode == Activity.RESULT_OK) {
            // Handle the picked content
            if (data != null) {
                ClipData clip = data.getClipData();
                List<String> uriList = new ArrayList<>();

                // A null ClipData means a single pick delivered through getData(). If that is also
                // null, uriList stays empty and the task below still runs with no paths.
                if (clip == null) {
                    // Single file selected (not multiple)
                    Uri uri = data.getData();
                    if (uri != null) {
                        String path = UriUtils.getPath(requireContext(), uri);
                        // singletonList is immutable, which is safe here because nothing is added
                        // to uriList afterwards in this branch.
                        uriList = Collections.singletonList(path);
                    }
                } else {
                    // Multiple files selected
                    int count = clip.getItemCount();
                    // A multi-pick resolves each clip item's URI to a path in selection order.
                    for (int i = 0; i < count; i++) {
                        Uri uri = clip.getItemAt(i).getUri();
                        String path = UriUtils.getPath(requireContext(), uri);
                        uriList.add(path);
                    }
                }

                FileTaskLauncher.runFileTask(requireContext(), uriList, folderName, new FileTaskLauncher.Callback() {
                    @Override
                    public void onProgress(int total, int current) {
                        VTProgressDialogFragment.updateProgressFromFragment(VaultFilesFragment.this, total, current);
                    }

                    @Override
                    public void onCancelled() {
                        VTProgressDialogFragment.showFromFragment(VaultFilesFragment.this);
                        com.applovin.impl.mediation.ads.h_2.b("source", "default", EventTracker.getInstance(), "add_file_to_vault");
                    }

                    @Override
                    public void onResult(int result) {
                        VTProgressDialogFragment.showResultFromFragment(VaultFilesFragment.this, result, true);
                        setSelectionMode(false);
                        showRetry();
                    }
                });
            }
        }
    }


    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container itself.
        return inflater.inflate(R.layout.fragment_vt_files, container, false);
    }

    // Update the layout manager and the adapter mode
    public final void updateLayoutManager() {
        // The first call installs a one-column GridLayoutManager; later calls reuse it and only
        // change its span count and lookup.
        if (recyclerView.getLayoutManager() == null) {
            GridLayoutManager manager = new GridLayoutManager(requireContext(), 1);
            recyclerView.setLayoutManager(manager);
        }

        // Use 'instanceof' to ensure it's a GridLayoutManager
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            int columns;
            int itemType;

            if (viewMode == 1) {

                // The cast binds before the division, so this is integer division: a 411dp-wide
                // screen gives 2 columns and 800dp gives 4. Anything below 2 is raised to 2.
                columns = (int) SystemUtils.getScreenWidthDp(requireContext()) / 200;
                if (columns < 2) columns = 2;

                DensityUtils.dpToPx(8.0F);

                // Encodes the column count for the adapter; for example, 2 columns gives 21 and 4
                // columns gives 41.
                itemType = columns * 10 + 1;

                setupRecyclerView(manager, columns, itemType);
            } else if (viewMode == 2) {
                DensityUtils.dpToPx(12.0F);

                // Modes 2 and 3 are single-column lists that store 21 and 31 respectively.
                columns = 1;
                itemType = 21;

                setupRecyclerView(manager, columns, itemType);
            } else if (viewMode == 3) {
                DensityUtils.dpToPx(12.0F);

                columns = 1;
                itemType = 31;

                setupRecyclerView(manager, columns, itemType);
            } else {
                // The remaining modes use a denser grid of width / 120 columns with a minimum of
                // 3. For example, 411dp gives 3 columns and an itemType of 61, and 800dp gives 6
                // columns and 121.
                columns = (int) SystemUtils.getScreenWidthDp(requireContext()) / 120;
                if (columns < 3) columns = 3;

                DensityUtils.dpToPx(14.0F);

                itemType = columns * 20 + 1;

                setupRecyclerView(manager, columns, itemType);
            }

            // The adapter's mode and a full redraw follow every layout change so item views are
            // rebound for the new mode.
            filesAdapter.displayMode = viewMode;
            filesAdapter.notifyDataSetChanged();
        }

        // A fast scroller is built once for each RecyclerView instance.
        if (fastScrollRecyclerView != recyclerView) {
            fastScrollRecyclerView = recyclerView;
            com.welvelix.common.ui.fastscroller.FastScrollerBuilder fastScroller = new com.welvelix.common.ui.fastscroller.FastScrollerBuilder(recyclerView);
            Drawable drawable = androidx.core.content.ContextCompat.getDrawable(requireContext(), R.drawable.bg_fast_scroll_handle);
            // A missing handle drawable throws here instead of building a scroller without a
            // thumb.
            Objects.requireNonNull(drawable);
            fastScroller.thumbDrawable = drawable;
            fastScroller.showBubble = false;
            fastScroller.callback = new FastScrollListener(this);
            fastScroller.build();
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Read arguments to determine if we're in a folder
        if (getArguments() != null) {
            isInFolder = getArguments().getBoolean("is_in_folder", false);
            folderId = getArguments().getLong("folder_id", -1);
            folderName = getArguments().getString("folder_name", null);
        }

        recyclerView = view.findViewById(R.id.files_recycler_view);

        emptyView = view.findViewById(R.id.empty_view);
         emptyVaultView = view.findViewById(R.id.empty_vault);

        FloatingActionButton fabImport = view.findViewById(R.id.fab_import_videos);
        // The floating button starts the import flow through ImportClickListener with mode 1.
        fabImport.setOnClickListener(new ImportClickListener(this, 1));

        loadingView = view.findViewById(R.id.loading_view);
        divisionView = view.findViewById(R.id.division_view);
        bottomTab = view.findViewById(R.id.ll_bottom_tab);
        moveOutLayout = view.findViewById(R.id.fl_move_out_of_vault);
        // The move-out action is made visible regardless of whether the view is at top level or
        // inside a folder.
        moveOutLayout.setVisibility(View.VISIBLE);
        shareLayout = view.findViewById(R.id.fl_share);
        deleteLayout = view.findViewById(R.id.fl_delete);
        renameLayout = view.findViewById(R.id.fl_rename);
        moveToFolderLayout = view.findViewById(R.id.fl_move_to_folder);

        PlaylistCounts preference = new PlaylistCounts();
        // The stored display mode is JSON parsed into PlaylistCounts; folderCount applies inside a
        // folder and playListCount at top level.
        preference.parseFromJson(VaultPreferences.getDisplayMode(requireContext()));

        if (isInFolder) {
            viewMode = DisplayModes.fromValue(preference.folderCount);
        } else {
            viewMode = DisplayModes.fromValue(preference.playListCount);
        }

        if (isInFolder) {
            // Each location keeps its own sort key, both defaulting to 0, the same value as
            // SORT_ASC.
            sortType = VaultPreferences.prefs.getInt(requireContext(), 0, "sort_type_for_list_in_folder");
        } else {
            sortType = VaultPreferences.prefs.getInt(requireContext(), 0, "sort_type_for_playlist");
        }

        // The adapter must exist before updateLayoutManager runs, because setupRecyclerView writes
        // its adFrequency and the mode branch writes its displayMode.
        filesAdapter = new VideoFileAdapter(requireContext(), viewMode);
        // Starting with an empty list means the grid draws nothing until the first
        // showFolderContents arrives.
        filesAdapter.files = new ArrayList<>();

        filesAdapter.fileListener = new VaultItemClickListener(this);
        filesAdapter.listener = new FilePickListener(this);

        recyclerView.setHasFixedSize(true);
        updateLayoutManager();
        recyclerView.setAdapter(filesAdapter);

        // Drag selection is driven by this item touch listener, which forwards selection changes
        // to a receiver bound to this fragment.
        touchListener = new DragSelectTouchListener(new io.bidmachine.internal.utils.visibility.VaultDragSelectReceiver(this));

        recyclerView.addOnItemTouchListener(touchListener);

        ((VTFilesPresenter) presenterHolder.getPresenter()).currentFolderId = folderId;
        // Load Videos
        presenterHolder.getPresenter().showFolderCount(sortType);


        // After the load request the list and empty view are hidden and the loading view is shown;
        // showFolderContents hides the loading view again.
        if (loadingView != null && emptyView != null && recyclerView != null) {
            loadingView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }


        // Launchers are registered during onViewCreated, before the fragment reaches the started
        // state, as the Activity Result API requires.
        shareLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                new RefreshResultListener(this));

        registerForActivityResult(new ActivityResultContracts.PickMultipleVisualMedia(),
                new PhotoPickerResultListener(this));



        // Each action in the bottom bar gets its own listener; the numeric arguments are passed to
        // those listeners as given.
        moveOutLayout.setOnClickListener(new MoveClickListener(this));
        shareLayout.setOnClickListener(new ActionClickListener(this, 1));
        deleteLayout.setOnClickListener(new DeleteClickListener(this, 1));
        renameLayout.setOnClickListener(new ViewActionListener(this, 0));
        moveToFolderLayout.setOnClickListener(new app.browser.ui2.ActionClickListener(this, 1));
    }

    public final void setSelectionMode(boolean set) {
        // The call returns early when the state is unchanged, when the adapter does not exist yet,
        // or when the fragment is detached. In the detached case inSelectionMode is left
        // unchanged, so a later call can still apply the state.
        if (set == inSelectionMode || filesAdapter == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }

        inSelectionMode = set;
        // On entry the adapter's listener is told first, then the adapter flag is set, any old
        // selection is cleared and the list is redrawn to show selection controls.
        if (set) {
            if (!filesAdapter.selectionMode) {
                filesAdapter.fileListener.onSelectionModeChanged(true);
                filesAdapter.selectionMode = true;
                filesAdapter.clearSelection();
                filesAdapter.notifyDataSetChanged();

            }

            if (activity instanceof FolderViewerActivity) {
                ((FolderViewerActivity) activity).setEditMode(true);
            }
            if (activity instanceof VaultActivity) {
                ((VaultActivity) activity).updateEditModeUi(true);
            }

            bottomTab.setVisibility(View.VISIBLE);
            divisionView.setVisibility(View.VISIBLE);

        } else {
            // On exit the adapter is reset only if it is still in selection mode. The
            // clearSelection call after this block runs in either case, so no selection survives.
            if (filesAdapter.selectionMode) {
                filesAdapter.fileListener.onSelectionModeChanged(false);
                filesAdapter.selectionMode = false;
                filesAdapter.clearSelection();
                filesAdapter.notifyDataSetChanged();

            }

            filesAdapter.clearSelection();
            bottomTab.setVisibility(View.GONE);
            divisionView.setVisibility(View.GONE);


            // Both host types are checked independently so either kind of activity can update its
            // toolbar for the new mode.
            if (activity instanceof FolderViewerActivity) {
                ((FolderViewerActivity) activity).setEditMode(false);
            }
            if (activity instanceof VaultActivity) {
                ((VaultActivity) activity).updateEditModeUi(false);
            }
        }
    }

    @Override
    public final void onDestroy() {
        // fileListener is cleared before destroyAds, so the adapter keeps no reference to this fragment
        // once it is destroyed.
        if (filesAdapter != null) {
            filesAdapter.fileListener = null;

            filesAdapter.destroyAds();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Every return to the foreground reloads the list with the current sort, which picks up
        // changes made elsewhere, such as in the share target.
        showRetry();


    }

    /**
     * Used as the starting sort before onViewCreated reads preferences, whose defaults are also 0.
     */
    private static final int SORT_ASC = 0;

}
