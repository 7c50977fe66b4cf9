/*
 * Binds one bottom-sheet menu to one stored Integer and forwards that value to the menu's
 * onOptionClicked when the option is clicked.
 */
package app.dialog2;

import app.ui.MediaItemAdapter;

public final class RetryCallback implements MediaItemAdapter.OptionClickListener {
    public final BottomSheetMenuDialog fragment;
    public final Integer sortType;

    public RetryCallback(BottomSheetMenuDialog fragment, Integer sortType) {
        this.fragment = fragment;
        this.sortType = sortType;
    }

    @Override
    public final void onClick() {
        fragment.onOptionClicked(sortType);
    }
}
