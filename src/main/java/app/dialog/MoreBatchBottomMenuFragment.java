/*
 * Bottom sheet offering three batch actions. Each row's click goes to a different dispatcher with
 * its own code: the face row to ClickDispatcher with 13, the private space row to ClickDispatcher2
 * with 12, and the move row to ActionClickListener with 16. The layout is inflated and wired in
 * onCreateView, and the view is returned as is.
 */
package app.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;

import ui.dialog.BaseBottomSheetDialogFragment;
import app.lifecycle2.Logger2;
import app.ui.ClickDispatcher;
import app.ui.ClickDispatcher2;
import app.dialog.click.ActionClickListener;

import one.browser.video.downloader.web.navigation.R;
public class MoreBatchBottomMenuFragment extends BaseBottomSheetDialogFragment {
    public static final Logger2 LOG = new Logger2("MoreBatchBottomMenuFragment");
    public List<String> selectedPaths;

    /**
     * A public no-argument constructor lets the fragment manager recreate the sheet after a
     * configuration change or process restore.
     */
    public MoreBatchBottomMenuFragment() {}

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, @Nullable Bundle bundle) {
        View view = inflater.inflate(R.layout.dialog_fragment_more_batch_bottom_menu, group);
        LinearLayout face = (LinearLayout) view.findViewById(R.id.ll_item_face);
        LinearLayout private_album = (LinearLayout) view.findViewById(R.id.ll_item_privatespace);
        LinearLayout move = (LinearLayout) view.findViewById(R.id.ll_item_move);

        face.setOnClickListener(new ClickDispatcher(this, 13));
        private_album.setOnClickListener(new ClickDispatcher2(this, 12));
        move.setOnClickListener(new ActionClickListener(this, 16));

        return view;
    }

    public MoreBatchBottomMenuFragment(int i) {}
}
