/*
 * Builds a titled list dialog of five fixed web test entries, with a DialogClickListener tagged 2
 * receiving taps on any entry.
 */
package app.dialog;

import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;

import app.download.ui.WebBrowserTabFragment;
import app.dispatch2.DialogClickListener;
import com.welvelix.common.ui.dialog.ThemedDialogBuilder;

import java.util.ArrayList;

public class WebTestDialog extends ThemedDialogBuilder.ThemedDialogFragment<WebBrowserTabFragment> {
    @Override
    @NonNull
    public final Dialog onCreateDialog(Bundle bundle) {
        ArrayList<ThemedDialogBuilder.ListItem> arrayList = new ArrayList<>();
        arrayList.add(new ThemedDialogBuilder.ListItem("Google Test"));
        arrayList.add(new ThemedDialogBuilder.ListItem("Download Test"));
        arrayList.add(new ThemedDialogBuilder.ListItem("Download Test - MP4"));
        arrayList.add(new ThemedDialogBuilder.ListItem("Upload Test"));
        arrayList.add(new ThemedDialogBuilder.ListItem("Sample Test"));
        // The builder takes the host activity, and the title, items and listener are set as fields
        // before create builds the dialog.
        ThemedDialogBuilder.Builder builder = new ThemedDialogBuilder.Builder(getActivity());
        builder.title = "Web Test";
        DialogClickListener dialogClickListener = new DialogClickListener(this, 2);
        builder.listItems = arrayList;
        builder.listItemClickListener = dialogClickListener;
        return builder.create();
    }
}
