/*
 * Shows the files of a vault or of one folder in a RecyclerView, filtered by file type, and runs
 * selection, bulk actions, import, share and progress feedback for them. onViewCreated reads the
 * arguments and saved display settings, builds the adapter and layout, then asks the bound
 * presenter for data with showPageCount(sortType). The presenter answers through the view
 * callbacks: showHistory fills the adapter and the per-type counts, and the progress callbacks
 * drive one dialog tagged "vt_progress". That dialog is created by clearSelection and later found
 * by tag in showRange, updateRange and setProgress. After a completed operation, selection mode is
 * left and the list is reloaded with refresh.
 */
package com.belnorex.fragments;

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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.fab.FloatingActionButton;
import com.welvelix.common.ui.fastscroller.FastScroller;
import com.belnorex.activities.FolderViewerActivity;
import com.belnorex.activities.VaultActivity;
import com.belnorex.models.VTFile;
import com.belnorex.presenters.VTFilesPresenter;
import com.belnorex.security.LockController;

import app.view2.ExtendedFileListView;
import app.view2.HistoryView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import app.dialog5.DownloadedFileInfoDialogFragment;
import app.dialog5.FastScrollListener;
import app.dialog5.FileItemListener;
import app.vault.ui.SelectFoldersDialog;
import app.dialog5.FragmentCallbacks;
import app.dialog5.RenameFileDialogFragment;
import app.dialog5.ViewClickListener;
import app.vault.ui.MoveOutOfVaultDialog;
import app.dialog5.FabClickListener;
import app.dialog.click.ClickHandler;
import app.dispatch.adapter.DispatchAdapter;
import app.ui.listener.CallbackListener;
import app.ui.ClickDispatcher2;
import app.qrscan.MultiClickListener;
import app.ads.SwitchCallback;
import app.adapter4.VideoListAdapter;
import app.presenter.BindPresenter;
import app.vault.BatchTaskStarter;
import app.vault.DisplaySettings;
import app.vault.DragSelectTouchListener;
import app.vault3.VaultUtils;
import app.file2.AppUtils;
import app.util.DensityUtils;
import app.file2.FileUtils;
import app.file2.TempStore;
import app.util.UriUtils;
import app.lifecycle2.Logger2;
import app.callback.StringUtils;
import app.dispatch4.ClickDispatcher;
import analytics.Analytics;

import config.ConfigModule;
import io.bidmachine.media3.exoplayer.o_2;
import app.mvp.MvpFragment;
import filelist.DisplayModeSettings;
import filelist.FileTypeFilter;
import filelist.FileView;

import one.browser.video.downloader.web.navigation.R;

@BindPresenter(VTFilesPresenter.class)
public class FilesFragment extends MvpFragment<ExtendedFileListView> implements HistoryView, FileView, AlbumSortFragment.SortTypeListener, FileItemFragment.FileActionListener {

    /**
     * Shared logger that records the delivered file count and a missing import result.
     */
    public static final Logger2 LOG = Logger2.forClass(FilesFragment.class);
    public RecyclerView recyclerView;
    /**
     * Records which RecyclerView already has a fast scroller, so updateLayoutManager can compare
     * it with recyclerView and attach only once.
     */
    public RecyclerView fastScrollerTarget;
    public View loadingView;
    public View emptyView;

    /**
     * Per-type totals are taken from the full data on each showHistory call, whatever the current
     * filter is, and are read back through getFileCount.
     */
    public int videoCount;
    public int imageCount;
    public int audioCount;
    public int documentCount;
    public int otherCount;
    public int allCount;

    /**
     * Mirrors whether the selection toolbar is shown; setSelectionMode compares against it and
     * returns early when nothing changes.
     */
    public boolean selectionMode;
    public boolean inFolder;
    /**
     * Taken from the fragment arguments, -1 when absent, and handed to the presenter before the
     * first load.
     */
    public long folderId;

    public String folderName;
    /**
     * Passed to the presenter on every reload; onViewCreated loads it from a folder-specific or a
     * playlist-specific setting.
     */
    public int sortType = 0;
    /**
     * True when the adapter holds more items than the task limit for the current view mode.
     */
    public boolean isScrollable;

    public List<String> paths;

    /**
     * Set by showPath to the last shared file's path.
     */
    public String currentPath;

    public View progressView;

    public View bottomBar;
    public LinearLayout selectionToolbar;

    public FrameLayout addButtonContainer;
    public FrameLayout moveButtonContainer;
    public FrameLayout copyButtonContainer;
    public FrameLayout shareButtonContainer;
    public FrameLayout deleteButtonContainer;

    public DragSelectTouchListener dragSelectHelper;
    public VideoListAdapter adapter;
    public ActivityResultLauncher<Intent> filePickerLauncher;
    /**
     * Layout selector: 1, 2 and 3 each get their own layout in updateLayoutManager, and any other
     * value gets the dense grid.
     */
    public int viewMode;
    /**
     * Chooses which list showHistory puts in the adapter; it starts at All.
     */
    public FileTypeFilter fileTypeFilter;

    /**
     * Defaults are grid mode 1, the All filter and no current path; arguments and settings
     * override the mode later in onViewCreated.
     */
    public FilesFragment() {
        new ArrayList<>();
        currentPath = null;
        new ArrayList<>();
        viewMode = 1;
        fileTypeFilter = FileTypeFilter.All;
    }

    /**
     * Reloads only when the sort really changes, so picking the current sort again costs no query.
     */
    @Override
    public final void onSortTypeSelected(int sortType) {
        if (sortType != this.sortType) {
            this.sortType = sortType;
            lazyHolder.get().showPageCount(sortType);
        }
    }

    /**
     * Wraps the single clicked file in a one-element list, because the presenter's showFiles takes
     * a list.
     */
    @Override
    public final void onFileClicked(VTFile file) {
        List<VTFile> files = new ArrayList<>();
        files.add(file);
        new ArrayList<>(Collections.singletonList(file.path));
        lazyHolder.get().showFiles(files);
    }

    /**
     * Hands the tag to the presenter as a title, then calls LockController.allowPass with the
     * current context.
     */
    @Override
    public final void onTagClicked(String tag) {
        lazyHolder.get().showTitle(tag);
        LockController.getInstance();
        LockController.allowPass(getContext());
    }

    /**
     * typeMap must hold a non-null list for each of the five type keys: the filtered list is used
     * directly and every count below calls size() on its entry, so a missing key throws a
     * NullPointerException.
     */
    @Override
    public final void showHistory(ArrayList<VTFile> allFiles, HashMap<FileTypeFilter, List<VTFile>> typeMap) {
        List<VTFile> list = new ArrayList<>();
        switch (fileTypeFilter) {
            case All:
                list = allFiles;
                break;
            case Image:
                list = typeMap.get(FileTypeFilter.Image);
                break;
            case Video:
                list = typeMap.get(FileTypeFilter.Video);
                break;
            case Audio:
                list = typeMap.get(FileTypeFilter.Audio);
                break;
            case Document:
                list = typeMap.get(FileTypeFilter.Document);
                break;
            case Others:
                list = typeMap.get(FileTypeFilter.Others);
                break;
        }

        // The progress bar shown in onViewCreated stays up until the first data arrives here.
        if (progressView != null) {
            progressView.setVisibility(View.GONE);
        }
        // For an empty list the adapter keeps its previous files; only the visibility changes, so
        // the empty view covers the list.
        if (list.isEmpty()) {
            recyclerView.setVisibility(View.GONE);
            emptyView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
        } else {
            loadingView.setVisibility(View.GONE);
            // The adapter is given this list by reference and redrawn in full.
            adapter.files = list;
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }

        // Counts are stored before the host activity's updateTitle runs, so they are current when
        // getFileCount is read afterwards.
        allCount = allFiles.size();
        videoCount = typeMap.get(FileTypeFilter.Video).size();
        imageCount = typeMap.get(FileTypeFilter.Image).size();
        audioCount = typeMap.get(FileTypeFilter.Audio).size();
        documentCount = typeMap.get(FileTypeFilter.Document).size();
        otherCount = typeMap.get(FileTypeFilter.Others).size();

        FragmentActivity activity = getActivity();
        if (activity instanceof VaultActivity) {
            ((VaultActivity) activity).updateTitle();
        } else if (activity instanceof FolderViewerActivity) {
            ((FolderViewerActivity) activity).updateTitle();
        }

        // Example: if the limit for the mode were 20, 25 items make the list scrollable and 20
        // items do not.
        int taskLimit = VaultUtils.getTaskLimit(viewMode);
        isScrollable = adapter.getItemCount() > taskLimit;
        LOG.info("showFiles: " + allFiles.size());
    }

    @Override
    public final void showEmptyState() {
        // Delegates to the progress dialog helper with this fragment as host.
        VTProgressDialogFragment.showProgress(this);
    }

    /**
     * Files with an empty name are ignored; otherwise the name without its extension prefills the
     * rename dialog, and the path travels with the result listener.
     */
    @Override
    public final void onFileShare(VTFile vtFile) {
        String originalPath = vtFile.name;
        if (TextUtils.isEmpty(originalPath)) {
            return;
        }
        String title = FileUtils.removeExtension(originalPath);
        String displayName = vtFile.path;
        showDialog(RenameFileDialogFragment.newInstance(title), "RenameFileDialogFragment");
        // A FragmentManager keeps one listener per request key, so this replaces any listener left
        // on "request_key" by an earlier move or rename.
        getChildFragmentManager().setFragmentResultListener("request_key", this, new DispatchAdapter(14, this, displayName));
    }

    @Override
    public final void showLoading() {
        // Short toast from a string resource; it needs an attached context or requireContext
        // throws.
        Toast.makeText(requireContext(), 2131957910, Toast.LENGTH_SHORT).show();
    }

    /**
     * Returns without changing state when the adapter or the activity is missing, so a later call
     * can still apply the change.
     */
    public final void setSelectionMode(boolean selectionMode) {
        if (selectionMode == this.selectionMode) {
            return;
        }
        if (adapter == null) {
            return;
        }
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        this.selectionMode = selectionMode;
        if (selectionMode) {
            // The listener is told first, then the adapter flag, its selection state and a full
            // rebind follow; this runs only when the adapter is not already selecting.
            if (!adapter.selectMode) {
                adapter.selectionListener.onSelectModeChanged(true);
                adapter.selectMode = true;
                adapter.updateSelectMode();
                adapter.notifyDataSetChanged();
            }
            // Both host activity types are told to switch to their selection UI.
            if (activity instanceof FolderViewerActivity) {
                ((FolderViewerActivity) activity).setSelectionMode(true);
            }

            if (activity instanceof VaultActivity) {
                ((VaultActivity) activity).updateSelectionUi(true);
            }
            selectionToolbar.setVisibility(View.VISIBLE);
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            if (adapter.selectMode) {
                adapter.selectionListener.onSelectModeChanged(false);
                adapter.selectMode = false;
                adapter.updateSelectMode();
                adapter.notifyDataSetChanged();
            }
            // Runs even when the adapter was already out of select mode, so its selection state is
            // refreshed on every exit.
            adapter.updateSelectMode();
            selectionToolbar.setVisibility(View.GONE);
            bottomBar.setVisibility(View.GONE);
            if (activity instanceof FolderViewerActivity) {
                ((FolderViewerActivity) activity).setSelectionMode(false);
            }
            if (activity instanceof VaultActivity) {
                ((VaultActivity) activity).updateSelectionUi(false);
            }
        }

    }

    /**
     * Returns the count saved by the last showHistory call; any value the switch does not match
     * falls back to otherCount.
     */
    public final int getFileCount(FileTypeFilter type) {
        switch (type) {
            case Image:
                return imageCount;
            case Video:
                return videoCount;
            case Audio:
                return audioCount;
            case Document:
                return documentCount;
            case Others:
                return otherCount;
            case All:
                return allCount;
        }
        return otherCount;
    }


    /**
     * Items whose view type is -1 take the whole row; each other item takes one span. With 3
     * spans, a -1 item gets 3 and a file item gets 1.
     */
    public final void configureGridSpan(GridLayoutManager layoutManager, int spanCount, int spanSizeCacheSize) {
        layoutManager.setSpanCount(spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public final int getSpanSize(int position) {
                int viewType = adapter.getItemViewType(position);
                return viewType == -1 ? layoutManager.getSpanCount() : 1; // view type -1 spans the full row
            }
        });

        // updateLayoutManager passes spanCount times 10 or 20, plus 1, or a fixed 21 or 31 for
        // single-column modes.
        adapter.spanCacheSize = spanSizeCacheSize;
    }


    @Override
    public final void showCount(int count) {
        // Shows the finished count with the flag false, where import completions pass true, then
        // leaves selection and reloads.
        VTProgressDialogFragment.showCompletedCount(this, count, false);
        setSelectionMode(false);
        refresh();
    }

    public final void updateLayoutManager() {
        // A one-span grid is installed first, so the branch below always finds a GridLayoutManager
        // to configure.
        if (recyclerView.getLayoutManager() == null) {
            GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 1);
            recyclerView.setLayoutManager(layoutManager);
        }
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            if (viewMode == 1) {
                int targetCardWidthDp = 200;
                // The width is cast to int before dividing: on a 411 dp screen, 411 / 200 = 2,
                // max(2, 2) = 2 spans, and a cache size of 21.
                int adjustedSpanCount = Math.max(2, (int) AppUtils.getScreenWidthDp(requireContext()) / targetCardWidthDp);
                float cardMargin = 8f;
                float adjustedCardMargin = DensityUtils.dpToPx(cardMargin);
                configureGridSpan(layoutManager, adjustedSpanCount, adjustedSpanCount * 10 + 1);

            } else if (viewMode == 2) {
                float cardMargin = 12f;
                float adjustedCardMargin = DensityUtils.dpToPx(cardMargin);
                // Mode 2 is one column with a cache size of 21, and mode 3 below is one column
                // with 31.
                configureGridSpan(layoutManager, 1, 21);
            } else if (viewMode == 3) {
                float cardMargin = 12f;
                float adjustedCardMargin = DensityUtils.dpToPx(cardMargin);
                configureGridSpan(layoutManager, 1, 31);
            } else {
                int targetCardWidthDp = 120;
                // Dense grid for every other mode: on a 411 dp screen, 411 / 120 = 3, max(3, 3) =
                // 3 spans, and a cache size of 61.
                int adjustedSpanCount = Math.max(3, (int) AppUtils.getScreenWidthDp(requireContext()) / targetCardWidthDp);
                float cardMargin = 14f;
                float adjustedCardMargin = DensityUtils.dpToPx(cardMargin);
                configureGridSpan(layoutManager, adjustedSpanCount, adjustedSpanCount * 20 + 1);
            }
            // The adapter gets the same mode as the layout so its item views match the span setup.
            adapter.displayMode = viewMode;
            adapter.notifyDataSetChanged(); // 通知数据集发生变化
        }
        // The fast scroller is attached once per list.
        if (fastScrollerTarget == recyclerView) {
            return;
        }
        // Recorded before attaching, so the next call with the same list returns early.
        fastScrollerTarget = recyclerView;
        final FastScroller fastScroller = new FastScroller(recyclerView);
        // The thumb drawable must resolve; requireNonNull throws rather than attaching a scroller
        // without a thumb.
        Drawable thumbDrawable = androidx.core.content.ContextCompat.getDrawable(requireContext(), 2131231275);
        Objects.requireNonNull(thumbDrawable);
        fastScroller.thumbDrawable = thumbDrawable;
        // With autoHide off the thumb stays visible instead of fading out.
        fastScroller.autoHide = false;
        fastScroller.listener = new FastScrollListener(this, 0);
        fastScroller.attach();
    }

    @Override
    public final void hideLoading() {
        // Closes the rename dialog through its callback if it is still showing, then confirms with
        // a toast.
        ThemedDialogBuilder fragment = (RenameFileDialogFragment) getChildFragmentManager().findFragmentByTag("RenameFileDialogFragment");
        if (fragment != null) {
            fragment.callback.dismiss(this);
        }
        Toast.makeText(getContext(), 2131957921, Toast.LENGTH_SHORT).show();
    }

    @Override
    public final void onFileDelete(VTFile vtFile) {
        // Opens the details sheet for the file under its own tag.
        showDialog(DownloadedFileInfoDialogFragment.newInstance(vtFile), "VTFileDetailsBottomSheetFragment");
    }

    @Override
    public final void setProgress(int progress) {
        // Does nothing unless the "vt_progress" dialog created in clearSelection is still present.
        VTProgressDialogFragment fragment = (VTProgressDialogFragment) getChildFragmentManager().findFragmentByTag("vt_progress");
        if (fragment == null) {
            return;
        }

        // Plural text formatted with the count; for example 3 picks the plural form and inserts 3.
        String text = requireContext().getResources().getQuantityString(2131820605, progress, progress);
        // Switches the dialog from the progress layout to the result layout, clears the comment
        // and lets the user dismiss it.
        fragment.progressLayout.setVisibility(View.GONE);
        fragment.resultLayout.setVisibility(View.VISIBLE);
        fragment.resultImage.setImageResource(2131233909);
        VTProgressDialogFragment.setTextOrHide(fragment.resultTitle, text);
        VTProgressDialogFragment.setTextOrHide(fragment.resultComment, null);
        fragment.setCancelable(true);
        // After the result is shown, selection ends and the list reloads with the current sort.
        setSelectionMode(false);
        lazyHolder.get().showPageCount(sortType);
    }

    @Override
    public final void updateRange(int current, int total) {
        // Forwards the step numbers to the open progress dialog.
        VTProgressDialogFragment.updateProgress(this, current, total);
    }

    @Override
    public final void setViewMode(int viewMode) {
        // The layout is rebuilt only when the mode really changes.
        if (this.viewMode != viewMode) {
            this.viewMode = viewMode;
            updateLayoutManager();
        }
    }

    @Override
    public final void onFileMove(VTFile vtFile) {
        MoveOutOfVaultDialog.newInstance(requireContext())
                .showIn(this, "MoveConfirmationDialogFragment");
        // The move result listener carries the file; it shares "request_key" with the rename flow,
        // so the later registration wins.
        getChildFragmentManager().setFragmentResultListener("request_key", this, new CallbackListener(10, this, vtFile));
    }

    @Override
    public final void showRange(int current, int total) {
        VTProgressDialogFragment.ProgressParam progressParam = new VTProgressDialogFragment.ProgressParam();
        progressParam.title = getString(2131952585);
        progressParam.cancelable = false;
        progressParam.indeterminate = true;
        // Remaining items: current 3 of total 10 gives 7 in the plural text.
        final int count = total - current;
        progressParam.remainingText = requireContext().getResources().getQuantityString(2131820606, count, count);
        // Only an existing dialog is updated; nothing is created when it is gone.
        VTProgressDialogFragment dialogFragment = (VTProgressDialogFragment) getChildFragmentManager().findFragmentByTag("vt_progress");
        if (dialogFragment != null) {
            dialogFragment.applyParam(progressParam);
        }
    }

    @Override
    public final void refresh() {
        // Reloads with the current sort; called from onResume and after each finished operation.
        lazyHolder.get().showPageCount(sortType);
    }

    @Override
    public final void clearSelection() {
        // Opens the non-cancelable, indeterminate "vt_progress" dialog that the later progress
        // callbacks look up by tag.
        VTProgressDialogFragment.ProgressParam progressParam = new VTProgressDialogFragment.ProgressParam();
        progressParam.title = getString(2131952585);
        progressParam.cancelable = false;
        progressParam.indeterminate = true;
        VTProgressDialogFragment.newInstance(progressParam).showSafely(this, "vt_progress");
        // Listens for that dialog's dismiss result through the same callback object the adapter
        // uses.
        getChildFragmentManager().setFragmentResultListener("vt_progress_dialog_on_dismiss", this, new FragmentCallbacks(this));
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 100 reads a path list left in TempStore; code 101 reads a picker Intent. Other
        // codes and non-OK results are ignored.
        if (requestCode == 100) {
            if (resultCode == Activity.RESULT_OK) {
                // The list is fetched by key; without it nothing is imported and an error is
                // logged.
                List<String> list = (List<String>) TempStore.getInstance().take("select_files_result");
                if (list == null) {
                    LOG.error("result list is null", null);
                    return;
                }
                // onFinished opens the progress dialog and logs an analytics event, onProgress
                // shows the count with the flag true and reloads, and onItemProgress advances the
                // bar.
                BatchTaskStarter.startTaskIfPermitted(requireContext(), list, folderName, new BatchTaskStarter.TaskListener() {
                    @Override
                    public final void onFinished() {
                        VTProgressDialogFragment.showProgress(FilesFragment.this);
                        StringUtils.reportEvent("source", "default", Analytics.getInstance(), "add_file_to_vault");
                    }

                    @Override
                    public final void onProgress(int new_state) {
                        VTProgressDialogFragment.showCompletedCount(FilesFragment.this, new_state, true);
                        setSelectionMode(false);
                        refresh();
                    }

                    @Override
                    public final void onItemProgress(int current, int total) {
                        VTProgressDialogFragment.updateProgress(FilesFragment.this, current, total);
                    }
                });
            }
        } else if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                if (data == null) {
                    return;
                }
                // Multi-select pickers return ClipData; a single pick arrives only as getData, and
                // no data at all leaves the path list empty.
                ClipData clipData = data.getClipData();
                List<String> pathList = new ArrayList<>();
                if (clipData == null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        // Collections.singletonList is immutable, which is fine here because the
                        // list is only read by the batch starter.
                        pathList = Collections.singletonList(UriUtils.getPath(requireContext(), uri));
                    }
                } else {
                    // Each clip item's Uri is resolved to a file path in picker order.
                    for (int i2 = 0; i2 < clipData.getItemCount(); i2++) {
                        Uri internalUri = clipData.getItemAt(i2).getUri();
                        String path = UriUtils.getPath(requireContext(), internalUri);
                        pathList.add(path);
                    }
                }
                // Import the picked files into the vault
                BatchTaskStarter.startTaskIfPermitted(requireContext(), pathList, folderName, new BatchTaskStarter.TaskListener() {
                    @Override
                    public final void onFinished() {
                        VTProgressDialogFragment.showProgress(FilesFragment.this);
                        StringUtils.reportEvent("source", "default", Analytics.getInstance(), "add_file_to_vault");
                    }

                    @Override
                    public final void onProgress(int new_state) {
                        VTProgressDialogFragment.showCompletedCount(FilesFragment.this, new_state, true);
                        setSelectionMode(false);
                        refresh();
                    }

                    @Override
                    public final void onItemProgress(int current, int total) {
                        VTProgressDialogFragment.updateProgress(FilesFragment.this, current, total);
                    }
                });
            }
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflation only; all view lookup and wiring happen in onViewCreated.
        View view = inflater.inflate(2131558985, container, false);
        return view;
    }


    @Override
    public final void onDestroy() {
        // Clearing the listener drops the adapter's reference to this fragment before the adapter
        // releases its resources.
        if (adapter != null) {
            adapter.selectionListener = null;
            adapter.release();
        }
        super.onDestroy();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Reloads on every return to the screen, so changes made elsewhere appear.
        refresh();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Arguments are read first because inFolder picks the saved view mode and sort key below.
        if (getArguments() != null) {
            inFolder = getArguments().getBoolean("is_in_folder", false);
            folderId = getArguments().getLong("folder_id", -1L);
            folderName = getArguments().getString("folder_name", null);
        }
        recyclerView = view.findViewById(R.id.files_listViews);
        loadingView = view.findViewById(R.id.files_loadingView);
        emptyView = view.findViewById(R.id.files_emptylist);
        ((FloatingActionButton) view.findViewById(R.id.fab_menu)).setOnClickListener(new FabClickListener(this, 2));
        progressView = view.findViewById(R.id.progressbar);
        bottomBar = view.findViewById(R.id.bottomBar);
        selectionToolbar = view.findViewById(R.id.selectionToolbar);
        addButtonContainer = view.findViewById(R.id.addButton);
        // The add button is made visible in both folder and vault lists.
        addButtonContainer.setVisibility(View.VISIBLE);
        moveButtonContainer = view.findViewById(R.id.moveButton);
        copyButtonContainer = view.findViewById(R.id.copyButton);
        shareButtonContainer = view.findViewById(R.id.shareButton);
        deleteButtonContainer = view.findViewById(R.id.deleteButton);

        // The saved display mode is loaded into a settings holder, and the folder or playlist mode
        // is resolved to a viewMode.
        DisplayModeSettings displayOptions = new DisplayModeSettings();
        displayOptions.setDisplayMode(DisplaySettings.getDisplayMode(requireContext()));
        if (inFolder) {
            viewMode = StringUtils.resolveViewMode(displayOptions.folderMode);
        } else {
            viewMode = StringUtils.resolveViewMode(displayOptions.playlistMode);
        }
        if (inFolder) {
            Context context = requireContext();
            // Folder and vault lists keep separate sort settings, both defaulting to 0.
            sortType = DisplaySettings.config.getInt(context, 0, "sort_type_for_list_in_folder");
        } else {
            Context context = requireContext();
            sortType = DisplaySettings.config.getInt(context, 0, "sort_type_for_playlist");
        }

        // The adapter must exist before updateLayoutManager, whose span lookup and mode update
        // read it.
        adapter = new VideoListAdapter(requireContext(), viewMode);
        adapter.files = new ArrayList<>();
        adapter.selectionListener = new FileItemListener(this);
        adapter.callbacks = new FragmentCallbacks(this);
        recyclerView.setHasFixedSize(true);
        updateLayoutManager();
        recyclerView.setAdapter(adapter);
        o_2 callback = new o_2(this, 5);
        // Drag selection is attached as an item touch listener on the list.
        dragSelectHelper = new DragSelectTouchListener(callback);
        recyclerView.addOnItemTouchListener(dragSelectHelper);

        ((VTFilesPresenter) lazyHolder.get()).currentFolderId = folderId;
        lazyHolder.get().showPageCount(sortType);
        if (progressView != null && loadingView != null && recyclerView != null) {
            // Shows the progress bar and hides the list until showHistory delivers data.
            progressView.setVisibility(View.VISIBLE);
            loadingView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        }

        // The share chooser in showPath is launched through this launcher, and its result goes to
        // the given callback.
        filePickerLauncher = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new SwitchCallback(this, 29));

        registerForActivityResult(new h.b_2(), new ConfigModule(this));

        // Each selection-toolbar button gets its own listener object bound to this fragment.
        addButtonContainer.setOnClickListener(new ClickDispatcher2(this, 28));
        moveButtonContainer.setOnClickListener(new ViewClickListener(this, 0));
        copyButtonContainer.setOnClickListener(new ClickDispatcher(this, 25));
        shareButtonContainer.setOnClickListener(new MultiClickListener(this, 20));
        deleteButtonContainer.setOnClickListener(new ClickHandler(this, 25));
    }

    @Override
    public final void showPath(String path) {
        this.currentPath = path;
        ArrayList<Uri> uris = new ArrayList<>();
        File file = new File(path);
        Uri fileUri = AppUtils.getFileUri(requireContext(), file);
        uris.add(fileUri);
        Intent intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("*/*");
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        Intent shareIntent = Intent.createChooser(intent, "Share to");
        // The chooser result returns to the callback registered in onViewCreated.
        filePickerLauncher.launch(shareIntent);
    }

    @Override
    public final void showPaths(List<String> files) {
        // Opens the folder picker sheet for the given paths.
        new SelectFoldersDialog(files).showIn(this, "SelectFoldersBottomSheetFragment");
    }
}
