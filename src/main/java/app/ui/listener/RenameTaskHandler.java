/*
 * Handles two events from one host activity. A title bar click opens a rename dialog for the
 * playing download and registers RenameResultListener for its result. A selection change in
 * FavoritesActivity refreshes the edit-mode title, the select-all icon and the recover and remove
 * buttons. Each callback casts host, so the host must be the activity type that callback expects.
 */
package app.ui.listener;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import app.dialog2.RenameFileDialog;
import app.qr.history.SelectionAdapter;

import com.downloader.db.model.DownloadTaskData;
import com.sollevik.feature.browser.ui.activity.video.DownloadTaskVideoPlayerActivity;
import com.welvelix.common.ui.activity.ThemedBaseActivity;
import com.welvelix.common.ui.view.TitleBar;
import com.welvelix.scanner.qrcode.main.ui.activity.FavoritesActivity;

import java.util.HashMap;

import one.browser.video.downloader.web.navigation.R;

public final class RenameTaskHandler implements TitleBar.ButtonClickListener, SelectionAdapter.SelectionListener {
    public final ThemedBaseActivity host;

    public RenameTaskHandler(ThemedBaseActivity host) {
        this.host = host;
    }

    @Override
    public void onClick(@Nullable View view) {
        DownloadTaskVideoPlayerActivity playerActivity = (DownloadTaskVideoPlayerActivity) host;
        // Playback stops first; without a current task, no dialog is shown.
        playerActivity.stopPlayback();
        DownloadTaskData taskData = playerActivity.getCurrentTaskData();
        if (taskData == null) {
            return;
        }
        String baseFileName = taskData.getName();
        RenameFileDialog fragment = RenameFileDialog.newInstance(baseFileName);
        playerActivity.showDialogFragment(fragment, "RenameFileDialogFragment");
        FragmentManager supportFragmentManager = playerActivity.getSupportFragmentManager();
        DownloadTaskVideoPlayerActivity activity = playerActivity;
        // Tied to the activity's lifecycle, this listener replaces any earlier request_rename
        // listener and carries the task captured here.
        supportFragmentManager.setFragmentResultListener("request_rename", activity, new RenameResultListener(activity, taskData));

    }

    @Override
    public void onSelectionChanged() {
        FavoritesActivity favoritesActivity = (FavoritesActivity) host;
        TitleBar.TitleMode mode = favoritesActivity.titleBar.getTitleMode();
        // Outside Edit mode, the title, icon and buttons are left unchanged.
        if (mode != TitleBar.TitleMode.Edit) {
            return;
        }
        TitleBar.Configure configure = favoritesActivity.titleBar.getConfigure();
        // The title shows the selected count, e.g. 3 selected items fill the string's placeholder
        // with 3.
        configure.setTitle(TitleBar.TitleMode.Edit, this.host.getString(R.string.history_title_selected_count, (Integer.valueOf(favoritesActivity.adapter.selectedItems.size()))));
        configure.apply();
        // The select-all icon switches to its _h variant only when every item is selected.
        if (favoritesActivity.adapter.isAllSelected()) {
            favoritesActivity.selectAllItem.icon = new TitleBar.IconRes(R.drawable.ic_select_rectangle_h);
        } else {
            favoritesActivity.selectAllItem.icon = new TitleBar.IconRes(R.drawable.ic_select_rectangle);
        }
        favoritesActivity.titleBar.refresh();
        HashMap selectedItems = favoritesActivity.adapter.selectedItems;
        // With none selected, both buttons are disabled; exactly one enables both; two or more
        // enable only remove, e.g. 2 selected leaves recover off and remove on.
        if (selectedItems.isEmpty()) {
            favoritesActivity.recoverButton.setEnabled(false);
            favoritesActivity.removeButton.setEnabled(false);
        } else if (favoritesActivity.adapter.selectedItems.size() == 1) {
            favoritesActivity.recoverButton.setEnabled(true);
            favoritesActivity.removeButton.setEnabled(true);
        } else {
            favoritesActivity.recoverButton.setEnabled(false);
            favoritesActivity.removeButton.setEnabled(true);
        }
    }
}
