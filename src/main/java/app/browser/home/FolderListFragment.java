/*
 * Lists local video folders, bound to AllLocalVideoFolderListPresenter, in a grid whose columns,
 * margins and item height follow a view mode. onViewCreated reads the stored view mode and sort
 * types, builds the FileBrowserAdapter, lays out the grid and shows the loading view. showItems
 * later replaces the loading view with the list or the empty view. onPositionChanged lays the grid
 * out again for a new view mode, and onValueChanged pushes a new folder sort type to the TabView
 * in viewRef. refreshLayout and setupGrid write the adapter's displayMode and itemHeight, so the
 * adapter must exist before either runs.
 */
package app.browser.home;

import one.browser.video.downloader.web.navigation.R;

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

import com.sollevik.feature.browser.ui.presenter.AllLocalVideoFolderListPresenter;
import com.welvelix.common.ui.fastscroller.FastScroller;

import app.browser.util.UiUtils;
import app.callback2.FileNameBuilder;
import androidx.core.content.ContextCompat;
import app.dispatch.CallbackDispatcher;
import app.download.ui.FileBrowserAdapter;
import app.download.view.ListView2;
import app.download.view.TabView;
import app.file2.AppUtils;
import app.util.DensityUtils;
import app.folder.FolderListListener;
import app.lifecycle2.Logger2;
import app.log2.PrefsHelper;
import app.model.VideoInfo;
import app.model.VideoListParams;
import app.mvp.MvpFragment;
import app.presenter.BindPresenter;
import app.settings.AppSettings;
import listener.IndexListener;
import listener.ValueListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@BindPresenter(AllLocalVideoFolderListPresenter.class)
public class FolderListFragment extends MvpFragment<TabView> implements ListView2, IndexListener, ValueListener {
    public static final Logger2 LOG = Logger2.forClass(FolderListFragment.class);

    public RecyclerView recyclerView;
    /**
     * Holds the RecyclerView the fast scroller was last attached to. refreshLayout compares it by
     * identity so that each RecyclerView instance gets at most one scroller.
     */
    public RecyclerView fastScrollerTarget;
    public View emptyView;
    public View loadingView;
    public FileBrowserAdapter adapter;
    /**
     * refreshLayout reads this mode: 1 is a multi-column grid, 2 and 3 are single columns, and any
     * other value is a grid with more columns. The value 3 applies until onViewCreated reads the
     * stored mode.
     */
    public int viewMode = 3;
    public int folderSortType = 0;
    public int listSortType;
    /**
     * showItems sets this when the adapter holds more items than the threshold
     * UiUtils.getAnimationDuration returns for the current view mode.
     */
    public boolean hasMore;

    @Override
    public final void onPositionChanged(int displayMode) {
        this.viewMode = displayMode;
        refreshLayout();
    }

    @Override
    public final void onValueChanged(int newValue) {
        // Only a changed value updates the field and the tab, so passing the current sort type
        // again does nothing.
        if (newValue != folderSortType) {
            folderSortType = newValue;
            viewRef.get().setTabIndex(folderSortType);
        }
    }

    public final void refreshLayout() {
        // The first layout creates a single-span GridLayoutManager. Because of the instanceof
        // check that follows, a manager of any other type set elsewhere skips all mode handling.
        if (recyclerView.getLayoutManager() == null) {
            requireContext();
            GridLayoutManager layoutManager = new GridLayoutManager(requireContext(), 1);
            recyclerView.setLayoutManager(layoutManager);
        }
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            GridLayoutManager gridLayoutManager =
                    (GridLayoutManager) recyclerView.getLayoutManager();

            if (viewMode == 1) {
                int screenWidth = (int) AppUtils.getScreenWidthDp(requireContext());
                // Gives one column per 200dp of screen width, with at least 2: 360dp gives 1,
                // which is raised to 2, while 600dp gives 3.
                int spanCount = screenWidth / 200;
                if (spanCount < 2) {
                    spanCount = 2;
                }
                int px = DensityUtils.dpToPx(8.0f);
                AppUtils.setMargins2(recyclerView, px, 0, px, 0);
                setupGrid(gridLayoutManager, spanCount, 41);

            } else if (viewMode == 2) {
                int px = DensityUtils.dpToPx(8.0f);
                AppUtils.setMargins2(recyclerView, px, 0, px, 0);
                setupGrid(gridLayoutManager, 1, 21);

            } else if (viewMode == 3) {
                // Mode 3 sets zero side margins, which also clears any margin an earlier mode
                // applied.
                int px = DensityUtils.dpToPx(0.0f);
                AppUtils.setMargins2(recyclerView, px, 0, px, 0);
                setupGrid(gridLayoutManager, 1, 31);

            } else {
                int screenWidth = (int) AppUtils.getScreenWidthDp(requireContext());
                // The fallback grid gives one column per 120dp, with at least 3: 360dp gives 3 and
                // 720dp gives 6.
                int spanCount = screenWidth / 120;
                if (spanCount < 3) {
                    spanCount = 3;
                }
                int px = DensityUtils.dpToPx(14.0f);
                AppUtils.setMargins2(recyclerView, px, 0, px, 0);
                setupGrid(gridLayoutManager, spanCount, 91);
            }

            adapter.displayMode = viewMode;
            // Rebinds every item so that rows already bound pick up the new displayMode and
            // itemHeight.
            adapter.notifyDataSetChanged();

            // The fast scroller is attached once per list.
            if (fastScrollerTarget == recyclerView) {
                return;
            }
            // The target is recorded before attaching, so a later refreshLayout on the same
            // RecyclerView returns early. A recreated view is a new instance and gets its own
            // scroller.
            fastScrollerTarget = recyclerView;
            FastScroller scroller = new FastScroller(recyclerView);
            Drawable thumbDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_vector_scrollbar_thumb);
            Objects.requireNonNull(thumbDrawable);
            scroller.thumbDrawable = thumbDrawable;
            scroller.autoHide = false;
            scroller.listener = new CallbackDispatcher(this, 14);
            scroller.attach();
        }
    }

    /**
     * Applies a column count and an item height. Each call installs a new span size lookup, and
     * itemHeight is written to the adapter without a rebind; refreshLayout performs the rebind
     * afterwards.
     */
    public final void setupGrid(GridLayoutManager gridLayoutManager, int i, int itemHeight) {
        gridLayoutManager.setSpanCount(i);
        gridLayoutManager.setSpanSizeLookup(new FolderSpanSizeLookup(this, gridLayoutManager));
        this.adapter.itemHeight = itemHeight;
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_folder, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerview);
        this.emptyView = view.findViewById(R.id.empty_container);
        this.loadingView = view.findViewById(R.id.progress_view);

        VideoListParams videoListEventListParams = new VideoListParams();
        videoListEventListParams.setPrefs(AppSettings.getPrefs(requireContext()));

        viewMode = FileNameBuilder.getViewMode(videoListEventListParams.config);

        Context context = requireContext();
        PrefsHelper prefs = AppSettings.PREFS;
        this.folderSortType = prefs.getInt(context, 0, "sort_type_for_folder");
        this.listSortType = prefs.getInt(requireContext(), 0, "sort_type_for_list_in_folder");
        FileBrowserAdapter fileBrowserAdapter = new FileBrowserAdapter(requireContext(), this.viewMode);
        fileBrowserAdapter.items = new ArrayList<VideoInfo>();
        this.adapter = fileBrowserAdapter;
        fileBrowserAdapter.listener = new FolderListListener(this);
        this.recyclerView.setHasFixedSize(true);
        // refreshLayout must run after the adapter is assigned, because it writes displayMode and
        // itemHeight to it. It runs before setAdapter, so the layout manager already exists when
        // the adapter is attached.
        refreshLayout();
        this.recyclerView.setAdapter(this.adapter);

        final TabView tabView = viewRef.get();
        tabView.setTabIndex(this.folderSortType);

        View progressView = this.loadingView;
        // Only the progress view is visible until showItems runs. The null checks skip this step
        // when the layout lacks any of the three views.
        if (progressView != null && this.emptyView != null && this.recyclerView != null) {
            progressView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
            this.recyclerView.setVisibility(View.GONE);
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context context = requireContext();
        // The value is read again on every resume, so a value stored while this fragment was
        // paused is picked up. The folder tab index is also applied again.
        int newInt = AppSettings.PREFS.getInt(context, 0, "sort_type_for_list_in_folder");
        if (newInt != this.listSortType) {
            this.listSortType = newInt;
        }
        final TabView tabView = this.viewRef.get();
        tabView.setTabIndex(this.folderSortType);
    }

    @Override
    public final void onDestroy() {
        FileBrowserAdapter fileBrowserAdapter = this.adapter;
        if (fileBrowserAdapter != null) {
            // The listener is dropped before the clear, so the adapter no longer holds a callback
            // into this destroyed fragment.
            fileBrowserAdapter.listener = null;
            fileBrowserAdapter.clear();
        }
        super.onDestroy();
    }

    @Override
    public final void showItems(List<VideoInfo> files) {
        View progressView = this.loadingView;
        if (progressView != null) {
            progressView.setVisibility(8);
        }

        // An empty result keeps the adapter's previous items and changes only visibility. A null
        // list throws here.
        if (files.size() > 0) {
            this.adapter.items = files;
            this.adapter.notifyDataSetChanged();
            this.recyclerView.setVisibility(View.VISIBLE);
            this.emptyView.setVisibility(View.GONE);
        } else {
            this.recyclerView.setVisibility(View.GONE);
            this.emptyView.setVisibility(View.VISIBLE);
        }
        int animationDuration = UiUtils.getAnimationDuration(this.viewMode);
        this.hasMore = this.adapter.getItemCount() > animationDuration;
        String msg = "showFiles: " + files.size();
        LOG.debug(msg);
    }
}
