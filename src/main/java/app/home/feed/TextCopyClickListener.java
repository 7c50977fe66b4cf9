package app.home.feed;

import android.view.View;

import app.download.ui.WebBrowserTabFragment;
import downloadmodel.ItemSource;

public final class TextCopyClickListener implements View.OnClickListener {
    public final HomeFeedAdapter owner;
    public final ItemSource source;

    public TextCopyClickListener(HomeFeedAdapter adapter, ItemSource item) {
        this.owner = adapter;
        this.source = item;
    }
    
    @Override
    public void onClick(View v) {
        // Does nothing without a listener. The listener must be a HomeListenerImpl, or the cast
        // throws.
        if (owner.listener != null) {
            String webPath = source.getUrl();

            ((WebBrowserTabFragment.HomeListenerImpl) owner.listener).onUrlClicked(webPath);
        }
    }
}
