/*
 * Lists the documents of one media type in grouped sections, with a loading view, an empty view
 * and a fast scroller. newInstance stores the type in encoded form and onCreate decodes it.
 * onViewCreated binds the views and asks the presenter for data, and the presenter answers through
 * showItemList, which builds the FileListAdapter on first use and refills it on later calls. The
 * back button either leaves selection mode or finishes the activity.
 */
package app.browser.home;

import download.ApkFilter;

import app.common.ArrayUtils;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.presenter.BindPresenter;

import com.sollevik.feature.browser.ui.presenter.DocumentsBrowserPresenter;

import app.download.view.ProgressView;
import app.download.view.ItemListView;

import app.lifecycle2.Logger2;

import app.documents.FileListAdapter;

import app.documents.model.DocumentListItem;

import app.adapter3.GroupedAdapter;

import filemanager.ui.DialogClickListener;
import filemanager.ui.DismissDialogListener;

import app.mvp.MvpFragment;

import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@BindPresenter(DocumentsBrowserPresenter.class)
public final class DocumentsBrowserFragment extends MvpFragment<ProgressView> implements ItemListView {

    public static final Logger2 logger;

    public int mediaType;
    public FileListAdapter adapter;
    public RelativeLayout loadingLayout;
    public RecyclerView recyclerView;
    public View emptyView;

    static {
        logger = new Logger2("DocumentsBrowserFragment");
    }

    /**
     * The argument holds the mapped code rather than the raw type, and onCreate reverses the
     * mapping.
     */
    public static DocumentsBrowserFragment newInstance(int mediaType) {
        DocumentsBrowserFragment documentsBrowserFragment = new DocumentsBrowserFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("media_type", ApkFilter.mapCode(mediaType));
        documentsBrowserFragment.setArguments(bundle);
        return documentsBrowserFragment;
    }

    /**
     * Used by the open-with option for package archives, with the file path as the message
     * argument. The positive button hands control to DialogClickListener with this fragment.
     */
    public final void showConfirmDialog(Context context, String str) {
        new AlertDialog.Builder(context)
                .setTitle(getString(2131956450))
                .setMessage(getString(2131952678, str))
                .setPositiveButton(getString(2131956450), new DialogClickListener(this, 1))
                .setNegativeButton(getString(2131951986), new DismissDialogListener(1))
                .show();
    }

    @Override
    public final void showItemList(List<DocumentListItem> groups) {
        FileListAdapter adapter = this.adapter;
        // The adapter, layout manager and fast scroller are set up only on the first call. Later
        // calls reuse the same adapter and only swap its data.
        if (adapter == null) {
            // The cast here and below requires groups to be an ArrayList; any other List type
            // fails with ClassCastException.
            adapter = new FileListAdapter((ArrayList) groups, this.mediaType);
            this.adapter = adapter;
            adapter.listener = new DocumentItemListener(this);
            RecyclerView recyclerView = this.recyclerView;
            requireContext();
            recyclerView.setLayoutManager(new LinearLayoutManager(requireContext(), 1, false));
            this.recyclerView.setAdapter(adapter);
            RecyclerView recyclerView2 = this.recyclerView;
            com.welvelix.common.ui.fastscroller.FastScrollerBuilder fastScroller = new com.welvelix.common.ui.fastscroller.FastScrollerBuilder(recyclerView2);
            Drawable drawable = ContextCompat.getDrawable(requireContext(), 2131232893);
            // Fails fast if the handle drawable cannot be loaded, so the scroller never gets a
            // null handle.
            Objects.requireNonNull(drawable);
            fastScroller.handleDrawable = drawable;
            fastScroller.showBubble = false;
            fastScroller.build();
        } else {
            // Refills the adapter's existing display list in place instead of replacing it, then
            // redraws everything with notifyDataSetChanged because no finer change information is
            // available.
            adapter.groups2 = groups;
            ArrayList<DocumentListItem> list = (ArrayList) groups;
            List<DocumentListItem> displayGroups = adapter.displayGroups;
            displayGroups.clear();
            displayGroups.addAll(list);
            for (GroupedAdapter.Group group : displayGroups) {
                group.getItemCount();
            }
            adapter.notifyDataSetChanged();
        }
        // Every update hides the loading view (GONE) and shows the list. The empty view appears
        // only for an empty groups list: zero groups shows it, and one or more groups hides it.
        this.loadingLayout.setVisibility(8);
        this.recyclerView.setVisibility(0);
        this.emptyView.setVisibility(((ArrayList) groups).isEmpty() ? 0 : 8);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Without arguments, mediaType keeps its field default of 0.
        if (this.getArguments() != null) {
            int i = getArguments().getInt("media_type");
            // Decodes the stored value by searching the candidate codes for one whose mapped value
            // matches it. If none matches, 9 is kept as the fallback.
            int mediaType2 = 9;
            int[] foldCodes = ArrayUtils.getCodes(9);
            for (int foldCode : foldCodes) {
                if (ApkFilter.mapCode(foldCode) == i) {
                    mediaType2 = foldCode;
                    break;
                }
            }
            this.mediaType = mediaType2;
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        return layoutInflater.inflate(2131558946, viewGroup, false);
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        this.loadingLayout = view.findViewById(2131364342);
        // The loading view stays visible until the first showItemList call hides it.
        this.loadingLayout.setVisibility(0);
        this.recyclerView = view.findViewById(2131364254);
        this.emptyView = view.findViewById(2131364988);
        // Handle back button press to exit edit mode
        androidx.activity.OnBackPressedCallback backPressedCallback = new androidx.activity.OnBackPressedCallback(true) {
            @Override
            public final void handleOnBackPressed() {
                DocumentsBrowserFragment fragment = DocumentsBrowserFragment.this;
                FileListAdapter adapter = fragment.adapter;
                // Selection mode is cleared first, and the parent is told through the documents
                // result key. The activity closes only when there is no adapter or the adapter is
                // not in selection mode.
                if (adapter != null && adapter.selectMode) {
                    // Exit edit mode
                    adapter.clearSelection();
                    Bundle result = new Bundle();
                    result.putString("event_type", "exit_edit_mode");
                    fragment.getParentFragmentManager().setFragmentResult("documents", result);
                } else {
                    // Close the activity
                    fragment.requireActivity().finish();
                }
            }
        };
        // The callback is tied to the view lifecycle owner, so it is removed when the view is
        // destroyed and is not stacked again when the view is recreated.
        requireActivity().getOnBackPressedDispatcher().addCallback(getViewLifecycleOwner(), backPressedCallback);
        // This is called last because showItemList reads loadingLayout, recyclerView and
        // emptyView, which must already be bound.
        presenterDelegate.getPresenter().setProgress(this.mediaType);
    }
}
