package listeners;

import android.view.View;

import app.fileops.AppState;

import com.jalnolin.ui.views.CopyAndMoveBottomView;

/**
 * Holder of the program's own click code, switching on the index it was built with.
 * 0: "cancel" on the copy/move bar: the pending copy or move is dropped from AppState (its source
 * path and items) and the bar is hidden.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final Object target;
    public final int index;

    public CancelClickListener(Object target, int index) {
        this.target = target;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        switch (index) {
            default: {
                CopyAndMoveBottomView bottomView = (CopyAndMoveBottomView) target;
                AppState appState = AppState.getInstance();
                appState.savedPath = null;
                appState.items.clear();
                bottomView.setVisibility(View.GONE);
                break;
            }
        }
    }
}
