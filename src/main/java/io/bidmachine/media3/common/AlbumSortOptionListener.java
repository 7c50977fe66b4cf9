package io.bidmachine.media3.common;

import app.adapter4.OptionListAdapter;

/**
 * Holder of the program's own code. Kind 4: the sort-option listener that
 * com.belnorex.fragments.AlbumSortFragment gives its option list; app.adapter4.OptionClickListener
 * reads the fragment back from {@link #target} and applies the chosen sort there.
 */
public final class AlbumSortOptionListener implements OptionListAdapter.OptionSelectListener {
    public final int kind;
    public final Object target;

    public AlbumSortOptionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }
}
