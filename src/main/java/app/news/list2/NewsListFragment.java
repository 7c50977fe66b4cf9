/*
 * Shows a paged, pull-to-refresh list of news for one category and leaves fetching to the bound
 * presenter. onViewCreated wires the views, adapter and scroll listener, then starts the first
 * load; results come back through onNewsLoaded or showEmptyState. nextCursor, loading and
 * noMoreData are public and shared with NewsListScrollListener, which requests later pages. A null
 * cursor means the list starts over from the first page.
 */
package app.news.list2;

import one.browser.video.downloader.web.navigation.R;
import app.dispatch4.ActionClickListener;

import app.callback2.CallbackAdapter;
import app.callback2.ActionAdapter;

import news2.NewsListData;

import android.annotation.SuppressLint;
import android.content.Context;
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

import app.dispatch2.ClickDispatcher2;

import app.lifecycle2.Logger2;

import app.news.list.NewsListAdapter;

import ui.decoration.DividerDecoration;

import com.welvelix.common.ui.view.ThinkRecyclerView;
import com.welvelix.thcommon_newsui.domain.presenter.NewsListFragmentPresenter;

import app.presenter.BindPresenter;

import app.mvp.MvpFragment;

import contract.NewsListFragmentPresenterInterface;
import contract.NewsListFragmentView;

import java.util.ArrayList;

import app.util.DensityUtils;

@BindPresenter(NewsListFragmentPresenter.class)
public class NewsListFragment extends MvpFragment<NewsListFragmentPresenterInterface> implements NewsListFragmentView {

    public final static Logger2 logger = new Logger2(NewsListFragment.class.getSimpleName());

    public SwipeRefreshLayout refreshLayout;
    public AppCompatImageView emptyImage;
    public TextView emptyText;
    public Group emptyGroup;
    public AppCompatImageButton backButton;
    public NewsListAdapter adapter;

    /**
     * Argument key read in onViewCreated; without arguments categoryId stays null and is passed to
     * the presenter as null.
     */
    public final static String categoryIdKey = "news_category_id";

    /**
     * Cursor for the next page. It is null before the first page, after a refresh and after the
     * last page, and onNewsLoaded uses it to choose between replacing and appending items.
     */
    @Nullable
    public String nextCursor;
    @Nullable
    public String categoryId;
    /**
     * 是否正在加载
     */
    public boolean loading = false;
    /**
     * 是否无更多数据
     */
    public boolean noMoreData = false;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void onNewsLoaded(NewsListData data) {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        // Null or empty data counts as "nothing found", not as an error; showEmptyState keeps
        // pages already on screen when a cursor is set.
        if (data == null) {
            showEmptyState(false);
            return;
        }
        if (data.getList().isEmpty()) {
            showEmptyState(false);
            return;
        }

        emptyGroup.setVisibility(View.GONE);
        // A null cursor here means the data is a first page (from the initial load or a refresh),
        // so it replaces the items; otherwise it is appended after earlier pages.
        if (nextCursor == null) {
            noMoreData = false;
            adapter.items = data.getList();
        } else {
            adapter.items.addAll(data.getList());
        }
        loading = false;
        // A next cursor of 0 marks the last page. For example, 0 sets nextCursor to null and
        // noMoreData to true, while 20 stores "20" for the scroll listener's next request.
        int next = data.getNextCursor();
        this.nextCursor = next == 0 ? null : String.valueOf(next);

        if (nextCursor == null) {
            noMoreData = true;
        }
        // A full refresh is used because the item list may have been replaced wholesale rather
        // than only extended.
        adapter.notifyDataSetChanged();
    }

    /**
     * 加载新闻
     *
     * @param refresh 是否刷新
     */
    public final void loadNews(boolean refresh) {
        // Clearing the cursor makes the presenter fetch the first page and makes onNewsLoaded
        // replace the list instead of appending to it.
        if (refresh) {
            this.nextCursor = null;
        }
        presenterDelegate.getPresenter().loadNewsList(this.categoryId, this.nextCursor, refresh);
    }

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_news_list, container, false);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Drops the adapter's listener, which was built with this fragment, so the adapter no
        // longer holds that listener after destruction.
        if (adapter != null)  adapter.listener = null;
    }

    @Override
    public final void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (getArguments() != null) {
            categoryId = getArguments().getString(categoryIdKey);
        }

        AppCompatButton errorStateActionButton = findView(R.id.error_state_action_button);
        emptyGroup = findView(R.id.group_empty);
        emptyText = findView(R.id.text_view_empty);
        emptyImage = findView(R.id.image_view_empty);
        backButton = findView(R.id.news_list_return_top_button);
        refreshLayout = findView(R.id.pull_to_refresh);
        if (refreshLayout != null) {
            // The spinner is shown at once because the loadNews(false) call at the end of this
            // method starts a load, and both result paths turn it off.
            refreshLayout.setRefreshing(true);

            refreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_orange_light);
            refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
            refreshLayout.setOnRefreshListener(new CallbackAdapter(this, 19));
        }

        ThinkRecyclerView recyclerView = findView(R.id.news_list);

        adapter = new NewsListAdapter("N_EditUrlListInside", 1, 6);
        // The adapter starts with an empty list, so it has items to report before the first page
        // arrives.
        adapter.items = new ArrayList<>();
        adapter.setHasStableIds(true);
        adapter.listener = new ActionAdapter(this, 14);

        getContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext(), 1, false));

        Context context = requireContext();
        // The divider height of 1 dp and left margin of 20 dp are converted to pixels for the
        // screen density.
        int separatorHeight = DensityUtils.dpToPx(1);
        int marginLeft     = DensityUtils.dpToPx(20);
        recyclerView.addItemDecoration(new DividerDecoration(context, separatorHeight, marginLeft));

        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new NewsListScrollListener(this));
        backButton.setOnClickListener(new ClickDispatcher2(recyclerView, 10));

        if (errorStateActionButton != null) {
            errorStateActionButton.setOnClickListener(new ActionClickListener(this, 13));
        }

        // 初始化加载新闻
        loadNews(false);
    }

    @Override
    public final void showEmptyState(boolean loadError) {
        // The spinner stops and loading clears in every case, but the empty view is shown only
        // when no cursor is set, so earlier pages stay visible. loadError picks the error text and
        // image instead of the no-news ones.
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
        loading = false;
        if (nextCursor != null) return;
        if (loadError) {
            emptyText.setText(getString(R.string.loading_error));
            emptyImage.setBackgroundResource(R.drawable.img_news_loading_error);
        } else {
            emptyText.setText(getString(R.string.no_news_find));
            emptyImage.setBackgroundResource(R.drawable.img_news_empty);
        }
        emptyGroup.setVisibility(View.VISIBLE);
    }
}
