/*
 * Shows vault folders in a RecyclerView whose span count, margins and item mode follow a stored
 * display mode. It drives a presenter that loads the folders and deletes them. onViewCreated reads
 * the display mode and two sort preferences, builds the adapter, lays out the grid and asks the
 * presenter for folders. The presenter answers through the UploadView methods, which fill the
 * adapter and switch between the loading, empty and list views. During a delete,
 * hideUploadProgress opens a progress dialog, updateUploadProgress updates its remaining count,
 * and showUploadProgress turns it into a result screen and reloads the list.
 */
package com.belnorex.fragments;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.belnorex.presenters.VTFolderPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.ui.list2.FolderAdapter2;

import ads2.CallbackAdapter;

import app.lifecycle2.Logger2;
import app.lifecycle2.PreferencesHelper;
import app.lifecycle2.TaskExecutor;

import androidx.core.content.ContextCompat;

import views.contract.StorageView;
import views.contract.UploadView;

import app.vault.files.VaultPreferences;

import app.util.DensityUtils;
import app.util.SystemUtils;

import listeners.FolderAdapterListener;

import app.media2.UiUtils;

import app.vault.model.FolderItem;
import app.util.DisplayModes;
import downloadmodel.PlaylistCounts;
import app.vault.model.DisplayModeHost;

import app.presenter.BindPresenter;

import app.mvp.MvpFragment;

import one.browser.video.downloader.web.navigation.R;

import app.vault.ui.GridSpanSizeLookup;
import app.vault.ui.LoadFilesRunnable;
import app.vault.ui.ScreenshotToggleListener;

@BindPresenter(VTFolderPresenter.class)
public class VaultFolderFragment extends MvpFragment<StorageView> implements UploadView,
        DisplayModeHost, SortOptionsFragment.OnSortSelectedListener,
        FolderOptionsFragment.FolderOptionsListener {

    public static final Logger2 LOG = Logger2.forClass(VaultFolderFragment.class);
    public View loadingView;
    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    public FolderAdapter2 adapter;
    /**
     * Layout mode: 1 is a multi-column grid, 2 and 3 are single-column layouts with different
     * margins and size values, and any other value is a denser grid. It stays 3 until
     * onViewCreated reads the stored mode.
     */
    public int layoutMode = 3;
    /**
     * Set after each load, when the adapter holds more items than one page for the current layout
     * mode.
     */
    public boolean hasMoreItems;
    /**
     * Folder sort type, loaded from sort_type_for_folder and passed to every showStorageCount call
     * in this class.
     */
    public int folderSortType = 0;
    /**
     * Read from sort_type_for_list_in_folder in both onViewCreated and onResume.
     */
    public int listSortType;
    /**
     * The RecyclerView that already has a fast scroller. It is compared by identity, so a
     * recreated list view gets a new scroller.
     */
    private RecyclerView fastScrollTarget;

    @Override
    public void onDisplayModeChanged(int mode) {
        layoutMode = mode;
        refreshGridLayout();
    }

    public void refreshGridLayout() {
        // A missing layout manager is replaced with a one-column grid, so the branch below also
        // runs on the first layout.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new GridLayoutManager(requireContext(), 1));
        }

        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            int spanCount;
            int size;
            // Span count, side margins and item mode depend on the layout mode
            if (layoutMode == 1) {
                // Example: a screen 411 dp wide gives 411 / 200 = 2 columns, and at least 2
                // columns are always used. size is then 2 * 10 + 1 = 21.
                spanCount = Math.max((int) SystemUtils.getScreenWidthDp(
                        requireContext()) / 200, 2);
                int margin = DensityUtils.dpToPx(8.0F);
                SystemUtils.setMargins2(recyclerView, margin, 0, margin, 0);
                size = spanCount * 10 + 1;
                setupGridLayout(manager, spanCount, size);
            } else if (layoutMode == 2) {
                int margin = DensityUtils.dpToPx(8.0F);
                SystemUtils.setMargins2(recyclerView, margin, 0, margin, 0);
                size = 21;
                setupGridLayout(manager, 1, size);
            } else if (layoutMode == 3) {
                int margin = DensityUtils.dpToPx(0.0F);
                SystemUtils.setMargins2(recyclerView, margin, 0, margin, 0);
                size = 31;
                setupGridLayout(manager, 1, size);
            } else {
                // Example: 411 dp / 120 gives 3 columns, which is also the floor. At 800 dp it
                // gives 6 columns and a size of 6 * 20 + 1 = 121.
                spanCount = Math.max((int) SystemUtils.getScreenWidthDp(
                        requireContext()) / 120, 3);
                int margin = DensityUtils.dpToPx(14.0F);
                SystemUtils.setMargins2(recyclerView, margin, 0, margin, 0);
                size = spanCount * 20 + 1;
                setupGridLayout(manager, spanCount, size);
            }

            // Set after setupGridLayout, so notifyDataSetChanged rebinds every item with both the
            // new mode and the new adFrequency.
            adapter.displayMode = layoutMode;
            adapter.notifyDataSetChanged();
            // A fast scroller is built once per list view. requireNonNull throws if the handle
            // drawable cannot be loaded.
            if (fastScrollTarget == recyclerView) {
                return;
            }
            fastScrollTarget = recyclerView;
            com.welvelix.common.ui.fastscroller.FastScrollerBuilder scroller =
                    new com.welvelix.common.ui.fastscroller.FastScrollerBuilder(recyclerView);
            Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.bg_fast_scroll_handle);
            Objects.requireNonNull(drawable);
            scroller.handleDrawable = drawable;
            scroller.showBubble = false;
            scroller.callback = new ScreenshotToggleListener(this);
            scroller.build();
        }
    }

    @Override
    public void onSortSelected(int type) {
        // Choosing the sort that is already active does nothing, and a new one reloads the
        // folders. The choice is not written to preferences here, so the next onViewCreated
        // restores the stored value.
        if (type != folderSortType) {
            folderSortType = type;
            presenterDelegate.getPresenter().showStorageCount(type);
        }
    }

    @Override
    public void showUploadStart() {
        // Reloads folders with the current folder sort. onResume calls this, so every return to
        // the screen starts another load.
        presenterDelegate.getPresenter().showStorageCount(folderSortType);
    }

    @Override
    public void showUploadItems(List<FolderItem> folders) {
        if (null != loadingView) {
            this.loadingView.setVisibility(View.GONE);
        }
        // The adapter always takes the new folders. An empty result also shows the empty view.
        adapter.folders = folders;
        adapter.notifyDataSetChanged();
        if (folders.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // Compares the adapter's count against one page for this layout mode.
        int pageSize = UiUtils.getItemsPerPage(layoutMode);
        hasMoreItems = adapter.getItemCount() > pageSize;
        LOG.debug("showFolders: " + folders.size());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false so that the fragment framework attaches the view itself.
        return inflater.inflate(R.layout.fragment_vt_folder, container, false);
    }

    @Override
    public void onDestroy() {
        // adapter is still null if the view was never created. Clearing fileListener drops the
        // listener built from this fragment before the adapter's ads are destroyed.
        if (adapter != null) {
            adapter.fileListener = null;
            adapter.destroyAds();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();

        Context context = requireContext();
        // The stored list sort defaults to 0, and the field is overwritten only when the value
        // differs.
        int sort = VaultPreferences.prefs.getInt(context, 0, "sort_type_for_list_in_folder");
        if (sort != listSortType) {
            listSortType = sort;
        }
        showUploadStart();
    }

    @Override
    public void onViewCreated(@NonNull View itemView, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(itemView, savedInstanceState);
        this.recyclerView = itemView.findViewById(io.bidmachine.R.id.recycler_view);
        this.loadingView = itemView.findViewById(R.id.loading_view);
        this.emptyView = itemView.findViewById(R.id.rl_vault_no_folder);
        PlaylistCounts params = new PlaylistCounts();
        // The stored display mode is parsed as JSON into a PlaylistCounts, and its folderCount
        // field is mapped to a layout mode.
        params.parseFromJson(VaultPreferences.getDisplayMode(requireContext()));
        layoutMode = DisplayModes.fromValue(params.folderCount);

        Context context = requireContext();
        PreferencesHelper prefs = VaultPreferences.prefs;
        folderSortType = prefs.getInt(context, 0, "sort_type_for_folder");
        Context requiredContext = requireContext();
        listSortType = prefs.getInt(requiredContext, 0, "sort_type_for_list_in_folder");

        // Order matters here: refreshGridLayout writes adapter.displayMode and adapter.adFrequency, so
        // the adapter is created first.
        adapter = new FolderAdapter2(requireContext(), layoutMode);
        adapter.folders = new ArrayList<>();
        adapter.fileListener = new FolderAdapterListener(this);
        recyclerView.setHasFixedSize(true);
        refreshGridLayout();
        recyclerView.setAdapter(adapter);

        // Starts the first load. The loading view stays visible and the list stays hidden until
        // showUploadItems answers.
        presenterDelegate.getPresenter().showStorageCount(folderSortType);

        if (loadingView != null && recyclerView != null) {
            loadingView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onDelete(FolderItem folderItem) {
        // The Handler binds to the calling thread's looper. It is passed, with an empty list, to a
        // runnable that runs on the shared executor.
        Handler handler = new Handler();
        ArrayList<FolderItem> holders = new ArrayList<>();
        LoadFilesRunnable loadFilesRunnable = new LoadFilesRunnable(this, folderItem, holders, handler);
        TaskExecutor.executor.execute(loadFilesRunnable);
    }

    @Override
    public void showUploadProgress(int count) {
        // Does nothing unless the progress dialog tagged vt_progress, which hideUploadProgress
        // opens, is still attached.
        VTProgressDialogFragment fragment = (VTProgressDialogFragment) getChildFragmentManager().findFragmentByTag(
                "vt_progress");
        if (fragment == null) {
            return;
        }

        // Example: a count of 3 picks the plural form for 3 and also formats 3 into the text.
        String message = requireContext().getResources().getQuantityString(R.plurals.vt_delete_success, count, count);
        fragment.progressLayout.setVisibility(View.GONE);
        fragment.resultLayout.setVisibility(View.VISIBLE);
        fragment.resultImage.setImageResource(R.drawable.vt_icon_progress_completed);
        VTProgressDialogFragment.setTextOrHide(fragment.resultTitle, message);
        VTProgressDialogFragment.setTextOrHide(fragment.resultComment, null);
        // The dialog becomes dismissible only once the result is shown, and the folder list
        // reloads behind it.
        fragment.setCancelable(true);
        presenterDelegate.getPresenter().showStorageCount(folderSortType);
    }

    @Override
    public void updateUploadProgress(int progress, int total) {
        VTProgressDialogFragment.ProgressParam param = new VTProgressDialogFragment.ProgressParam();
        param.title = getString(R.string.deleting);
        param.cancelable = false;
        param.indeterminate = true;

        // Example: progress 2 of a total of 5 leaves 3, which chooses the plural form and is also
        // the number shown.
        int remaining = total - progress;
        param.remainingText = requireContext().getResources().getQuantityString(
                R.plurals.vt_file_remaining, remaining, remaining
        );
        VTProgressDialogFragment fragment = (VTProgressDialogFragment) getChildFragmentManager().findFragmentByTag(
                "vt_progress");
        // Updates are dropped if the dialog has not been added yet or has already been dismissed.
        if (fragment != null) {
            fragment.applyParam(param);
        }
    }

    @Override
    public void hideUploadProgress() {
        // Opens the non-cancelable, indeterminate progress dialog under the tag vt_progress.
        // VTFolderPresenter calls this from its delete listener's onStart.
        VTProgressDialogFragment.ProgressParam param = new VTProgressDialogFragment.ProgressParam();
        param.title = getString(R.string.deleting);
        param.cancelable = false;
        param.indeterminate = true;
        VTProgressDialogFragment.newInstance(
                param
        ).showSafely(this, "vt_progress");
        // A dismiss result from the dialog goes to a CallbackAdapter built from this fragment.
        // Registering with this fragment as lifecycle owner ties the listener to its lifecycle.
        getChildFragmentManager().setFragmentResultListener("vt_progress_dialog_on_dismiss",
                this, new CallbackAdapter(this));
    }

    /**
     * viewType is the size value computed in refreshGridLayout and is stored as adapter.adFrequency.
     */
    public void setupGridLayout(GridLayoutManager manager, int spanCount, int viewType) {
        // The new lookup, built from this fragment and the manager, decides how many spans each
        // position takes under the new span count.
        manager.setSpanCount(spanCount);
        manager.setSpanSizeLookup(new GridSpanSizeLookup(this, manager));
        adapter.adFrequency = viewType;
    }
}
