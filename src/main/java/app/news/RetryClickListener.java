/*
 * Reload-button handler: hides the empty state, shows the spinner and reloads top news from the
 * first page, which clears the cursor so the empty state can show again.
 */
package app.news;

import android.view.View;

public final class RetryClickListener implements View.OnClickListener {
    public final TopNewsFragment fragment;

    public RetryClickListener(TopNewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        fragment.emptyGroup.setVisibility(View.GONE);
        fragment.refreshLayout.setRefreshing(true);
        fragment.loadNews(true);
    }
}
