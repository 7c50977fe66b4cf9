/*
 * Shows the vault's folders in a RecyclerView, and every call this fragment makes to
 * VTFolderPresenter is showScanCount with the current folder sort type. onViewCreated reads the
 * stored display mode and both sort preferences, builds the SummaryAdapter, lays out the grid and
 * requests the first load; showThumbnails then replaces the loading view with the list or the
 * empty view. A progress dialog tagged "vt_progress" is opened by clearThumbnails, updated by
 * showThumbnailRange and switched to a result by showThumbnail, which reloads. Sort changes,
 * display-mode changes and onResume feed back into showScanCount or setupRecyclerLayout.
 */
package com.belnorex.fragments;

import app.callback.StringUtils;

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

import app.adapter4.SummaryAdapter;
import app.cloud.BackgroundTaskRunner;
import app.dialog5.ClickDispatcher;
import app.dialog5.GridSpanSizeLookup;
import app.file2.AppUtils;
import app.util.DensityUtils;
import app.log2.BackgroundExecutor;
import app.lifecycle2.Logger2;
import app.presenter.BindPresenter;
import app.vault.DisplaySettings;
import app.vault3.VaultUtils;
import app.view2.ScanView;
import app.view2.ThumbnailView;

import com.belnorex.presenters.VTFolderPresenter;

import io.bidmachine.ads.networks.gam_dynamic.m_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.vault.model.DisplayModeHost;
import app.vault.model.FolderItem;
import downloadmodel.PlaylistCounts;
import app.util.DisplayModes;

import app.mvp.MvpFragment;

import androidx.core.content.ContextCompat;

import app.delegate.LicenseDelegate;

import one.browser.video.downloader.web.navigation.R;

@BindPresenter(VTFolderPresenter.class)
public class FolderListFragment extends MvpFragment<ScanView> implements ThumbnailView, DisplayModeHost,
        AlbumSortFragment.SortTypeListener, MediaItemFragment.MediaItemListener {

    public RecyclerView recyclerView;
    public RelativeLayout emptyView;
    public View loadingView;
    public SummaryAdapter adapter;
    /**
     * Display mode that setupRecyclerLayout switches on; 3 only until onViewCreated loads the
     * stored mode.
     */
    public int gridType = 3;
    /**
     * Set by showThumbnails when the adapter holds more rows than
     * VaultUtils.getTaskLimit(gridType).
     */
    public boolean hasMoreItems;
    /**
     * Sent with every showScanCount call; loaded from "sort_type_for_folder" and replaced by
     * onSortTypeSelected.
     */
    public int folderSortType = 0;
    public int listSortType;
    public static final Logger2 LOGGER = Logger2.forClass(FolderListFragment.class);

    @Override
    public void showThumbnails(List<FolderItem> items) {
        // The loading view is hidden on every result, empty or not.
        if(loadingView != null){
            loadingView.setVisibility(View.GONE);
        }
        // items must not be null. An empty result leaves adapter.items as it was and only swaps
        // which view is visible.
        if (items.isEmpty()) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            adapter.items = items;
            adapter.notifyDataSetChanged();
            recyclerView.setVisibility(View.VISIBLE);
            emptyView.setVisibility(View.GONE);
        }
        // The limit depends on gridType, so the same item count can give a different hasMoreItems
        // in another display mode.
        int limit = VaultUtils.getTaskLimit(gridType);
        hasMoreItems = adapter.getItemCount() > limit;
        LOGGER.debug("showFolders: "+items.size());

    }

    @Override
    public void showThumbnail(int index) {

        // Looked up by the tag clearThumbnails used; if the dialog is gone, nothing changes and no
        // reload is requested.
        VTProgressDialogFragment progressDialog = (VTProgressDialogFragment)
                getChildFragmentManager().findFragmentByTag("vt_progress");

        if (progressDialog == null) {
            return;
        }
        // index is both the plural selector and the format argument, so 1 picks the singular form
        // and shows 1.
        String message = requireContext().getResources().getQuantityString(
                R.plurals.vt_scan_progress_count, index, index);
        progressDialog.progressLayout.setVisibility(View.GONE);
        progressDialog.resultLayout.setVisibility(View.VISIBLE);
        progressDialog.resultImage.setImageResource(R.drawable.ic_vt_scan_completed);
        VTProgressDialogFragment.setTextOrHide(progressDialog.resultTitle, message);
        VTProgressDialogFragment.setTextOrHide(progressDialog.resultComment, null);
        // The dialog was opened non-cancelable; it becomes dismissible only once the result is
        // showing, and the folder list is then reloaded.
        progressDialog.setCancelable(true);
        presenterDelegate.getPresenter().showScanCount(folderSortType);

    }

    @Override
    public void showThumbnailRange(int start, int end) {
        VTProgressDialogFragment.ProgressParam param = new VTProgressDialogFragment.ProgressParam();
        param.title = getString(R.string.vault_common_vaulting);
        param.cancelable = false;
        param.indeterminate = true;
        // For example, start 4 and end 10 give 6, used for both the plural form and the shown
        // number.
        int count = end - start;
        param.remainingText = requireContext().getResources()
                .getQuantityString(R.plurals.vt_scan_progress_range, count, count);
        VTProgressDialogFragment fragment = (VTProgressDialogFragment)
                getChildFragmentManager().findFragmentByTag("vt_progress");
        // Only an open dialog is updated; without one the built parameters are dropped.
        if (fragment != null) {
            fragment.applyParam(param);
        }

    }

    @Override
    public void refreshThumbnails() {
        presenterDelegate.getPresenter().showScanCount(folderSortType);
    }

    @Override
    public void clearThumbnails() {
        VTProgressDialogFragment.ProgressParam param = new VTProgressDialogFragment.ProgressParam();
        param.title = getString(R.string.vault_common_vaulting);
        param.cancelable = false;
        param.indeterminate = true;
        // Opens the indeterminate, non-cancelable dialog under "vt_progress", the tag
        // showThumbnailRange and showThumbnail look up later.
        VTProgressDialogFragment dialog =
                VTProgressDialogFragment.newInstance(param);
        dialog.showSafely(this, "vt_progress");
        // The dismiss result is heard on the child fragment manager and tied to this fragment's
        // lifecycle.
        getChildFragmentManager().setFragmentResultListener("vt_progress_dialog_on_dismiss", this,
                new m_2(this, 7));

    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.vt_fragment_folder_list, container, false);
    }

    @Override
    public void onItemClicked(FolderItem itemData) {
        // new Handler() binds to the looper of the calling thread; the task, the clicked item and
        // an empty list then go to the shared background executor.
        Handler handler = new Handler();
        List<FolderItem> items = new ArrayList<>();
        BackgroundTaskRunner task = new BackgroundTaskRunner(this, itemData, items, handler, 2);
        BackgroundExecutor.executor.execute(task);
    }

    @Override
    public void onSortTypeSelected(int sortType) {
        // Choosing the current sort type again does nothing; only a change reloads the list.
        if (sortType != this.folderSortType) {
            this.folderSortType = sortType;
            presenterDelegate.getPresenter().showScanCount(folderSortType);

        }
    }


    @Override
    public void onDisplayModeChanged(int gridType) {
        // Rerunning setupRecyclerLayout keeps the existing layout manager but changes its spans,
        // the margins and the adapter's display mode.
        this.gridType = gridType;
        setupRecyclerLayout();

    }


    @Override
    public void onDestroy() {
        // adapter is null if the view was never created. Clearing the selection listener drops the
        // LicenseDelegate built with this fragment.
        if (adapter != null) {
            adapter.selectionListener = null;
            adapter.clearPendingAds();
        }
        super.onDestroy();
    }




    @Override
    public void onResume() {
        super.onResume();
        // Re-read on every resume, so a value changed on another screen is picked up here.
        int newSortType = DisplaySettings.prefs.getInt(
                requireContext(),
                0,
                "sort_type_for_list_in_folder"
        );

        if (newSortType != listSortType) {
            listSortType = newSortType;
        }
        // On first display this runs right after onViewCreated, so the presenter receives two
        // showScanCount calls.
        refreshThumbnails();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recyclerView = view.findViewById(R.id.simple_grid_view);
        loadingView = view.findViewById(R.id.fl_loading);
        emptyView = view.findViewById(R.id.rl_empty_state);

        PlaylistCounts dataBuilder = new PlaylistCounts();
        dataBuilder.parseFromJson(DisplaySettings.getDisplayMode(requireContext()));
        // gridType comes from the display-mode setting, the folder tab's stored mode.
        gridType = DisplayModes.fromValue(dataBuilder.folderCount);

        // Both sort types are read before the first showScanCount call below, which sends
        // folderSortType.
        folderSortType = DisplaySettings.prefs.getInt(
                requireContext(),
                0,
                "sort_type_for_folder"
        );
        listSortType = DisplaySettings.prefs.getInt(
                requireContext(),
                0,
                "sort_type_for_list_in_folder"
        );
        // The adapter must exist before setupRecyclerLayout, which writes adapter.displayMode and
        // adapter.adInterval. An empty list lets getItemCount work before the first result.
        adapter = new SummaryAdapter(requireContext(), gridType);
        adapter.items = new ArrayList<>();
        adapter.selectionListener = new LicenseDelegate(this);
        // Tells RecyclerView that adapter changes do not alter its own size, so it can skip
        // re-measuring itself.
        recyclerView.setHasFixedSize(true);
        setupRecyclerLayout();
        recyclerView.setAdapter(adapter);
        // The first load is requested only after the adapter is attached, so showThumbnails finds
        // it in place.
        presenterDelegate.getPresenter().showScanCount(folderSortType);
        // Until showThumbnails hides it, the loading view stands in for the list.
        if(loadingView != null && recyclerView != null){
            loadingView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }


    }



    /**
     * Divisor in dp for the case 1 span count; cast to int before dividing.
     */
    private static final float PREFERRED_BUTTON_WIDTH = 200f;
    private static final float BUTTON_MARGIN = 8f;
    /**
     * Lower bound for case 1: any width under 400 dp divides to 1 or 0 and is raised to 2.
     */
    private static final int SMALL_GRID_SPAN_COUNT = 2;
    /**
     * Lower bound for the default case: widths under 360 dp divide to less than 3.
     */
    private static final int MEDIUM_GRID_SPAN_COUNT = 3;
    /**
     * Used for the initial manager and for cases 2 and 3.
     */
    private static final int LIST_SPAN_COUNT = 1;

    /**
     * Installs a one-span GridLayoutManager when none is set, then applies spans and margins per
     * gridType. Case 1 uses width / 200 with at least 2 spans, e.g. 720 dp gives 3 spans and
     * an ad interval of 31. Cases 2 and 3 use one span, with and without margins. Other values use width /
     * 120 with at least 3 spans and 14 dp margins, e.g. 600 dp gives 5 spans and an ad interval of 101.
     */
    private void setupRecyclerLayout() {
        // Only the first call creates a manager; later calls reuse it and change its spans.
        if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(
                    new GridLayoutManager(requireContext(), LIST_SPAN_COUNT));
        }

        // If the manager is not a GridLayoutManager, nothing below runs, adapter.displayMode
        // included.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
            int newSpanCount;

            switch (gridType) {
                case 1:
                    int screenWidth = (int) AppUtils.getScreenWidthDp(requireContext());
                    // Integer division drops the remainder: 399 dp gives 1, which is then raised
                    // to 2.
                    newSpanCount = screenWidth / (int) PREFERRED_BUTTON_WIDTH;
                    if (newSpanCount < SMALL_GRID_SPAN_COUNT) {
                        newSpanCount = SMALL_GRID_SPAN_COUNT;
                    }

                    int margin = DensityUtils.dpToPx(BUTTON_MARGIN);
                    AppUtils.setMargins2(recyclerView, margin, 0, margin, 0);
                    applyGridSpans(layoutManager, newSpanCount, newSpanCount * 10 + 1);
                    break;

                case 2:
                    margin = DensityUtils.dpToPx(BUTTON_MARGIN);
                    AppUtils.setMargins2(recyclerView, margin, 0, margin, 0);
                    applyGridSpans(layoutManager, LIST_SPAN_COUNT, 21);
                    break;

                case 3:
                    margin = DensityUtils.dpToPx(0f);  // No margin
                    AppUtils.setMargins2(recyclerView, margin, 0, margin, 0);
                    applyGridSpans(layoutManager, LIST_SPAN_COUNT, 31);
                    break;

                default:
                    screenWidth = (int) AppUtils.getScreenWidthDp(requireContext());
                    // For example, 300 dp gives 2, raised to 3, and the ad interval becomes 3 * 20
                    // + 1 = 61.
                    newSpanCount = screenWidth / 120;
                    if (newSpanCount < MEDIUM_GRID_SPAN_COUNT) {
                        newSpanCount = MEDIUM_GRID_SPAN_COUNT;
                    }

                    margin = DensityUtils.dpToPx(BUTTON_MARGIN * 1.75f);
                    AppUtils.setMargins2(recyclerView, margin, 0, margin, 0);
                    applyGridSpans(layoutManager, newSpanCount, newSpanCount * 20 + 1);
                    break;
            }

            // The mode is set after the spans so that the full rebind below draws every row in the
            // new mode.
            adapter.displayMode = gridType;
            adapter.notifyDataSetChanged();

            // A new fast scroller is built on each call, with the scrollbar thumb drawable and no
            // bubble.
            com.welvelix.common.ui.fastscroller.FastScrollerBuilder fastScroller =
                    new com.welvelix.common.ui.fastscroller.FastScrollerBuilder(recyclerView);
            final Drawable thumb = ContextCompat.getDrawable(requireContext(), R.drawable.vt_scrollbar_thumb);
            // A missing thumb drawable throws NullPointerException here rather than later inside
            // the scroller.
            Objects.requireNonNull(thumb);
            fastScroller.handleDrawable = thumb;
            fastScroller.showBubble = false;
            fastScroller.callback = new ClickDispatcher(this, 1);
            fastScroller.build();
        }

    }

    /**
     * Sets the span count, installs a fresh span lookup, and stores fullSpanSize on the adapter as its ad interval.
     */
    public void applyGridSpans(
            @NonNull GridLayoutManager gridLayoutManager,
            int spanCount,
            int fullSpanSize) {
        gridLayoutManager.setSpanCount(spanCount);
        // A new lookup is installed on each call, built with this fragment and the same manager.
        gridLayoutManager.setSpanSizeLookup(new GridSpanSizeLookup(this, gridLayoutManager));
        adapter.adInterval = fullSpanSize;
    }
}
