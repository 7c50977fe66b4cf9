package com.applovin.mediation.adapters;

import java.util.ArrayList;

import app.ads.adapter.SelectableAdapter;
import bookmarkcontract.BookmarkChooseView;

import com.sollevik.feature.bookmark.domain.presenter.BookmarkChoosePresenter;

/**
 * Holder of the program's own code, switching on the index it was built with.
 * 2: run on a list adapter's executor: every item of the adapter is selected, then the given
 * SelectionResetListener is told.
 * 3: posted to the main thread by LoadFolderChildrenTask: the bookmark folder chooser shows the
 * loaded folders, while its view is still attached.
 */
public final class a_2 implements Runnable {
    public final int index;
    public final Object target;
    public final Object argument;

    public a_2(int index, Object target, Object argument) {
        this.index = index;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        switch (index) {
            case 2: {
                SelectableAdapter adapter = (SelectableAdapter) target;
                adapter.selectAll();
                SelectableAdapter.SelectionResetListener listener = (SelectableAdapter.SelectionResetListener) argument;
                if (listener != null) {
                    listener.onSelectionReset();
                }
                return;
            }
            case 3: {
                BookmarkChooseView view = ((BookmarkChoosePresenter) target).view;
                if (view != null) {
                    view.showFolders((ArrayList) argument);
                }
                return;
            }
            default:
                throw new IllegalArgumentException("Unknown index: " + index);
        }
    }
}
