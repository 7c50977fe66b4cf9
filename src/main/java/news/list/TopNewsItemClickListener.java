/*
 * Handles a tap on a top-news row by reaching the fragment through the adapter's callback and
 * acting on the fragment's host activity. A NewsListActivity opens the URL itself. A
 * TopNewsActivity hands a non-empty URL to the content router's URL handler, or shows a
 * network-error toast when the URL is empty.
 */
package news.list;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.dispatch.WrappedCallback;
import app.news.TopNewsFragment;

import news2.NewsArticle;

import com.welvelix.thcommon_newsui.ui.activity.NewsListActivity;
import com.welvelix.thcommon_newsui.ui.activity.TopNewsActivity;

import news.router.ContentRouter;

import one.browser.video.downloader.web.navigation.R;

public final class TopNewsItemClickListener implements View.OnClickListener {

    public final TopNewsListAdapter adapter;
    public final NewsArticle article;

    public TopNewsItemClickListener(TopNewsListAdapter adapter, NewsArticle article) {
        this.adapter = adapter;
        this.article = article;
    }

    @Override
    public void onClick(View v) {
        WrappedCallback callback = adapter.fragmentRef;
        if (callback != null && article != null) {
            TopNewsFragment fragment = (TopNewsFragment) callback.target;
            if (fragment.getActivity() instanceof NewsListActivity) {
                ((NewsListActivity) fragment.getActivity()).openUrl(article.getUrl());
            }
            // Checked separately from the test above rather than as an else branch, so a host
            // matching both types is handled both ways.
            if (fragment.getActivity() instanceof TopNewsActivity) {
                String url = article.getUrl();

                TopNewsActivity activity = (TopNewsActivity) fragment.getActivity();
                if (TextUtils.isEmpty(url)) {
                    Toast.makeText(activity, R.string.network_error, Toast.LENGTH_SHORT).show();
                } else {
                    // With no URL handler registered on the router, the tap does nothing.
                    if (ContentRouter.getInstance().urlHandler != null) {
                        ContentRouter.getInstance().urlHandler.openUrl(activity, url);
                    }
                }

            }
        }
    }
}
