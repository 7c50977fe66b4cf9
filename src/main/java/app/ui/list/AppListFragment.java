/*
 * Shows the host activity's apps in a list sorted by one of four orders, ascending or descending,
 * both read from the fragment arguments. onCreateView builds the adapter only when the host
 * implements AppManagerCallbacks; loadApps then copies the host's items, sorts the copy and hands
 * it to the adapter, ending the loading state. While attached, the fragment listens on the default
 * EventBus for last-used-time and size changes and refreshes just the affected row.
 */
package app.ui.list;

import app.callback2.CallbackAdapter;
import app.dialog.click.ActionDispatcher;
import app.download.ui.DispatchingClickListener;
import app.selectable.SelectableAdapter;
import app.lifecycle2.Logger2;
import app.manager.AppManagerCallbacks;
import app.manager.adapter.AppListAdapter;
import apps.AppInfo;
import app.storage.TimestampLookup;
import app.storage.TimestampStore;
import ads.interstitial.InterstitialAdHelper;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import androidx.core.content.ContextCompat;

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

import com.welvelix.common.ui.fastscroller.FastScrollerBuilder;
import com.welvelix.common.ui.view.ThinkRecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.ThreadMode;

import one.browser.video.downloader.web.navigation.R;

public class AppListFragment extends Fragment {
    public static final Logger2 LOG = Logger2.create(AppListFragment.class);
    /**
     * Null when the host does not implement AppManagerCallbacks, which is why updateAppList, the
     * event handlers and onDetach check it first.
     */
    public AppListAdapter adapter;
    /**
     * Last list returned by the host; loadApps sorts a copy, so this keeps the host's own order.
     */
    public List<AppInfo> apps;
    /**
     * Holds the v_grant_usage view, not the no-apps text; it is shown only for orders 2 and 3 when
     * the host reports empty data.
     */
    public View emptyView;
    public View loadingView;
    /**
     * 0 sorts by name, 1 by first install time, 2 by the TimestampLookup value, 3 by the
     * TimestampStore value; any other value leaves the host's order.
     */
    public int orderType = 0;
    /**
     * Default false, so without arguments each comparator puts larger values or later names first.
     */
    public boolean sortAscending = false;
    /**
     * When non-empty, reapplied as the adapter filter after every list update so a search survives
     * re-sorting.
     */
    public String searchKeyword = null;
    /**
     * Handed to the adapter as its item click listener in onCreateView.
     */
    public final CallbackAdapter sortListener = new CallbackAdapter(this, 6);
    /**
     * Handed to the adapter as its selection listener in onCreateView, replacing any listener it
     * had.
     */
    public final ActionDispatcher appSizeListener = new ActionDispatcher(this, 3);

    /**
     * Orders by firstInstallTime, flipped when descending; equal times fall back to name order,
     * which is never flipped.
     */
    public static final class InstallTimeComparator implements Comparator {
        public final boolean ascending;

        public InstallTimeComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public final int compare(Object first, Object second) {
            AppInfo info1 = (AppInfo) first;
            AppInfo info2 = (AppInfo) second;
            int result;
            long time1 = info1.firstInstallTime;
            long time2 = info2.firstInstallTime;
            if (time1 == time2) {
                result = info1.name.compareTo(info2.name);
            } else {
                if (time1 > time2) {
                    result = 1;
                } else {
                    result = -1;
                }
                // Example: times 100 and 200 give -1; descending negates it to 1, so the later
                // install sorts first.
                if (!this.ascending) {
                    result = -result;
                }
            }
            return result;
        }
    }

    /**
     * Same scheme as InstallTimeComparator, keyed on the TimestampStore value for each package
     * name, looked up on every comparison.
     */
    public static final class LastUsedComparator implements Comparator {
        public final boolean ascending;

        public LastUsedComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public final int compare(Object first, Object second) {
            AppInfo info1 = (AppInfo) first;
            AppInfo info2 = (AppInfo) second;
            int result;
            long timestamp = TimestampStore.getInstance().getTimestamp(info1.packageName);
            long timestamp2 = TimestampStore.getInstance().getTimestamp(info2.packageName);
            if (timestamp == timestamp2) {
                result = info1.name.compareTo(info2.name);
            } else {
                if (timestamp > timestamp2) {
                    result = 1;
                } else {
                    result = -1;
                }
                if (!this.ascending) {
                    result = -result;
                }
            }
            return result;
        }
    }

    /**
     * Plain String.compareTo on names, so ordering is case-sensitive: ascending puts "Zoom" before
     * "alarm".
     */
    public static final class NameComparator implements Comparator {
        public final boolean ascending;

        public NameComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public final int compare(Object first, Object second) {
            AppInfo info1 = (AppInfo) first;
            AppInfo info2 = (AppInfo) second;
            int result = info1.name.compareTo(info2.name);
            if (!this.ascending) {
                result = -result;
            }
            return result;
        }
    }

    /**
     * Same scheme again, keyed on the TimestampLookup value per package; ties on that value fall
     * back to ascending name order.
     */
    public static final class SizeComparator implements Comparator {
        public final boolean ascending;

        public SizeComparator(boolean ascending) {
            this.ascending = ascending;
        }

        @Override
        public final int compare(Object first, Object second) {
            AppInfo info1 = (AppInfo) first;
            AppInfo info2 = (AppInfo) second;
            int result;
            long timestamp = TimestampLookup.getInstance().getTimestamp(info1.packageName);
            long timestamp2 = TimestampLookup.getInstance().getTimestamp(info2.packageName);
            if (timestamp == timestamp2) {
                result = info1.name.compareTo(info2.name);
            } else {
                if (timestamp > timestamp2) {
                    result = 1;
                } else {
                    result = -1;
                }
                if (!this.ascending) {
                    result = -result;
                }
            }
            return result;
        }
    }

    /**
     * Does nothing unless the host implements AppManagerCallbacks; then adapter is set, because
     * onCreateView ran under the same check before onStart.
     */
    public final void updateEmptyView() {
        boolean showStats;
        FragmentActivity activity = getActivity();
        if (activity instanceof AppManagerCallbacks) {
            boolean empty = ((AppManagerCallbacks) getActivity()).isEmpty();
            AppListAdapter appListAdapter = this.adapter;
            int order = this.orderType;
            // For orders 2 and 3 the panel follows the host's empty state; other orders leave it
            // at the GONE set in onCreateView.
            if (order == 2 || order == 3) {
                if (empty) {
                    this.emptyView.setVisibility(View.VISIBLE);
                } else {
                    this.emptyView.setVisibility(View.GONE);
                }
            }
            // Stats are shown exactly when the host is not empty, for every order, and the whole
            // list is rebound to apply it.
            if (empty) {
                showStats = false;
            } else {
                showStats = true;
            }
            appListAdapter.showStats = showStats;
            appListAdapter.notifyDataSetChanged();
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // Paired with unregister in onDetach; the @Subscribe handlers below receive events only in
        // between.
        EventBus.getDefault().register(this);
    }

    @Override
    @Nullable
    // androidx.fragment.app.Fragment
    public final View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without arguments the fields keep their defaults: name order, descending.
        if (getArguments() != null) {
            this.orderType = getArguments().getInt("order_type");
            this.sortAscending = getArguments().getBoolean("is_sort_asc");
        }
        View inflate = inflater.inflate(R.layout.fragment_appmanager_app_list, container, false);
        if (getActivity() instanceof AppManagerCallbacks) {
            ThinkRecyclerView thinkRecyclerView = (ThinkRecyclerView) inflate.findViewById(R.id.rv_apps_list);
            thinkRecyclerView.setHasFixedSize(true);
            getActivity();
            thinkRecyclerView.setLayoutManager(new LinearLayoutManager(thinkRecyclerView.getContext()));
            TextView textView = (TextView) inflate.findViewById(R.id.tv_empty_view);
            textView.setText(R.string.text_no_apps);
            // The adapter takes orderType at construction, so the arguments must be read first, as
            // above.
            this.adapter = new AppListAdapter(getActivity(), ((AppManagerCallbacks) getActivity()).getFilter(), this.orderType);
            // Tells the host once that the list has been set up.
            if (!this.adapter.selectionMode) {
                this.adapter.selectionMode = true;
                SelectableAdapter.SelectionListener callback = this.adapter.listener;
                if (callback != null) {
                    FragmentActivity hostActivity = ((AppListFragment) ((ActionDispatcher) callback).target).getActivity();
                    if (hostActivity instanceof AppManagerCallbacks) {
                        ((AppManagerCallbacks) hostActivity).updateButtons();
                    }
                }
            }
            // Assigned after the block above, so that block only reaches a listener the adapter
            // already had at construction.
            this.adapter.listener = this.appSizeListener;
            this.adapter.itemClickListener = this.sortListener;
            this.adapter.loading = true;
            thinkRecyclerView.emptyChecker = this.adapter;
            thinkRecyclerView.emptyView = textView;
            // Gives the recycler the adapter as its empty check and textView as its empty view,
            // then refreshes that state before the adapter is attached.
            thinkRecyclerView.updateEmptyViewVisibility();
            thinkRecyclerView.setAdapter(this.adapter);
            Handler handler = InterstitialAdHelper.mainHandler;
            Drawable drawable = ContextCompat.getDrawable(thinkRecyclerView.getContext(), R.drawable.img_fast_scroller_thumb);
            FastScrollerBuilder fastScrollHelper = new FastScrollerBuilder(thinkRecyclerView);
            fastScrollHelper.handleDrawable = drawable;
            fastScrollHelper.showHandle = true;
            fastScrollHelper.build();
        }
        // Set up even when the host lacks AppManagerCallbacks, so the loading view and panel
        // always exist after onCreateView.
        this.loadingView = inflate.findViewById(R.id.ll_loading);
        this.loadingView.setVisibility(View.VISIBLE);
        this.emptyView = inflate.findViewById(R.id.v_grant_usage);
        this.emptyView.setVisibility(View.GONE);
        // Consumes every touch on the panel so taps do not reach views behind it.
        this.emptyView.setOnTouchListener(new ConsumeTouchListener());
        ((Button) inflate.findViewById(R.id.btn_allow)).setOnClickListener(new DispatchingClickListener(this, 1));
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_tip_app_icon);
        imageView.setImageResource(R.drawable.ad_helper_icon);
        return inflate;
    }

    @Override // androidx.fragment.app.Fragment
    public final void onDetach() {
        // Unregisters before setAppList(null) drops the adapter's list, so no event handler runs
        // against a cleared adapter.
        EventBus.getDefault().unregister(this);
        AppListAdapter appListAdapter = this.adapter;
        if (appListAdapter != null) {
            appListAdapter.setAppList(null);
        }
        super.onDetach();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimestampStore.TimestampRecord timestampRecord) {
        LOG.debug("AppLastUsedTimeCacheChanged, pkg: " + timestampRecord.key + ", lastUsedTime: " + timestampRecord.timestamp);
        AppListAdapter appListAdapter = this.adapter;
        if (appListAdapter == null) {
            return;
        }
        String str = timestampRecord.key;
        Integer num = appListAdapter.packageToPosition.get(str);
        int position = -1;
        if (num != null) {
            position = num.intValue();
        }
        if (position >= 0) {
            this.adapter.notifyItemChanged(position, "last_used_time");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TimestampLookup.NameHolder event) {
        LOG.debug("AppStorageSizeCache AppSize Changed ");
        AppListAdapter appListAdapter = this.adapter;
        if (appListAdapter == null) {
            return;
        }
        String str = event.name;
        Integer num = appListAdapter.packageToPosition.get(str);
        int position = -1;
        if (num != null) {
            position = num.intValue();
        }
        if (position >= 0) {
            this.adapter.notifyItemChanged(position, "app_size");
        }
    }

    @Override // androidx.fragment.app.Fragment
    public final void onStart() {
        // Re-checks the host's empty state on every start, so changes made while stopped show on
        // return.
        super.onStart();
        updateEmptyView();
    }

    /**
     * Sorts the given list in place, so loadApps passes a copy. Collections.sort is stable, so
     * apps that compare equal keep their input order.
     */
    public final void updateAppList(ArrayList arrayList) {
        int order = this.orderType;
        if (order == 0) {
            Collections.sort(arrayList, new NameComparator(this.sortAscending));
        } else if (order == 1) {
            Collections.sort(arrayList, new InstallTimeComparator(this.sortAscending));
        } else if (order == 2) {
            Collections.sort(arrayList, new SizeComparator(this.sortAscending));
        } else if (order == 3) {
            Collections.sort(arrayList, new LastUsedComparator(this.sortAscending));
        }
        AppListAdapter appListAdapter = this.adapter;
        if (appListAdapter != null) {
            appListAdapter.setAppList(arrayList);
            // Reapplies a pending search to the new list before the loading flag is cleared and
            // the list refreshed.
            if (!TextUtils.isEmpty(this.searchKeyword)) {
                this.adapter.getFilter().filter(this.searchKeyword);
            }
            AppListAdapter appListAdapter2 = this.adapter;
            appListAdapter2.loading = false;
            appListAdapter2.notifyDataSetChanged();
        }
        // Hidden even when adapter is null, so the loading view never stays up once a list
        // arrives.
        View view = this.loadingView;
        if (view != null) {
            view.setVisibility(View.GONE);
        }
    }

    /**
     * Needs an AppManagerCallbacks host; a null item list becomes an empty one, which still ends
     * the loading state.
     */
    public final void loadApps() {
        FragmentActivity activity = getActivity();
        if (activity instanceof AppManagerCallbacks) {
            List<AppInfo> items = ((AppManagerCallbacks) activity).getItems();
            this.apps = items;
            updateAppList(items == null ? new ArrayList() : new ArrayList(this.apps));
        }
    }
}
