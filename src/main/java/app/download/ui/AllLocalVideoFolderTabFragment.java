/*
 * Shows local video folders in a RecyclerView whose grid shape follows a layout mode, with sort
 * and layout changes arriving through the listener interfaces. onViewCreated reads the saved
 * display mode and sort types, builds the adapter, lays out the grid and passes the folder sort
 * type to the presenter while only the loading view shows. showList, from the FolderListView
 * interface, then swaps in the data and the list or empty view. onResume re-sends the folder sort
 * type to the presenter, and onDestroy detaches the adapter's listener and ads.
 */
package app.download.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ProgressListenerAdapter;
import app.lifecycle2.Logger2;
import app.media2.UiUtils;
import app.prefs.BrowserPrefs;
import app.ui.LocalFolderAdapter;
import app.util.DensityUtils;
import app.util.SystemUtils;
import app.view.FolderListPresenter;
import app.view.FolderListView;
import androidx.core.content.ContextCompat;
import downloadmodel.DownloadSummary;
import downloadmodel.PlaylistCounts;
import app.mvp.MvpFragment;
import app.presenter.BindPresenter;
import app.listener.LayoutModeListener;
import app.listener.SortTypeListener;

import com.sollevik.feature.browser.ui.presenter.AllLocalVideoFolderListPresenter;
import com.welvelix.common.ui.fastscroller.FastScrollerBuilder;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import one.browser.video.downloader.web.navigation.R;

@BindPresenter(AllLocalVideoFolderListPresenter.class)
public class AllLocalVideoFolderTabFragment extends MvpFragment<FolderListPresenter>
        implements FolderListView, SortTypeListener, LayoutModeListener {

    public static final Logger2 LOG = Logger2.create(AllLocalVideoFolderTabFragment.class);

    public RecyclerView recyclerView;
    public View emptyView;
    public View loadingView;
    public LocalFolderAdapter adapter;
    /**
     * Sort type for lists inside a folder, read from prefs; this class only stores it.
     */
    public int listSortType;
    /**
     * True when the adapter holds more items than one page for the current layout mode as given by
     * UiUtils.getItemsPerPage; if a page were 20 items, 21 items would set it true and 20 false.
     */
    public boolean hasMoreItems;
    /**
     * Selects one of the layouts in applyLayout; 3 is the single column with no side margin, and
     * onViewCreated replaces it from prefs.
     */
    public int layoutMode = 3;
    public int folderSortType = 0;

    /**
     * Only a changed value is stored and passed to the presenter, so repeating the current sort
     * type causes no presenter call.
     */
    @Override
    public final void setSortType(int i2) {
        if (i2 != this.folderSortType) {
            this.folderSortType = i2;
            presenterHolder.getPresenter().setCode(i2);
        }
    }

    /**
     * Requires adapter to be set, since it writes the mode to it. A missing layout manager is
     * replaced by a one-span GridLayoutManager, so the branch below runs on first use.
     */
    public final void applyLayout() {
        if (this.recyclerView.getLayoutManager() == null) {
            GridLayoutManager manager = new GridLayoutManager(requireContext(), 1);
            this.recyclerView.setLayoutManager(manager);
        }
        if (this.recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager = (GridLayoutManager) this.recyclerView.getLayoutManager();
            // Mode 1 is a grid with one column per 200dp of screen width, at least 2. Modes 2 and
            // 3 are single columns with 8dp and no side margins. Any other mode is a grid with one
            // column per 120dp, at least 3. On a 360dp screen mode 1 gives 360/200 = 1, raised to
            // 2, and the other grid gives 360/120 = 3.
            int i4 = this.layoutMode;
            if (i4 == 1) {
                int i6 = (int) SystemUtils.getScreenWidthDp(requireContext()) / 200;
                if (i6 < 2) {
                    i6 = 2;
                }
                int dpToPx = DensityUtils.dpToPx(8.0f);
                SystemUtils.setMargins2(this.recyclerView, dpToPx, 0, dpToPx, 0);
                configureGridLayout(gridLayoutManager, i6, 41);
            } else if (i4 == 2) {
                int dpToPx2 = DensityUtils.dpToPx(8.0f);
                SystemUtils.setMargins2(this.recyclerView, dpToPx2, 0, dpToPx2, 0);
                configureGridLayout(gridLayoutManager, 1, 21);
            } else if (i4 == 3) {
                int dpToPx3 = DensityUtils.dpToPx(0.0f);
                SystemUtils.setMargins2(this.recyclerView, dpToPx3, 0, dpToPx3, 0);
                configureGridLayout(gridLayoutManager, 1, 31);
            } else {
                int i7 = (int) SystemUtils.getScreenWidthDp(requireContext()) / 120;
                if (i7 < 3) {
                    i7 = 3;
                }
                int dpToPx4 = DensityUtils.dpToPx(14.0f);
                SystemUtils.setMargins2(this.recyclerView, dpToPx4, 0, dpToPx4, 0);
                configureGridLayout(gridLayoutManager, i7, 91);
            }
            LocalFolderAdapter localFolderAdapter = this.adapter;
            localFolderAdapter.displayMode = i4;
            localFolderAdapter.notifyDataSetChanged();
            // A fresh fast scroller is built on every layout change, with the popup off and a
            // listener from ProgressListenerAdapter.
            FastScrollerBuilder fastScroller = new FastScrollerBuilder(this.recyclerView);
            Drawable drawable = ContextCompat.getDrawable(requireContext(), R.drawable.img_fast_scroller_thumb);
            Objects.requireNonNull(drawable);
            fastScroller.thumbDrawable = drawable;
            fastScroller.popupEnabled = false;
            fastScroller.listener = new ProgressListenerAdapter(this);
            fastScroller.build();
        }
    }

    @Override
    public final void setLayoutMode(int i2) {
        this.layoutMode = i2;
        applyLayout();
    }

    @Override // androidx.fragment.app.Fragment
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        return layoutInflater.inflate(R.layout.fragment_all_local_video_folder_tab, viewGroup, false);
    }

    /**
     * Clears the click listener and destroys the adapter's ads before the fragment goes away; the
     * null check covers a fragment destroyed before onViewCreated built the adapter.
     */
    @Override // androidx.fragment.app.Fragment
    public final void onDestroy() {
        LocalFolderAdapter localFolderAdapter = this.adapter;
        if (localFolderAdapter != null) {
            localFolderAdapter.listener2 = null;
            localFolderAdapter.destroyAds();
        }
        super.onDestroy();
    }

    @Override // androidx.fragment.app.Fragment
    public final void onResume() {
        super.onResume();
        Context context = requireContext();
        int i2 = 0;
        // The list-in-folder sort type may have changed in prefs while the tab was hidden, so it
        // is read again; the folder sort type is then sent to the presenter again.
        int onTabVisible3 = BrowserPrefs.prefs.getInt(context, i2, "sort_type_for_list_in_folder");
        if (onTabVisible3 != this.listSortType) {
            this.listSortType = onTabVisible3;
        }
        presenterHolder.getPresenter().setCode(this.folderSortType);
    }

    @Override // androidx.fragment.app.Fragment
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.recyclerView = (RecyclerView) view.findViewById(io.bidmachine.R.id.recycler_view);
        this.emptyView = view.findViewById(R.id.empty_view);
        this.loadingView = view.findViewById(R.id.loading_view);
        PlaylistCounts playlistCounts = new PlaylistCounts();
        // The display mode JSON from prefs is parsed, and its folderCount field is mapped to this
        // tab's layout mode.
        playlistCounts.parseFromJson(BrowserPrefs.getDisplayMode(requireContext()));
        int i2 = 0;
        this.layoutMode = MediaTypeMapper.toMediaType(playlistCounts.folderCount);
        this.folderSortType = BrowserPrefs.prefs.getInt(requireContext(), i2, "sort_type_for_folder");
        this.listSortType = BrowserPrefs.prefs.getInt(requireContext(), i2, "sort_type_for_list_in_folder");
        Context requireContext = requireContext();
        int i3 = this.layoutMode;

        LocalFolderAdapter localFolderAdapter = new LocalFolderAdapter(requireContext, i3);
        localFolderAdapter.folders = new ArrayList<>();
        this.adapter = localFolderAdapter;

        // The adapter and its listener are in place before applyLayout, which writes to the
        // adapter, and before setAdapter.
        localFolderAdapter.listener2 = new FolderItemClickListener(this);
        applyLayout();
        this.recyclerView.setAdapter(this.adapter);
        this.presenterHolder.getPresenter().setCode(this.folderSortType);
        View view2 = this.loadingView;
        // Until showList arrives only the loading view is visible.
        if (view2 != null && this.emptyView != null && this.recyclerView != null) {
            view2.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Sets the span count and a SpanCountSizeLookup built for this manager, and stores the third
     * argument as the adapter's adFrequency: 41, 21, 31 or 91 depending on the layout mode.
     */
    public final void configureGridLayout(GridLayoutManager gridLayoutManager, int i2, int i3) {
        gridLayoutManager.setSpanCount(i2);
        gridLayoutManager.setSpanSizeLookup(new SpanCountSizeLookup(this, gridLayoutManager));
        this.adapter.adFrequency = i3;
    }

    @Override
    public final void showList(List<DownloadSummary> list) {
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
        // An empty list leaves the adapter's earlier folders in place and just shows the empty
        // view instead of the list.
        if (list.size() > 0) {
            LocalFolderAdapter localFolderAdapter = this.adapter;
            localFolderAdapter.folders = list;
            localFolderAdapter.notifyDataSetChanged();
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
        this.hasMoreItems = this.adapter.getItemCount() > UiUtils.getItemsPerPage(this.layoutMode);
        LOG.info("showFiles: " + list.size());
    }
}
