/*
 * Lists one folder's contents in a RecyclerView that can switch between list and grid layouts. In
 * image and video modes it lists entries that open as buckets. A long press starts an action mode,
 * with a bottom bar of actions for the selection. onCreate reads the arguments and the saved
 * layout choice and configures the presenter. onViewCreated wires the adapter, fast scroller and
 * bottom bar, and the presenter answers through showData and hideProgress. currentPath is shared
 * navigation state: item clicks, reload and showData all rewrite it. actionMode and the adapter's
 * selection mode are kept in step by the selection listener and the action-mode callback.
 */
package app.appslist;

import one.browser.video.downloader.web.navigation.R;

import adapters.LayoutElementAdapter;
import app.bundle.BundleHelper;
import app.callback2.Dispatcher;
import app.collections.CollectionUtils2;
import app.contract.DirectoryPresenterApi;
import app.contract.DirectoryView;
import app.crypto2.Constants;
import app.decoration.GridItemDecoration;
import app.decoration.ListItemDecoration;
import app.fileexplorer.ConfigHolder;
import app.fileexplorer.FileEntries;
import app.fileexplorer.FileLimitException;
import app.fileexplorer.PreferenceHelper;
import app.fileexplorer.StorageUtils;
import app.file.FileItem;
import app.lifecycle2.Logger2;
import app.log2.PrefsHelper;
import app.mime.MimeUtils;
import app.presenter.BindPresenter;
import app.ui.listener.ActionClickListener;
import app.ui.listener.ActionClickListener2;
import app.vault.transfer.CloudProvider;
import app.storage.DocumentUriResolver;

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
import androidx.recyclerview.widget.RecyclerView;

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

/**
 * Every presenter call in this class goes through presenterProvider.getPresenter() rather than a
 * cached field.
 */
@BindPresenter(DirectoryPresenter.class)
public class DirectoryFragment extends AbstractTitledFragment<DirectoryPresenterApi> implements DirectoryView {
    public static final Logger2 LOG = new Logger2("DirectoryFragment");

    /**
     * True for the list layout and false for grid; loaded in onCreate from the per-mode preference
     * and changed only by setListLayout, which also writes it back.
     */
    public boolean isListLayout = false;
    public LayoutElementAdapter adapter;
    /**
     * Lets showData attach the empty view to the recycler on its first call only.
     */
    public boolean firstLoad = true;
    /**
     * Non-null only while a selection action mode is running; reload and onItemLongClick test it,
     * and onDestroyActionMode sets it back to null.
     */
    public ActionMode actionMode;
    /**
     * Both decorations are created on first use and then reused, so a layout switch removes one
     * instance and adds the other instead of building new ones.
     */
    public GridItemDecoration gridDecoration;
    public ListItemDecoration listDecoration;
    /**
     * Kept across layout switches, unlike the GridLayoutManager, which setListLayout builds anew
     * on every switch to grid.
     */
    public LinearLayoutManager linearLayoutManager;
    public DirectoryPathView pathView;
    /**
     * Top of navigation: when currentPath equals it, reload leaves for HomeFragment instead of
     * moving to the parent.
     */
    public String rootPath;
    /**
     * Folder on screen; set from the arguments, by directory taps outside media mode, by reload's
     * step to the parent and by every showData call.
     */
    public String currentPath;
    public ThinkRecyclerView recyclerView;
    public VerticalRecyclerViewFastScroller fastScroller;
    public BottomBar bottomBar;
    public View emptyView;
    public MaterialProgressBar progressBar;
    /**
     * Parsed from the open_mode argument and handed to the presenter together with
     * childImageVideoMode and userMode.
     */
    public CloudProvider openMode;
    /**
     * Picks the preference key for the layout choice; 2 and 3 are the media modes tested by
     * isMediaMode, and 7 defaults to list where the others default to grid.
     */
    public int userMode;
    /**
     * True for a fragment opened by tapping a directory in media mode; reload then returns to the
     * top-level media list, and the grid is not fixed at two columns.
     */
    public boolean childImageVideoMode = false;
    /**
     * Stays -1 unless passed in; child media fragments receive the tapped item's bucketId.
     */
    public long bucketId = -1;

    @Override
    public final void onCreate(@Nullable Bundle savedState) {
        super.onCreate(savedState);
        // Arguments must be present; every value below is read from this bundle.
        Bundle args = getArguments();
        childImageVideoMode = args.getBoolean("child_image_video_mode", false);
        bucketId = args.getLong("bucket_id", -1);
        // Enum.valueOf throws when open_mode is missing or is not a CloudProvider constant name,
        // so callers have to supply it.
        openMode = CloudProvider.valueOf(args.getString("open_mode"));
        currentPath = args.getString("path");
        // A missing user_mode means 1, which reads the plain user_mode key through the default
        // branch.
        userMode = args.getInt("user_mode", 1);
        Context context = getContext();
        // Layout mode stored per user mode: 1 = list, 2 = grid
        int mode = 2;
        // All branches read the same preferences file, and the per-mode keys let each mode
        // remember its own layout. With nothing stored, mode 7 falls back to 1 and every other
        // mode to 2; for example userMode 4 on first run gives mode 2 and so a grid.
        switch (userMode) {
            case 2: {
                SharedPreferences preferences = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
                if (preferences != null) {
                    mode = preferences.getInt("user_mode_image", 2);
                }
                break;
            }
            case 3: {
                SharedPreferences preferences = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
                if (preferences != null) {
                    mode = preferences.getInt("user_mode_video", 2);
                }
                break;
            }
            case 4: {
                SharedPreferences preferences = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
                if (preferences != null) {
                    mode = preferences.getInt("user_mode_audio", 2);
                }
                break;
            }
            case 5: {
                SharedPreferences preferences = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
                if (preferences != null) {
                    mode = preferences.getInt("user_mode_document", 2);
                }
                break;
            }
            case 6: {
                SharedPreferences preferences = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
                if (preferences != null) {
                    mode = preferences.getInt("user_mode_archive", 2);
                }
                break;
            }
            case 7: {
                SharedPreferences preferences = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
                mode = preferences == null ? 1 : preferences.getInt("user_mode_user_app", 1);
                break;
            }
            default: {
                SharedPreferences preferences = context.getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE);
                if (preferences != null) {
                    mode = preferences.getInt("user_mode", 2);
                }
                break;
            }
        }
        // Any stored value other than 1 counts as grid.
        isListLayout = (mode == 1);
        rootPath = args.getString("root_path");
        currentPath = args.getString("path");

        // The presenter is configured before any view exists, so its first load already knows the
        // mode, bucket and path.
        DirectoryPresenterApi presenter = presenterProvider.getPresenter();
        presenter.setSortOptions(openMode, childImageVideoMode, userMode);
        presenter.setBucketId(bucketId);
        presenter.setCurrentPath(currentPath);
        // Keeps the title navigator's path in step; when findInstance returns null the update is
        // skipped.
        TitleNavigatorFragment navigator = TitleNavigatorFragment.findInstance(getActivity().getSupportFragmentManager());
        if (navigator != null) {
            navigator.updatePath(currentPath);
        }
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The inflated layout must hold the empty_view, progress, recycler, fastscroller,
        // bottom_bar and path_list ids that onViewCreated looks up.
        return inflater.inflate(2131558943, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View root, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(root, savedInstanceState);
        emptyView = root.findViewById(R.id.empty_view);
        progressBar = root.findViewById(R.id.progress);
        recyclerView = root.findViewById(R.id.recycler);
        // Tells RecyclerView that adapter changes never change its own size, so it can skip
        // relayout of itself on item updates.
        recyclerView.setHasFixedSize(true);

        fastScroller = root.findViewById(R.id.fastscroller);
        // The fast scroller is optional in the layout; all wiring to it is skipped when it is
        // absent, and showData checks for it again.
        if (fastScroller != null) {
            // Connect the recycler to the scroller (to let the scroller scroll the list)
            fastScroller.setRecyclerView(recyclerView);
            // Connect the scroller to the recycler (to let the recycler scroll the scroller's handle)
            fastScroller.setTimeout(1000);
            recyclerView.addOnScrollListener(fastScroller.getOnScrollListener());
        }

        // isMediaMode reads userMode, so onCreate must already have run; setListLayout below also
        // needs this adapter and recyclerView to be set.
        adapter = new LayoutElementAdapter(isMediaMode());
        adapter.itemListener = itemClickListener;
        // Runs as the selection count changes: reaching zero ends the action mode, and
        // onDestroyActionMode then resets the adapter; any other count invalidates the mode so
        // onPrepareActionMode rebuilds the bottom bar.
        adapter.selectionListener = selected -> {
            if (selected == 0 && actionMode != null) {
                actionMode.finish();
            } else if (actionMode != null) {
                actionMode.invalidate();
            }
        };

        recyclerView.setAdapter(adapter);
        // Applies the stored layout, and in doing so also writes the same value back to
        // preferences and refreshes the options menu.
        setListLayout(isListLayout);

        bottomBar = root.findViewById(R.id.bottom_bar);
        bottomBar.setShowMenuEntrance(true);
        // The entries come from onPrepareActionMode; only ids 2 and 3 are handled here, and a
        // click on any other entry does nothing.
        bottomBar.setOnMenuClickListener((position, menuItem) -> {
            int id = (int) menuItem.getId();
            // 2 = move to, 3 = copy to
            if (id == 2 || id == 3) {
                showChooseDestination(id);
            }
        });
        pathView = root.findViewById(R.id.path_list);
    }

    @Override
    public final void reload() {
        // Works as a step back: an open selection is cancelled first, and nothing else happens on
        // that call.
        if (actionMode != null) {
            adapter.clearSelection();
            actionMode.finish();
            return;
        }

         // A child media fragment goes back to the top-level list: index 0 for user mode 2, index
         // 1 for user mode 3, and no action for any other mode.
         if (childImageVideoMode) {
             int user = userMode;
             FileExplorerMainActivity activity = getActivity() instanceof FileExplorerMainActivity ? (FileExplorerMainActivity) getActivity() : null;
             if (activity != null) {
                 if (user == 2) {
                     activity.openCustomFileFragment(0, user, getString(2131953465));
                 }
                 if (user == 3) {
                     activity.openCustomFileFragment(1, user, getString(2131957867));
                 }
             }

             return;
         }
        // rootPath must be non-null, since equals is called on it; at the root the fragment hands
        // over to HomeFragment, otherwise it steps to the parent folder.
        if (rootPath.equals(currentPath)) {
            FileExplorerMainActivity activity = getActivity() instanceof FileExplorerMainActivity ? (FileExplorerMainActivity) getActivity() : null;
            if (activity != null) {
                activity.showFragment(new HomeFragment());
            }
        } else {
            // The parent comes from FileItem.getParentPath, built with the FILE provider; the
            // presenter and title navigator then get the same new path.
            currentPath = new FileItem(CloudProvider.FILE, currentPath).getParentPath(getContext());
            presenterProvider.getPresenter().openPath(currentPath);
            TitleNavigatorFragment navigator = TitleNavigatorFragment.findInstance(getActivity().getSupportFragmentManager());
            if (navigator != null) {
                navigator.updatePath(currentPath);
            }
        }
    }

    /**
     * Receives the bottom-bar id and passes it unchanged as the chooser's action; the selection is
     * copied from the adapter at this moment.
     */
    public final void showChooseDestination(int whatOperation) {
        if (isMediaMode()) {
            // Media mode covers only user modes 2 and 3, so anything other than 2 here means the
            // video chooser.
            if (userMode == 2) {
                showImageChooseDestination(whatOperation, adapter.getSelectedElements());
            } else {
                showVideoChooseDestination(whatOperation, adapter.getSelectedElements());
            }
        } else {
            ChooseDirectoryDialog.newInstance(whatOperation, adapter.getSelectedElements()).showDialog(getActivity(), "ChooseDirectoryDialogFragment");
        }
    }

    /**
     * Both media choosers use ChooseDirectoryFragment with the same dialog tag; only the
     * image_mode flag differs, and it is true here.
     */
    private void showImageChooseDestination(int what, ArrayList<LayoutElement> imageList) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("image_mode", true);
        bundle.putInt("action", what);
        bundle.putParcelableArrayList("selected_layout_elements", imageList);
        ChooseDirectoryFragment dialog = new ChooseDirectoryFragment();
        dialog.setArguments(bundle);
        dialog.showDialog(getActivity(), "ChooseImageVideoDirectoryFragment");
    }


    /**
     * Same as the image chooser except that image_mode is false.
     */
    private void showVideoChooseDestination(int what, ArrayList<LayoutElement> images) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("image_mode", false);
        bundle.putInt("action", what);
        bundle.putParcelableArrayList("selected_layout_elements", images);
        ChooseDirectoryFragment dialog = new ChooseDirectoryFragment();
        dialog.setArguments(bundle);
        dialog.showDialog(getActivity(), "ChooseImageVideoDirectoryFragment");
    }


    /**
     * Swaps the decoration and layout manager and rebinds every row, then saves the choice under
     * the current mode's key. Without a context the view is left unchanged.
     */
    public final void setListLayout(boolean list) {
        if (list) {
            Context context = getContext();
            if (context != null) {
                isListLayout = true;
                if (linearLayoutManager == null)
                    linearLayoutManager = new LinearLayoutManager(context, RecyclerView.VERTICAL, false);

                // A non-zero decoration count is taken to mean the grid decoration is attached,
                // and it is removed before the list one goes on.
                if (recyclerView.getItemDecorationCount() != 0) {
                    recyclerView.removeItemDecoration(gridDecoration);
                }
                if (listDecoration == null) {
                    // The resource boolean decides which side of each row gets the inset; the
                    // other side gets 0.
                    boolean isReverseLayout = getResources().getBoolean(2131034125);
                    int inset = getResources().getDimensionPixelSize(2131165611);

                    listDecoration = new ListItemDecoration(context);
                    if (isReverseLayout) {
                        listDecoration.startInset = inset;
                        listDecoration.endInset = 0;
                    } else {
                        listDecoration.startInset = 0;
                        listDecoration.endInset = inset;
                    }
                }
                recyclerView.addItemDecoration(listDecoration);
                // The adapter's flag is set before the manager change and notifyDataSetChanged, so
                // rebound rows use the new layout.
                adapter.listLayout = isListLayout;
                recyclerView.setLayoutManager(linearLayoutManager);
                adapter.notifyDataSetChanged();
            }
        } else {

            Context context = getContext();
            if (context != null) {
                isListLayout = false;
                if (recyclerView.getItemDecorationCount() != 0) {
                    recyclerView.removeItemDecoration(listDecoration);
                }
                if (gridDecoration == null) {
                    gridDecoration = new GridItemDecoration(context);
                }
                recyclerView .addItemDecoration(gridDecoration);
                int spanCount;
                // Top-level media lists use a fixed two columns; child media folders and every
                // other mode take the column count from a resource integer.
                if (isMediaMode()  && !childImageVideoMode) {
                    spanCount = 2;
                 } else {
                    spanCount = getResources().getInteger(2131427342);
                }
                adapter.listLayout = isListLayout;

                GridLayoutManager layout = new GridLayoutManager(context, spanCount);
                recyclerView.setLayoutManager(layout);

                adapter.notifyDataSetChanged();
            }
        }
        // Runs even when no context was found above; userMode values outside 1 to 7 are not saved.
        Context context = getContext();
        // Stored layout mode: 1 = list, 2 = grid
        int action = list ? 1 : 2;
        PrefsHelper config = PreferenceHelper.config;
        switch (userMode) {
            case 1:
                config.setInt(context, action, "user_mode");
                break;
            case 2:
                config.setInt(context, action, "user_mode_image");
                break;
            case 3:
                config.setInt(context, action, "user_mode_video");
                break;
            case 4:
                config.setInt(context, action, "user_mode_audio");
                break;
            case 5:
                config.setInt(context, action, "user_mode_document");
                break;
            case 6:
                config.setInt(context, action, "user_mode_archive");
                break;
            case 7:
                config.setInt(context, action, "user_mode_user_app");
                break;
            default:
                break;
        }
        // Only a FileExplorerMainActivity host is asked to rebuild its options menu.
        if (getActivity() instanceof FileExplorerMainActivity) {
            ((FileExplorerMainActivity) getActivity()).supportInvalidateOptionsMenu();
        }
    }


    public final LayoutElementAdapter.ItemListener itemClickListener = new LayoutElementAdapter.ItemListener() {
        @Override
        public void onItemClick(int position, LayoutElement item) {
            // In selection mode a tap only toggles that row; otherwise directories navigate and
            // files open.
            if (adapter.selectionMode) {
                adapter.toggleSelection(position);
            } else {
                String itemPath = item.path;
                if (item.isDirectory) {
                    // In media mode a directory opens as a new child DirectoryFragment scoped to
                    // the item's bucket, with child_image_video_mode set so its reload comes back
                    // here; its arguments hold no path or root_path.
                    if (isMediaMode()) {

                        int mode = userMode;
                        FileExplorerMainActivity activity = (getActivity() instanceof FileExplorerMainActivity) ? (FileExplorerMainActivity) getActivity() : null;
                        if (activity != null) {
                            Bundle bundle = BundleHelper.singleEntryBundle("open_mode", CloudProvider.FILE.name());
                            bundle.putString("title", item.name);
                            bundle.putBoolean("child_image_video_mode", true);
                            bundle.putInt("user_mode", mode);
                            bundle.putLong("bucket_id", item.bucketId);
                            DirectoryFragment directoryFragment = new DirectoryFragment();
                            directoryFragment.setArguments(bundle);
                            activity.showFragment(directoryFragment);
                        }
                     } else {
                        // Outside media mode navigation stays in this fragment, and currentPath,
                        // presenter and title navigator are updated together.
                        currentPath = itemPath;
                        presenterProvider.getPresenter().openPath(currentPath);
                        TitleNavigatorFragment navigator = TitleNavigatorFragment.findInstance(getActivity().getSupportFragmentManager());
                        if (navigator != null) {
                            navigator.updatePath(currentPath);
                        }
                    }
                } else {
                    // OTG items open through a DocumentFile; if the first attempt throws, a toast
                    // is shown and the fallback opener gets the same file and newStack flag.
                    if (item.openMode == CloudProvider.OTG) {
                        androidx.documentfile.provider.DocumentFile file = DocumentUriResolver.getDocumentFile(getContext(), itemPath, false);
                        Context context = getContext();
                        boolean newStack = ConfigHolder.preferences.getBoolean("texteditor_newstack", false);
                        try {
                            Constants.openDocumentFile(file, context, newStack);
                        } catch (Exception e) {
                            Toast.makeText(context, context.getString(2131956374), Toast.LENGTH_LONG).show();
                            Constants.openDocumentFileFallback(file, context, newStack);
                        }
                    } else {
                        // Every other provider is opened as a local File by its path.
                        File file = new File(item.path);
                        Constants.openFile(file, getContext(), false, true);
                    }
                }
            }
        }

        @Override
        public boolean onItemLongClick(int position) {

            // A long press starts the action mode only when no selection is running, and selects
            // the pressed row. During a selection the press does nothing but is still consumed,
            // since true is always returned.
            if (!adapter.selectionMode && getActivity() != null) {
                actionMode = getActivity().startActionMode(actionModeCallback);
                adapter.toggleSelection(position);
            }
            return true;
        }
    };

    /**
     * Drives the selection UI: creating the mode turns on the adapter's selection mode, each
     * prepare rebuilds the bottom bar from the current selection, and destroying it resets
     * everything.
     */
    public final ActionMode.Callback actionModeCallback = new ActionMode.Callback() {
        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {

            MenuInflater inflater = mode.getMenuInflater();
            inflater.inflate(2131689472, menu);

            MenuItem selectRange = menu.findItem(R.id.selection_menu_invert_selection);
            selectRange.getActionView().setOnClickListener(new ActionClickListener2(this, mode, selectRange, 3));
            MenuItem selectAll = menu.findItem(R.id.selection_menu_select_all);
            selectAll.getActionView().setOnClickListener(new ActionClickListener(this, mode, selectAll, 3));

            adapter.setSelectionMode(true);
            adapter.notifyDataSetChanged();
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // The select-all label picks one of two strings depending on whether every item is
            // selected.
            TextView text = menu.findItem(R.id.selection_menu_select_all).getActionView().findViewById(R.id.select_all);
            text.setText(adapter.isAllSelected() ? 2131957829 : 2131956810);
            List<BottomBar.BottomBarItem> all = new ArrayList<>();
            // Several entries depend on this count: their last argument is false when nothing is
            // selected, and some entries are added only when exactly one item is selected.
            int selectedFileCount = adapter.selectedItems.size();
             // Media mode builds four entries, plus a fifth for a single selected item.
             if (isMediaMode()) {
                 all.add(new BottomBar.BottomBarItem(19, 0, 2131232039, 2131952261, true));
                 all.add(new BottomBar.BottomBarItem(20, 1, 2131232572, 2131956166, true));
                 all.add(new BottomBar.BottomBarItem(4, 2, 2131232042, 2131952573, selectedFileCount != 0));
                 all.add(new BottomBar.BottomBarItem(8, 3, 2131232048, 2131956138, selectedFileCount != 0));
                 if (selectedFileCount == 1) {
                     all.add(new BottomBar.BottomBarItem(10, 4, 2131232044, 2131953484, true));
                 }
             } else {

                 // Outside media mode eight entries are always added. With one selected directory
                 // the count reaches twelve: one more for the single selection, one more for the
                 // directory and two more for a non-empty selection.
                 all.add(new BottomBar.BottomBarItem(2, 0, 2131232039, 2131952256, selectedFileCount != 0));
                 all.add(new BottomBar.BottomBarItem(3, 1, 2131232040, 2131952305, selectedFileCount != 0));
                 all.add(new BottomBar.BottomBarItem(4, 2, 2131232042, 2131952573, selectedFileCount != 0));
                 all.add(new BottomBar.BottomBarItem(5, 3, 2131232046, 2131956698, selectedFileCount == 1));
                 all.add(new BottomBar.BottomBarItem(6, 5, 2131232038, 2131956129, selectedFileCount != 0));
                 all.add(new BottomBar.BottomBarItem(7, 5, 2131232038, 2131956132, true));
                 all.add(new BottomBar.BottomBarItem(8, 6, 2131232048, 2131956138, selectedFileCount != 0));
                 if (selectedFileCount == 1) {
                     all.add(new BottomBar.BottomBarItem(10, 4, 2131232044, 2131953484, true));
                 }
                 all.add(new BottomBar.BottomBarItem(1, 7, 2131232593, 2131956136, selectedFileCount != 0));
                 if (selectedFileCount == 1) {
                     // Looks at the one selected element so the extra entry is offered only for a
                     // directory.
                     Collection<LayoutElement> layoutElements = adapter.selectedItems.values();
                     if (layoutElements != null && layoutElements.size() == 1) {
                         LayoutElement layoutElement = layoutElements.iterator().next();
                         if (layoutElement.isDirectory) {
                             all.add(new BottomBar.BottomBarItem(11, 20, 2131232036, 2131951903, true));
                         }
                     }
                 }
                 if (selectedFileCount >= 1) {
                     all.add(new BottomBar.BottomBarItem(19, 9, 2131232039, 2131952261, true));
                     all.add(new BottomBar.BottomBarItem(20, 10, 2131232572, 2131956166, true));
                 }
             }
            // Collections.sort is stable, so entries with equal order keep the order in which they
            // were added.
            Collections.sort(all, (o1, o2) -> (int) (o1.order - o2.order));
            if (all.size() > 0) {
                // The bottom bar shows up to four entries, the rest go to its overflow menu
                if (all.size() <= 4) {
                    BottomBar.Configure configure = bottomBar.getConfigure();
                    bottomBar.buttons = all;
                    bottomBar.moreButtons = null;
                    configure.refresh();
                } else {
                    // Worked case: twelve entries for one selected directory give four buttons and
                    // eight overflow entries, while media mode with nothing selected gives four
                    // buttons and no overflow.
                    List<BottomBar.BottomBarItem> item10 = all.subList(0, 4);
                    List<BottomBar.BottomBarItem> all2 = all.subList(4, all.size());
                    BottomBar.Configure configure = bottomBar.getConfigure();
                    bottomBar.buttons = item10;
                    bottomBar.moreButtons = all2;
                    configure.refresh();
                }
                bottomBar.setVisibility(View.VISIBLE);
            } else {
                bottomBar.setVisibility(View.GONE);
            }
            return true;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
            int id = item.getItemId();
            if (id == R.id.selection_menu_invert_selection) {
                adapter.selectRange();
            } else if (id == R.id.selection_menu_select_all) {
                // Select all works as a toggle: when everything is already selected it clears the
                // selection instead.
                if (adapter.isAllSelected()) {
                    adapter.clearSelection();
                } else {
                    adapter.selectAll();
                }
            }
            return true;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // However the mode ends, the selection is cleared, selection mode is turned off and
            // the bottom bar is hidden; nulling actionMode lets the next long press start a new
            // mode.
            adapter.clearSelection();
            adapter.setSelectionMode(false);
            adapter.notifyDataSetChanged();
            actionMode = null;
            bottomBar.setVisibility(View.GONE);
        }
    };

    /**
     * Flattens a file or folder tree depth first into entries of absolute path and MIME type. The
     * size check runs at the start of every call, so the list can reach 101 entries: a file
     * reached with 100 entries is still added, and the next call throws. A folder whose listFiles
     * returns null is skipped.
     */
    public static void collectFiles(File file, ArrayList<FileEntries.MimeFileEntry> files) throws FileLimitException {
        if (files.size() > 100) {
            throw new FileLimitException();
        }

        if (file.isDirectory()) {
            File[] subFiles = file.listFiles();
            if (subFiles != null) {
                for (File child : subFiles) {
                    collectFiles(child, files);
                }
            }
        } else {
            String ext = MimeUtils.getExtension(file.getName());
            if (TextUtils.isEmpty(ext)) {
                files.add(new FileEntries.MimeFileEntry(file.getAbsolutePath(), "*/*"));
            } else {
                String type = MimeUtils.getMimeType(file.getAbsolutePath(), file.isDirectory());
                if (TextUtils.isEmpty(type)) {
                    type = "*/*";
                }
                files.add(new FileEntries.MimeFileEntry(file.getAbsolutePath(), type));
            }
        }
    }

    /**
     * Elements without a path are skipped. In media mode each selected element is expanded into
     * its bucket's elements and each of those is walked. The entry limit applies to the whole
     * selection, and a FileLimitException leaves this method without returning a list.
     */
    public final ArrayList<FileEntries.MimeFileEntry> collectSelectedFiles(ArrayList<LayoutElement> elements) throws FileLimitException {
        ArrayList<FileEntries.MimeFileEntry> files = new ArrayList<>();
        for (LayoutElement element : elements) {
            if (element.path == null)
                continue;

            if (isMediaMode()) {
                ArrayList<LayoutElement> elements2 = StorageUtils.getBucketElements(getContext(), element);
                if (!CollectionUtils2.isEmpty(elements2)) {
                    for (LayoutElement element1 : elements2) {
                        File file = new File(element1.path);
                        collectFiles(file, files);
                    }
                }
            } else {
                File file = new File(element.path);
                collectFiles(file, files);
            }
        }
        return files;
    }

    /**
     * Modes 2 and 3 use the image and video preference keys and share the bucket behaviour: child
     * fragments on directory taps, a fixed two-column grid, separate choosers and bucket expansion
     * when collecting files.
     */
    public final boolean isMediaMode() {
        return userMode == 2 || userMode == 3;
    }

    @Override
    public final void hideProgress() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    @SuppressLint("NotifyDataSetChanged")
    public final void showData(String currentPath, z1.c_2<CloudProvider, List<LayoutElement>> result) {
        // Replaces currentPath and the adapter's whole item list, then scrolls back to the top.
        LOG.debug("showData");
        this.currentPath = currentPath;
        List<LayoutElement> items = result.b;

        if (fastScroller != null && items != null) {
            // The fast scroller is put in use only above 50 items; 51 turns it on and 50 leaves it
            // off.
            fastScroller.setInUse(items.size() > 50);
        }
        adapter.items = (List<LayoutElement>) (List) result.b;
        adapter.notifyDataSetChanged();
        // Attached on the first call only, and later calls keep it.
        if (firstLoad) {
            recyclerView.setEmptyView(emptyView);
            firstLoad = false;
        }

        recyclerView.scrollToPosition(0);

        pathView.setPath(this.currentPath);
        // A new listener is set on every call. Back finishes the whole activity, while path and
        // storage clicks ask the presenter to open the path and leave currentPath and the title
        // navigator unchanged here.
        pathView.setListener(new DirectoryPathView.PathListener() {
            @Override
            public void onBackClicked() {
                requireActivity().finish();
            }

            @Override
            public void onPathClicked(String path) {
                Dispatcher.sendConcatenated("onPathClicked:", path, LOG);
                presenterProvider.getPresenter().openPath(path);
            }

            @Override
            public void onStorageClicked(String path) {
                Dispatcher.sendConcatenated("onStorageClicked:", path, LOG);
                presenterProvider.getPresenter().openPath(path);
            }
        });
    }
}
