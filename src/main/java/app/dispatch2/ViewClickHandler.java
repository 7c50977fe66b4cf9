package app.dispatch2;

import android.view.View;

import com.jalnolin.ui.views.DirectoryPathView;

/**
 * Holder of the program's own code, built as {@code new ViewClickHandler(target, kind)}: onClick()
 * switches on kind.
 * Kind 24: the storage root of DirectoryPathView's path bar; its listener is handed the root path.
 */
public final class ViewClickHandler implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ViewClickHandler(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                DirectoryPathView pathView = (DirectoryPathView) this.target;
                DirectoryPathView.PathListener listener = pathView.listener;
                // The listener is optional. Without one, the click does nothing.
                if (listener != null) {
                    listener.onSegmentLongClick(pathView.currentPath);
                }
                return;
            }
        }
    }
}
