package app.appslist;

import android.view.View;

import com.welvelix.common.ui.view.TitleBar;

public final class SortOptionClickListener implements TitleBar.ButtonClickListener {
    public final boolean sortAscending;
    public final FileSortFragment fragment;

    public SortOptionClickListener(FileSortFragment fragment, boolean ascending) {
        this.sortAscending = ascending;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FileSortFragment.LOG.debug("click sort");
        // Each click asks for the opposite of the direction captured at construction, then
        // rebuilds the title bar.
        fragment.presenterProvider.getPresenter().setSortAscending(!sortAscending);
        fragment.setupTitleBar();
    }
}
