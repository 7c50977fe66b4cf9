/*
 * Shows one media type's items in a grouped grid with a fast scroller, a loading view and an empty
 * view, and loads them through the bound ImageOrVideoBrowserPresenter. onCreate resolves mediaType
 * from the media_type argument. onViewCreated binds the views and asks the presenter to load.
 * showItemGrid, the ItemGridView callback, builds the adapter on the first result and refreshes it
 * on later ones. A configuration change recomputes the column count and starts a new load. Back
 * presses leave edit mode and report this to the parent, or otherwise finish the activity.
 */
package app.browser.home;

import download.ApkFilter;

import app.common.ArrayUtils;

import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter3.GroupedAdapter;
import app.mvp.MvpFragment;
import app.util.SystemUtils;
import app.browser.R;
import androidx.core.content.ContextCompat;
import app.documents.ImageVideoAdapter;
import app.download.view.CounterView;
import app.download.view.ItemGridView;
import app.documents.model.DocumentListItem;
import app.lifecycle2.Logger2;
import app.presenter.BindPresenter;
import com.sollevik.feature.browser.ui.presenter.ImageOrVideoBrowserPresenter;
import com.welvelix.common.ui.fastscroller.FastScroller;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@BindPresenter(ImageOrVideoBrowserPresenter.class)
public final class ImageOrVideoBrowserFragment extends MvpFragment<CounterView> implements ItemGridView {
    public RelativeLayout loadingLayout;
    public RecyclerView recyclerView;
    public ImageVideoAdapter adapter;
    /**
     * Column count of the grid, never below 3 once computed; GridSpanSizeLookup reads it on each
     * call, so full-width items always span the current count.
     */
    public int spanCount = 3;

    public View emptyView;
    public static final Logger2 LOG = new Logger2("ImageOrVideoBrowserFragment");


    /**
     * Stays 0 when the fragment has no arguments; otherwise onCreate sets it, and it is passed to
     * the adapter and to every loadMedia call.
     */
    public int mediaType;

    @Override
    public final void showItemGrid(List<DocumentListItem> documentListItems) {
        // The adapter and grid are built on the first result for each view. Later results replace
        // the adapter's data in place, so the layout manager and fast scroller are set up once.
        if (adapter == null || recyclerView.getAdapter() == null) {
            // The list is cast to ArrayList here and in the refresh branch, so callers must pass
            // an ArrayList.
            adapter = new ImageVideoAdapter(requireContext(), mediaType, (ArrayList<DocumentListItem>) documentListItems);
            adapter.listener = new ImageOrVideoItemListener(this);
            recyclerView.setAdapter(adapter);

            // tim so item tren mot line va set LayoutManager
            spanCount = (int) SystemUtils.getScreenWidthDp(requireContext()) / 120;
            // Each column gets 120 dp of width: 360 dp gives 3 columns and 600 dp gives 5, and any
            // width under 360 dp is raised to 3.
            if (spanCount < 3) spanCount = 3;

            GridLayoutManager x = new GridLayoutManager(requireContext(), spanCount);
            x.setSpanSizeLookup(new GridSpanSizeLookup(this));

            recyclerView.setLayoutManager(x);

            FastScroller fastScroller = new FastScroller(recyclerView);
            Drawable thumbDrawable = ContextCompat.getDrawable(requireContext(), R.drawable.ic_v_fast_scroller);
            // Throws NullPointerException at once if the thumb drawable can't be resolved, rather
            // than attaching a scroller without a thumb.
            Objects.requireNonNull(thumbDrawable);
            fastScroller.thumbDrawable = thumbDrawable;
            fastScroller.autoHide = false;
            fastScroller.attach();
        } else {
            // Refresh path: the flat item list is rebuilt from every group's items, and the
            // adapter's group list is cleared and refilled in place rather than replaced.
            adapter.groups3 = documentListItems;
            ArrayList<DocumentListItem> groups = (ArrayList<DocumentListItem>) documentListItems;
            ArrayList allItems = new ArrayList<>();
            for (DocumentListItem group : groups) {
                allItems.addAll(group.items);
            }
            adapter.allItems = allItems;
            List<GroupedAdapter.ItemGroup> sections = adapter.groups;
            sections.clear();
            sections.addAll(groups);
            for (GroupedAdapter.ItemGroup section : sections) {
                section.getItemCount();
            }
            adapter.notifyDataSetChanged();
        }
        loadingLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        // The empty check counts groups, not items, so the empty view shows only when no groups
        // came back.
        emptyView.setVisibility(documentListItems.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void onConfigurationChanged(@NonNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // The stored spanCount is recomputed from the new width. The grid is then hidden behind
        // the loading view and the media is reloaded.
        spanCount = newConfig.screenWidthDp / 120;
        if (spanCount < 3) spanCount = 3;
        // If no GridLayoutManager is set yet, only the stored count changes, and showItemGrid
        // recomputes it from the screen width when it builds one.
        if (layoutManager instanceof GridLayoutManager) {
            ((GridLayoutManager) layoutManager).setSpanCount(spanCount);
        }
        loadingLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
        // The grid stays hidden until showItemGrid runs again, since only that method hides the
        // loading view.
        presenterHolder.getPresenter().loadMedia(mediaType);


    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            int mediaTypeCore = getArguments().getInt("media_type");
            // 9 is the fallback when no candidate maps to the stored code; the loop keeps the
            // first type whose ApkFilter.mapCode equals the argument.
            mediaType = 9;
            for (int type : ArrayUtils.values(9)) {
                if (ApkFilter.mapCode(type) == mediaTypeCore) {
                    mediaType = type;
                    break;
                }
            }
        }
    }

    @Nullable
    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_image_or_video_browser, container, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingLayout = view.findViewById(R.id.relative_loading);
        recyclerView = view.findViewById(R.id.recyclerView);
        emptyView = view.findViewById(R.id.empty_state_container);

        // Handle back press
        OnBackPressedCallback backPressCallback = new OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                // In edit mode the press only clears the selection and sends an exit_edit_mode
                // event under the image_or_video result key; the activity stays open.
                if (adapter != null && adapter.editMode) {
                    adapter.clearSelection();
                    Bundle result = new Bundle();
                    result.putString("event_type", "exit_edit_mode");
                    getParentFragmentManager().setFragmentResult("image_or_video", result);
                } else {
                    requireActivity().finish();
                }
            }
        };
        // Bound to the view lifecycle owner, so the callback is removed when the view is destroyed
        // and a new one is added with the next view.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressCallback);

        // The first load starts only after the views are bound, since showItemGrid uses
        // loadingLayout, recyclerView and emptyView.
        presenterHolder.getPresenter().loadMedia(mediaType);

    }


}
