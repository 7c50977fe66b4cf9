/*
 * Shows a full-width, bottom-anchored dialog that lists sort choices and marks the current one,
 * which it reads from the fragment arguments. onCreateView inflates the layout. onStart resizes
 * the dialog window before the base start runs. onViewCreated builds a SortTypeAdapter on a
 * vertical LinearLayoutManager. OnSortSelectedListener is the callback a receiver implements to be
 * told the chosen sort type.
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

import app.ui.list2.SortTypeAdapter;

import app.mvp2.Presenter;

import app.mvp.MvpDialogFragment;

import one.browser.video.downloader.web.navigation.R;

public class SortOptionsFragment extends MvpDialogFragment<Presenter> {

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_vt_sort, container);
    }

    @Override
    public void onStart() {
        Dialog dialog = getDialog();
        // Without a dialog or a window there is nothing to resize, so only the base onStart runs
        // and the layout step is skipped.
        if (dialog == null || dialog.getWindow() == null) {
            super.onStart();
            return;
        }
        // The window attributes are edited and then written back with setAttributes, so the width
        // and gravity change before the base onStart runs.
        WindowManager.LayoutParams params = dialog.getWindow().getAttributes();
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.gravity = Gravity.BOTTOM;
        dialog.getWindow().setAttributes(params);
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        Bundle args = getArguments();
        // Without arguments the list is never given an adapter or a layout manager, so the dialog
        // shows an empty list.
        if (args == null) {
            return;
        }

        // A missing key reads as 0, which selects the first row. The sort type is used directly as
        // the adapter position, so sort values must match row order.
        int currentSortType = args.getInt("args_album_sort_type");

        RecyclerView recyclerView = view.findViewById(R.id.rv_sort);
        SortTypeAdapter adapter = new SortTypeAdapter();

        adapter.selectedPosition = currentSortType;
        adapter.host = new com.unity3d.services.core.webview.d_2(this);

        recyclerView.setLayoutManager(new LinearLayoutManager(view.getContext()));
        recyclerView.setAdapter(adapter);
    }

    public interface OnSortSelectedListener {
        void onSortSelected(int sortType);
    }
}
