package app.ui.clicks;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.jalnolin.ui.views.DirectoryPathView;

/**
 * Holder of the program's own code, built as {@code new ItemClickListener(target, kind)}: onClick()
 * switches on kind.
 * Kind 1: a segment of DirectoryPathView's path bar; the adapter's item listener hears its position.
 */
public final class ItemClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ItemClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            default: {
                DirectoryPathView.PathAdapter.PathViewHolder holder = (DirectoryPathView.PathAdapter.PathViewHolder) this.target;
                DirectoryPathView.PathAdapter adapter = (DirectoryPathView.PathAdapter) holder.getBindingAdapter();
                int position = holder.getBindingAdapterPosition();
                if (adapter != null && position != RecyclerView.NO_POSITION) {
                    adapter.itemListener.onPathItemClick(position);
                }
                return;
            }
        }
    }
}
