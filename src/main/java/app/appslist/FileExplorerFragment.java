/*
 * Shows a folder's contents as a list or grid and runs file actions on them, handing all loading
 * to a bound presenter that reports back through showData. Tapping an item opens a folder or opens
 * a file by its MIME type. A long press enters a selection mode: the selection toolbar replaces
 * the title bar, and a bottom action bar is built from what is selected. A process-wide
 * SelectionState singleton keeps the source path, target path and selected elements for copy and
 * move across screens. Task callbacks show and dismiss progress dialogs by tag, leave selection
 * mode and reload through the presenter.
 */
package app.appslist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Bundle;
import android.os.Environment;
import android.text.Html;
import android.text.TextUtils;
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

import app.actions.BooleanResultRunnable;
import app.adapter3.SelectionAdapter;
import adapters.LayoutElementAdapter;
import app.callback2.ArgumentsHelper;
import app.callback2.FormatHelper;
import app.cloudsync.DeleteFilesTask;
import app.cloudsync.FileOperation;
import app.core.AppRuntime;
import app.decoration.GridItemDecoration;
import app.decoration.ListItemDecoration;
import app.dialog.click.ActionDispatcher;
import app.dialog.click.ViewClickDispatcher;
import app.dialog5.CallbackHolder;
import app.dialog5.ClickDispatcher;
import app.download5.HideOnAnimationEndListener;
import app.explorer.ExplorerPresenter;
import app.explorer.FileExplorerView;
import app.file.CreateFileTask;
import app.file.FileActions;
import app.file.FileItem;
import app.file.RenameFileTask;
import app.file2.MimeTypes;
import app.fileexplorer.FileEntries;
import app.fileexplorer.FileLimitException;
import app.fileexplorer.OperationListener;
import app.fileexplorer.PathCallback;
import app.fileexplorer.PreferenceHelper;
import app.fileexplorer.SelectionState;
import app.listener.DialogListener;
import app.lifecycle2.Logger2;
import app.log2.MainThreadRunner;
import app.mime.MimeUtils;
import app.mvp.PresenterHolder;
import app.opener.FileOpenHelper;
import app.presenter.BindPresenter;
import app.selection.SelectionToolbar;
import app.tasks.ResultRunnable;
import app.ui.support.SelectionComparator;
import app.collections.CollectionUtils2;
import app.vault.transfer.CloudProvider;
import app.vault.transfer.DateFormats;
import ui.fileops.NewItemDialog;
import ui.fileops.RenameDialog;
import ui.fileops.SortDialog;
import com.jalnolin.activities.TextEditorActivity;
import com.jalnolin.adapters.data.LayoutElement;
import com.jalnolin.filesystem.HybridFileParcelable;
import com.jalnolin.ui.presenter.FileExplorerPresenter;
import com.jalnolin.ui.views.BottomBar;
import com.jalnolin.ui.views.CopyAndMoveBottomView;
import com.jalnolin.ui.views.DirectoryPathView;
import com.jalnolin.ui.views.MaterialProgressBar;
import com.jalnolin.ui.views.fastscroller.vertical.VerticalRecyclerViewFastScroller;
import com.welvelix.common.ui.dialog.ProgressDialogFragment;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.common.ui.view.TitleBar;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the sort, delete, rename, new-item and path callbacks, so each dialog or background
 * task reports back to this fragment. The fragment usually answers by dismissing a dialog, leaving
 * selection mode or asking the presenter to reload.
 */
@BindPresenter(FileExplorerPresenter.class)
public class FileExplorerFragment extends AbstractTitledFragment<ExplorerPresenter> implements FileExplorerView, SortDialog.SortListener, DeleteFilesTask.DeleteListener, RenameDialog.RenameListener, PathCallback, NewItemDialog.NewItemListener {
    public static final Logger2 logger = new Logger2("FileExplorerFragment");
    /**
     * Upper bound for going up. reload finishes the host activity instead of moving to a parent
     * once currentPath equals this value.
     */
    public String rootPath;
    /**
     * Folder now shown. It is set by navigateTo and showData and copied into
     * SelectionState.targetPath, so a paste lands in the visible folder.
     */
    public String currentPath;
    /**
     * Parsed by CloudProvider.valueOf from the "open_mode" argument. A missing or unknown name
     * makes valueOf throw, so that argument is required.
     */
    public CloudProvider openMode;
    public TitleBar titleBar;
    public BottomBar bottomBar;
    public MaterialProgressBar progressBar;
    public View emptyView;
    public ThinkRecyclerView recyclerView;
    public DirectoryPathView pathView;
    public GridItemDecoration gridDecoration;
    public ListItemDecoration listDecoration;
    public VerticalRecyclerViewFastScroller fastScroller;
    public SelectionToolbar selectionToolbar;
    public CopyAndMoveBottomView copyMoveView;
    public LinearLayoutManager linearLayoutManager;
    public LayoutElementAdapter adapter;
    /**
     * Stays true until the first showData call, which attaches the empty view to the recycler view
     * exactly once.
     */
    public boolean firstLoad = true;
    /**
     * True for a vertical list, false for a grid. The starting value comes from the "user_mode"
     * preference: only the value 1 selects the list.
     */
    public boolean listMode = false;
    /**
     * A single instance is shared by the adapter for the fragment's life. It handles taps and long
     * presses.
     */
    public final LayoutElementAdapter.ItemListener itemListener = new ItemClickListener();
    /**
     * Passed to every FileOperation started in onPathsReady, so copy and move progress and
     * conflicts come back here.
     */
    public final OperationListener operationListener = new OperationCallback();

    /**
     * Turns adapter taps into selection toggles, folder navigation or file opening, and turns long
     * presses into entering selection mode.
     */
    class ItemClickListener implements LayoutElementAdapter.ItemListener {

        /**
         * Enters selection mode only when the adapter is not already selecting and SelectionState
         * holds no pending copy or move selection. It refreshes the adapter in every case and
         * returns true to consume the long press.
         */
        @Override
        @SuppressLint({"NotifyDataSetChanged"})
        public final boolean onItemLongClick(int position) {
            FileExplorerFragment fragment = FileExplorerFragment.this;
            if (!fragment.adapter.selectionMode && !SelectionState.getInstance().hasSelection() && fragment.adapter != null) {
                View titleView = fragment.titleBar;
                if (titleView != null) {
                    // Hides the title bar as INVISIBLE while the selection toolbar is faded in
                    // over it.
                    titleView.setVisibility(4);
                    View toolbarView = fragment.selectionToolbar.holder.view;
                    // Starts the toolbar at alpha 0 and fades it to 1 over 200 ms. The null
                    // listener clears the hide-on-end listener that exitSelectionMode leaves on
                    // this view's animator, which would otherwise set the toolbar to GONE when
                    // this fade-in ends.
                    toolbarView.setAlpha(0.0f);
                    toolbarView.setVisibility(0);
                    toolbarView.animate().alpha(1.0f).setDuration(200L).setListener(null);
                    fragment.adapter.setSelectionMode(true);
                    fragment.adapter.toggleSelection(position);
                    // The bottom bar is built after the toggle, so the selected count is already 1
                    // and the single-item actions are enabled.
                    fragment.updateBottomBar(fragment.createBottomBarItems());
                }
            }
            fragment.adapter.notifyDataSetChanged();
            RecyclerView list = fragment.recyclerView;
            if (list != null) {
                RecyclerView.LayoutManager layoutManager = list.getLayoutManager();
                // If the pressed row is the last visible one, the view scrolls up by the bottom
                // bar's height so the newly shown bar does not cover that row.
                if (layoutManager instanceof LinearLayoutManager && ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition() == position) {
                    int height = fragment.bottomBar.getHeight();
                    // smoothScrollBy is skipped while RecyclerView is computing a layout, where
                    // scrolling requests are not allowed.
                    if (!fragment.recyclerView.isComputingLayout()) {
                        fragment.recyclerView.smoothScrollBy(0, height);
                    }
                }
            }
            return true;
        }

        /**
         * In selection mode a tap only toggles that position. Otherwise a folder is opened inside
         * this fragment, and a file is sent to a handler chosen by its MIME type.
         */
        @Override
        public final void onItemClick(int position, LayoutElement element) {
            FileExplorerFragment fragment = FileExplorerFragment.this;
            SelectionAdapter selectionAdapter = fragment.adapter;
            if (selectionAdapter.selectionMode) {
                selectionAdapter.toggleSelection(position);
            } else {
                String path = element.path;
                if (element.isDirectory) {
                    fragment.navigateTo(path);
                } else {
                    Context context = fragment.getContext();
                    String filePath = element.path;
                    try {
                        File file = new File(filePath);
                        if (context != null && !TextUtils.isEmpty(file.getPath())) {
                            String mimeType = MimeUtils.getMimeType(file.getPath(), file.isDirectory());
                            if (mimeType != null && !mimeType.trim().isEmpty() && !mimeType.equals("*/*")) {
                                // Media files go to the host activity when it implements
                                // FileOpener, so it can play them itself. Otherwise the generic
                                // helper opens them.
                                if (MimeTypes.isMedia(mimeType)) {
                                    if (fragment.getActivity() instanceof FileOpener) {
                                        ((FileOpener) fragment.getActivity()).openFile(file);
                                    } else {
                                        FileOpenHelper.openFile(file, context, false, true);
                                    }
                                } else if (mimeType.startsWith("text/")) {
                                    // Text files open in the built-in editor. The helper's URI is
                                    // preferred, and a plain file URI is the fallback when the
                                    // helper returns null.
                                    Intent intent = new Intent(context, TextEditorActivity.class);
                                    Uri uri = FileOpenHelper.getUri(context, file);
                                    intent.setDataAndType(uri == null ? Uri.fromFile(file) : uri, "text/*");
                                    context.startActivity(intent);
                                } else {
                                    String lowerCase = filePath.toLowerCase();
                                    // The extension test is case-insensitive through the
                                    // lowercased path, so "A.ZIP" also asks for decompression.
                                    // Other types go to the generic opener.
                                    if (lowerCase.endsWith(".zip") || lowerCase.endsWith(".rar")) {
                                        fragment.showDecompressConfirm(element);
                                    } else {
                                        FileOpenHelper.openFile(file, context, false, true);
                                    }
                                }
                            } else {
                                FileOpenHelper.openWith(context, file, true);
                            }
                        }
                    } catch (Exception e) {
                        logger.error(null, e);
                        Toast.makeText(context, 2131956374, 0).show();
                    }
                }
            }
        }
    }

    /**
     * Listens to copy and move operations started from onPathsReady. It owns the progress dialog
     * tagged "ProgressDialogFragment" for those runs.
     */
    class OperationCallback implements OperationListener {

        /**
         * Order matters: the dialog closes, selection mode ends and the list reloads. Then the
         * shared SelectionState is emptied, so the paste bar no longer offers the finished
         * selection.
         */
        @Override
        public final void onOperationFinished() {
            FileExplorerFragment fragment = FileExplorerFragment.this;
            fragment.dismissDialogFragment("ProgressDialogFragment");
            fragment.exitSelectionMode();
            fragment.presenterDelegate.get().reload();
            SelectionState selectionState = SelectionState.getInstance();
            selectionState.sourcePath = null;
            selectionState.targetPath = null;
            selectionState.selectedElements.clear();
        }

        /**
         * Uses the same tag that onOperationFinished dismisses, so both calls must keep the tag in
         * step.
         */
        @Override
        public final void onOperationStarted() {
            ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
            FileExplorerFragment.this.showDialogFragment(progressDialogFragment, "ProgressDialogFragment");
        }

        /**
         * Shows a dialog with the conflict message and a checkbox. Both button callbacks get the
         * operation, the checkbox, the target and both file lists, so they can resume or change
         * the operation with the user's choice.
         */
        @Override
        public final void onConflict(FileOperation fileOperation, String targetPath, ArrayList<HybridFileParcelable> files, ArrayList<HybridFileParcelable> conflictFiles, String message) {
            Logger2 log = logger;
            Fragment fragment = FileExplorerFragment.this;
            int color = androidx.core.content.ContextCompat.getColor(fragment.requireContext(), 2131099907);
            z3.g_2.a_2 builder = new z3.g_2.a_2(fragment.requireContext());
            View dialogView = LayoutInflater.from(fragment.requireContext()).inflate(2131558795, null);
            builder.c(dialogView, true);
            ((TextView) dialogView.findViewById(2131362642)).setText(message);
            CheckBox checkBox = (CheckBox) dialogView.findViewById(2131362296);
            fragment.requireContext();
            SimpleDateFormat dateFormat = DateFormats.DATE_FORMAT;
            builder.b = fragment.getString(2131956510);
            builder.k(2131956891);
            builder.g(2131956488);
            builder.i(2131951986);
            builder.j(color);
            builder.f(color);
            builder.h(color);
            builder.w = new ConflictPositiveCallback(fileOperation, checkBox, targetPath, files, conflictFiles);
            builder.x = new ConflictNegativeCallback(fileOperation, checkBox, targetPath, files, conflictFiles);
            z3.g_2 dialog = new z3.g_2(builder);
            dialog.show();
            // files must hold at least one entry. When the first file's parent is already the
            // target (pasting into its own folder), the negative button is disabled.
            if (files.get(0).getParentPath().equals(targetPath)) {
                dialog.c(z3.b_2.NEGATIVE).setEnabled(false);
            }
        }
    }

    /**
     * Optional hook on the host activity. When the activity implements it, media files are passed
     * to it instead of the generic opener.
     */
    public interface FileOpener {
        void openFile(File file);
    }

    public static void collectFiles(File file, ArrayList arrayList) throws FileLimitException {
        // The limit is checked on entry, before anything is added. At 100 entries a call still
        // adds its file, making 101. The next visited file or folder then throws
        // FileLimitException, which unwinds the whole recursion.
        if (arrayList.size() > 100) {
            throw new FileLimitException();
        }
        if (file.isDirectory()) {
            // listFiles returns null for an unreadable folder or on an I/O error. Such a folder is
            // skipped and the walk continues.
            File[] files = file.listFiles();
            if (files != null) {
                for (File child : files) {
                    collectFiles(child, arrayList);
                }
            }
        } else {
            if (TextUtils.isEmpty(MimeUtils.getExtension(file.getName()))) {
                arrayList.add(new FileEntries.MimeFileEntry(file.getAbsolutePath(), "*/*"));
            } else {
                String mimeType = MimeUtils.getMimeType(file.getAbsolutePath(), file.isDirectory());
                arrayList.add(new FileEntries.MimeFileEntry(file.getAbsolutePath(), TextUtils.isEmpty(mimeType) ? "*/*" : mimeType));
            }
        }
    }

    /**
     * Works as back handling. In selection mode it only leaves selection. At the root it finishes
     * the host activity. Anywhere else it navigates to the parent of the current path.
     */
    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void reload() {
        LayoutElementAdapter layoutElementAdapter = this.adapter;
        if (layoutElementAdapter != null && layoutElementAdapter.selectionMode) {
            exitSelectionMode();
            return;
        }
        String root = this.rootPath;
        String path = this.currentPath;
        if (root.equals(path)) {
            if (getActivity() != null) {
                getActivity().finish();
            }
        } else {
            Context context = getContext();
            navigateTo(new FileItem(CloudProvider.FILE, path).getParentPath(context));
        }
    }

    /**
     * Only sort codes 0 through 8 are accepted; anything else throws IllegalArgumentException. The
     * code is saved under "sort" in "file_explorer_config" before the presenter reloads.
     */
    @Override
    public final void onSortSelected(int sort) {
        Context context = requireContext();
        if (sort > 8 || sort < 0) {
            throw new IllegalArgumentException("sort is illegal");
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("file_explorer_config", 0);
        SharedPreferences.Editor editor;
        if (sharedPreferences == null) {
            editor = null;
        } else {
            editor = sharedPreferences.edit();
        }
        if (editor != null) {
            editor.putInt("sort", sort);
            // apply writes the preference asynchronously and does not block the UI thread.
            editor.apply();
        }
        this.presenterDelegate.get().reload();
    }

    /**
     * Switches the recycler view between a vertical list and a grid. It swaps the decoration and
     * layout manager, rebinds every row, and rebuilds the title bar so the layout button matches.
     * It does nothing when the fragment has no context.
     */
    public final void switchLayout(boolean useList) {
        if (useList) {
            Context context = getContext();
            if (context != null) {
                this.listMode = true;
                if (this.linearLayoutManager == null) {
                    // Vertical and not reversed. It is created once and reused on later switches
                    // to list mode.
                    this.linearLayoutManager = new LinearLayoutManager(context, 1, false);
                }
                // Removes the grid decoration before adding the list one, so repeated switches do
                // not stack spacing from both styles.
                if (this.recyclerView.getItemDecorationCount() != 0) {
                    this.recyclerView.removeItemDecoration(this.gridDecoration);
                }
                if (this.listDecoration == null) {
                    // A boolean resource picks the side that gets the inset. For example, with
                    // true and a size of 16 px, startInset becomes 16 and endInset 0.
                    boolean startAligned = getResources().getBoolean(2131034125);
                    int dimensionPixelSize = getResources().getDimensionPixelSize(2131165611);
                    ListItemDecoration listItemDecoration = new ListItemDecoration(context);
                    this.listDecoration = listItemDecoration;
                    if (startAligned) {
                        listItemDecoration.startInset = dimensionPixelSize;
                        listItemDecoration.endInset = 0;
                    } else {
                        listItemDecoration.startInset = 0;
                        listItemDecoration.endInset = dimensionPixelSize;
                    }
                }
                this.recyclerView.addItemDecoration(this.listDecoration);
                this.recyclerView.setLayoutManager(this.linearLayoutManager);
                LayoutElementAdapter layoutElementAdapter = this.adapter;
                // The adapter flag follows listMode. notifyDataSetChanged then rebinds every
                // existing row under the new layout.
                layoutElementAdapter.loading = this.listMode;
                layoutElementAdapter.notifyDataSetChanged();
            }
        } else {
            Context context = getContext();
            if (context != null) {
                this.listMode = false;
                if (this.recyclerView.getItemDecorationCount() != 0) {
                    this.recyclerView.removeItemDecoration(this.listDecoration);
                }
                if (this.gridDecoration == null) {
                    this.gridDecoration = new GridItemDecoration(context);
                }
                this.recyclerView.addItemDecoration(this.gridDecoration);
                // The span count comes from an integer resource. A new GridLayoutManager is
                // created on each switch, unlike the cached linear one.
                int integer = getResources().getInteger(2131427342);
                this.adapter.loading = this.listMode;
                GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), integer);
                this.recyclerView.setLayoutManager(gridLayoutManager);
                this.adapter.notifyDataSetChanged();
            }
        }
        // Rebuilt last so the layout toggle's icon reflects the listMode value just set.
        setupTitleBar();
    }

    /**
     * Reads the arguments and configures the presenter before any view exists. getArguments and
     * getContext must be non-null here. SelectionState.targetPath starts at the opening folder, so
     * a paste is possible right away.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        BaseBundle arguments = getArguments();
        SharedPreferences sharedPreferences = getContext().getSharedPreferences("file_explorer_config", 0);
        // A missing preference file or key yields 2, and any value other than 1 opens in grid
        // mode.
        this.listMode = (sharedPreferences != null ? sharedPreferences.getInt("user_mode", 2) : 2) == 1;
        this.rootPath = arguments.getString("root_path");
        this.currentPath = arguments.getString("path");
        this.openMode = CloudProvider.valueOf(arguments.getString("open_mode"));
        PresenterHolder<ExplorerPresenter> lazyHolder = this.presenterDelegate;
        lazyHolder.get().setSortType(this.openMode);
        lazyHolder.get().setCurrentPath(this.currentPath);
        SelectionState.getInstance().targetPath = this.currentPath;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // Only inflates the layout; views are wired up in onViewCreated.
        return layoutInflater.inflate(2131558949, viewGroup, false);
    }

    /**
     * Detaches the paste listener, which holds a reference to this fragment, so the bottom view
     * stops calling into it after destruction.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        CopyAndMoveBottomView copyAndMoveBottomView = this.copyMoveView;
        if (copyAndMoveBottomView != null) {
            copyAndMoveBottomView.listener = null;
        }
    }

    /**
     * SelectionState is shared across screens and may have changed while another screen was in
     * front. The paste bar's visibility and paste state are therefore refreshed on each resume.
     */
    @Override
    public final void onResume() {
        super.onResume();
        CopyAndMoveBottomView copyAndMoveBottomView = this.copyMoveView;
        if (copyAndMoveBottomView != null) {
            if (SelectionState.getInstance().hasSelection()) {
                copyAndMoveBottomView.setVisibility(0);
            } else {
                copyAndMoveBottomView.setVisibility(8);
            }
            copyAndMoveBottomView.setPasteEnable(SelectionState.getInstance().isMoveNeeded());
        }
    }

    /**
     * Order matters. The recycler view and adapter must exist before switchLayout, which uses both
     * and rebuilds the title bar. The selection toolbar must exist before any long press.
     */
    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.emptyView = view.findViewById(2131362528);
        this.progressBar = (MaterialProgressBar) view.findViewById(2131364221);
        this.recyclerView = (ThinkRecyclerView) view.findViewById(2131362539);
        this.fastScroller = (VerticalRecyclerViewFastScroller) view.findViewById(2131362628);
        this.pathView = (DirectoryPathView) view.findViewById(2131362451);
        this.copyMoveView = (CopyAndMoveBottomView) view.findViewById(2131362386);
        setupTitleBar();
        this.selectionToolbar = new SelectionToolbar(getContext(), findView(2131362506));
        this.selectionToolbar.listener = new ClickTracker(this);
        VerticalRecyclerViewFastScroller verticalRecyclerViewFastScroller = this.fastScroller;
        if (verticalRecyclerViewFastScroller != null) {
            verticalRecyclerViewFastScroller.setRecyclerView(this.recyclerView);
            this.fastScroller.setTimeout(1000L);
            this.recyclerView.addOnScrollListener(this.fastScroller.getOnScrollListener());
        }
        // A new adapter is created with each view. Its item listener is set right after, so taps
        // work as soon as data arrives.
        this.adapter = new LayoutElementAdapter(false);
        this.recyclerView.setAdapter(this.adapter);
        this.recyclerView.setHasFixedSize(true);
        this.adapter.listener2 = this.itemListener;
        this.adapter.listener = new io.bidmachine.media3.common.G_2(this, 5);
        // Applies the layout chosen in onCreate. Before this call the recycler view has no layout
        // manager.
        switchLayout(this.listMode);
        this.bottomBar = (BottomBar) view.findViewById(2131362098);
        this.bottomBar.setShowMenuEntrance(true);
        this.bottomBar.setOnMenuClickListener(new ActionDispatcher(this, 28));
        // Detached again in onDestroy.
        this.copyMoveView.listener = new PasteActionListener(this);
        // The copy and move bar is visible only when SelectionState holds a pending selection. It
        // is hidden as GONE otherwise.
        if (SelectionState.getInstance().hasSelection()) {
            this.copyMoveView.setVisibility(0);
        } else {
            this.copyMoveView.setVisibility(8);
        }
        this.copyMoveView.setPasteEnable(SelectionState.getInstance().isMoveNeeded());
    }

    /**
     * Non-cancelable progress dialog. Its tag "compress_progress_dialog" is the one
     * onCompressFinished dismisses.
     */
    @Override
    public final void showCompressProgress() {
        Context applicationContext = requireContext().getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = applicationContext.getString(2131952195);
        parameter.cancelable = false;
        parameter.id = null;
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        ArgumentsHelper.putParcelable("parameter", parameter, progressDialogFragment);
        progressDialogFragment.listener = null;
        progressDialogFragment.showSafely(this, "compress_progress_dialog");
    }

    /**
     * Uses the tag "ProgressDialogFragment", which onDeleteFinished looks up in the child fragment
     * manager to close the dialog.
     */
    @Override
    public final void onDeleteStarted() {
        Context applicationContext = requireContext().getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = applicationContext.getString(2131952585);
        parameter.id = "";
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        ArgumentsHelper.putParcelable("parameter", parameter, progressDialogFragment);
        progressDialogFragment.listener = null;
        progressDialogFragment.showSafely(this, "ProgressDialogFragment");
    }

    /**
     * Does nothing when the title bar has not been looked up yet.
     */
    @Override
    public final void setTitleText(String title) {
        TitleBar bar = this.titleBar;
        if (bar != null) {
            TitleBar.Configure configure = bar.getConfigure();
            configure.setTitle(TitleBar.TitleMode.View, title);
            configure.apply();
        }
    }

    /**
     * Mode 2 means move and any other value means copy. The operation runs through AppRuntime with
     * operationListener attached, so its progress and conflicts come back to OperationCallback.
     */
    @Override
    public final void onPathsReady(int mode, String path, List list) {
        CloudProvider cloudProvider = CloudProvider.FILE;
        boolean move = mode == 2;
        FileOperation fileOperation = new FileOperation(requireContext(), path, move, list, cloudProvider);
        fileOperation.listener = this.operationListener;
        AppRuntime.execute(fileOperation, new Void[0]);
    }

    /**
     * Called by the presenter with the loaded folder. It stores the path, swaps the adapter's
     * items, and redraws the path bar with a new click listener each time.
     */
    @Override
    @SuppressLint({"NotifyDataSetChanged"})
    public final void showData(String path, androidx.core.util.Pair<CloudProvider, List<LayoutElement>> pair) {
        logger.debug("showData");
        this.currentPath = path;
        List<LayoutElement> list = pair.second;
        VerticalRecyclerViewFastScroller verticalRecyclerViewFastScroller = this.fastScroller;
        if (verticalRecyclerViewFastScroller != null && list != null) {
            // The fast scroller is used only for long lists. For example, 51 items turn it on and
            // 50 turn it off. A null list leaves it as it was.
            verticalRecyclerViewFastScroller.setInUse(list.size() > 50);
        }
        LayoutElementAdapter layoutElementAdapter = this.adapter;
        layoutElementAdapter.items = pair.second;
        layoutElementAdapter.notifyDataSetChanged();
        // The empty view is attached only after the first data arrives, and only once.
        if (this.firstLoad) {
            this.recyclerView.setEmptyView(this.emptyView);
            this.firstLoad = false;
        }
        this.pathView.setPath(this.currentPath);
        this.pathView.setListener(new DirectoryPathView.Listener() {
            @Override
            public final void onCloseClicked() {
                FileExplorerFragment.this.requireActivity().finish();
            }

            @Override
            public final void onPathClicked(String clickedPath) {
                // Path and storage clicks load through the presenter directly, not through
                // navigateTo. currentPath is updated when showData returns, and
                // SelectionState.targetPath is not changed here.
                app.callback2.Dispatcher.sendConcatenated("onPathClicked:", clickedPath, logger);
                FileExplorerFragment.this.presenterDelegate.get().loadPath(clickedPath);
            }

            @Override
            public final void onStorageClicked(String storagePath) {
                app.callback2.Dispatcher.sendConcatenated("onStorageClicked:", storagePath, logger);
                FileExplorerFragment.this.presenterDelegate.get().loadPath(storagePath);
            }
        });
    }

    @Override
    public final void hideProgress() {
        this.progressBar.setVisibility(8);
    }

    /**
     * Builds six title bar buttons: layout toggle, four actions, and the hidden-files toggle. Each
     * button's icon and text reflect the current listMode or preference. It then applies them to
     * the title bar when one is found in the view.
     */
    public final void setupTitleBar() {
        ArrayList<TitleBar.TitleButton> arrayList = new ArrayList<>();
        TitleBar.TitleButton layoutItem = new TitleBar.TitleButton();
        int layoutIcon = this.listMode ? 2131231749 : 2131231750;
        layoutItem.icon = new TitleBar.IconRes(layoutIcon);
        layoutItem.text = new TitleBar.TextRes(2131953126);
        layoutItem.listener = new io.bidmachine.ads.networks.gam_dynamic.m_2(this, 9);
        arrayList.add(layoutItem);
        TitleBar.TitleButton menuItem2 = new TitleBar.TitleButton();
        menuItem2.icon = new TitleBar.IconRes(2131231764);
        menuItem2.text = new TitleBar.TextRes(2131956907);
        menuItem2.listener = new ClickDispatcher(this, 2);
        arrayList.add(menuItem2);
        TitleBar.TitleButton menuItem3 = new TitleBar.TitleButton();
        menuItem3.icon = new TitleBar.IconRes(2131231755);
        menuItem3.text = new TitleBar.TextRes(2131956686);
        menuItem3.listener = new io.bidmachine.ads.networks.gam_dynamic.n_2(this, 7);
        arrayList.add(menuItem3);
        TitleBar.TitleButton menuItem4 = new TitleBar.TitleButton();
        menuItem4.icon = new TitleBar.IconRes(2131231740);
        menuItem4.text = new TitleBar.TextRes(2131953125);
        menuItem4.listener = new io.bidmachine.media3.exoplayer.analytics.d_2(this, 2);
        arrayList.add(menuItem4);
        TitleBar.TitleButton menuItem5 = new TitleBar.TitleButton();
        menuItem5.icon = new TitleBar.IconRes(2131231739);
        menuItem5.text = new TitleBar.TextRes(2131956131);
        menuItem5.listener = new DialogListener(this, 20);
        arrayList.add(menuItem5);
        // The hidden-files toggle shows the state stored under "show_hidden_files_and_folders",
        // which defaults to false. The current value is passed to its click listener.
        SharedPreferences sharedPreferences = requireContext().getSharedPreferences("file_explorer_config", 0);
        boolean showHidden = sharedPreferences == null ? false : sharedPreferences.getBoolean("show_hidden_files_and_folders", false);
        TitleBar.TitleButton hiddenFilesItem = new TitleBar.TitleButton();
        int hiddenIcon = showHidden ? 2131231747 : 2131231763;
        hiddenFilesItem.icon = new TitleBar.IconRes(hiddenIcon);
        int hiddenTitle = showHidden ? 2131953409 : 2131956871;
        hiddenFilesItem.text = new TitleBar.TextRes(hiddenTitle);
        hiddenFilesItem.listener = new SortOptionClickListener(this, showHidden);
        arrayList.add(hiddenFilesItem);
        // Before the view exists findView finds nothing. The method then returns after building
        // the list but leaves titleBar null, which other methods check.
        TitleBar bar = (TitleBar) findView(2131364787);
        this.titleBar = bar;
        if (bar == null) {
            return;
        }
        TitleBar.Configure configure = bar.getConfigure();
        // reset clears the earlier configuration, because this method runs on every layout switch
        // as well as on view creation.
        configure.reset();
        // The configure object edits the title bar it was obtained from.
        TitleBar configuredBar = bar;
        configuredBar.elevation = 0.0f;
        configuredBar.t = 0;
        configure.setBackButton(2131233706, new ViewClickDispatcher(this, 22));
        configuredBar.menuItems = arrayList;
        configuredBar.r = 2131231753;
        configure.setTitle(TitleBar.TitleMode.View, getString(2131953504));
        configure.setVisibleButtonCount(3);
        configuredBar.titleColor = androidx.core.content.ContextCompat.getColor(this.titleBar.getContext(), 2131100033);
        configuredBar.backgroundColor = androidx.core.content.ContextCompat.getColor(this.titleBar.getContext(), 2131100032);
        configuredBar.iconColor = androidx.core.content.ContextCompat.getColor(this.titleBar.getContext(), 2131100033);
        configure.apply();
    }

    /**
     * Asks before decompressing an archive. On confirm, the listener receives the element to
     * extract.
     */
    public final void showDecompressConfirm(LayoutElement layoutElement) {
        com.welvelix.common.ui.dialog.c_2.a_2 builder = new com.welvelix.common.ui.dialog.c_2.a_2(getContext());
        builder.f(2131952322);
        // The name is HTML-escaped before it goes into an HTML-formatted string. Characters such
        // as < or & in a file name then show as text rather than being read as markup.
        String name = layoutElement.name == null ? null : TextUtils.htmlEncode(layoutElement.name);
        builder.i = Html.fromHtml(getString(2131952794, name));
        builder.e(2131952322, new DecompressConfirmListener(this, layoutElement));
        builder.d(2131951986, null);
        builder.a().show();
    }

    /**
     * Builds the bottom bar actions for the current selection. Item ids 2, 3, 4, 5 and 8 are
     * always added and are enabled only with a selection. Others are added only for one or more
     * selected items. For example, no selection gives 5 disabled items, and one selected .zip file
     * gives 10 items.
     */
    public final ArrayList createBottomBarItems() {
        ArrayList arrayList = new ArrayList<>();
        int size = this.adapter.selectedItems.size();
        arrayList.add(new BottomBar.BottomBarItem(2, 0, 2131231737, 2131952256, size != 0));
        arrayList.add(new BottomBar.BottomBarItem(3, 1, 2131231741, 2131952305, size != 0));
        arrayList.add(new BottomBar.BottomBarItem(4, 2, 2131231744, 2131952573, size != 0));
        // The "Android" folder under external storage. A single selection inside it keeps the
        // single-item action disabled.
        File file = new File(Environment.getExternalStorageDirectory(), "Android");
        LayoutElementAdapter layoutElementAdapter = this.adapter;
        LayoutElement firstSelected;
        boolean isAndroidSystemFolder;
        if (layoutElementAdapter != null) {
            layoutElementAdapter.getSelectedItems();
            ArrayList<LayoutElement> selectedItems = this.adapter.getSelectedItems();
            if (!selectedItems.isEmpty()) {
                firstSelected = selectedItems.get(0);
                if (firstSelected != null) {
                    String path = firstSelected.path;
                    // A string-prefix test, so any selected path that begins with that folder's
                    // absolute path counts as inside it.
                    isAndroidSystemFolder = path != null && (path.startsWith(file.getAbsolutePath()) || path.equals(file.getAbsolutePath()));
                } else {
                    isAndroidSystemFolder = false;
                }
            } else {
                firstSelected = null;
                isAndroidSystemFolder = false;
            }
        } else {
            firstSelected = null;
            isAndroidSystemFolder = false;
        }
        boolean singleEnabled = size == 1 && !isAndroidSystemFolder;
        arrayList.add(new BottomBar.BottomBarItem(5, 3, 2131231756, 2131956698, singleEnabled));
        if (size > 0) {
            arrayList.add(new BottomBar.BottomBarItem(6, 5, 2131232038, 2131956129, true));
        }
        // The archive action is offered only for exactly one selected regular file ending in .zip
        // or .rar, compared case-insensitively.
        if (size == 1 && firstSelected != null && !firstSelected.isDirectory) {
            String lowerCase = firstSelected.path.toLowerCase();
            if (lowerCase.endsWith(".zip") || lowerCase.endsWith(".rar")) {
                arrayList.add(new BottomBar.BottomBarItem(7, 5, 2131232041, 2131956132, true));
            }
        }
        arrayList.add(new BottomBar.BottomBarItem(8, 6, 2131231762, 2131956138, size != 0));
        if (size == 1) {
            arrayList.add(new BottomBar.BottomBarItem(10, 4, 2131231745, 2131953484, true));
        }
        if (size >= 1) {
            arrayList.add(new BottomBar.BottomBarItem(19, 9, 2131231738, 2131952261, true));
            arrayList.add(new BottomBar.BottomBarItem(20, 10, 2131231754, 2131956166, true));
        }
        return arrayList;
    }

    /**
     * Sorts the items with the given comparator and shows up to four as buttons, placing the rest
     * in the overflow list. For example, 10 items give 4 buttons and 6 overflow entries. An empty
     * list hides the bar as GONE.
     */
    public final void updateBottomBar(ArrayList items) {
        items.sort(new SelectionComparator(4));
        if (!items.isEmpty()) {
            // The first four items are shown directly, the rest go into the overflow menu.
            if (items.size() <= 4) {
                BottomBar.Configure configure = this.bottomBar.getConfigure();
                BottomBar bar = this.bottomBar;
                bar.buttons = items;
                bar.moreButtons = null;
                configure.refresh();
            } else {
                // subList returns views backed by items, so items must not be changed while the
                // bar holds them.
                List shownItems = items.subList(0, 4);
                List moreItems = items.subList(4, items.size());
                BottomBar.Configure configure = this.bottomBar.getConfigure();
                BottomBar bar = this.bottomBar;
                bar.buttons = shownItems;
                bar.moreButtons = moreItems;
                configure.refresh();
            }
            this.bottomBar.setVisibility(0);
        } else {
            this.bottomBar.setVisibility(8);
        }
    }

    /**
     * Closes the delete progress dialog found by its tag if it is still attached. An empty result
     * list selects the first toast message and a non-empty one selects the second. Then selection
     * mode ends and the folder reloads.
     */
    @Override
    public final void onDeleteFinished(List<HybridFileParcelable> list) {
        Fragment fragment = getChildFragmentManager().findFragmentByTag("ProgressDialogFragment");
        if (fragment instanceof ProgressDialogFragment) {
            ((ProgressDialogFragment) fragment).a.a(this);
        }
        boolean success = CollectionUtils2.isEmpty(list);
        Toast.makeText(requireContext(), success ? 2131957544 : 2131957558, 0).show();
        exitSelectionMode();
        this.presenterDelegate.get().reload();
    }

    /**
     * Runs the rename on the AsyncTask thread pool. Each listener callback is posted through
     * MainThreadRunner so its handler runs on the main thread, and onError does nothing. Note that
     * the task receives the second FileItem before the first.
     */
    @Override
    public final void onRenamed(FileItem fileItem, FileItem fileItem2) {
        boolean rootMode = PreferenceHelper.getBoolean("rootmode");
        Context context = requireContext();
        FileActions.Listener listener = new FileActions.Listener() {
            @Override
            public final void onCancel(FileItem item) {
                MainThreadRunner.post(new com.vungle.ads.internal.a_2(this, 13));
            }

            @Override
            public final void onConflict(FileItem item, FileItem existing) {
                MainThreadRunner.post(new io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.f_2(5, this, item));
            }

            @Override
            public final void onError(FileItem item) {
            }

            @Override
            public final void onResult(FileItem item, boolean success) {
                MainThreadRunner.post(new BooleanResultRunnable(2, this, success));
            }

            @Override
            public final void onStart(FileItem item) {
                MainThreadRunner.post(new com.ironsource.H_2(13, this, item));
            }
        };
        // The "rootmode" preference read above is passed through to the task.
        new RenameFileTask(fileItem2, context, listener, fileItem, rootMode).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Non-cancelable progress dialog. Its tag "decompress_progress_dialog" is the one
     * onDecompressFinished dismisses.
     */
    @Override
    public final void showDecompressProgress() {
        Context applicationContext = requireContext().getApplicationContext();
        ProgressDialogFragment.Parameter parameter = new ProgressDialogFragment.Parameter();
        parameter.message = applicationContext.getString(2131952325);
        parameter.cancelable = false;
        parameter.id = null;
        ProgressDialogFragment progressDialogFragment = new ProgressDialogFragment();
        ArgumentsHelper.putParcelable("parameter", parameter, progressDialogFragment);
        progressDialogFragment.listener = null;
        progressDialogFragment.showSafely(this, "decompress_progress_dialog");
    }

    /**
     * Dismisses the compress dialog by tag and leaves selection mode. Unlike delete, it does not
     * reload the folder here.
     */
    @Override
    public final void onCompressFinished(boolean success) {
        dismissDialogFragment("compress_progress_dialog");
        exitSelectionMode();
        Toast.makeText(requireContext(), getString(success ? 2131952193 : 2131953109), 0).show();
    }

    @Override
    public final void onDecompressFinished(boolean success) {
        dismissDialogFragment("decompress_progress_dialog");
        exitSelectionMode();
        Toast.makeText(requireContext(), getString(success ? 2131952324 : 2131953110), 0).show();
    }

    /**
     * Creates a file on the AsyncTask thread pool. Start, cancel, error and result callbacks are
     * posted to the main thread, and conflicts are ignored. checkAccess is passed on to the result
     * handler together with the success flag.
     */
    @Override
    public final void onCreateFile(FileItem fileItem, boolean checkAccess) {
        Context context = requireContext();
        boolean rootMode = PreferenceHelper.getBoolean("rootmode");
        FileActions.Listener listener = new FileActions.Listener() {
            @Override
            public final void onCancel(FileItem item) {
                MainThreadRunner.post(new com.unity3d.services.ads.a_2(this, 14));
            }

            @Override
            public final void onConflict(FileItem item, FileItem existing) {
            }

            @Override
            public final void onError(FileItem item) {
                MainThreadRunner.post(new io.bidmachine.media3.exoplayer.audio.b_2(7, this, item));
            }

            @Override
            public final void onResult(FileItem item, boolean success) {
                MainThreadRunner.post(new CreateFileResultRunnable(this, success, checkAccess, item));
            }

            @Override
            public final void onStart(FileItem item) {
                MainThreadRunner.post(new CallbackHolder(3, this, item));
            }
        };
        new CreateFileTask(context, fileItem, listener, rootMode).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }

    /**
     * Sets currentPath before loading. It points SelectionState.targetPath at the new folder, so a
     * pending paste goes there, then refreshes whether paste is enabled.
     */
    public final void navigateTo(String path) {
        this.currentPath = path;
        this.presenterDelegate.get().loadPath(path);
        SelectionState.getInstance().targetPath = this.currentPath;
        CopyAndMoveBottomView copyAndMoveBottomView = this.copyMoveView;
        if (copyAndMoveBottomView != null) {
            copyAndMoveBottomView.setPasteEnable(SelectionState.getInstance().isMoveNeeded());
        }
    }

    /**
     * Undoes onItemLongClick: shows the title bar, fades the toolbar out, clears the selection and
     * hides the bottom bar. It returns without changes while the adapter or title bar is still
     * unset.
     */
    @SuppressLint({"NotifyDataSetChanged"})
    public final void exitSelectionMode() {
        if (this.adapter == null) {
            return;
        }
        View titleView = this.titleBar;
        if (titleView == null) {
            return;
        }
        titleView.setVisibility(0);
        SelectionToolbar.Holder holder = this.selectionToolbar.holder;
        View toolbarView = holder.view;
        toolbarView.setAlpha(1.0f);
        // The toolbar fades out over 200 ms and is set to GONE at the end.
        toolbarView.animate().alpha(0.0f).setDuration(200L).setListener(new HideOnAnimationEndListener(toolbarView, 1));
        // The selection is cleared before selection mode is turned off, and one
        // notifyDataSetChanged then redraws every row without check marks.
        this.adapter.clearSelection();
        this.adapter.setSelectionMode(false);
        this.adapter.notifyDataSetChanged();
        View bottomView = this.bottomBar;
        if (bottomView != null) {
            bottomView.setVisibility(8);
        }
    }

    /**
     * Creates the folder through FileActions.mkdir with the "rootmode" preference. Start, cancel,
     * error and result callbacks are posted to the main thread, and conflicts are ignored.
     */
    @Override
    public final void onCreateFolder(FileItem fileItem) {
        Context context = requireContext();
        boolean rootMode = PreferenceHelper.getBoolean("rootmode");
        FileActions.mkdir(context, fileItem, new FileActions.Listener() {
            @Override
            public final void onCancel(FileItem item) {
                MainThreadRunner.post(new io.bidmachine.rendering.ad.fullscreen.b_2(this, 4));
            }

            @Override
            public final void onConflict(FileItem item, FileItem existing) {
            }

            @Override
            public final void onError(FileItem item) {
                MainThreadRunner.post(new io.bidmachine.ads.networks.gam_dynamic.versions.v21_0_0.d_2(9, this, item));
            }

            @Override
            public final void onResult(FileItem item, boolean success) {
                MainThreadRunner.post(new ResultRunnable(2, this, item, success));
            }

            @Override
            public final void onStart(FileItem item) {
                MainThreadRunner.post(new io.bidmachine.media3.exoplayer.audio.c_2(8, this, item));
            }
        }, rootMode);
    }
}
