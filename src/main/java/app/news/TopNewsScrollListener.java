/*
 * On each scroll of the top-news list, shows or hides the move-to-top button and, once the last
 * item is on screen, asks the fragment's presenter for the next page. It reads and writes the
 * fragment's paging fields directly.
 */
package app.news;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class TopNewsScrollListener extends RecyclerView.OnScrollListener {
    public final TopNewsFragment fragment;

    public TopNewsScrollListener(TopNewsFragment f) {
        this.fragment = f;
    }

    @Override
    public final void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // The cast relies on the LinearLayoutManager set in TopNewsFragment.onViewCreated.
        LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
        int visibleItemCount = lm.getChildCount();
        int totalItemCount = lm.getItemCount();
        int firstVisibleItemPos = lm.findFirstVisibleItemPosition();
        if (fragment.moveTopButton != null) {
            // The button appears from the first visible index 6 onward.
            if (firstVisibleItemPos > 5) {
                fragment.moveTopButton.setVisibility(View.VISIBLE);
            } else {
                fragment.moveTopButton.setVisibility(View.GONE);
            }
        }

        // Load the next page once the end of the list is visible
        if (!fragment.loadingMore && !fragment.noMoreData) {
            // Example: 5 rows visible from position 25 of 30 gives 5 + 25 = 30 >= 30, so a load
            // starts; NO_POSITION (-1) is excluded.
            if ((visibleItemCount + firstVisibleItemPos) >= totalItemCount && firstVisibleItemPos >= 0) {
                // Set even when the cursor is null, so attempts stop until a response path clears
                // it.
                fragment.loadingMore = true;
                if (fragment.nextPage != null) {
                    fragment.presenterDelegate.getPresenter().loadTopNews(fragment.nextPage, false);
                } else {
                    TopNewsFragment.LOGGER.debug("load all news. no more news.");
                }
            }
        }
    }
}
