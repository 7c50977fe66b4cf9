/*
 * Click listener on a news article item that passes the article's URL to the adapter's listener as
 * a URL click, and does nothing when that listener is null.
 */
package app.home.feed;

import android.view.View;

import app.download.ui.WebBrowserTabFragment;
import news2.NewsArticle;

public final class TextCopyClickListener implements View.OnClickListener {
    public final HomeFeedAdapter owner;
    public final NewsArticle source;

    public TextCopyClickListener(HomeFeedAdapter adapter, NewsArticle item) {
        this.owner = adapter;
        this.source = item;
    }
    
    @Override
    public void onClick(View v) {
        if (owner.listener != null) {
            String webPath = source.getUrl();

            ((WebBrowserTabFragment.HomeListenerImpl) owner.listener).onUrlClicked(webPath);
        }
    }
}
