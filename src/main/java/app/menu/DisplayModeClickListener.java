package app.menu;

import android.content.Context;
import android.view.View;

import app.movecopy.FileExplorerFragment;

import com.welvelix.common.ui.view.TitleBar;

/**
 * The display-mode button of the file explorer's title bar: switches between list and grid and
 * keeps the choice for the next start ("user_mode" in "file_explorer_config": 1 list, 2 grid).
 */
public final class DisplayModeClickListener implements TitleBar.ButtonClickListener {
    public final FileExplorerFragment fragment;

    public DisplayModeClickListener(FileExplorerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        boolean list = !fragment.listMode;
        fragment.requireContext().getSharedPreferences("file_explorer_config", Context.MODE_PRIVATE)
                .edit().putInt("user_mode", list ? 1 : 2).apply();
        fragment.switchLayout(list);
    }
}
