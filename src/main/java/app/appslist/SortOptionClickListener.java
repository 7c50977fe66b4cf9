package app.appslist;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

import app.movecopy.FileExplorerFragment;

public final class SortOptionClickListener implements TitleBar.ButtonClickListener {
    public final boolean sortAscending;
    public final FileExplorerFragment fragment;

    public SortOptionClickListener(FileExplorerFragment fragment, boolean ascending) {
        this.sortAscending = ascending;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FileExplorerFragment.logger.debug("click sort");
        // Each click asks for the opposite of the hidden-files setting captured at construction,
        // then rebuilds the title bar.
        fragment.presenterDelegate.getPresenter().setShowHiddenFiles(!sortAscending);
        fragment.setupTitleBar();
    }
}
