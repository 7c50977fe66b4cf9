/*
 * Long-press handler for child rows of JunkAdapter. It acts only when the adapter has a listener
 * and the debug preference is on. It then finds the pressed file from the row's flat position,
 * gathers that file's paths according to its item type, and shows them in a paths dialog from the
 * listener's activity. The press is consumed only when that dialog is shown.
 */
package app.junk.ui;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;

import com.belrovio.mireria.ui.activity.JunkSizeListener;
import com.belrovio.mireria.ui.activity.ScanJunkActivity;

import expandable.ExpandableGroup;
import expandable.ExpandableListPosition;

import junkitem.AdJunkItem;
import junkitem.CacheJunkItem;
import junkitem.GalleryJunkItem;
import junkitem.JunkFile;
import junkitem.ResidualFileJunkItem;
import junkitem.ResidualJunkItem;

import java.util.ArrayList;
import java.util.List;

public final class JunkItemLongClickListener implements View.OnLongClickListener {

    public final JunkAdapter adapter;

    public final JunkAdapter.ChildViewHolder holder;

    public JunkItemLongClickListener(JunkAdapter adapter, JunkAdapter.ChildViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public boolean onLongClick(View v) {
        JunkSizeListener listener = adapter.listener;
        if (listener != null) {
            int flatPosition = holder.getBindingAdapterPosition();

            ExpandableListPosition position = adapter.items.getExpandableListPosition(flatPosition);
			// Type 2 is a group row, which has no single file, so the press is left unconsumed.
			if (position.type == 2) {
				return false;
			}

			// groupPos selects the group and childPos indexes that group's items list, so children
			// appear in the same order as the items.
			List<JunkFile> items = ((ExpandableGroup) adapter.items.groups.get(position.groupPos)).items;
			JunkFile junkFile = items.get(position.childPos);
			ScanJunkActivity activity = listener.activity;
			// Only this app reads these preferences.
			SharedPreferences preferences = activity.getSharedPreferences("junk_clean", Context.MODE_PRIVATE);
			// Debug option: show the paths behind a junk item
			if (preferences == null ? false : preferences.getBoolean("show_junk_paths_enabled", false)) {
				// Types not matched below keep this empty list, so the dialog then opens with no
				// paths.
				ArrayList<String> paths = new ArrayList<>();
				if (junkFile instanceof AdJunkItem) {
					paths = ((AdJunkItem) junkFile).paths;
				} else if (junkFile instanceof ResidualJunkItem) {
					// An apk item holds a single file, so its absolute path is wrapped in a
					// one-element list.
					paths = new ArrayList<>();
					paths.add(((ResidualJunkItem) junkFile).apkFile.getAbsolutePath());
				} else if (junkFile instanceof GalleryJunkItem) {
					paths = ((GalleryJunkItem) junkFile).paths;
				} else if (junkFile instanceof ResidualFileJunkItem) {
					paths = ((ResidualFileJunkItem) junkFile).paths;
				} else if (junkFile instanceof CacheJunkItem) {
					paths = ((CacheJunkItem) junkFile).paths;
				}
				Bundle args = new Bundle();
				args.putStringArrayList("paths", paths);
				ScanJunkActivity.PathsDialog dialog = new ScanJunkActivity.PathsDialog();
				dialog.setArguments(args);
				dialog.showDialog(activity, "CheckPathsDebugDialogFragment");
				// Returning true consumes the long press. The false returns let normal long-click
				// handling go on.
				return true;
			}
        }

        return false;
    }
}
