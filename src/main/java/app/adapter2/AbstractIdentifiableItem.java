/*
 * Base class for recycler adapter items that carry a long identifier. Equality and hash codes
 * depend only on that identifier and the runtime class. To build a view holder, it inflates
 * getLayoutRes() into the parent and passes the view to the subclass's createViewHolder. The
 * default binding marks the item view unselected, and items always report enabled.
 */
package app.adapter2;

import adapter.AdapterItem;
import adapter.ISelectableItem;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public abstract class AbstractIdentifiableItem<Item extends AdapterItem & ISelectableItem, VH extends RecyclerView.ViewHolder>
        implements AdapterItem<Item, VH>, ISelectableItem<Item> {
    /**
     * The value is -1 until setIdentifier is called, so two unset items of the same class compare
     * equal.
     */
    public long identifier = -1;

    public final boolean enabled = true;
    public final boolean selectable = false;

    @Override
    public final long getIdentifier() {
        return identifier;
    }

    @Override
    public final AbstractIdentifiableItem setIdentifier(long identifier) {
        this.identifier = identifier;
        return this;
    }

    @Override
    public void bindView(VH holder, List<Object> payloads) {
        View itemView = holder.itemView;
        itemView.setSelected(selectable);
    }

    @Override
    public final VH onCreateViewHolder(ViewGroup parent) {
        // attachToRoot is false because the RecyclerView adds the view itself. The parent is still
        // passed so that its layout params apply.
        View view = LayoutInflater.from(parent.getContext()).inflate(getLayoutRes(), parent, false);
        VH viewHolder = createViewHolder(view);
        return viewHolder;
    }

    @NonNull
    public abstract VH createViewHolder(View view);

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Comparing getClass means items of different subclasses never match, even when their
        // identifiers are equal.
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        final AbstractIdentifiableItem<?, ?> that = (AbstractIdentifiableItem<?, ?>) obj;
        return identifier == that.identifier;
    }

    @Override
    public final int hashCode() {
        return Long.valueOf(identifier).hashCode();
    }

    @Override
    public final boolean isEnabled() {
        return enabled;
    }
}
