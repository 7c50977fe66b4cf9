/*
 * Shows the album sort choices as a full-width dialog pinned to the bottom of the screen, with the
 * current choice read from the fragment arguments. onStart adjusts the window, then onViewCreated
 * fills the RecyclerView with an OptionListAdapter whose selected row is the stored sort type and
 * whose clicks go to an AlbumSortOptionListener built from this fragment. SortTypeListener is the
 * callback FolderListFragment implements to receive a chosen option.
 */
package com.belnorex.fragments;

import android.app.Dialog;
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

import app.adapter4.OptionListAdapter;
import app.mvp.MvpDialogFragment;
import app.mvp2.Presenter;

import io.bidmachine.media3.common.AlbumSortOptionListener;

import one.browser.video.downloader.web.navigation.R;

public class AlbumSortFragment extends MvpDialogFragment<Presenter> {


    /**
     * FolderListFragment, which implements this, reloads only when the option differs from its
     * current sort type.
     */
    public interface SortTypeListener {
        void onSortTypeSelected(int option);
    }



    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.vt_bottom_sheet_album_sort, container);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        // Without a window there are no layout params to edit, so the dialog keeps its default
        // size and position.
        if (dialog == null || dialog.getWindow() == null) {
            super.onStart();
            return;
        }
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle arguments = getArguments();
        // Without arguments no adapter is attached, so the list stays empty.
        if (arguments == null) {
            return;
        }

        // Bundle.getInt yields 0 when the key is absent.
        int listSortType = arguments.getInt("args_album_sort_type");

        RecyclerView sortRecyclerView = view.findViewById(R.id.sort_recycler_view);

        // Create adapter with current sort type
        OptionListAdapter sortAdapter = new OptionListAdapter();
        sortAdapter.selectedIndex = listSortType;
        sortAdapter.listener = new AlbumSortOptionListener(this, 4);

        sortRecyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        sortRecyclerView.setAdapter(sortAdapter);
    }

}
