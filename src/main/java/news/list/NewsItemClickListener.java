/*
 * Opens a tapped news row's URL: the handler comes from the adapter, its fragment gives the
 * hosting activity, and only a NewsListActivity host is asked to open it.
 */
package news.list;

import android.view.View;

import app.fileops.DefaultAppRequestHandler;
import app.news.NewsListFragment;

import news2.NewsItem;

import com.welvelix.thcommon_newsui.ui.activity.NewsListActivity;

public final class NewsItemClickListener implements View.OnClickListener {

    public final NewsListAdapter adapter;
    public final NewsItem news;

    public NewsItemClickListener(NewsListAdapter adapter, NewsItem news) {
        this.adapter = adapter;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        // Read at tap time rather than bind time, so clearing the adapter's field later makes taps
        // on rows already bound do nothing.
        DefaultAppRequestHandler handler = adapter.fragmentRef;
        if (handler != null && news != null) {
            NewsListFragment fragment = (NewsListFragment) handler.activity;
            if (fragment.getActivity() instanceof NewsListActivity) {
                ((NewsListActivity) fragment.getActivity()).openUrl(news.getUrl());
            }
        }
    }
}
