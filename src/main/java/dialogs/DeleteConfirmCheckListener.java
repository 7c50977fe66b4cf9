/*
 * Changes the delete dialog's title when the recycle-bin checkbox is clicked. A checked box shows
 * the move-to-recycle-bin wording and an unchecked box the delete wording, each formatted with the
 * item count fixed at construction.
 */
package dialogs;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import one.browser.video.downloader.web.navigation.R;

public final class DeleteConfirmCheckListener implements View.OnClickListener {

    public final DeleteConfirmDialog fragment;
    public final TextView titleText;
    public final CheckBox cb;
    public final int itemCount;

    public DeleteConfirmCheckListener(DeleteConfirmDialog fragment, TextView titleText,
                                      CheckBox cb, int itemCount) {
        this.fragment = fragment;
        this.titleText = titleText;
        this.cb = cb;
        this.itemCount = itemCount;
    }

    @Override
    public void onClick(View v) {
        DeleteConfirmDialog dialog = fragment;
        // CompoundButton toggles its state before calling the click listener, so this is the new
        // state.
        boolean selected = cb.isChecked();
        int count = itemCount;
        String title = selected
                ? dialog.getString(R.string.move_to_recycle_bin_item_count, count)
                : dialog.getString(R.string.delete_item_count, count);
        titleText.setText(title);
    }
}
