/*
 * Checkbox click handler in the delete dialog that rewrites the summary for the same item count:
 * checked shows the recycle warning text, unchecked the simple delete summary.
 */
package ui.fileops;

import one.browser.video.downloader.web.navigation.R;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

public final class ItemCountCheckListener implements View.OnClickListener {

    public final DeleteConfirmDialog fragment;
    public final TextView summaryView;
    public final CheckBox checkBox;
    public final int count;

    public ItemCountCheckListener(DeleteConfirmDialog fragment, TextView summaryView, CheckBox checkBox, int count) {
        this.fragment = fragment;
        this.summaryView = summaryView;
        this.checkBox = checkBox;
        this.count = count;
    }

    @Override
    public void onClick(View v) {
        String text;
        // Android calls this after the click has already toggled the box, so this is the new
        // state.
        if (checkBox.isChecked()) {
            text = fragment.getString(R.string.title_delete_warning, count);
        } else {
            text = fragment.getString(R.string.title_delete_summary_simple, count);
        }
        summaryView.setText(text);
    }
}
