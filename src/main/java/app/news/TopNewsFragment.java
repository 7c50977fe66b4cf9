/*
 * Shows a paged list of top news, loaded through a presenter bound by annotation. onViewCreated
 * builds the views and adapter and starts the first load; the presenter answers through
 * onTopNewsLoaded or showEmptyState. The paging fields nextPage, loadingMore and noMoreData are
 * shared with TopNewsScrollListener, which requests later pages while scrolling, and with
 * RetryClickListener, which reloads from the first page.
 */
package app.news;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.lifecycle2.Logger2;
import app.dispatch.WrappedCallback;
import app.util.DensityUtils;

import news2.ArticleListData;

import com.facebook.login.TopNewsRefreshListener;
import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.thcommon_newsui.domain.presenter.TopNewsPresenter;

import contract.TopNewsPresenterInterface;
import contract.TopNewsView;

import java.util.ArrayList;

import news.list.TopNewsListAdapter;
import ui.decoration.DividerDecoration;

import app.presenter.BindPresenter;
import app.mvp.MvpFragment;

import one.browser.video.downloader.web.navigation.R;

@BindPresenter(TopNewsPresenter.class)
public class TopNewsFragment extends MvpFragment<TopNewsPresenterInterface> implements TopNewsView {

    public TextView emptyText;
    public AppCompatImageView emptyImage;
    public Group emptyGroup;
    public SwipeRefreshLayout refreshLayout;
    public TopNewsListAdapter adapter;
    public AppCompatImageButton moveTopButton;

    public static final Logger2 LOGGER = new Logger2(TopNewsFragment.class.getSimpleName());
    @Nullable
    public String nextPage;
    /**
     * Set by the scroll listener before it requests a page and cleared by either response path, so
     * scrolling keeps at most one page request going at a time.
     */
    public boolean loadingMore = false;
    /**
     * Set when the server reports cursor 0; it halts scroll paging until a first page arrives
     * again.
     */
    public boolean noMoreData = false;

    @Override
    public final void onTopNewsLoaded(ArticleListData topNewsCache) {
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        if (topNewsCache == null) {
            showEmptyState(false);
        } else {
            if (topNewsCache.getList().isEmpty()) {
                showEmptyState(false);
            } else {
                emptyGroup.setVisibility(View.GONE);
                // A null cursor means a first page or a refresh, so the items are replaced and
                // noMoreData is cleared; otherwise the page is appended.
                if (nextPage == null) {
                    noMoreData = false;
                    adapter.items = topNewsCache.getList();
                } else {
                    adapter.items.addAll(topNewsCache.getList());
                }
                loadingMore = false;
                // A next page of 0 means there are no more pages
                int nextPageNumber = topNewsCache.getNextCursor();
                // Example: cursor 2 gives nextPage "2"; cursor 0 gives null, which marks the end.
                nextPage = nextPageNumber == 0 ? null : String.valueOf(nextPageNumber);
                if (nextPage == null) noMoreData = true;
                // Both replace and append change the list, so every row is rebound.
                adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public final void showEmptyState(boolean isNetWorkErrorOrEmptyData) {
        if (refreshLayout != null) refreshLayout.setRefreshing(false);
        loadingMore = false;
        // After a page with a next cursor, a failed or empty later page leaves the current list
        // visible.
        if (nextPage != null) return;
        if (isNetWorkErrorOrEmptyData) {
            emptyText.setText(getString(R.string.network_error));
            emptyImage.setBackgroundResource(R.drawable.news_ic_vector_no_wifi);
        } else {
            emptyText.setText(getString(R.string.news_no_news));
            emptyImage.setBackgroundResource(R.drawable.news_ic_vector_empty_news_default);
        }
        emptyGroup.setVisibility(View.VISIBLE);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.news_fragment_news_list, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the adapter's WrappedCallback, which holds this fragment, so the adapter no longer
        // points back to a destroyed fragment.
        if (adapter != null) {
            adapter.fragmentRef = null;
        }
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        AppCompatButton reloadBtn = (AppCompatButton) this.findView(R.id.reload_btn);
        emptyGroup = (Group) this.findView(R.id.empty_group);
        emptyText = (TextView) this.findView(R.id.empty_tv);
        emptyImage = (AppCompatImageView) this.findView(R.id.no_news_iv);
        moveTopButton = (AppCompatImageButton) this.findView(R.id.move_top_btn);
        refreshLayout = (SwipeRefreshLayout) this.findView(R.id.refresh_layout);
        if (refreshLayout != null) {
            // Shows the spinner for the first load started at the end of this method; either
            // response path clears it.
            refreshLayout.setRefreshing(true);
            refreshLayout.setColorSchemeResources(android.R.color.holo_blue_light, android.R.color.holo_red_light, android.R.color.holo_orange_light);
            refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
            refreshLayout.setOnRefreshListener(new TopNewsRefreshListener(this));
        }
        ThinkRecyclerView recyclerView = (ThinkRecyclerView) this.findView(R.id.news_recycler_view);
        adapter = new TopNewsListAdapter();
        adapter.items = new ArrayList<>();
        adapter.showAds(1, 6, "N_EditUrlListInside");
        adapter.setHasStableIds(true);
        adapter.fragmentRef = new WrappedCallback(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addItemDecoration(new DividerDecoration(this.requireContext(), DensityUtils.dpToPx(1.0F), DensityUtils.dpToPx(20.0F)));
        recyclerView.setAdapter(adapter);
        // This listener drives both the move-to-top button and paging.
        recyclerView.addOnScrollListener(new TopNewsScrollListener(this));
        // ActionClickListener with type 0 scrolls this recycler view to position 0.
        moveTopButton.setOnClickListener(new ActionClickListener(recyclerView, 0));
        if (reloadBtn != null) {
            // The retry listener hides the empty state and reloads from the first page.
            reloadBtn.setOnClickListener(new RetryClickListener(this));
        }
        loadNews(false);
    }

    /**
     * A refresh clears the cursor so that the response replaces the list; otherwise the current
     * cursor is sent to fetch the following page.
     */
    public final void loadNews(boolean isRefresh) {
        if (isRefresh) {
            nextPage = null;
        }
        presenterDelegate.getPresenter().loadTopNews(nextPage, isRefresh);
    }
}
