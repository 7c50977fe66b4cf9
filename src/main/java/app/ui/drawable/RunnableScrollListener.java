/*
 * Runs a fixed Runnable on every onScrolled callback and ignores dx and dy. It therefore also
 * fires when RecyclerView reports a layout change with zero offsets.
 */
package app.ui.drawable;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class RunnableScrollListener extends RecyclerView.OnScrollListener {
    public final Runnable action;

    public RunnableScrollListener(Runnable runnable) {
        super();
        this.action = runnable;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        this.action.run();
    }
}
