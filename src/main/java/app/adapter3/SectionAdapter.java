/*
 * Base adapter whose rows all come from subclass content hooks, with negative positions set aside
 * for a header view type. Item count and view types pass straight through to getContentCount and
 * getContentViewType, while onCreateViewHolder builds a full-width FrameLayout holder for the
 * header type and asks the subclass for every other type.
 */
package app.adapter3;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public abstract int getContentCount();

    public abstract int getContentViewType(int position);

    @Override
    public final int getItemCount() {
        return getContentCount();
    }

    @Override
    public final long getItemId(int position) {
        // Returns -1 for every position, so rows carry no distinct ids.
        return -1L;
    }

    public abstract void bindContentViewHolder(RecyclerView.ViewHolder holder, int position);

    public abstract RecyclerView.ViewHolder createContentViewHolder(int viewType, ViewGroup parent);

    @Override
    public final int getItemViewType(int position) {
        // Negative positions are reserved for header slots
        if (position < 0) {
            return 8848;
        }
        return getContentViewType(position);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (position < 0) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            throw new NullPointerException();
        } else {
            bindContentViewHolder(holder, position);
        }
    }

    @Override
    @NonNull
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Content view types must avoid this value, or their rows get a header holder instead of a
        // subclass one.
        if (viewType == 8848) {
            View headerView = new FrameLayout(parent.getContext());
            // The header spans the parent's width and sizes its height to its contents.
            headerView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new HeaderViewHolder(headerView);
        }
        return createContentViewHolder(viewType, parent);
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        if (position < 0) {
            HeaderViewHolder headerHolder = (HeaderViewHolder) holder;
            throw new NullPointerException();
        }
        // Payloads are dropped; content rows always get a full bind.
        bindContentViewHolder(holder, position);
    }

    public final class HeaderViewHolder extends RecyclerView.ViewHolder {
        public ViewGroup container;

        public HeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
