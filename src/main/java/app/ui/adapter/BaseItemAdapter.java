package app.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import kw.e_2;
import kw.j_2;

/**
 * Parent class for items to be displayed in the list.
 *
 * @param <Item> item type
 */

public abstract class BaseItemAdapter<Item extends j_2 & e_2, VH extends RecyclerView.ViewHolder> implements j_2<Item, VH>, e_2<Item> {

    /**
     * Unique item identifier
     */
    public long identifier;
    public final boolean selected;

    /**
     * Constructor without setting identifier.
     * The Identifier can be set after instantiation via {@link #b(long)}.
     */
    public BaseItemAdapter() {
        this.identifier = -1L;
        this.selected = false;
    }

    @Override
    public final long a() {
        return identifier;
    }

    @Override
    public final BaseItemAdapter b(long identifier) {
        this.identifier = identifier;
        return this;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    /**
     * Inflates the layout returned by d() and creates the ViewHolder for it.
     * @param parent parent view container
     * @return ViewHolder instance
     */
    @Override
    public final VH e(ViewGroup parent) {
        View v = LayoutInflater.from(parent.getContext()).inflate(d(), parent, false);
        return newViewHolder(v);
    }

    @NonNull
    public abstract VH newViewHolder(View root);

    @Override
    public void c(VH holder, List<Object> payloads) {
        holder.itemView.setSelected(selected);
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        BaseItemAdapter<?, ?> that = (BaseItemAdapter<?, ?>) o;
        return identifier == that.identifier;
    }

    @Override
    public final int hashCode() {
        return Long.valueOf(identifier).hashCode();
    }
}
