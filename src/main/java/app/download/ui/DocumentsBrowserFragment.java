/*
 * Shows a list of documents of one media type, with a loading state, an empty view, a fast
 * scroller and back-press handling for selection mode. newInstance stores the type under
 * "media_type" as a mapped code, and onCreate maps it back. onViewCreated then passes the
 * recovered type to the presenter with setIndex. The presenter later delivers groups to showItems,
 * which builds or refreshes the FileListAdapter and replaces the loading layout with the list.
 */
package app.download.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.downloads2.FileListAdapter;
import app.callback.DismissDialogListener;
import androidx.core.content.ContextCompat;
import contract.IndexListener;
import app.view.ItemsView;
import app.lifecycle2.Logger2;
import download.ApkFilter;
import downloadmodel.ItemSource;
import app.presenter.BindPresenter;
import app.mvp.MvpFragment;
import app.adapter3.GroupedAdapter;
import app.common.ArrayUtils;

import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;
import com.welvelix.common.ui.fastscroller.FastScroller;

import io.bidmachine.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@BindPresenter(DocumentsBrowserPresenter.class)
public final class DocumentsBrowserFragment extends MvpFragment<IndexListener> implements ItemsView {
    /**
     * Shared by all instances; LocalFileMenuListener also logs through it when no app can open a
     * file.
     */
    public static final Logger2 LOG;

    static {
        LOG = new Logger2("DocumentsBrowserFragment");
    }

    public FileListAdapter adapter;
    public View emptyView;
    /**
     * Holds the unmapped type, one of ArrayUtils.values(9); only its mapped code is kept in the
     * arguments.
     */
    public int mediaType;
    public RecyclerView recyclerView;
    public RelativeLayout loadingLayout;

    public static DocumentsBrowserFragment newInstance(int mediaType) {
        DocumentsBrowserFragment fragment = new DocumentsBrowserFragment();
        Bundle args = new Bundle();
        // onCreate recovers the type by searching for one whose mapCode equals this stored code.
        args.putInt("media_type", ApkFilter.mapCode(mediaType));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Used for package archives chosen from open-with. The positive button hands this fragment to
     * OpenDocumentsClickListener, and the negative button only dismisses.
     */
    public final void showPathDialog(Context context, String pathname) {
        new AlertDialog.Builder(context).setTitle(getString(one.browser.video.downloader.web.navigation.R.string.open)).setMessage(getString(one.browser.video.downloader.web.navigation.R.string.desc_path, pathname)).setPositiveButton(getString(one.browser.video.downloader.web.navigation.R.string.open), new OpenDocumentsClickListener(this)).setNegativeButton(getString(R.string.cancel), new DismissDialogListener()).show();
    }

    @Override
    public void showItems(List<ItemSource> data) {
        // The adapter, layout manager and fast scroller are built on the first delivery to each
        // view, so the scroller is attached once per view. Later deliveries reuse the adapter.
        if (adapter == null || recyclerView.getAdapter() != adapter) {
            // The list is cast to ArrayList, so a delivery of any other List type throws
            // ClassCastException.
            adapter = new FileListAdapter((ArrayList) data, mediaType);
            // The holder gives item callbacks such as LocalFileMenuListener a way back to this
            // fragment.
            adapter.listener = new DocumentsBrowserHolder(this);
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
            recyclerView.setAdapter(adapter);
            FastScroller fastScroller = new FastScroller(recyclerView);
            fastScroller.thumbDrawable = Objects.requireNonNull(ContextCompat.getDrawable(requireContext(), one.browser.video.downloader.web.navigation.R.drawable.img_fast_scroller_thumb));
            fastScroller.autoHide = false;
            fastScroller.attach();
        } else {
            // The adapter's own groups field takes the new list, and the GroupedAdapter groups
            // list is cleared and refilled from it in place.
            ArrayList items = adapter.groups = (ArrayList) data;
            List sections = ((GroupedAdapter) adapter).groups;
            sections.clear();
            sections.addAll(items);
            // Query each section's item count after the data changes.
            for (GroupedAdapter.ItemGroup section : (List<GroupedAdapter.ItemGroup>) sections) {
                section.getItemCount();
            }
            // A full refresh, since no per-item changes are computed.
            adapter.notifyDataSetChanged();
        }

        // The list is made visible even for empty data, and the empty view is shown alongside it.
        loadingLayout.setVisibility(View.GONE);
        recyclerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(!data.isEmpty() ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            int mediaType = getArguments().getInt("media_type");
            // 9 is kept when no type of ArrayUtils.values(9) maps to the stored code. Without
            // arguments, mediaType stays 0.
            this.mediaType = 9;
            // For example, if mapCode(3) equals the stored code, the loop stops at 3. When several
            // types share a code, the first one wins.
            for (int type : ArrayUtils.values(9)) {
                if (ApkFilter.mapCode(type) == mediaType) {
                    this.mediaType = type;
                    break;
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(one.browser.video.downloader.web.navigation.R.layout.fragment_documents_browser, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        loadingLayout = view.findViewById(one.browser.video.downloader.web.navigation.R.id.rl_loading);
        // Loading stays visible until the first showItems call hides it.
        loadingLayout.setVisibility(View.VISIBLE);
        recyclerView = view.findViewById(R.id.recycler_view);
        emptyView = view.findViewById(one.browser.video.downloader.web.navigation.R.id.tv_empty_view);

        androidx.activity.OnBackPressedCallback callback = new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                DocumentsBrowserFragment fragment = DocumentsBrowserFragment.this;
                FileListAdapter listAdapter = fragment.adapter;
                // In selection mode, back clears the selection and posts an exit_edit_mode event
                // to the parent under "documents". Back finishes the activity only when no adapter
                // exists yet or selection mode is off.
                if (listAdapter != null && listAdapter.selectionMode) {
                    listAdapter.clearSelection();
                    Bundle result = new Bundle();
                    result.putString("event_type", "exit_edit_mode");
                    fragment.getParentFragmentManager().setFragmentResult("documents", result);
                } else {
                    fragment.requireActivity().finish();
                }
            }
        };
        // Bound to getViewLifecycleOwner, so the callback is removed with the view and is not
        // stacked again when the view is recreated.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), callback);
        // Relies on onCreate having already restored mediaType from the arguments.
        presenterDelegate.getPresenter().setIndex(mediaType);
    }
}
