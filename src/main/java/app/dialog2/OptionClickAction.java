/*
 * When clicked, passes the stored Integer, unchanged and possibly null, to the owning menu
 * dialog's onOptionClicked.
 */
package app.dialog2;

import app.ui.MediaItemAdapter;

public final class OptionClickAction implements MediaItemAdapter.OptionClickListener {
    public final BottomSheetMenuDialog owner;
    public final Integer param;

    public OptionClickAction(BottomSheetMenuDialog dialog, Integer value) {
        this.owner = dialog;
        this.param = value;
    }

    @Override
    public final void onClick() {
        owner.onOptionClicked(param);
    }
}
