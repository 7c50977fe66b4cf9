/*
 * Attaches one item event handler to a view of a RecyclerView holder. The handler is picked by
 * which listener interface the given listener implements, checked in the order click, long click,
 * touch, then lifecycle. When an event fires, the handler reads the ItemAdapter stored as a tag on
 * the holder's itemView and gets the holder's current adapter position. It then fetches the item
 * at that position and passes the view, position, adapter and item to the listener. That tag must
 * be set on itemView before events arrive, or every handler does nothing.
 */
package app.adapter;

import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import adapter.FastItem;
import adapter.ItemAdapter;
import adapter.listener.ItemClickListener;
import adapter.listener.ItemLifecycleListener;
import adapter.listener.ItemListener;
import adapter.listener.ItemLongClickListener;
import adapter.listener.ItemTouchListener;

import one.browser.video.downloader.web.navigation.R;

/**
 * Helper class to bind events on the provided viewHolder
 */
public final class EventBinder {


    /**
     * binds the events onto the viewHolder.itemView view
     *
     * @param listener   the provided listener (check derived interfaces from {@link ItemListener} to react on specific events)
     * @param viewHolder the viewHolder for which we bind the events
     * @param view       the view we add the events on
     */
    public static <Item extends FastItem> void bindEvents(
            @NonNull final ItemListener<Item> listener,
            @NonNull final RecyclerView.ViewHolder viewHolder,
            @NonNull View view) {

        //first check if we have a click or longClick listener
        if (listener instanceof ItemClickListener) {

            //we set the click listener for the viewHolder
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The adapter tag is read each time the event fires, not when binding, so the
                    // handler reports to whichever adapter is tagged on itemView at that moment.
                    Object tag = viewHolder.itemView.getTag(R.id.fastadapter_item_adapter);
                    if (tag instanceof ItemAdapter) {
                        final ItemAdapter adapter = (ItemAdapter) tag;
                        // NO_POSITION comes back for a holder that has no current adapter
                        // position, and the click is then dropped without calling the listener.
                        int position = viewHolder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            FastItem item = adapter.getItem(position);

                            if (item != null) {
                                ((ItemClickListener) listener).onItemClick(v, position, adapter, item);
                            }
                        }
                    }
                }
            });
        } else if (listener instanceof ItemLongClickListener) {
            view.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    Object tag = viewHolder.itemView.getTag(R.id.fastadapter_item_adapter);
                    if (tag instanceof ItemAdapter) {
                        final ItemAdapter adapter = (ItemAdapter) tag;
                        int position = viewHolder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            FastItem item = adapter.getItem(position);

                            // A missing item or a failed lookup returns false, so the long press
                            // is reported as not consumed. Otherwise the listener's own answer
                            // decides.
                            return item != null
                                    && ((ItemLongClickListener) listener).onItemLongClick(v, position, adapter, item);

                        }
                    }
                    return false;
                }
            });
        } else if (listener instanceof ItemTouchListener) { //we have to bind a touch listener

            view.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    Object tag = viewHolder.itemView.getTag(R.id.fastadapter_item_adapter);
                    if (tag instanceof ItemAdapter) {
                        final ItemAdapter adapter = (ItemAdapter) tag;
                        int position = viewHolder.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            FastItem item = adapter.getItem(position);

                            // The touch is consumed only when the listener returns true. A missing
                            // tag, position or item returns false, so the view keeps its default
                            // touch handling.
                            return item != null
                                    && ((ItemTouchListener) listener).onItemTouch(v, event, position, adapter,
                                    item);

                        }
                    }
                    return false;
                }
            });
        } else if (listener instanceof ItemLifecycleListener) {
            final ItemLifecycleListener itemLifecycleListener = (ItemLifecycleListener) listener;
            // A lifecycle listener gets no view handler at all. Its onItemDetach is called at
            // once, during this binding call.
            itemLifecycleListener.onItemDetach();
        }
    }

}
