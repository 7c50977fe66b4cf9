/*
 * Builds a themed list dialog titled "Web Test" with five fixed test entries. A tap on an entry
 * goes to a TestUrlPickerListener that holds this dialog. The order of the entries sets their
 * positions, so adding or reordering items changes which position each one has.
 */
package app.dialog2;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.download.ui.WebBrowserTabFragment;

import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import java.util.ArrayList;

public class WebTestDialog extends ThemedDialogBuilder.ThemedDialogFragment<WebBrowserTabFragment> {
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final ArrayList<ThemedDialogBuilder.ListItem> listItems = new ArrayList<>();
        listItems.add(new ThemedDialogBuilder.ListItem("Google Test"));
        listItems.add(new ThemedDialogBuilder.ListItem("Download Test"));
        listItems.add(new ThemedDialogBuilder.ListItem("Download Test - MP4"));
        listItems.add(new ThemedDialogBuilder.ListItem("Upload Test"));
        listItems.add(new ThemedDialogBuilder.ListItem("Think Test"));
        ThemedDialogBuilder.Builder b = new ThemedDialogBuilder.Builder(getActivity());
        b.title = "Web Test";
        TestUrlPickerListener listener = new TestUrlPickerListener(this);
        b.listItems = listItems;
        b.listItemClickListener = listener;
        return b.create();
    }
}
