/*
 * Watches the top-news list's scrolling. It shows the back-to-top button once the first visible
 * position passes 5, and near the list's end it requests the next page through the fragment's
 * presenter, reading and setting the fragment's loading, noMoreData and categoryId.
 */
package app.news.list2;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class TopNewsScrollListener extends RecyclerView.OnScrollListener {

    public final TopNewsListFragment fragment;

    public TopNewsScrollListener(TopNewsListFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // The end test adds the attached child count to the first visible position. For example, 6
        // children at position 24 of 30 items gives 30 and triggers a load.
        int firstVisibleItemPosition = linearLayoutManager.getChildCount();
        int totalItemCount = linearLayoutManager.getItemCount();
        int lastVisibleItemPosition = linearLayoutManager.findFirstVisibleItemPosition();

        if (fragment.backButton != null) {
            if (lastVisibleItemPosition > 5) {
                fragment.backButton.setVisibility(View.VISIBLE);
            } else {
                fragment.backButton.setVisibility(View.GONE);
            }
        }

        if (!fragment.loading
                && !fragment.noMoreData
                && firstVisibleItemPosition + lastVisibleItemPosition >= totalItemCount
                && lastVisibleItemPosition >= 0) {

            // Setting loading first keeps later scroll events out of this block until the fragment
            // clears it on a result or an empty state.
            fragment.loading = true;

            if (fragment.categoryId != null) {
                fragment.presenterDelegate.getPresenter().loadTopNews(fragment.categoryId, false);
            } else {
                TopNewsListFragment.logger.info("load all news. no more news.");
            }
        }
    }
}
