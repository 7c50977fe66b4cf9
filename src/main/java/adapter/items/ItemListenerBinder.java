/*
 * Wires listeners onto a RecyclerView row view, choosing them by which callback type the hook
 * implements. No item is resolved at bind time. When a listener fires, it reads an
 * ItemPositionProvider stored as a tag on the holder's item view and looks up the holder's current
 * adapter position. It fetches the item through that provider, and only then hands the view,
 * position, provider and item to the hook.
 */
package adapter.items;

import adaptercore.AdapterItem;
import adaptercore.ItemPositionProvider;

import itemevents.ClickCallback;
import itemevents.ClickHook;
import itemevents.LifecycleHook;
import itemevents.LongClickCallback;
import itemevents.TouchCallback;

import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemListenerBinder {

    /**
     * Bind listeners to views.
     *
     * @param hook the listener of interactions
     * @param view the item view to bind the listener to
     */
    public static <Item extends AdapterItem> void bindListeners(final ClickHook<Item> hook,
                                                    final RecyclerView.ViewHolder holder,
                                                    final View view) {
        // The checks form an else-if chain, so a hook implementing several callback types gets
        // only the first match: click, then long click, then touch. LifecycleHook is attached only
        // when none of those three apply.
        if (hook instanceof ClickCallback) {
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View clickedView) {
                    // The provider is looked up on every event; if the tag is missing or of
                    // another type, the click is dropped without calling the hook.
                    Object tag = holder.itemView.getTag(2131362630);
                    if (tag instanceof ItemPositionProvider) {
                        ItemPositionProvider observer = (ItemPositionProvider) tag;

                        // Reading the position at event time keeps it current after items move;
                        // NO_POSITION aborts the dispatch.
                        final int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            AdapterItem item = observer.getItem(position);
                            if (item != null) {
                                ((ClickCallback) hook).onItemClick((View) clickedView, (int) position, (ItemPositionProvider) observer, (AdapterItem) item);
                            }
                        }
                    }
                }
            });
        } else if (hook instanceof LongClickCallback) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View clickedView) {
                    Object tag = holder.itemView.getTag(2131362630);
                    if (tag instanceof ItemPositionProvider) {
                        ItemPositionProvider observer = (ItemPositionProvider) tag;
                        final int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            AdapterItem item = observer.getItem(position);
                            if (item != null) {
                                return ((LongClickCallback) hook).onItemLongClick((View) clickedView, (int) position, (ItemPositionProvider) observer, (AdapterItem) item);
                            }
                        }
                    }
                    // Returning false when nothing was dispatched leaves the long press
                    // unconsumed, so the view's default handling still runs.
                    return false;
                }
            });
        } else if (hook instanceof TouchCallback) {
            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View clickedView, MotionEvent event) {
                    Object tag = holder.itemView.getTag(2131362630);
                    if (tag instanceof ItemPositionProvider) {
                        ItemPositionProvider observer = (ItemPositionProvider) tag;
                        final int position = holder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            AdapterItem item = observer.getItem(position);
                            if (item != null) {
                                return ((TouchCallback) hook).onItemTouch((View) clickedView, (MotionEvent) event, (int) position, (ItemPositionProvider) observer, (AdapterItem) item);
                            }
                        }
                    }
                    // False here likewise lets the touch go on to other handlers whenever the tag,
                    // position or item is missing; otherwise the hook's own return value decides.
                    return false;
                }
            });
        } else if (hook instanceof LifecycleHook) {
            ((LifecycleHook) hook).attach();
        }
    }
}
