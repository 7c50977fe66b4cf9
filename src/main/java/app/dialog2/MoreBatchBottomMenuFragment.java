/*
 * Shows a bottom sheet with rename, open with and details buttons for files chosen elsewhere. Open
 * with and details read the selectedFiles list on this fragment, while rename reads the selection
 * from the host FileBrowserActivity. Each handler dismisses the sheet when it acts.
 */
package app.dialog2;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.lifecycle2.Logger2;
import ui.dialog.BaseBottomSheetDialogFragment;

import java.util.ArrayList;

import one.browser.video.downloader.web.navigation.R;

public class MoreBatchBottomMenuFragment extends BaseBottomSheetDialogFragment {
    public static final Logger2 LOG = new Logger2("MoreBatchBottomMenuFragment");
    /**
     * Must be set before open with or details is tapped, since those handlers call size() on it
     * without a null check.
     */
    public ArrayList<String> selectedFiles;

    public MoreBatchBottomMenuFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_dialog_downloaded_bottom_bar_more, container);
        LinearLayout renameButton = root.findViewById(R.id.ll_rename);
        LinearLayout openWithButton = root.findViewById(R.id.ll_open_with);
        LinearLayout detailButton = root.findViewById(R.id.ll_download_detail);
        renameButton.setOnClickListener(new RenameClickListener(this));
        openWithButton.setOnClickListener(new FileActionClickListener(this, 0));
        detailButton.setOnClickListener(new FileMenuClickListener(this, 0));
        return root;
    }

    /**
     * The int argument is ignored.
     */
    public MoreBatchBottomMenuFragment(int i) {
    }
}
