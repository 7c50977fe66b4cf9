/*
 * Lists one directory at a time in a RecyclerView and lets the user move around, open files by
 * type, select entries for file actions, paste pending items, and create or rename files and
 * folders. The bound presenter, reached through presenterDelegate, loads a path and reports back
 * through showLoadResult and onLoadFinished. The current folder is kept in path and copied into
 * AppState.currentPath, and AppState's pending items and path-change flag decide whether
 * copyAndMoveBottomView and its paste button show. A long press enters selection mode, which swaps
 * the title bar for an edit-mode bar and fills bottomBar; exitEditMode undoes all of this.
 * Background paste, delete, compress, rename and create work reports back through listeners here,
 * which show and dismiss progress dialogs by tag or post follow-up runnables to the main thread.
 */
package app.movecopy;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import dialogs.Dialog2;
import dialogs.DialogAction;
import app.bridge.FailureRunnable;
import app.collections.CollectionUtils2;
import androidx.core.content.ContextCompat;
import contract.FileExplorerPresenterContract;
import contract.FileExplorerView;
import app.decoration.GridItemDecoration;
import app.decoration.ListItemDecoration;
import app.fileentry.CreateDirectoryTask;
import app.fileentry.CreateFileTask;
import files.FileEntry;
import app.fileentry.RenameFileEntryTask;
import app.fileops.AppState;
import app.fileops.FileOperationException;
import app.fileops.PathListListener;
import app.fileops.Prefs;
import app.fileops.ShareHelper;
import app.fileops.TaskListener;
import app.vault.transfer.DateFormats;
import app.vault.transfer.CloudProvider;
import app.cloudsync.DeleteFilesTask;
import tasks.PasteTask;
import ui.listeners.ReplaceCallback;
import ui.listeners.SkipReplaceCallback;
import app.fileutil.ClipboardUtils;
import app.tallatra.AppSortComparator;
import app.lifecycle2.Logger2;
import app.lifecycle2.MainThreadHandler;
import app.listing.FileListAdapter;
import app.remoteconfig.FileActionListener;
import app.menu.DisplayModeClickListener;
import app.file2.MimeTypes;
import app.presenter.BindPresenter;
import app.mvp.PresenterHolder;
import androidx.core.util.Pair;
import app.ui.callbacks.HideOnAnimationEndListener;
import app.ui.callbacks.TitleBarHolder;
import app.ui.listener2.ViewClickListener;
import app.util.MimeTypeUtils;
import app.util.TaskUtils;
import app.download.ui.HomeCallbackAdapter;
import app.appslist.SortOptionClickListener;
import app.download.ui.SelectionCountUpdater;
import dialogs.CreateItemDialog;
import dialogs.RenameDialog;
import dialogs.SortDialog;

import com.applovin.impl.e9_2;
import com.jalnolin.activities.TextEditorActivity;
import com.jalnolin.adapters.data.LayoutElement;
import com.jalnolin.filesystem.HybridFileParcelable;
import com.jalnolin.ui.presenter.FileExplorerPresenter;
import com.jalnolin.ui.views.BottomBar;
import com.jalnolin.ui.views.CopyAndMoveBottomView;
import com.jalnolin.ui.views.DirectoryPathView;
import com.jalnolin.ui.views.MaterialProgressBar;
import com.jalnolin.ui.views.fastscroller.vertical.VerticalRecyclerViewFastScroller;
import com.ironsource.pi_2;
import com.ironsource.ri_2;
import com.ironsource.ti_2;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

/**
 * Fragment to show the files and folders.
 */
@BindPresenter(FileExplorerPresenter.class)
public class FileExplorerFragment extends AbstractTitledFragment<FileExplorerPresenterContract> implements
        FileExplorerView,
        SortDialog.SortListener,
        DeleteFilesTask.DeleteListener,
        RenameDialog.RenameListener,
        PathListListener,
        CreateItemDialog.CreateItemDialogListener {

    /**
     * Implemented by the hosting activity when it wants to handle video files itself; onItemClick
     * checks getActivity() against this type and otherwise opens the video through ClipboardUtils.
     */
    public interface FileOpener {
        void openFile(File file);
    }

    /**
     * One logger shared by every instance, used for load tracing, breadcrumb clicks and failures
     * to open a file.
     */
    public static final Logger2 logger = new Logger2("FileExplorerFragment");

    /**
     * Points at the same holder as presenterDelegate, so presenter calls made through either name
     * reach one presenter.
     */
    public final PresenterHolder<FileExplorerPresenterContract> hostProvider = presenterDelegate;

    /** The create and rename task callbacks; the holders they post act on fragment. */
    public abstract static class OperationCallback implements CreateDirectoryTask.Callback {
        /**
         * The fragment that posted runnables act on; the callback holds it for as long as the task
         * keeps the callback.
         */
        public final FileExplorerFragment fragment;

        public OperationCallback(FileExplorerFragment fragment) {
            this.fragment = fragment;
        }
    }

    /**
     * Anonymous subclasses of this are built in onRename; it adds no members of its own.
     */
    public abstract static class RefreshCallback extends OperationCallback {
        public RefreshCallback(FileExplorerFragment fragment) {
            super(fragment);
        }
    }

    /**
     * Anonymous subclasses of this are built in onDirectoryCreated; it adds no members of its own.
     */
    public abstract static class DirectoryChooseCallback extends OperationCallback {
        public DirectoryChooseCallback(FileExplorerFragment fragment) {
            super(fragment);
        }
    }

    /**
     * Top of the browsable tree; when path equals it, refreshContent finishes the activity instead
     * of going up.
     */
    public String rootPath;

    // store values of current path of the viewing directory.
    public String path;
    /**
     * Parsed from the open_mode argument in onCreate and handed to the presenter's setSortOrder.
     */
    public CloudProvider openMode;

    public ThinkRecyclerView recyclerView;
    /**
     * Shown by the recycler view only after showLoadResult has attached it on the first load.
     */
    public View emptyView;
    /**
     * Hidden by onLoadFinished; nothing in this class makes it visible again.
     */
    public MaterialProgressBar progressBar;

    /**
     * Created in onViewCreated; showLoadResult replaces its whole item list on every load.
     */
    public FileListAdapter adapter;

    // true until the empty view has been attached on the first load
    public boolean firstLoad = true;

    /**
     * Created lazily the first time the list layout is chosen and reused after that, while grid
     * mode builds a new GridLayoutManager on each switch.
     */
    public LinearLayoutManager linearLayoutManager;

    /**
     * switchLayout removes the other mode's decoration before it adds this one, and creates each
     * decoration lazily the first time it is needed.
     */
    public GridItemDecoration gridItemDecoration;
    public ListItemDecoration listItemDecoration;

    /**
     * May be absent from the layout; it is turned on only for listings of more than 50 entries.
     */
    public VerticalRecyclerViewFastScroller fastScroller;

    public TitleBar titleBar;
    /**
     * Wraps the edit-mode title bar that fades in over titleBar while entries are selected.
     */
    public TitleBarHolder editModeHelper;
    /**
     * Set from the user_mode preference in onCreate, where only the value 1 selects the list
     * layout.
     */
    public boolean listMode = false;// use grid mode
    /**
     * Breadcrumb for the current path; showLoadResult resets its path and listener after each
     * load.
     */
    public DirectoryPathView directoryPathView;
    /**
     * Holds the paste controls; visible only while AppState reports pending items.
     */
    public CopyAndMoveBottomView copyAndMoveBottomView;

    /**
     * Action bar for the current selection, filled by updateBottomBar and hidden by exitEditMode.
     */
    public BottomBar bottomBar;




    /**
     * 文件列表Adapter的回调接口，当item选择或自身状态发生变化，通知给TitleBar进行更新
     */
    public final FileListAdapter.ItemListener itemListener = new FileListAdapter.ItemListener() {
        // Enters selection mode only when it is not already active and AppState holds no pending
        // copy or move items. In that case it hides the normal title bar, fades the edit-mode bar
        // in from transparent over 200 ms, selects the pressed row and builds the bottom bar.
        // Always returns true so the press is consumed, even when selection mode was not entered.
        @Override
        @SuppressLint("NotifyDataSetChanged")
        public boolean onItemLongClick(int position) {
            if (!adapter.selectionMode) {
                if (!AppState.getInstance().hasData()) {
                    if (adapter != null && titleBar != null) {
                        titleBar.setVisibility(View.INVISIBLE);
                        TitleBarHolder.Views views = editModeHelper.views;
                        View root = views.root;
                        root.setAlpha(0F);
                        views.root.setVisibility(View.VISIBLE);
                        root.animate().alpha(1F).setDuration(200).setListener(null);
                        adapter.setSelectionMode(true);
                        adapter.toggleSelection(position);
                        updateBottomBar(buildBottomBarItems());
                    }
                }
            }
            // Redraws every row so each one shows its current selection state, whichever branch
            // above ran.
            adapter.notifyDataSetChanged();
            if (recyclerView != null) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    // GridLayoutManager extends LinearLayoutManager, so this check also passes in
                    // grid mode. It fires only when the pressed row is the last one visible.
                    if (((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == position) {
                        // keep the long-pressed last item from being covered by the bottom bar
                        int height = bottomBar.getHeight();
                        // Scrolls by the bottom bar's height; with a 56 px bar the list moves 56
                        // px up. No scroll happens while the recycler view is in a layout pass.
                        if (!recyclerView.isComputingLayout()) {
                            recyclerView.smoothScrollBy(0, height);
                        }
                    }
                }
            }
            return true;
        }

        @Override
        public void onItemClick(int position, LayoutElement layoutElement) {
            if (adapter.selectionMode) {
                // we are in selection mode, toggle selection
                adapter.toggleSelection(position);
                return;
            }

            // desc holds the entry's full path, which navigateTo and the File below both use.
            String path = layoutElement.desc;
            if (layoutElement.isDirectory) {
                navigateTo(path);
            } else {
                Context context = getContext();

                String eachFilePath = layoutElement.desc;
                String eachMimeType;
                try {
                    File eachFile = new File(eachFilePath);
                    // Returns quietly when the fragment is detached or the entry has no path.
                    if (context == null || TextUtils.isEmpty(eachFile.getPath())) {
                        return;
                    }
                    eachMimeType = MimeTypes.getMimeType(eachFile.getPath(), eachFile.isDirectory());
                    // A name whose extension maps to no type, giving null or blank, goes to the
                    // chooser, as does the wildcard type.
                    if (eachMimeType == null || eachMimeType.trim().isEmpty() || eachMimeType.equals("*/*")) {
                        ClipboardUtils.openFileWith(context, eachFile, true);
                    } else {
                        // The video and text checks come before the archive check, so the archive
                        // prompt is reached only when neither of them matched.
                        if (MimeTypeUtils.isVideo(eachMimeType)) {
                            if (getActivity() instanceof FileOpener) {
                                ((FileOpener) getActivity()).openFile(eachFile);
                            } else {
                                ClipboardUtils.openFile(eachFile, context, false, true);
                            }
                            return;
                        }
                        if (eachMimeType.startsWith("text/")) {
                            Intent intent = new Intent(context, TextEditorActivity.class);
                            Uri uri = ClipboardUtils.getUriForFile(context, eachFile);
                            if (uri == null) {
                                uri = Uri.fromFile(eachFile);
                            }
                            intent.setDataAndType(uri, "text/*");
                            context.startActivity(intent);
                            return;
                        }
                        // Lower-cased before comparing, so "Backup.ZIP" also gets the decompress
                        // prompt.
                        if (eachFilePath.toLowerCase().endsWith(".zip") || eachFilePath.toLowerCase().endsWith(".rar")) {
                            showDecompressConfirm(layoutElement);
                            return;
                        }

                        ClipboardUtils.openFile(eachFile, context, false, true);
                    }
                } catch (Exception e) {
                    logger.error(null, e);
                    Toast.makeText(context, R.string.noappfound, Toast.LENGTH_SHORT)
                            .show();
                }
            }
        }
    };

    /**
     * Receives PasteTask's callbacks: a prompt for one named item, a progress dialog, and cleanup
     * when the paste is cancelled.
     */
    public final TaskListener operationListener = new TaskListener<PasteTask>() {
        @Override
        public void onItemsReady(PasteTask task, String destination, ArrayList<HybridFileParcelable> oppathe, ArrayList<HybridFileParcelable> oppathp, String fileName) {
            int accentColor = ContextCompat.getColor(requireContext(), io.bidmachine.R.color.colorPrimary);
            Dialog2.DialogBuilder newDialogBuilder = new Dialog2.DialogBuilder(requireContext());
            View dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.copy_dialog, null);
            newDialogBuilder.customView(dialogView, true);
            TextView textView = (TextView) dialogView.findViewById(R.id.fileNameText);
            textView.setText(fileName);
            final CheckBox checkBox = (CheckBox) dialogView.findViewById(R.id.checkBox);
            requireContext();
            SimpleDateFormat date = DateFormats.DATE_FORMAT;
            newDialogBuilder.title = getString(R.string.paste);
            newDialogBuilder.positiveText(R.string.skip);
            newDialogBuilder.negativeText(R.string.overwrite);
            newDialogBuilder.neutralText(io.bidmachine.R.string.cancel);
            newDialogBuilder.positiveColor(accentColor);
            newDialogBuilder.negativeColor(accentColor);
            newDialogBuilder.neutralColor(accentColor);
            newDialogBuilder.positiveListener = new SkipReplaceCallback(task, checkBox, destination, oppathe, oppathp);
            newDialogBuilder.cancelListener = new ReplaceCallback(task, checkBox, destination, oppathe, oppathp);
            Dialog2 dialog = new Dialog2(newDialogBuilder);
            dialog.show();
            // When the first listed item already lives in the destination folder, the overwrite
            // action (the negative button) is disabled. The list must not be empty, or get(0)
            // throws.
            if (oppathe.get(0).getParentPath().equals(destination)) {
                View button = dialog.getActionButton(DialogAction.NEGATIVE);
                button.setEnabled(false);
            }
        }

        // Shows a progress dialog under the "ProgressDialogFragment" tag, the same tag onCancelled
        // dismisses.
        @Override
        public void onFinished() {
            ProgressDialogFragment fragment = new ProgressDialogFragment();
            showDialogFragment(fragment, "ProgressDialogFragment");
        }

        // Dismisses the progress dialog, leaves selection mode and calls the presenter's onResume.
        // It then clears AppState's saved path, current path and pending items, which hides the
        // paste bar the next time it is synced.
        @Override
        public void onCancelled() {
            dismissDialogFragment("ProgressDialogFragment");
            exitEditMode();
            presenterDelegate.getPresenter().onResume();
            AppState appState = AppState.getInstance();
            appState.savedPath = null;
            appState.currentPath = null;
            appState.items.clear();
        }
    };

    /**
     * Recursively adds a share entry with its mime type for each file below the given file;
     * throws once the list holds more than 100 entries.
     */
    public static void collectFileEntries(File file,
                                          ArrayList<ShareHelper.ShareItem> shareEntries) throws FileOperationException {
        if (shareEntries.size() > 100) {
            throw new FileOperationException();
        }

        if (file.isDirectory()) {
            File[] childFiles = file.listFiles();
            if (childFiles == null) {
                return;
            }
            for (File childFile : childFiles) {
                collectFileEntries(childFile, shareEntries);
            }
        } else {
            String extension = MimeTypes.getExtension(file.getName());
            if (TextUtils.isEmpty(extension)) {
                shareEntries.add(new ShareHelper.ShareItem(file.getAbsolutePath(), "*/*"));
            } else {
                String mimeType = MimeTypes.getMimeType(file.getAbsolutePath(), file.isDirectory());
                if (TextUtils.isEmpty(mimeType)) {
                    mimeType = "*/*";
                }
                shareEntries.add(new ShareHelper.ShareItem(file.getAbsolutePath(), mimeType));
            }
        }
    }

    /**
     * Undoes what onItemLongClick did: it shows the normal title bar again, fades the edit-mode
     * bar out over 200 ms and hides it when the animation ends, clears the selection and hides the
     * bottom bar. Does nothing until both the adapter and the title bar exist.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void exitEditMode() {
        if (adapter != null && titleBar != null) {
            titleBar.setVisibility(View.VISIBLE);
            TitleBarHolder.Views views = editModeHelper.views;
            View root = views.root;
            root.setAlpha(1F);
            root.animate().alpha(0F).setDuration(200).setListener(new HideOnAnimationEndListener(root));
            adapter.clearSelection();
            adapter.setSelectionMode(false);
            adapter.notifyDataSetChanged();
            if (bottomBar != null) {
                bottomBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Accepts sort values 0 to 8 inclusive; any other value throws before anything is stored. The
     * value is saved under "sort" in the file_explorer_config preferences, then the presenter's
     * onResume is called.
     */
    @Override
    public void onSortSelected(int sort) {
        Context context = requireContext();
        if (sort > 8 || sort < 0) {
            throw new IllegalArgumentException("sort is illegal");
        }
        SharedPreferences prefs = context.getSharedPreferences("file_explorer_config",
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = (prefs == null) ? null : prefs.edit();
        if (editor != null) {
            editor.putInt("sort", sort);
            editor.apply();
        }
        presenterDelegate.getPresenter().onResume();
    }


    /**
     * Copy, cut, delete and share are always listed but enabled only when something is selected.
     * Rename is always listed but enabled only for exactly one selection outside external
     * storage's Android folder. Compress, copy-to and move-to appear for any selection, info
     * appears for exactly one, and decompress appears for a single .zip or .rar file. With one
     * ordinary .zip file selected the list holds 10 items.
     */
    public ArrayList<BottomBar.BottomBarItem> buildBottomBarItems() {
        ArrayList<BottomBar.BottomBarItem> bottomBarItems = new ArrayList<>();

        int selectdSize = adapter.selectedItems.size();
        bottomBarItems.add(new BottomBar.BottomBarItem(
                2, 0, R.drawable.fe_ic_vector_copy,
                io.bidmachine.R.string.copy, selectdSize != 0));
        bottomBarItems.add(new BottomBar.BottomBarItem(
                3, 1, R.drawable.fe_ic_vector_cut,
                R.string.cut, selectdSize != 0));
        bottomBarItems.add(new BottomBar.BottomBarItem(
                4, 2, R.drawable.fe_ic_vector_delete,
                R.string.delete, selectdSize != 0));

        // Path of the Android folder at the top of external storage. A first selected entry such
        // as <storage>/Android/data makes saveSupported true, which turns rename off.
        File file = new File(Environment.getExternalStorageDirectory(), "Android");
        LayoutElement layoutElement = null;
        boolean saveSupported = false;
        if (adapter != null) {
            adapter.getSelectedItems();
            List<LayoutElement> layoutElements = adapter.getSelectedItems();
            if (!layoutElements.isEmpty()) {
                layoutElement = layoutElements.get(0);
                if (layoutElement != null) {
                    String rpath = layoutElement.desc;
                    if (rpath != null && (rpath.startsWith(file.getAbsolutePath()) ||
                            rpath.equals(file.getAbsolutePath()))) {
                        saveSupported = true;
                    }
                }
            }
        }

        // For example, one file in a Download folder enables rename, while two files, or one under
        // the Android folder, disable it.
        boolean enableRename = selectdSize == 1 && !saveSupported;
        bottomBarItems.add(new BottomBar.BottomBarItem(
                5, 3, R.drawable.fe_ic_vector_rename,
                R.string.rename, enableRename));

        if (selectdSize > 0) {
            bottomBarItems.add(new BottomBar.BottomBarItem(
                    6, 5, R.drawable.ic_menu_compressed,
                    R.string.menu_compress, true));
        }

        // Only the first selected entry is examined, and it must be a file; the extension test
        // ignores case.
        if (selectdSize == 1) {
            if (layoutElement != null && !layoutElement.isDirectory) {
                String rpath = layoutElement.desc;
                String desc = rpath.toLowerCase();
                if (desc.endsWith(".zip") || desc.endsWith(".rar")) {
                    bottomBarItems.add(new BottomBar.BottomBarItem(
                            7, 5, R.drawable.ic_menu_decompressed,
                            R.string.menu_decompress, true));
                }
            }
        }

        bottomBarItems.add(new BottomBar.BottomBarItem(
                8, 6, R.drawable.fe_ic_vector_share,
                R.string.menu_share, selectdSize != 0));

        if (selectdSize == 1) {
            bottomBarItems.add(new BottomBar.BottomBarItem(
                    10, 4, R.drawable.fe_ic_vector_details,
                    R.string.info, true));
        }

        if (selectdSize >= 1) {
            bottomBarItems.add(new BottomBar.BottomBarItem(
                    19, 9, R.drawable.fe_ic_vector_copy_to,
                    R.string.copy_to, true));

            bottomBarItems.add(new BottomBar.BottomBarItem(
                    20, 10, R.drawable.fe_ic_vector_move_to,
                    R.string.move_to, true));
        }
        return bottomBarItems;
    }

    /**
     * Called by the presenter with the loaded path and a pair whose second value is the listing;
     * the first value is not used here. The listing is shown by replacing the adapter's items.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showLoadResult(String path,
                         Pair<CloudProvider, List<LayoutElement>> data) {
        logger.debug("showData");
        this.path = path;

        List<LayoutElement> elements = data.second;
        if (fastScroller != null && elements != null) {
            // The fast scroller is enabled only above 50 entries: 51 turns it on, 50 leaves it
            // off.
            fastScroller.setInUse(elements.size() > 50);
        }
        // The raw cast gives the adapter the same list object the presenter supplied, viewed as
        // List<Object>.
        adapter.items = (List<Object>) (List) data.second;
        adapter.notifyDataSetChanged();

        // The empty view is attached once, on the first result, and later loads keep it.
        if (firstLoad) {
            recyclerView.setEmptyView(emptyView);
            firstLoad = false;
        }

        directoryPathView.setPath(this.path);
        directoryPathView.setListener(new DirectoryPathView.PathListener() {
            @Override
            public void onSegmentClick(String path) {
                // Segment clicks load through the presenter without touching this.path or
                // AppState; this.path is updated when the result returns here.
                app.logging.LogHelper.log("onPathClicked:", path, logger);
                presenterDelegate.getPresenter().loadPath(path);
            }

            @Override
            public void onSegmentLongClick(String path) {
                app.logging.LogHelper.log("onStorageClicked:", path, logger);
                presenterDelegate.getPresenter().loadPath(path);
            }

            @Override
            public void onBack() {
                // Back on the breadcrumb closes the whole activity, not just this folder.
                requireActivity().finish();
            }
        });
    }

    /**
     * Shows an untitled progress dialog under the "ProgressDialogFragment" tag, which
     * onDeleteFinished looks up again to dismiss it.
     */
    @Override
    public void onDeleteStarted() {
        Context context = requireContext().getApplicationContext();
        String message = context.getString(R.string.deleting);
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = message;
        parameter.title = "";
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        com.vungle.ads.internal.util.ProgressDialogArguments.setParameter("parameter", parameter, fragment);
        fragment.listener = null;
        fragment.showSafely(this, "ProgressDialogFragment");
    }

    @Override
    public void onLoadFinished() {
        progressBar.setVisibility(View.GONE);
    }

    /**
     * Builds a PasteTask for the target folder; mode 2 sets its boolean flag and any other mode
     * clears it. The task runs on the parallel executor and reports to operationListener.
     */
    @Override
    public void onPathSelected(int mode, String target, List oppathList) {
        PasteTask task = new PasteTask(requireContext(), target, mode == 2, oppathList, CloudProvider.FILE);
        task.taskListener = operationListener;
        TaskUtils.executeParallel(task, new Void[0]);
    }

    /**
     * Dismisses the dialog by the same tag that showCompressProgress used, leaves selection mode
     * and reports the outcome in a toast.
     */
    @Override
    public void onCompressFinished(boolean success) {
        dismissDialogFragment("compress_progress_dialog");
        FileExplorerFragment.this.exitEditMode();

        Toast.makeText(requireContext(), getString(success ? R.string.compress_successfully : R.string.failed_to_compress), Toast.LENGTH_SHORT).show();
    }

    /**
     * The compress progress dialog cannot be cancelled, and it has no title or listener.
     */
    @Override
    public void showCompressProgress() {
        Context context = requireContext().getApplicationContext();
        String message = context.getString(R.string.compressing);
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = message;
        parameter.cancelable = false;
        parameter.title = null;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        com.vungle.ads.internal.util.ProgressDialogArguments.setParameter("parameter", parameter, fragment);
        fragment.listener = null;
        fragment.showSafely(this, "compress_progress_dialog");
    }

    /**
     * Same as showCompressProgress except for the message and the tag, which onDecompressFinished
     * dismisses.
     */
    @Override
    public void showExtractProgress() {
        Context context = requireContext().getApplicationContext();
        String message = context.getString(R.string.decompressing);
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = message;
        parameter.cancelable = false;
        parameter.title = null;
        ProgressDialogFragment fragment = new ProgressDialogFragment();
        com.vungle.ads.internal.util.ProgressDialogArguments.setParameter("parameter", parameter, fragment);
        fragment.listener = null;
        fragment.showSafely(this, "decompress_progress_dialog");
    }

    @Override
    public void onDecompressFinished(boolean success) {
        // The tag matches the one used in showExtractProgress; the outcome only changes the
        // toast text.
        dismissDialogFragment("decompress_progress_dialog");
        FileExplorerFragment.this.exitEditMode();

        Toast.makeText(requireContext(), getString(success ? R.string.decompress_successfully : R.string.failed_to_decompress), Toast.LENGTH_SHORT).show();
    }

    /**
     * Does nothing before onViewCreated has found the title bar.
     */
    public void setTitle(String title) {
        if (titleBar != null) {
            TitleBar.Configure configure = titleBar.getConfigure();
            configure.setTitle(TitleBar.TitleMode.View, title);
            configure.apply();
        }
    }

    /**
     * Entries left in entryList count as failures, so an empty list gives the success toast and
     * any entries give the failure toast. Either way it then leaves selection mode and calls the
     * presenter's onResume.
     */
    @Override
    public void onDeleteFinished(List<HybridFileParcelable> entryList) {
        // Looks up the progress dialog by the tag onDeleteStarted used and dismisses it only if it
        // is still present.
        Fragment fragment = getChildFragmentManager().findFragmentByTag("ProgressDialogFragment");
        if (fragment instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) fragment).dismissSafely(getActivity());
        }

        boolean result = CollectionUtils2.isEmpty(entryList);
        Toast.makeText(requireContext(), result ? R.string.toast_delete_successfully : R.string.toast_failed_to_delete, Toast.LENGTH_SHORT).show();

        FileExplorerFragment.this.exitEditMode();
        presenterDelegate.getPresenter().onResume();
    }

    /**
     * Reads the layout preference from file_explorer_config: the default 2 means grid and only 1
     * means list. Needs an attached context and an arguments bundle.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        Context context = getContext();
        SharedPreferences preferences = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
        int modeValue = preferences != null ? preferences.getInt("user_mode", 2) : 2;
        listMode = (modeValue == 1);
        // The arguments bundle must carry root_path, path and open_mode. open_mode must name an
        // CloudProvider constant exactly, or valueOf throws.
        rootPath = args.getString("root_path");
        path = args.getString("path");
        openMode = CloudProvider.valueOf(args.getString("open_mode"));

        // The presenter gets its provider and starting path before any view exists, and
        // AppState.currentPath mirrors the path so the paste state can be compared with it.
        presenterDelegate.getPresenter().setSortOrder(openMode);
        presenterDelegate.getPresenter().setCurrentPath(path);
        AppState.getInstance().currentPath = path;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_file_explorer, container, false);
    }

    /**
     * Drops the bottom view's listener so that view no longer refers back to this fragment's
     * holder.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (copyAndMoveBottomView != null) {
            copyAndMoveBottomView.listener = null;
        }
    }

    /**
     * Syncs the paste bar with AppState again, so changes made while this fragment was paused show
     * up.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (copyAndMoveBottomView != null) {
            if (AppState.getInstance().hasData()) {
                copyAndMoveBottomView.setVisibility(View.VISIBLE);
            } else {
                copyAndMoveBottomView.setVisibility(View.GONE);
            }
            // Paste is enabled only when AppState reports that the path has changed.
            copyAndMoveBottomView.setPasteEnable(AppState.getInstance().hasPathChanged());
        }
    }

    /**
     * Order matters here: the adapter must exist before switchLayout sets its compactMode, and
     * switchLayout also calls setupTitleBar again, so the title bar is built twice on creation.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        emptyView = view.findViewById(R.id.empty_view);
        progressBar = view.findViewById(io.bidmachine.R.id.progress_bar);
        recyclerView = view.findViewById(R.id.entries_recycler_view);
        fastScroller = view.findViewById(R.id.fast_scroller);
        directoryPathView = view.findViewById(R.id.direct_path_view);
        copyAndMoveBottomView = view.findViewById(R.id.copy_and_move_bottom_view);

        setupTitleBar();

        View editModeTitleBar = findView(R.id.edit_mode_title_bar);
        editModeHelper = new TitleBarHolder(getContext(), editModeTitleBar);
        // The edit-mode bar's controller is given this fragment.
        editModeHelper.controller = new TargetHolder(this);

        // The fast scroller is wired only when the layout contains one, with a 1000 ms timeout and
        // the list's scroll events.
        if (fastScroller != null) {
            fastScroller.setRecyclerView(recyclerView);
            fastScroller.setTimeout(1000L);
            recyclerView.addOnScrollListener(fastScroller.getOnScrollListener());
        }

        adapter = new FileListAdapter(false);
        recyclerView.setAdapter(adapter);
        recyclerView.setHasFixedSize(true);

        adapter.listener = itemListener;
        adapter.selectionCountUpdater = new SelectionCountUpdater(this);
        // The parameter is named grid, but true selects the linear list, which matches listMode
        // being true for the list layout.
        switchLayout(listMode);

        bottomBar = view.findViewById(R.id.bottom_bar);
        bottomBar.setShowMenuEntrance(true);
        // Bottom-bar taps are routed to a FileActionListener built for this fragment.
        bottomBar.setOnMenuClickListener(new FileActionListener(this));

        // This listener is cleared again in onDestroy.
        copyAndMoveBottomView.listener = new FragmentHolder(this);

        if (AppState.getInstance().hasData()) {
            copyAndMoveBottomView.setVisibility(View.VISIBLE);
        } else {
            copyAndMoveBottomView.setVisibility(View.GONE);
        }
        copyAndMoveBottomView.setPasteEnable(AppState.getInstance().hasPathChanged());
    }


    /**
     * Sorts the items in place, puts the first four on the bar and the rest behind the more entry.
     * The ten items of a single .zip selection become 4 buttons plus 6 overflow entries. An empty
     * list hides the bar.
     */
    public void updateBottomBar(ArrayList<BottomBar.BottomBarItem> items) {
        items.sort(new AppSortComparator(1));
        if (!items.isEmpty()) {
            if (items.size() <= 4) {
                BottomBar.Configure configure = bottomBar.getConfigure();
                bottomBar.buttons = items;
                bottomBar.moreButtons = null;
                configure.refresh();
            } else {
                // Both sublists are views backed by items, not copies.
                List<BottomBar.BottomBarItem> buttons = items.subList(0, 4);
                List<BottomBar.BottomBarItem> moreButtons = items.subList(4, items.size());
                BottomBar.Configure configure = bottomBar.getConfigure();
                bottomBar.buttons = buttons;
                bottomBar.moreButtons = moreButtons;
                configure.refresh();
            }
            bottomBar.setVisibility(View.VISIBLE);
        } else {
            bottomBar.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the path before asking the presenter to load it, copies it into AppState and updates
     * the paste button from AppState's path-change flag.
     */
    public void navigateTo(String path) {
        this.path = path;
        presenterDelegate.getPresenter().loadPath(path);

        AppState.getInstance().currentPath = this.path;
        if (copyAndMoveBottomView != null) {
            copyAndMoveBottomView.setPasteEnable(AppState.getInstance().hasPathChanged());
        }
    }

    /**
     * Builds six menu buttons: display mode, sort, refresh, create folder, create file, and show
     * or hide hidden files. The display-mode icon shows the layout a tap would switch to, and the
     * hidden-files button reads show_hidden_files_and_folders and passes the current value to its
     * listener. If the title bar is not found, the list is built but never used.
     */
    public void setupTitleBar() {
        ArrayList<TitleBar.TitleButton> menuList = new ArrayList<>();
        TitleBar.TitleButton switchLayoutItem = new TitleBar.TitleButton();
        int iconResId = listMode ? R.drawable.fe_ic_vector_icon_normal_grid :
                R.drawable.fe_ic_vector_icon_normal_list;
        switchLayoutItem.icon = new TitleBar.IconRes(iconResId);
        switchLayoutItem.text = new TitleBar.TextRes(R.string.fe_display_mode);
        switchLayoutItem.listener = new DisplayModeClickListener(this);
        menuList.add(switchLayoutItem);

        TitleBar.TitleButton sortItem = new TitleBar.TitleButton();
        sortItem.icon = new TitleBar.IconRes(R.drawable.fe_ic_vector_sort);
        sortItem.text = new TitleBar.TextRes(R.string.sort);
        sortItem.listener = new com.applovin.impl.sdk.ad.SortButtonListener(this);
        menuList.add(sortItem);

        TitleBar.TitleButton refreshItem = new TitleBar.TitleButton();
        refreshItem.icon = new TitleBar.IconRes(R.drawable.fe_ic_vector_refresh);
        refreshItem.text = new TitleBar.TextRes(io.bidmachine.R.string.refresh);
        refreshItem.listener = new com.applovin.impl.sdk.ad.RefreshButtonListener(this);
        menuList.add(refreshItem);

        TitleBar.TitleButton createDirItem = new TitleBar.TitleButton();
        createDirItem.icon = new TitleBar.IconRes(R.drawable.fe_ic_vector_create_folder);
        createDirItem.text = new TitleBar.TextRes(R.string.fe_create_folder);
        createDirItem.listener = new io.bidmachine.media3.exoplayer.trackselection.g_2(this);
        menuList.add(createDirItem);

        TitleBar.TitleButton createFileItem = new TitleBar.TitleButton();
        createFileItem.icon = new TitleBar.IconRes(R.drawable.fe_ic_vector_create_file);
        createFileItem.text = new TitleBar.TextRes(R.string.menu_create_file);
        createFileItem.listener = new HomeCallbackAdapter(this);
        menuList.add(createFileItem);

        Context context = requireContext();
        SharedPreferences preferences = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
        boolean showHiddenFiles = preferences != null && preferences.getBoolean("show_hidden_files_and_folders", false);
        TitleBar.TitleButton toggleHiddenFileItem = new TitleBar.TitleButton();
        iconResId = showHiddenFiles ? R.drawable.fe_ic_vector_hide_hidden_file :
                R.drawable.fe_ic_vector_show_hidden_file;
        toggleHiddenFileItem.icon = new TitleBar.IconRes(iconResId);
        int titleResId = showHiddenFiles ? R.string.hide_hidden_files : R.string.show_hidden_files;
        toggleHiddenFileItem.text = new TitleBar.TextRes(titleResId);
        toggleHiddenFileItem.listener = new SortOptionClickListener(this, showHiddenFiles);
        menuList.add(toggleHiddenFileItem);

        titleBar = (TitleBar) this.findView(io.bidmachine.R.id.title_bar);
        if (titleBar == null) {
            return;
        }

        TitleBar.Configure configure = titleBar.getConfigure();
        configure.reset();
        titleBar.elevation = 0.0F;
        configure.setBackButton(R.drawable.th_ic_vector_arrow_back, new ViewClickListener(this, 4));
        titleBar.menuItems = menuList;
        Logger2 titleBarLogger = TitleBar.LOG;
        // The title is set to the internal-storage string whatever the current path is.
        configure.setTitle(TitleBar.TitleMode.View, getString(R.string.internal_storage));
        configure.setTitleGravity(Gravity.LEFT);
        // Subtitle, background and title colors come from the explorer's own color resources,
        // resolved against the title bar's context.
        titleBar.subtitleColor = ContextCompat.getColor(titleBar.getContext(), R.color.fe_title_bar_text);
        titleBar.backgroundColor = ContextCompat.getColor(titleBar.getContext(), R.color.fe_title_bar_bg);
        titleBar.titleColor = ContextCompat.getColor(titleBar.getContext(), R.color.fe_title_bar_text);

        configure.apply();
    }

    /**
     * method to switch listview to gridview layout and vice versa
     */
    public void switchLayout(boolean grid) {
        // The true branch uses the reused LinearLayoutManager with list dividers; the false branch
        // uses a new GridLayoutManager with document_span columns. Each branch sets
        // adapter.compactMode to the new listMode and redraws, and each does nothing without a
        // context. The title bar is rebuilt after either branch so its layout icon matches.
        if (grid) {
            Context context = getContext();
            if (context != null) {
                listMode = true;
                if (linearLayoutManager == null) {
                    linearLayoutManager = new LinearLayoutManager(context);
                }
                // On the very first switch no decoration is attached, so nothing is removed.
                if (recyclerView.getItemDecorationCount() != 0) {
                    recyclerView.removeItemDecoration(gridItemDecoration);
                }
                if (listItemDecoration == null) {
                    // The divider inset side comes from resources: with insetLeft true and an
                    // inset of 16 px the start inset is 16 and the end inset is 0, and the reverse
                    // otherwise.
                    boolean insetLeft = getResources().getBoolean(R.bool.list_divider_inset_left);
                    int insetValue = getResources().getDimensionPixelSize(R.dimen.list_divider_inset);
                    listItemDecoration = new ListItemDecoration(context);
                    if (insetLeft) {
                        listItemDecoration.startInset = insetValue;
                        listItemDecoration.endInset = 0;
                    } else {
                        listItemDecoration.startInset = 0;
                        listItemDecoration.endInset = insetValue;
                    }
                }
                recyclerView.addItemDecoration(listItemDecoration);
                recyclerView.setLayoutManager(linearLayoutManager);
                adapter.compactMode = listMode;
                adapter.notifyDataSetChanged();
            }
        } else {
            Context context = getContext();
            int columns;
            if (context != null) {
                listMode = false;
                if (recyclerView.getItemDecorationCount() != 0) {
                    recyclerView.removeItemDecoration(listItemDecoration);
                }
                if (gridItemDecoration == null) {
                    gridItemDecoration = new GridItemDecoration(context);
                }
                recyclerView.addItemDecoration(gridItemDecoration);
                columns = getResources().getInteger(R.integer.document_span);
                adapter.compactMode = listMode;
                recyclerView.setLayoutManager(new GridLayoutManager(context, columns));
                adapter.notifyDataSetChanged();
            }
        }
        setupTitleBar();
    }

    /**
     * Works as a back step: first it leaves selection mode; at rootPath it finishes the activity;
     * otherwise it goes to the parent that FileEntry computes. For example, with root
     * /storage/emulated/0 and path /storage/emulated/0/Download, it navigates to that parent.
     * rootPath must be non-null here.
     */
    @Override
    @SuppressLint("NotifyDataSetChanged")
    public void refreshContent() {
        if (adapter != null && adapter.selectionMode) {
            exitEditMode();
            return;
        }

        if (rootPath.equals(path)) {
            if (getActivity() != null) {
                getActivity().finish();
            }
            return;
        }

        Context context = getContext();
        String parent = new FileEntry(path, CloudProvider.FILE).getParent(context);
        navigateTo(parent);
    }

    /**
     * The confirmation message is formatted as HTML with the entry's title; only the positive
     * button carries an action, and cancel just closes the dialog.
     */
    public void showDecompressConfirm(final LayoutElement signingParams) {
        ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getContext());
        builder.setTitle(R.string.decompress);
        builder.message = Html.fromHtml(getString(R.string.dialog_msg_confirm_decompress, signingParams.title));
        builder.setPositiveButton(R.string.decompress, new DecompressClickListener(this, signingParams));
        builder.setNegativeButton(io.bidmachine.R.string.cancel, null);
        builder.create().show();
    }

    /**
     * Reads the rootmode preference and runs the rename on the thread-pool executor. The task
     * receives the target entry first and the original second. Each callback posts its UI work to
     * the main thread, and a required permission is ignored.
     */
    @Override
    public void onRename(
            final FileEntry oppathe, final FileEntry oppathp) {
        boolean mRootMode = Prefs.getPref("rootmode");
        RenameFileEntryTask task = new RenameFileEntryTask(oppathp,
                requireContext(), new RefreshCallback(this) {
            @Override
            public void onConflict(FileEntry oppathe, FileEntry oppathp) {
                // Here this is the callback object; the posted runnable can reach the fragment
                // through the callback's public fragment field.
                MainThreadHandler.post(new com.moloco.sdk.internal.unity_bridge.internal.SdCardAccessRequester(2, this, oppathe));
            }

            @Override
            public void onExists(FileEntry oppathe) {
                // Unlike the other callbacks here, this one hands the fragment itself to the
                // posted runnable.
                MainThreadHandler.post(new com.moloco.sdk.internal.unity_bridge.internal.UnityShowCallbackRunnable(2, FileExplorerFragment.this, oppathe));
            }

            @Override
            public void onFailed(FileEntry oppathe) {
                MainThreadHandler.post(new DeferredAction(this, 0));
            }

            @Override
            public void onPermissionRequired(FileEntry oppathe) {

            }

            @Override
            public void onDone(FileEntry oppathe, boolean success) {
                // The rename's success flag is passed to the posted refresh.
                MainThreadHandler.post(new RefreshTask(this, success));

            }
        }, oppathe, mRootMode);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * Starts folder creation through the static helper, passing the rootmode preference; a
     * conflict is ignored and every other outcome posts a runnable to the main thread.
     */
    @Override
    public void onDirectoryCreated(FileEntry mFile) {
        CreateDirectoryTask.createDirectory(requireContext(), mFile, new DirectoryChooseCallback(this) {
            @Override
            public void onConflict(FileEntry oppathe, FileEntry oppathp) {

            }

            @Override
            public void onExists(FileEntry oppathe) {
                MainThreadHandler.post(new ti_2(6, this, oppathe));
            }

            @Override
            public void onFailed(FileEntry oppathe) {
                MainThreadHandler.post(new FailureRunnable(this, 2));
            }

            @Override
            public void onPermissionRequired(FileEntry oppathe) {
                MainThreadHandler.post(new io.bidmachine.ads.networks.gam_dynamic.versions.v23_0_0.g_2(3, this, oppathe));
            }

            @Override
            public void onDone(FileEntry oppathe, boolean success) {
                // The posted runnable gets the success flag and the created entry.
                MainThreadHandler.post(new ChooseDirectoryTask(this, success, oppathe));
            }
        }, Prefs.getPref("rootmode"));
    }

    /**
     * Runs file creation on the thread-pool executor; a conflict is ignored.
     */
    @Override
    public void onFileCreated(FileEntry mFile, boolean editOnCreate) {
        CreateFileTask task = new CreateFileTask(requireContext(), mFile, new OperationCallback(this) {
            @Override
            public void onConflict(FileEntry oppathe, FileEntry oppathp) {

            }

            @Override
            public void onExists(FileEntry oppathe) {
                MainThreadHandler.post(new pi_2(5, this, oppathe));
            }

            @Override
            public void onFailed(FileEntry oppathe) {
                MainThreadHandler.post(new e9_2(this, 3));
            }

            @Override
            public void onPermissionRequired(FileEntry oppathe) {
                MainThreadHandler.post(new ri_2(5, this, oppathe));
            }

            @Override
            public void onDone(FileEntry oppathe, boolean success) {
                // The editOnCreate flag is captured from this method's parameter and passed on
                // with the success flag and the entry.
                MainThreadHandler.post(new OpenTextEditorTask(this, success, editOnCreate, oppathe));
            }
        }, Prefs.getPref("rootmode"));
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }
}
