package listeners;

import android.view.View;

import app.fileops.AppState;
import app.movecopy.FragmentHolder;

import com.jalnolin.ui.views.CopyAndMoveBottomView;

/**
 * Holder of the program's own click code, switching on the index it was built with.
 * 0: "paste" on the copy/move bar: the explorer fragment starts the file task for the items held
 * in AppState, into the folder it shows, as a copy (mode 1) or a move (mode 2). Nothing happens
 * once the fragment has let go of the bar.
 */
public final class PasteClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public PasteClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            default: {
                CopyAndMoveBottomView bottomView = (CopyAndMoveBottomView) target;
                FragmentHolder holder = bottomView.listener;
                if (holder == null) {
                    return;
                }
                AppState appState = AppState.getInstance();
                holder.fragment.onPathSelected(appState.mode, appState.currentPath, appState.items);
                break;
            }
        }
    }
}
