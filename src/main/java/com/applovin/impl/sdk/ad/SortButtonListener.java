package com.applovin.impl.sdk.ad;

import android.view.View;

import app.movecopy.FileExplorerFragment;

import com.welvelix.common.ui.view.TitleBar;

import dialogs.SortDialog;

/**
 * Holder of the program's own code: the "sort" button of the file explorer's title bar opens the
 * sort dialog; the chosen order goes to the fragment (onSortSelected).
 */
public final class SortButtonListener implements TitleBar.ButtonClickListener {
    public final FileExplorerFragment fragment;

    public SortButtonListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        SortDialog dialog = new SortDialog();
        dialog.listener = fragment;
        dialog.showSafely(fragment.getActivity(), "SortByDialogFragment");
    }
}
