/*
 * Shows the host activity's apps in a sortable, searchable RecyclerView and keeps single rows
 * current. The adapter and list are built in onCreateView only when the activity implements
 * ScanResultSource. Later, reloadApps copies the activity's items, sorts them with the comparator
 * that orderType and sortAscending pick, and hands them to the adapter. EventBus is registered in
 * onAttach and unregistered in onDetach. In between, two main-thread handlers each rebind one row,
 * found by its package name in the adapter's positions map. onStart switches between the list and
 * the grant view.
 */
package appmanager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.manager.adapter.AppListAdapter;

import app.bootstrap2.AppBootstrap;

import app.storage.TimestampLookup;
import cache.LastUsedStore;

import callback.FragmentRef;

import app.download.ui.DispatchingClickListener;

import com.welvelix.common.ui.fastscroller.FastScrollerBuilder;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import androidx.core.content.ContextCompat;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import app.scan.contract.ScanResultSource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import app.lifecycle2.Logger2;

import cachekey.CacheKey;

import one.browser.video.downloader.web.navigation.R;

import org.greenrobot.eventbus.ThreadMode;

import threads.HandlerHolder;

public class AppListFragment extends Fragment {
    public static final Logger2 LOG = Logger2.create(AppListFragment.class);

    public AppListAdapter adapter;
    public ThinkRecyclerView recyclerView;
    public View loadingView;
    public View grantView;
    /**
     * Picks the comparator in sortAndShow: 0 label, 1 expiresAt, 2 the TimestampLookup value, 3
     * the last-used time. Any other value keeps the activity's order.
     */
    public int orderType = 0;
    public boolean sortAscending = false;
    /**
     * Last list fetched from the activity. reloadApps sorts a copy, so this list keeps the
     * activity's order.
     */
    public List<CacheKey> appList;
    /**
     * When non-empty, it is applied again as an adapter filter each time sortAndShow replaces the
     * items. Null or empty shows every item.
     */
    public String searchQuery = null;

    /**
     * Both refs point back to this fragment and are given to the adapter in onCreateView as its
     * remove and update callbacks.
     */
    public final FragmentRef removeListener = new FragmentRef(this);
    public final FragmentRef updateListener = new FragmentRef(this);

    @Override
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Registration lasts until onDetach, so both @Subscribe handlers fire only while attached.
        // They still check for a null adapter, which happens before onCreateView or without a
        // ScanResultSource host.
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    public final View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Arguments override the defaults of label order, descending. A missing key reads as 0 or
        // false.
        if (getArguments() != null) {
            orderType = getArguments().getInt("order_type");
            sortAscending = getArguments().getBoolean("is_sort_asc");
        }

        View inflate = layoutInflater.inflate(R.layout.fragment_appmanager_app_list, viewGroup, false);

        // Without a ScanResultSource host, recyclerView and adapter stay null. updateVisibility
        // and reloadApps check the host type before they use them.
        if (getActivity() instanceof ScanResultSource) {
            recyclerView = inflate.findViewById(R.id.rv_apps_list);
            recyclerView.setHasFixedSize(true);
            recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

            TextView tvEmptyView = inflate.findViewById(R.id.tv_empty_view);
            tvEmptyView.setText(R.string.text_no_apps);

            AppListAdapter.SortOption sortOption = ((ScanResultSource) getActivity()).getSortOption();
            adapter = new AppListAdapter(getActivity(), sortOption, orderType);
            // Enabling happens before this fragment's listeners are assigned below. So the host
            // hears of it only through the update listener the adapter already holds, if any.
            if (!adapter.enabled) {
                adapter.enabled = true;
                FragmentRef listener = adapter.updateListener;
                if (listener != null) {
                    FragmentActivity activity = ((AppListFragment) listener.fragment).getActivity();
                    if (activity instanceof ScanResultSource) {
                        ((ScanResultSource) activity).onAdapterEnabled();
                    }
                }
            }
            adapter.updateListener = updateListener;
            adapter.removeListener = removeListener;
            // Stays true until sortAndShow fills the adapter and clears it.
            adapter.loading = true;
            recyclerView.dataAdapter = adapter;
            recyclerView.emptyView = tvEmptyView;
            recyclerView.checkIfEmpty();
            recyclerView.setAdapter(adapter);

            Handler handler = HandlerHolder.handler;
            Drawable thumbDrawable = ContextCompat.getDrawable(recyclerView.getContext(), R.drawable.img_fast_scroller_thumb);
            FastScrollerBuilder scrollerBuilder = new FastScrollerBuilder(recyclerView);
            scrollerBuilder.thumbDrawable = thumbDrawable;
            scrollerBuilder.autoHide = true;
            scrollerBuilder.build();
        }

        loadingView = inflate.findViewById(R.id.ll_loading);
        // Stays visible until the first sortAndShow hides it.
        loadingView.setVisibility(View.VISIBLE);

        grantView = inflate.findViewById(R.id.v_grant_usage);
        grantView.setVisibility(View.GONE);
        // The grant view swallows every touch, so taps never reach the views beneath it while it
        // is shown.
        grantView.setOnTouchListener(new TouchConsumer());

        Button btnAllow = inflate.findViewById(R.id.btn_allow);
        btnAllow.setOnClickListener(new DispatchingClickListener(this, 1));

        ImageView ivAppIcon = inflate.findViewById(R.id.iv_tip_app_icon);
        AppBootstrap.config.getClass();
        ivAppIcon.setImageResource(R.drawable.ic_launcher_big);

        return inflate;
    }

    /**
     * Runs on the main thread because it touches the adapter. A package that is missing from the
     * positions map maps to -1 and is ignored. Otherwise only that row is notified, with the
     * "app_size" payload, so the adapter gets a partial-update payload instead of a full rebind.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimestampLookup.NameHolder event) {
        LOG.info("AppStorageSizeCache AppSize Changed ");
        AppListAdapter appListAdapter = adapter;
        if (appListAdapter == null) {
            return;
        }
        String packageName = event.name;
        Integer position = (Integer) appListAdapter.positions.get(packageName);
        if (position == null) {
            position = -1;
        }
        if (position >= 0) {
            adapter.notifyItemChanged(position, "app_size");
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        // Checked again on every start, so the views match the host's isAllSelected state at that
        // moment.
        updateVisibility();
    }

    public final void updateVisibility() {
        if (getActivity() instanceof ScanResultSource) {
            boolean allSelected = ((ScanResultSource) getActivity()).isAllSelected();
            int orderType = this.orderType;
            // Only orders 2 and 3 swap the list for the grant view. For example, orderType 3 with
            // isAllSelected true shows the grant view and hides the list. Orders 0 and 1 change
            // neither view here.
            if (orderType == 2 || orderType == 3) {
                if (allSelected) {
                    grantView.setVisibility(View.VISIBLE);
                    recyclerView.setVisibility(View.GONE);
                } else {
                    grantView.setVisibility(View.GONE);
                    recyclerView.setVisibility(View.VISIBLE);
                }
            }
            // Set for every order type, so the adapter gets showList false whenever isAllSelected
            // is true, even while the list itself stays visible.
            adapter.showList = !allSelected;
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same lookup as the size handler, but the row is notified with the "last_used_time" payload.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(LastUsedStore.LastUsedChangedEvent event) {
        app.logging.LogHelper.appendAndLog(new StringBuilder("AppLastUsedTimeCacheChanged, pkg: ")
                .append(event.packageName).append(", lastUsedTime: "), event.lastUsedTime, LOG);
        AppListAdapter appListAdapter = adapter;
        if (appListAdapter == null) {
            return;
        }
        String packageName = event.packageName;
        Integer position = (Integer) appListAdapter.positions.get(packageName);
        if (position == null) {
            position = -1;
        }
        if (position >= 0) {
            adapter.notifyItemChanged(position, "last_used_time");
        }
    }

    /**
     * Orders by each key's expiresAt. For example, 5 against 3 gives 1 when ascending (3 first)
     * and -1 when descending (5 first). Equal values fall back to label order, which stays
     * ascending in both directions.
     */
    public static final class SizeComparator implements Comparator {
        public final boolean ascending;

        public SizeComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public final int compare(Object o1, Object o2) {
            CacheKey c1 = (CacheKey) o1;
            CacheKey c2 = (CacheKey) o2;
            int v = 0;
            if (c1.expiresAt == c2.expiresAt) {
                v = c1.label.compareTo(c2.label);
            } else {
                int dir = c1.expiresAt > c2.expiresAt ? 1 : -1;
                if (ascending) {
                    v = dir;
                } else {
                    v = -dir;
                }
            }
            return v;
        }
    }

    /**
     * Label order. For descending, the compareTo result is negated.
     */
    public static final class NameComparator implements Comparator {
        public final boolean ascending;

        public NameComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public final int compare(Object o1, Object o2) {
            CacheKey c1 = (CacheKey) o1;
            CacheKey c2 = (CacheKey) o2;

            int v = c1.label.compareTo(c2.label);
            if (ascending) {
                return v;
            } else {
                return -v;
            }
        }
    }

    /**
     * Orders by the value TimestampLookup returns for each package, read anew on every comparison.
     * Ties fall back to ascending label order, as in SizeComparator.
     */
    public static final class StorageSizeComparator implements Comparator {
        public final boolean ascending;

        public StorageSizeComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public final int compare(Object o1, Object o2) {
            CacheKey c1 = (CacheKey) o1;
            CacheKey c2 = (CacheKey) o2;

            int v = 0;
            long s1 = TimestampLookup.getInstance().getTimestamp(c1.packageName);
            long s2 = TimestampLookup.getInstance().getTimestamp(c2.packageName);
            if (s1 == s2) {
                v = c1.label.compareTo(c2.label);
            } else {
                int dir = s1 > s2 ? 1 : -1;
                if (ascending) {
                    v = dir;
                } else {
                    v = -dir;
                }
            }
            return v;
        }
    }

    /**
     * Same scheme as StorageSizeComparator, using the last-used time from LastUsedStore for each
     * package.
     */
    public static final class LastUsedComparator implements Comparator {
        public final boolean ascending;

        public LastUsedComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public final int compare(Object o1, Object o2) {
            CacheKey cacheKey1 = (CacheKey) o1;
            CacheKey cacheKey2 = (CacheKey) o2;

            int v = 0;
            long lastUsed1 = LastUsedStore.getInstance().getLastUsedTime(cacheKey1.packageName);
            long lastUsed2 = LastUsedStore.getInstance().getLastUsedTime(cacheKey2.packageName);
            if (lastUsed1 == lastUsed2) {
                v = cacheKey1.label.compareTo(cacheKey2.label);
            } else {
                int dir = lastUsed1 > lastUsed2 ? 1 : -1;
                if (ascending) {
                    v = dir;
                } else {
                    v = -dir;
                }
            }
            return v;
        }
    }

    @Override
    public final void onDetach() {
        // Unregistered first, so no event handler touches the adapter while its items are being
        // cleared.
        EventBus.getDefault().unregister(this);

        if (adapter != null) {
            adapter.setItems(null);
        }

        super.onDetach();
    }

    /**
     * Does nothing unless the host is a ScanResultSource. The host's items are copied into a new
     * list, so sorting leaves the host's list untouched. A null host list becomes an empty list.
     */
    public final void reloadApps() {
        if (getActivity() instanceof ScanResultSource) {
            appList = ((ScanResultSource) getActivity()).getItems();
            ArrayList arrayList = new ArrayList();
            if (appList != null) {
                arrayList.addAll(appList);
            }
            sortAndShow(arrayList);
        }
    }

    /**
     * Sorts in place, replaces the adapter's items, applies the search filter again, then clears
     * the loading flag and refreshes all rows. Collections.sort is stable, so an orderType outside
     * 0 to 3 keeps the input order.
     */
    public final void sortAndShow(ArrayList arrayList) {
        int i = orderType;
        if (i == 0) {
            Collections.sort(arrayList, new NameComparator(sortAscending));
        } else if (i == 1) {
            Collections.sort(arrayList, new SizeComparator(sortAscending));
        } else if (i == 2) {
            Collections.sort(arrayList, new StorageSizeComparator(sortAscending));
        } else if (i == 3) {
            Collections.sort(arrayList, new LastUsedComparator(sortAscending));
        }

        if (adapter != null) {
            adapter.setItems(arrayList);

            // Applied after every setItems, so a search already typed also covers the newly loaded
            // items.
            if (!TextUtils.isEmpty(searchQuery)) {
                adapter.new SearchFilter().filter(searchQuery);
            }

            adapter.loading = false;
            adapter.notifyDataSetChanged();
        }

        // Hidden even when the adapter is null, so a finished load never leaves the indicator
        // showing.
        if (loadingView != null) {
            loadingView.setVisibility(View.GONE);
        }
    }
}
