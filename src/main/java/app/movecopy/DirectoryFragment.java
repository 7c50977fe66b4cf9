/*
 * Shows file entries in a RecyclerView through FileListAdapter, with a DirectoryPresenterContract
 * presenter doing the loading and calling back showLoadResult and onLoadFinished. onCreate reads
 * the arguments and the saved list or grid choice, then configures the presenter, and
 * onViewCreated binds the views and applies that layout. A tap either opens a file, loads a
 * subdirectory through the presenter, or opens a child fragment for a media bucket; each path
 * change is also pushed to a MoveAndCopyFragment when one is found. A long press starts an action
 * mode whose callback drives the adapter's selection and fills the bottom bar; refreshContent
 * implements back navigation.
 */
package app.movecopy;

import app.mvp.MvpFragment;
import app.async.BundleBuilder;
import app.appslist.GridPickerDialog;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ActionMode;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.fileutil.ClipboardUtils;
import app.collections.CollectionUtils2;
import app.decoration.GridItemDecoration;
import app.decoration.ListItemDecoration;
import contract.DirectoryPresenterContract;
import contract.DirectoryView;
import files.FileEntry;
import app.fileops.ExplorerConfig;
import app.fileops.FileOperationException;
import app.fileops.Prefs;
import app.fileops.ShareHelper;
import app.fileops.StorageUtils;
import app.lifecycle2.Logger2;
import app.listing.FileListAdapter;
import app.file2.MimeTypes;
import app.presenter.BindPresenter;
import androidx.documentfile.provider.DocumentFile;
import app.storage.DocumentUriResolver;
import app.vault.transfer.CloudProvider;
import androidx.core.util.Pair;

import com.jalnolin.activities.FileExplorerMainActivity;
import com.jalnolin.adapters.data.LayoutElement;
import com.jalnolin.ui.presenter.DirectoryPresenter;
import com.jalnolin.ui.views.BottomBar;
import com.jalnolin.ui.views.DirectoryPathView;
import com.jalnolin.ui.views.MaterialProgressBar;
import com.jalnolin.ui.views.fastscroller.vertical.VerticalRecyclerViewFastScroller;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import one.browser.video.downloader.web.navigation.R;

/**
 * Lists one directory or media bucket and keeps the move/copy destination in step with it.
 * Arguments read in onCreate decide the mode, and the views bound in onViewCreated must exist
 * before showLoadResult or setListMode run.
 */
@BindPresenter(DirectoryPresenter.class)
public class DirectoryFragment extends AbstractTitledFragment<DirectoryPresenterContract> implements DirectoryView {
    public static final Logger2 LOGGER = new Logger2("DirectoryFragment");

    /**
     * Created in onViewCreated, so every method that touches it needs the view to exist first.
     */
    public FileListAdapter adapter;
    public String rootPath;
    public String path;
    /**
     * True for the linear list layout and false for the grid; onCreate sets it from the saved
     * preference and setListMode applies and saves it.
     */
    public boolean listMode = false;

    public LinearLayoutManager linearLayoutManager;
    public GridItemDecoration gridDivider;
    public ListItemDecoration listDivider;

    /**
     * Not null only while the selection action mode is running; refreshContent checks it so that
     * back first ends the selection.
     */
    public ActionMode actionMode;
    /**
     * Makes the empty view get attached to the RecyclerView on the first result only.
     */
    public boolean firstShow = true;
    /**
     * Parsed from the "open_mode" argument and handed to the presenter in setSortArgs.
     */
    public CloudProvider openMode;

    /**
     * True for a fragment opened from a tapped image or video bucket; such a fragment gets no
     * "path" or "root_path" arguments.
     */
    public boolean childImageVideoMode = false;
    /**
     * Decides the mode and the preference key for the layout choice; judging by those keys, 2 is
     * images and 3 is videos, and 1 is the default when the argument is absent.
     */
    public int userMode;
    /**
     * Stays -1 unless a "bucket_id" argument is given; it is passed on to the presenter.
     */
    public long bucketId = -1;


    public View emptyView;
    public MaterialProgressBar progressBar;
    public ThinkRecyclerView recyclerView;
    public VerticalRecyclerViewFastScroller fastScroller;
    public DirectoryPathView pathView;
    public BottomBar bottomBar;
    /**
     * Receives taps and long presses from the adapter; a tap toggles selection while selection
     * mode is on and otherwise opens or navigates.
     */
    public final FileListAdapter.ItemListener itemListener = new FileListAdapter.ItemListener() {
        @Override
        public void onItemClick(final int position, LayoutElement item) {
            if (adapter.selectionMode) {
                adapter.toggleSelection(position);
            } else {
                final String itemPath = item.path;
                if (item.isDirectory) {
                    // In image or video mode a directory item stands for a bucket, so instead of
                    // loading in place a new DirectoryFragment is shown for that bucket, carrying
                    // the same user mode.
                    if (isImageOrVideoMode()) {
                        final int thisMode = userMode;
                        String title = item.name;
                        long bucketIdLocal = item.bucketId;
                        // The bucket can only be opened when the host is FileExplorerMainActivity;
                        // with any other host the tap does nothing.
                        final FileExplorerMainActivity mainActivity = getActivity() instanceof FileExplorerMainActivity ? (FileExplorerMainActivity) getActivity() : null ;

                        if(mainActivity != null) {
                            // "FILE" must be the name of a CloudProvider constant, because the new
                            // fragment's onCreate passes it to valueOf.
                            Bundle bundle = BundleBuilder.of("open_mode", "FILE", "title", title);

                            bundle.putBoolean("child_image_video_mode", true);
                            bundle.putInt("user_mode", thisMode);
                            bundle.putLong("bucket_id", bucketIdLocal);

                            DirectoryFragment directoryFragment = new DirectoryFragment();
                            directoryFragment.setArguments(bundle);
                            mainActivity.showFragment(directoryFragment);
                        }
                    } else {
                        // path is updated before the load so the destination sent to
                        // MoveAndCopyFragment below matches the directory being loaded.
                        path = itemPath;
                        presenterHolder.getPresenter().loadPath(itemPath);
                        // getActivity() is used without a null check, so this needs the fragment
                        // to be attached.
                        MoveAndCopyFragment moveAndCopyFragment = MoveAndCopyFragment.find(getActivity().getSupportFragmentManager());
                        if (moveAndCopyFragment != null) {
                            moveAndCopyFragment.setDestPath(path);
                        }
                    }
                } else {
                    final Context context = getContext();
                    // OTG entries are opened as a DocumentFile resolved from the path rather than
                    // as a java.io.File.
                    if (item.openMode == CloudProvider.OTG) {
                        DocumentFile otgFile = DocumentUriResolver.getDocumentFile(context, itemPath, false);
                        // The "texteditor_newstack" preference, false by default, is passed to
                        // both the direct open and the fallback chooser.
                        boolean newStack = Prefs.prefs.getBoolean("texteditor_newstack", false);
                        try {
                            ClipboardUtils.openDocument(context, otgFile, newStack);
                        } catch (Exception e) {
                            // no app could open the file directly, let the user choose one
                            Toast.makeText(context, context.getString(R.string.noappfound), Toast.LENGTH_LONG).show();
                            ClipboardUtils.openDocumentWith(context, otgFile, newStack);
                        }
                    } else
                        ClipboardUtils.openFile(new File(item.path),
                                context,
                                false,
                                true);
                }
            }
        }

        @Override
        public boolean onItemLongClick(int position) {
            // A long press only starts an action mode when none is running; otherwise it is
            // swallowed.
            if (!adapter.selectionMode && getActivity() != null) {
                // startActionMode runs onCreateActionMode, which turns selection mode on, so the
                // toggle on the next line selects the pressed item.
                actionMode = getActivity().startActionMode(actionModeCallback);
                adapter.toggleSelection(position);
            }
            // Always returns true, so the long press is consumed even when it was ignored.
            return true;
        }
    };

    /**
     * Recursively walks a file or directory tree depth first and adds one ShareItem per regular
     * file with its absolute path and a MIME type. The size check runs at the start of each call,
     * so with 100 items a call still adds one more, and the next call, seeing 101, throws
     * FileOperationException.
     */
    public static void collectFiles(File file, ArrayList<ShareHelper.ShareItem> files) throws FileOperationException {
        if (files.size() > 100) {
            throw new FileOperationException();
        }

        if (file.isDirectory()) {
            File[] stuff = file.listFiles();
            // listFiles returns null when the directory cannot be listed; that directory is then
            // skipped instead of failing.
            if (stuff != null) {
                for (File kid : stuff) {
                    collectFiles(kid, files);
                }
            }
        } else {
            boolean z3 = TextUtils.isEmpty(MimeTypes.getExtension(file.getName()));
            String fallbackMime = "*/*";
            ShareHelper.ShareItem localFile;
            if (z3) {
                localFile = new ShareHelper.ShareItem(file.getAbsolutePath(), "*/*");
            } else {
                String mime = MimeTypes.getMimeType(file.getAbsolutePath(), file.isDirectory());
                String mimeType = !TextUtils.isEmpty(mime) ? mime : fallbackMime;
                localFile = new ShareHelper.ShareItem(file.getAbsolutePath(), mimeType);
            }
            files.add(localFile);
        }
    }

    /**
     * Turns selected elements into a flat list of shareable files; a FileOperationException from
     * collectFiles, including the size limit, stops the whole expansion and reaches the caller.
     */
    public final ArrayList<ShareHelper.ShareItem> expandElements(ArrayList<LayoutElement> elements) throws FileOperationException {
        ArrayList<ShareHelper.ShareItem> fileEntries = new ArrayList<>();

        for (LayoutElement item : elements) {
            // Elements without a path are skipped silently.
            if (item.path == null) {
                continue;
            }
            // In image or video mode each element is a bucket, so its files come from
            // StorageUtils.getBucketElements and the element's own path is not walked.
            if (isImageOrVideoMode()) {
                // for image/video buckets, collect the files of each bucket
                ArrayList<LayoutElement> bucketElements = StorageUtils.getBucketElements(getContext(), item);
                if (!CollectionUtils2.isEmpty(bucketElements)) {
                    for (LayoutElement bucketElement : bucketElements) {
                        collectFiles(new File(bucketElement.path), fileEntries);
                    }
                }
                continue;
            }

            // Outside media mode the element's path is walked, recursing into directories.
            collectFiles(new File(item.path), fileEntries);
        }

        return fileEntries;
    }

    /**
     * True only for user modes 2 and 3, the image and video modes per the preference keys used
     * below.
     */
    public final boolean isImageOrVideoMode() {
        return userMode == 2 || userMode == 3;
    }

    /**
     * Called by the presenter with the loaded path and entries; it replaces the adapter's whole
     * item list and redraws everything, so views from onViewCreated must already be bound.
     */
    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void showLoadResult(String path, Pair<CloudProvider, List<LayoutElement>> data) {
        LOGGER.d("showData");

        this.path = path;
        List<LayoutElement> datas = data.second;
        if (this.fastScroller != null && datas != null) {
            // The fast scroller is switched on only for more than 50 entries, for example 51 turns
            // it on and 50 leaves it off.
            this.fastScroller.setInUse(datas.size() > 50);
        }
        // The element list is cast to List<Object> without copying, so the adapter keeps the
        // presenter's list instance.
        adapter.items = (List<Object>) (List) datas;
        adapter.notifyDataSetChanged();
        // The empty view is attached only on the first result and later calls skip this.
        if (this.firstShow) {
            this.recyclerView.setEmptyView(this.emptyView);
            this.firstShow = false;
        }
        // Each new listing starts at the top rather than keeping the previous scroll position.
        this.recyclerView.scrollToPosition(0);
        this.pathView.setPath(this.path);
        // The listener is set again on every load; back finishes the whole activity, while a click
        // or long click on a path segment reloads through the presenter.
        this.pathView.setListener(
                new DirectoryPathView.PathListener() {
                    @Override
                    public void onBack() {
                        DirectoryFragment.this.requireActivity().finish();
                    }

                    @Override
                    public void onSegmentClick(String path) {
                        app.logging.LogHelper.log("onPathClicked:", path, DirectoryFragment.LOGGER);
                        // Unlike a tap on a directory item, a segment click only reloads and does
                        // not push a destination to MoveAndCopyFragment.
                        DirectoryFragment.this.presenterHolder.getPresenter().loadPath(path);
                    }

                    @Override
                    public void onSegmentLongClick(String storagePath) {
                        app.logging.LogHelper.log("onStorageClicked:", storagePath, DirectoryFragment.LOGGER);
                        DirectoryFragment.this.presenterHolder.getPresenter().loadPath(storagePath);
                    }
                }
        );
    }

    /**
     * Opens a picker for the given action with the adapter's current selection; image or video
     * mode uses GridPickerDialog with image_mode true for mode 2 and false for mode 3, and other
     * modes use DirectoryPickerDialog.
     */
    public final void showChooseDialog(int action) {
        if (isImageOrVideoMode()) {
            if (userMode == 2) {
                ArrayList<LayoutElement> selectedStorages = this.adapter.getSelectedItems();
                Bundle args = new Bundle();
                args.putBoolean("image_mode", true);
                args.putInt("action", action);
                args.putParcelableArrayList("selected_layout_elements", selectedStorages);
                GridPickerDialog mDialogFragment = new GridPickerDialog();
                mDialogFragment.setArguments(args);
                mDialogFragment.show(getActivity(), "ChooseImageVideoDirectoryFragment");
            } else {
                ArrayList<LayoutElement> selectedStorages = this.adapter.getSelectedItems();
                Bundle args = new Bundle();
                args.putBoolean("image_mode", false);
                args.putInt("action", action);
                args.putParcelableArrayList("selected_layout_elements", selectedStorages);
                GridPickerDialog mDialogFragment = new GridPickerDialog();
                mDialogFragment.setArguments(args);
                mDialogFragment.show(getActivity(), "ChooseImageVideoDirectoryFragment");
            }
        } else {
            // The action code is passed through unchanged, together with the selected items.
            DirectoryPickerDialog.newInstance(action, adapter.getSelectedItems()).show(getActivity(), "ChooseDirectoryDialogFragment");
        }
    }

    /**
     * Switches between grid and list layout and then saves the choice. When getContext() is null
     * the layout is left as it is, yet the preference is still written and the menu is still
     * invalidated.
     */
    public final void setListMode(boolean listMode) {
        if (!listMode) {
            Context context = getContext();
            if (context != null) {
                this.listMode = false;

                // In grid mode the list divider is removed when any decoration exists, and the
                // grid divider takes its place.
                if (this.recyclerView.getItemDecorationCount() != 0) {
                    this.recyclerView.removeItemDecoration(this.listDivider);

                }
                if (this.gridDivider == null) {
                    this.gridDivider = new GridItemDecoration(context);
                }

                this.recyclerView.addItemDecoration(this.gridDivider);

                // The top-level image or video bucket list uses 2 columns, while a child bucket
                // view and every other mode use the document_span integer resource.
                int spanCount = !isImageOrVideoMode() || childImageVideoMode
                        ? getResources().getInteger(R.integer.document_span) : 2;

                // In grid mode compactMode becomes false, since listMode was set to false just
                // above.
                adapter.compactMode = this.listMode;


                // A new GridLayoutManager is created on every switch to grid, whereas the linear
                // manager and both decorations are created once and reused.
                final GridLayoutManager layoutManager = new GridLayoutManager(context, spanCount);
                this.recyclerView.setLayoutManager(layoutManager);
                adapter.notifyDataSetChanged();
            }
        } else {
            Context context = getContext();
            if (context != null) {
                this.listMode = true;

                if (this.linearLayoutManager == null) {
                    this.linearLayoutManager = new LinearLayoutManager(context);
                }
                if (this.recyclerView.getItemDecorationCount() != 0) {
                    this.recyclerView.removeItemDecoration(this.gridDivider);
                }
                if (this.listDivider == null) {
                    // The list divider is inset on the start side when the boolean resource is
                    // true and on the end side otherwise, with the other side set to 0.
                    boolean dividerInsetLeft = getResources().getBoolean(R.bool.list_divider_inset_left);
                    int dividerInset = getResources().getDimensionPixelSize(R.dimen.list_divider_inset);
                    this.listDivider = new ListItemDecoration(context);
                    if (dividerInsetLeft) {
                        this.listDivider.startInset = dividerInset;
                        this.listDivider.endInset = 0;
                    } else {
                        this.listDivider.startInset = 0;
                        this.listDivider.endInset = dividerInset;
                    }
                }
                this.recyclerView.addItemDecoration(this.listDivider);
                adapter.compactMode = this.listMode;
                this.recyclerView.setLayoutManager(this.linearLayoutManager);
                this.adapter.notifyDataSetChanged();
            }
        }

        // remember the chosen view mode (1 = list, 2 = grid) per user mode
        Context context = getContext();
        // Saved as 1 for list and 2 for grid, the same values onCreate compares against.
        int viewMode = listMode ? 1 : 2;
        // Each user mode from 1 to 7 has its own key, so images and videos remember their layouts
        // separately; other modes are not saved here.
        switch (userMode) {
            case 1 -> ExplorerConfig.configLogger.putInt(context, viewMode, "user_mode");
            case 2 -> ExplorerConfig.configLogger.putInt(context, viewMode, "user_mode_image");
            case 3 -> ExplorerConfig.configLogger.putInt(context, viewMode, "user_mode_video");
            case 4 -> ExplorerConfig.configLogger.putInt(context, viewMode, "user_mode_audio");
            case 5 -> ExplorerConfig.configLogger.putInt(context, viewMode, "user_mode_document");
            case 6 -> ExplorerConfig.configLogger.putInt(context, viewMode, "user_mode_archive");
            case 7 -> ExplorerConfig.configLogger.putInt(context, viewMode, "user_mode_user_app");
            default -> {
            }
        }

        // The options menu is rebuilt so it reflects the new layout, but only when the host is
        // FileExplorerMainActivity.
        final FileExplorerMainActivity mainActivity = getActivity() instanceof FileExplorerMainActivity ? (FileExplorerMainActivity) getActivity() : null ;
        if(mainActivity != null) {
            mainActivity.supportInvalidateOptionsMenu();
        }

    }



    /**
     * Reads the arguments and the saved layout choice, then configures the presenter, all before
     * onViewCreated uses listMode and before any load is requested.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are required. open_mode must name an CloudProvider constant, otherwise valueOf
        // throws.
        Bundle args = getArguments();
        childImageVideoMode = args.getBoolean("child_image_video_mode", false);
        bucketId = args.getLong("bucket_id", -1);
        openMode = CloudProvider.valueOf(args.getString("open_mode"));
        this.path = args.getString("path");
        userMode = args.getInt("user_mode", 1);
        // check list or grid

        final Context context = getContext();

        // Grid (2) is the fallback when no preference exists; the prefs null checks fall back to
        // the same defaults.
        int isListViewSaved = 2;
        switch (userMode) {
            case 2 -> {
                SharedPreferences prefs = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
                if (prefs == null) {
                    isListViewSaved = 2;
                    break;
                }
                isListViewSaved = prefs.getInt("user_mode_image", 2);
            }
            case 3 -> {
                SharedPreferences prefs = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
                if (prefs == null) {
                    isListViewSaved = 2;
                    break;
                }
                isListViewSaved = prefs.getInt("user_mode_video", 2);
            }
            case 4 -> {
                SharedPreferences prefs = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
                if (prefs == null) {
                    isListViewSaved = 2;
                    break;
                }
                isListViewSaved = prefs.getInt("user_mode_audio", 2);
            }
            case 5 -> {
                SharedPreferences prefs = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
                if (prefs == null) {
                    isListViewSaved = 2;
                    break;
                }
                isListViewSaved = prefs.getInt("user_mode_document", 2);
            }
            case 6 -> {
                SharedPreferences prefs = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
                if (prefs == null) {
                    isListViewSaved = 2;
                    break;
                }
                isListViewSaved = prefs.getInt("user_mode_archive", 2);
            }
            // User mode 7 is the only mode whose default is list (1) rather than grid.
            case 7 -> {
                SharedPreferences prefs = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
                if (prefs == null) {
                    isListViewSaved = 1;
                    break;
                }
                isListViewSaved = prefs.getInt("user_mode_user_app", 1);
            }
            // Mode 1 and any mode outside 2 to 7 read the shared "user_mode" key.
            default -> {
                SharedPreferences prefs = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
                if (prefs == null) {
                    isListViewSaved = 2;
                    break;
                }
                isListViewSaved = prefs.getInt("user_mode", 2);
            }
        }

        // Any saved value other than 1 means grid.
        listMode = isListViewSaved == 1;

        // root_path is only read here and is later compared with path in refreshContent to detect
        // the root.
        this.rootPath = args.getString("root_path");
        this.path = args.getString("path");

        // Sort arguments, bucket id and current path are set on the presenter here, before any
        // load it performs.
        final DirectoryPresenterContract presenter = presenterHolder.getPresenter();
        presenter.setSortArgs(this.openMode, this.childImageVideoMode, this.userMode);
        presenter.setBucketId(this.bucketId);
        presenter.setCurrentPath(this.path);

        // The starting path is offered as the move/copy destination right away; getActivity() must
        // be non-null at this point.
        MoveAndCopyFragment moveAndCopyFragment = MoveAndCopyFragment.find(getActivity().getSupportFragmentManager());
        if (moveAndCopyFragment != null) {
            moveAndCopyFragment.setDestPath(path);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_directory, container, false);
    }

    /**
     * The order matters: the RecyclerView and adapter are set up before setListMode, because
     * setListMode changes the adapter's compactMode, swaps decorations and calls
     * notifyDataSetChanged.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.emptyView = view.findViewById(R.id.empty_view);
        this.progressBar = view.findViewById(io.bidmachine.R.id.progress_bar);
        this.recyclerView = view.findViewById(R.id.entries_recycler_view);
        // Fixed size tells the RecyclerView that adapter changes do not alter its own dimensions.
        this.recyclerView.setHasFixedSize(true);
        this.fastScroller = view.findViewById(R.id.fast_scroller);
        // The fast scroller is optional in the layout; without it showLoadResult skips setInUse as
        // well.
        if (this.fastScroller != null) {
            this.fastScroller.setRecyclerView(this.recyclerView);
            this.fastScroller.setTimeout(1000);
            this.recyclerView.addOnScrollListener(this.fastScroller.getOnScrollListener());
        }
        // The adapter is told at creation whether it is in image or video mode.
        this.adapter = new FileListAdapter(isImageOrVideoMode());
        this.recyclerView.setAdapter(this.adapter);
        this.adapter.listener = this.itemListener;
        this.adapter.selectionCountUpdater = new io.bidmachine.media3.exoplayer.p0_2(this);
        // Applies the layout chosen in onCreate; this also saves that choice again.
        setListMode(this.listMode);
        this.bottomBar = view.findViewById(R.id.bottom_bar);
        this.bottomBar.setShowMenuEntrance(true);
        this.bottomBar.setOnMenuClickListener(new io.bidmachine.media3.exoplayer.MenuActionHandler(this));
        // pathView must be bound here because showLoadResult calls setPath and setListener on it
        // without a null check.
        this.pathView = view.findViewById(R.id.direct_path_view);
    }

    /**
     * Only hides the progress bar; this class never makes it visible again.
     */
    @Override
    public void onLoadFinished() {
        this.progressBar.setVisibility(View.GONE);
    }

    /**
     * Back handling, in priority order. An open action mode only ends the selection. A child
     * bucket view returns to the bucket list: index 0 for images, 1 for videos. At the root path
     * the home screen is shown. Anywhere else the path from FileEntry.resolve is loaded and
     * becomes the destination. Outside child mode, root_path must have been supplied.
     */
    @Override
    public void refreshContent() {
        if (this.actionMode != null) {
            this.adapter.clearSelection();
            this.actionMode.finish();
            return;
        }
        if (this.childImageVideoMode) {
            final int thisMode = userMode;
            final FileExplorerMainActivity mainActivity = getActivity() instanceof FileExplorerMainActivity ? (FileExplorerMainActivity) getActivity() : null ;
            if (mainActivity == null) {
                return;
            }
            if (thisMode == 2) {
                mainActivity.showCustomFolder(0, thisMode, getString(R.string.image));
            }
            if (thisMode == 3) {
                mainActivity.showCustomFolder(1, thisMode, getString(R.string.video));
            }
        } else if (this.rootPath.equals(this.path)) {
            final FileExplorerMainActivity mainActivity = getActivity() instanceof FileExplorerMainActivity ? (FileExplorerMainActivity) getActivity() : null ;
            if(mainActivity != null) {
                mainActivity.showFragment(new HomeFragment());
            }
        } else {
            Context context = getContext();
            // The current path is always wrapped as a CloudProvider.FILE entry, whatever openMode
            // is, and resolve supplies the path to go back to.
            FileEntry file = new FileEntry(this.path, CloudProvider.FILE);
            this.path = file.resolve(context);
            presenterHolder.getPresenter().loadPath(this.path);
            MoveAndCopyFragment moveAndCopyFragment = MoveAndCopyFragment.find(getActivity().getSupportFragmentManager());
            if (moveAndCopyFragment != null) {
                moveAndCopyFragment.setDestPath(path);
            }
        }
    }

    /**
     * Drives selection mode: it turns it on at creation, rebuilds the select-all label and bottom
     * bar on each prepare, handles the two custom menu actions, and resets everything on destroy.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(R.menu.action_mode_directory, menu);

            // Both items use custom action views, so their clicks are passed to
            // onActionItemClicked explicitly through ActionModeClickListener.
            final MenuItem menuItem = menu.findItem(R.id.menu_select_interval);
            menuItem.getActionView().setOnClickListener(
                    new ActionModeClickListener(this, mode, menuItem)
            );

            final MenuItem selectAllItem = menu.findItem(R.id.menu_select_all);
            selectAllItem.getActionView().setOnClickListener(
                    new ActionModeClickListener(this, mode, selectAllItem)
            );

            // Selection mode is on before onItemLongClick toggles the first item, and
            // notifyDataSetChanged redraws every row in selection style.
            adapter.setSelectionMode(true);
            adapter.notifyDataSetChanged();
            return true;
        }

        // Recomputes the select-all label and the bottom bar from the current selection count each
        // time the action mode is prepared.
        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            final MenuItem menuItem = menu.findItem(R.id.menu_select_all);
            final TextView selectAllTextView = menuItem.getActionView().findViewById(R.id.tv_menu_name);
            selectAllTextView.setText(adapter.isAllSelected() ? R.string.unselect_all : R.string.select_all);

            final List<BottomBar.BottomBarItem> bottomBarActions = new ArrayList<>();
            // Counts the selected items; this count decides which bottom bar items are added and
            // the boolean passed to several of them.
            final int selectedCount = adapter.selectedItems.size();

            // region: Bottom bar actions
            if (isImageOrVideoMode()) {
                // In image or video mode "copy to" and "move to" are passed true whatever the
                // count, delete and share depend on a non-empty selection, and info is added only
                // with exactly one selected.
                bottomBarActions.add(new BottomBar.BottomBarItem(
                        19,
                        0,
                        R.drawable.ic_menu_copy,
                        R.string.copy_to,
                        true
                ));

                bottomBarActions.add(new BottomBar.BottomBarItem(
                        20,
                        1,
                        R.drawable.ic_vector_move_to,
                        R.string.move_to,
                        true
                ));
                bottomBarActions.add(new BottomBar.BottomBarItem(
                        4,
                        2,
                        R.drawable.ic_menu_delete,
                        R.string.delete,
                        selectedCount != 0
                ));

                bottomBarActions.add(new BottomBar.BottomBarItem(
                        8,
                        3,
                        R.drawable.ic_menu_share,
                        R.string.menu_share,
                        selectedCount != 0
                ));

                // With one selected item this mode has five items, so after the split four are
                // shown and one goes to overflow.
                if (selectedCount == 1) {
                    bottomBarActions.add(new BottomBar.BottomBarItem(
                            10,
                            4,
                            R.drawable.ic_menu_info,
                            R.string.info,
                            true
                    ));
                }
            } else {
                bottomBarActions.add(new BottomBar.BottomBarItem(
                        2,
                        0,
                        R.drawable.ic_menu_copy,
                        io.bidmachine.R.string.copy,
                        selectedCount != 0
                ));
                bottomBarActions.add(new BottomBar.BottomBarItem(
                        3,
                        1,
                        R.drawable.ic_menu_cut,
                        R.string.cut,
                        selectedCount != 0
                ));
                bottomBarActions.add(new BottomBar.BottomBarItem(
                        4,
                        2,
                        R.drawable.ic_menu_delete,
                        R.string.delete,
                        selectedCount != 0
                ));
                // Rename is the only item whose flag requires exactly one selected item.
                bottomBarActions.add(new BottomBar.BottomBarItem(
                        5,
                        3,
                        R.drawable.ic_menu_rename_file,
                        R.string.rename,
                        selectedCount == 1
                ));
                bottomBarActions.add(new BottomBar.BottomBarItem(
                        6,
                        5,
                        R.drawable.ic_menu_compressed,
                        R.string.menu_compress,
                        selectedCount != 0
                ));
                bottomBarActions.add(new BottomBar.BottomBarItem(
                        7,
                        5,
                        R.drawable.ic_menu_compressed,
                        R.string.menu_decompress,
                        true
                ));
                bottomBarActions.add(new BottomBar.BottomBarItem(
                        8,
                        6,
                        R.drawable.ic_menu_share,
                        R.string.menu_share,
                        selectedCount != 0
                ));
                if (selectedCount == 1) {
                    bottomBarActions.add(new BottomBar.BottomBarItem(
                            10,
                            4,
                            R.drawable.ic_menu_info,
                            R.string.info,
                            true
                    ));
                }
                bottomBarActions.add(new BottomBar.BottomBarItem(
                        1,
                        7,
                        R.drawable.ic_vector_open,
                        R.string.menu_open,
                        selectedCount != 0
                ));
                // Bookmark is added only when the single selected item is a directory; with a
                // directory selected the file mode builds 12 items, 4 of which are shown and 8 go
                // to overflow.
                if (selectedCount == 1) {
                    Collection<LayoutElement> values = adapter.selectedItems.values();
                    if (values != null && values.size() == 1 && values.iterator().next().isDirectory) {
                        bottomBarActions.add(new BottomBar.BottomBarItem(
                                11,
                                20,
                                R.drawable.ic_menu_bookmark,
                                R.string.bookmark,
                                true
                        ));
                    }
                }
                // "Copy to" and "move to" are added only with at least one selection, unlike media
                // mode where they are always added.
                if (selectedCount >= 1) {
                    bottomBarActions.add(new BottomBar.BottomBarItem(
                            19,
                            9,
                            R.drawable.ic_menu_copy,
                            R.string.copy_to,
                            true
                    ));
                    bottomBarActions.add(new BottomBar.BottomBarItem(
                            20,
                            10,
                            R.drawable.ic_vector_move_to,
                            R.string.move_to,
                            true
                    ));
                }
            }
            // endregion
            Collections.sort(bottomBarActions, new io.bidmachine.media3.exoplayer.trackselection.a_2(1));

            // The list has been sorted just above, so the split into shown and overflow items
            // follows that order; subList returns views backed by bottomBarActions.
            List<BottomBar.BottomBarItem> itemDisplay;
            List<BottomBar.BottomBarItem> itemHidden;

            if (bottomBarActions.size() > 0) {
                // at most four buttons are shown, the rest go to the overflow menu
                if (bottomBarActions.size() <= 4) {
                    itemDisplay = bottomBarActions;
                    itemHidden = null;
                    BottomBar.Configure configure = bottomBar.getConfigure();
                    bottomBar.buttons = itemDisplay;
                    bottomBar.moreButtons = itemHidden;
                    configure.refresh();
                } else {
                    // For example with 7 items, indices 0 to 3 are shown and 4 to 6 go to the
                    // overflow list.
                    itemDisplay = bottomBarActions.subList(0, 4);
                    itemHidden = bottomBarActions.subList(4, bottomBarActions.size());
                    BottomBar.Configure configure = bottomBar.getConfigure();
                    bottomBar.buttons = itemDisplay;
                    bottomBar.moreButtons = itemHidden;
                    configure.refresh();
                }
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                bottomBar.setVisibility(View.GONE);
            }

            return true;
        }

        // Handles only the two custom items: select_interval calls commitSelection, and select_all
        // clears when all are selected and selects all otherwise. It returns true for any item.
        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            if (item.getItemId() == R.id.menu_select_interval) {
                adapter.commitSelection();
            } else if (item.getItemId() == R.id.menu_select_all) {
                if (adapter.isAllSelected()) {
                    adapter.clearSelection();
                } else {
                    adapter.selectAll();
                }
            }
            return true;
        }

        // Runs when the action mode ends, including the finish called from refreshContent, and
        // takes the adapter out of selection mode.
        @Override
        public void onDestroyActionMode(ActionMode mode) {
            adapter.clearSelection();
            adapter.setSelectionMode(false);
            adapter.notifyDataSetChanged();
            // Clearing actionMode lets the next back press in refreshContent navigate instead of
            // ending a selection.
            actionMode = null;
            bottomBar.setVisibility(View.GONE);
        }
    };
}
