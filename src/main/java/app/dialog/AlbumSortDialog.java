/*
 * Bottom sheet that lists album sort choices. The current sort index travels in the fragment
 * arguments, and once the view exists it becomes the selected position of a vertical list adapter,
 * whose callbacks go to a TaggedCallback bound to this dialog with tag 16. Before the window
 * shows, onStart stretches it to full width and pins it to the bottom edge.
 */
package app.dialog;

import android.app.Dialog;
import android.os.BaseBundle;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.BaseDialogFragment;
import app.callback2.TaggedCallback;
import app.documents.TabAdapter;
import com.sollevik.R;

public class AlbumSortDialog extends BaseDialogFragment {

    /**
     * Stores the sort index in the arguments bundle, which the framework keeps when it recreates
     * the fragment.
     */
    public static AlbumSortDialog newInstance(int i) {
        AlbumSortDialog albumSortDialog = new AlbumSortDialog();
        Bundle bundle = new Bundle();
        bundle.putInt("args_album_sort_type", i);
        albumSortDialog.setArguments(bundle);
        return albumSortDialog;
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, @Nullable Bundle bundle) {
        // With a non-null container this two-argument inflate attaches the layout to it and
        // returns the container, not the inflated root.
        return layoutInflater.inflate(R.layout.dialog_album_sort, viewGroup);
    }

    @Override
    public final void onStart() {
        Dialog dialog = getDialog();
        // With no dialog or no window there is nothing to restyle, so only the base start runs.
        if (dialog == null || dialog.getWindow() == null) {
            super.onStart();
            return;
        }
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        // The sheet spans the full window width.
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.gravity = Gravity.BOTTOM;
        // Attributes are applied before super.onStart() so the window shows with them.
        dialog.getWindow().setAttributes(attributes);
        super.onStart();
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle bundle) {
        super.onViewCreated(view, bundle);
        BaseBundle arguments = getArguments();
        // Without arguments the list gets no layout manager and no adapter, so it shows nothing.
        if (arguments == null) {
            return;
        }
        // A missing key reads as 0.
        int i = arguments.getInt("args_album_sort_type");
        RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.rv_albums_order);
        TabAdapter albumSortAdapter = new TabAdapter();
        albumSortAdapter.selectedPosition = i;
        albumSortAdapter.listener = new TaggedCallback(this, 16);
        view.getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(albumSortAdapter);
    }
}
