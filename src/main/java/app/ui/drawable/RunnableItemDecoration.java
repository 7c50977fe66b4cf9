/*
 * Wraps a Runnable as a RecyclerView item decoration that draws nothing itself. The action runs
 * each time the list draws its decorations beneath the items, which is on every redraw of the
 * list.
 */
package app.ui.drawable;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RunnableItemDecoration extends RecyclerView.ItemDecoration {
    public final Runnable action;

    /**
     * Stores the action that every onDraw call runs.
     */
    public RunnableItemDecoration(Runnable runnable) {
        super();
        this.action = runnable;
    }

    @Override
    public final void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        this.action.run();
    }
}
