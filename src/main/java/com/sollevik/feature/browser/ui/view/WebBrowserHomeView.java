/*
 * Home screen view that inflates its layout and binds the search bar, weather banner, tab counter,
 * download status view and feed list. It wires their clicks to listener objects built with this
 * view and a numeric code. The feed is a HomeFeedAdapter with ads enabled: setDataList replaces
 * its items and recomputes where ads start, and setRecyclerViewSpanCount installs a grid whose
 * span lookup reads those same adapter fields. setCallback hands one HomeListener to both this
 * view and the adapter. The loading and paging flags are public fields that their setters change.
 */
package com.sollevik.feature.browser.ui.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.browser.ui2.HomeClickListener;
import app.browser.ui2.HomeScrollListener;
import app.browser.ui2.HomeViewCallbackAdapter;
import app.dialog2.GenericClickListener;
import app.dialog2.MultiActionClickListener2;
import app.dragselect.HomeListener;
import app.home.feed.HomeFeedAdapter;
import app.lifecycle2.Logger2;
import app.list.type.ActionType;
import app.list.type.ItemDetailType;
import app.list.type.ItemGroupType;
import app.list.type.SearchType;
import app.list.type.ViewType;
import app.ui.listeners.ActionClickListener;
import app.ui.listeners.MultiActionClickListener;
import app.ui.listeners.ToolbarClickListener;

import app.ads.adapter.NativeAdAdapter;

import billing.license.LicenseCache;

import com.ironsource.HomeRefreshListener;
import com.sollevik.common.ui.view.WeatherBannerView;
import com.welvelix.common.ui.view.SwallowTouchFrameLayout;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.List;

import one.browser.video.downloader.web.navigation.R;

/**
 * 首页
 * 使用RecyclerView组装列表
 */
public class WebBrowserHomeView extends SwallowTouchFrameLayout {
    public static final Logger2 LOG = new Logger2("WebBrowserHomeView");
    public HomeListener callback;

    //下拉刷新容器
    public final SwipeRefreshLayout refreshLayout;

    public final WeatherBannerView weatherBanner;

    public final SearchEnginLayout searchEngineLayout;
    public final TextView tabCountText;
    public final LinearLayout tabLayout;

    public final ImageView proIcon; //pro图标

    // 下载状态浮窗
    public final DownloadStatusView downloadStatusView;

    public final HomeFeedAdapter adapter;
    public final ThinkRecyclerView recyclerView;

    public final ViewGroup fileLayout;

    public final AppCompatImageButton moveTopButton;

    public boolean isLoading = false;
    public boolean isLastPage = false;

    public boolean canLoadMore = true;
    public boolean pendingReset = false;

    public WebBrowserHomeView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rootView = inflater.inflate(R.layout.view_web_browser_home, this);

        weatherBanner = rootView.findViewById(R.id.weather_layout);
        //搜索引擎布局
        searchEngineLayout = rootView.findViewById(R.id.top_search_layout);
        proIcon = rootView.findViewById(R.id.iv_pro_icon);
        // 初始化下载状态浮窗
        downloadStatusView = rootView.findViewById(R.id.download_status_view);

        //Tab数量
        tabCountText = rootView.findViewById(R.id.tv_tab_count);
        fileLayout = rootView.findViewById(R.id.file_layout);
        tabLayout = rootView.findViewById(R.id.tab_layout);

        recyclerView = rootView.findViewById(R.id.main_recycler_view);
        moveTopButton = rootView.findViewById(R.id.move_top_btn);

        refreshLayout = rootView.findViewById(R.id.swipe_refresh_layout);

        // Hides the pro icon when LicenseCache reports a pro license and shows it otherwise.
        if (LicenseCache.getInstance().isPro()) {
            proIcon.setVisibility(View.GONE);
        }else {
            proIcon.setVisibility(View.VISIBLE);
        }

        //下拉刷新
        if (refreshLayout!=null){
            // Turns the refresh spinner off at start; setDataList turns it off again, so it stops
            // once new data arrives.
            refreshLayout.setRefreshing(false);
            refreshLayout.setColorSchemeResources(
                    android.R.color.holo_blue_light,
                    android.R.color.holo_red_light,
                    android.R.color.holo_orange_light
            );
            refreshLayout.setProgressBackgroundColorSchemeResource(android.R.color.white);
            // 设置刷新监听器
            refreshLayout.setOnRefreshListener(new HomeRefreshListener(this));
        }


        // Ads are configured on the adapter before the adapter is attached to the list.
        adapter =new HomeFeedAdapter();
        //添加广告
        adapter.showAds(1, 10, "N_WebTab");
        recyclerView.setAdapter(adapter);

        recyclerView.addOnScrollListener(new HomeScrollListener(this));

        proIcon.setOnClickListener(new GenericClickListener(this,2));
        if (!LicenseCache.getInstance().isPro()){
            proIcon.setVisibility(VISIBLE);
        }else {
            proIcon.setVisibility(GONE);
        }
        weatherBanner.setOnClickListener(new ActionClickListener(this,3));
        rootView.findViewById(R.id.iv_more).setOnClickListener(new MultiActionClickListener(this,4));
        fileLayout.setOnClickListener(new ToolbarClickListener(this,2));
        //tab栏事件
        tabLayout.setOnClickListener(new HomeClickListener(this,0));

        //搜索引擎监听
        searchEngineLayout.engineChangeListener = new HomeViewCallbackAdapter(this);


        moveTopButton.setOnClickListener(new MultiActionClickListener2(this,1));
    }

    @Override
    public final void onDetachedFromWindow() {
        super.onDetachedFromWindow();

    }

    /**
     * This view and the adapter hold the same listener, and a later call replaces it in both.
     */
    public void setCallback(HomeListener callback) {
        this.callback = callback;
        adapter.listener = callback;
    }

    /**
     * 设置数据
     * @param dataList 数据源
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setDataList(List<ViewType> dataList) {
        LOG.debug("setDataList");
        // Clears any pending reset flag once data is delivered.
        if (pendingReset) {
            pendingReset = false;
        }
        if (refreshLayout!=null){
            refreshLayout.setRefreshing(false);
        }
        if (adapter!=null){
            // Assigns the list without copying it, so the loop below reads dataList through
            // adapter.items.
            adapter.items = dataList;
            // 第一个信息流条目的位置，没有时为200
            int firstFeedPosition = 200;
            // The first index that holds an ItemDetailType or ItemGroupType becomes
            // firstAdPosition. For example, [SearchType, ActionType, ItemDetailType] gives 2. A
            // null list, or a list with neither type, leaves the value at 200.
            if (dataList != null) {
                int size = dataList.size();
                for (int index = 0; index < size; index++) {
                    if (adapter.items.get(index) instanceof ItemDetailType
                            || adapter.items.get(index) instanceof ItemGroupType) {
                        firstFeedPosition = index;
                        break;
                    }
                }
                adapter.firstAdPosition = firstFeedPosition;
            } else {
                adapter.firstAdPosition = 200;
            }
            // Rebinds everything because both the items and firstAdPosition may have changed.
            adapter.notifyDataSetChanged();
        }
    }
    public void setLastPage(boolean isLast) {
        isLastPage = isLast;
    }

    public void setLoading(boolean loading) {
        isLoading = loading;
    }

    /**
     * Each call builds a new GridLayoutManager and replaces the previous one on the list.
     */
    public void setRecyclerViewSpanCount(int spanCount) {
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), spanCount);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                HomeFeedAdapter feedAdapter = adapter;
                // Positions that NativeAdAdapter.isAdPosition reports as ads span the whole row.
                // Other positions are mapped through getDataPosition to a data index before the
                // type check. With a spanCount of 4, ActionType and SearchType items sit four to a
                // row, while feed items and ads each fill a whole row.
                if (feedAdapter != null) {
                    // 网格条目占一列，其余占满一行
                    if (feedAdapter.items != null && !NativeAdAdapter.isAdPosition(position,
                            feedAdapter.firstAdPosition, feedAdapter.adFrequency, feedAdapter.getItemCount())) {
                        ViewType item = feedAdapter.items.get(feedAdapter.getDataPosition(position));
                        if (item instanceof ActionType || item instanceof SearchType) {
                            return 1;
                        }
                    }
                    return spanCount;
                }
                // Reached only when adapter is null; every position then takes one column.
                return 1;
            }
        });
        if (recyclerView != null) {
            recyclerView.setLayoutManager(layoutManager);
        }
    }

    /**
     * 设置Tab数量
     * @param count 数量
     */
    public void setTabCount(int count) {
        // Skipped when the layout has no tv_tab_count view.
        if (tabCountText!=null)
            tabCountText.setText(String.valueOf(count));
    }
}
