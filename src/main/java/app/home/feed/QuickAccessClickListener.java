/*
 * Click listener on a quick access shortcut that, when the adapter has a listener, tracks an
 * "enter_home_func" event and then opens the shortcut's URL through that listener.
 */
package app.home.feed;

import java.util.HashMap;

import android.view.View;

import com.applovin.impl.mediation.ads.h_2;

import com.ironsource.pi_2;

import app.analytics.EventTracker;
import app.download.ui.WebBrowserTabFragment;
import app.dragselect.HomeListener;
import shortcutmodel.ShortcutItem;
import app.lifecycle2.MainThreadHandler;

public final class QuickAccessClickListener implements View.OnClickListener {

    public final HomeFeedAdapter owner;
    public final ShortcutItem source;


    public QuickAccessClickListener(HomeFeedAdapter adapter, ShortcutItem taskDetail) {
        this.owner = adapter;
        this.source = taskDetail;
    }


    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            HashMap<String, Object> eventParams = new HashMap<>();
            eventParams.put("source", "quick access");
            // Tracking happens before the URL is handed off, so the event is logged even if
            // opening the URL fails later.
            EventTracker.getInstance().trackEvent("enter_home_func", eventParams);
            HomeListener listener = owner.listener;
            String url = source.url;
            WebBrowserTabFragment.HomeListenerImpl homeListener = (WebBrowserTabFragment.HomeListenerImpl) listener;
            // The URL is not opened during the click itself; a pi_2 task holding the listener and
            // URL is posted to the main thread and runs later.
            MainThreadHandler.post(new pi_2(1, homeListener, url));
        }
    }
}
