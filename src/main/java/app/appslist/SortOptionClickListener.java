package app.appslist;

import com.welvelix.common.ui.view.TitleBar;

public final class SortOptionClickListener implements TitleBar.i_2 {
    public final boolean sortAscending;
    public final FileSortFragment fragment;

    public SortOptionClickListener(FileSortFragment fragment, boolean ascending) {
        this.sortAscending = ascending;
        this.fragment = fragment;
    }

    @Override
    public final void p() {
        FileSortFragment.LOG.debug("click sort");
        // Each click asks for the opposite of the direction captured at construction, then
        // rebuilds the title bar.
        fragment.presenterProvider.getPresenter().setSortAscending(!sortAscending);
        fragment.setupTitleBar();
    }
}
