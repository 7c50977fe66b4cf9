/*
 * Click listener that flips a swipe item's checked flag in place and, when the adapter has a
 * listener, tells it about the change through a task posted to the main thread.
 */
package app.home.feed;

import android.view.View;

import com.facebook.internal.p_2;

import app.download.ui.WebBrowserTabFragment;
import app.lifecycle2.MainThreadHandler;
import app.list.type.SwipeType;

public final class ToggleClickListener implements View.OnClickListener {
    public final HomeFeedAdapter owner;
    public final SwipeType item;
    public final boolean current;

    public ToggleClickListener(HomeFeedAdapter adapter, SwipeType item, boolean val) {
        this.owner = adapter;
        this.item = item;
        this.current = val;
    }


    @Override
    public void onClick(View v) {
        // Flips the item's current value. The item is updated even when
        // there is no listener.
        boolean checked = !item.isChecked;

        item.isChecked = checked;
        if (owner.listener != null) {
            WebBrowserTabFragment.HomeListenerImpl homeListener = (WebBrowserTabFragment.HomeListenerImpl) owner.listener;
            // The task is posted after the new value is stored, so when it runs it sees the
            // flipped flag.
            MainThreadHandler.post(new p_2(homeListener, 1));
        }
    }
}
