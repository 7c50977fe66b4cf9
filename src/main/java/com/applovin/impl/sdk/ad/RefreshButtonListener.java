package com.applovin.impl.sdk.ad;

import android.view.View;

import app.movecopy.FileExplorerFragment;

import com.welvelix.common.ui.view.TitleBar;

/**
 * Holder of the program's own code: the "refresh" button of the file explorer's title bar loads
 * the folder again through the fragment's presenter.
 */
public final class RefreshButtonListener implements TitleBar.ButtonClickListener {
    public final FileExplorerFragment fragment;

    public RefreshButtonListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.presenterDelegate.getPresenter().loadPath(fragment.path);
    }
}
